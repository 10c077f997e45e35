/*
 * Checks that ViewFlow keeps its FlowIndicator informed. Binding passes the flow back,
 * setSelection reports scrolls and the new page, and a leftward swipe of just over half a page
 * settles on the next page. The anonymous indicator stores each callback's arguments in the test's
 * fields for the asserts.
 */
package com.sybera.widget.viewflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFlowTest {
    private ViewFlow mBound;
    private View mSwitched;
    private int mPosition;
    private boolean mScrolled;

    @Test
    public void indicatorFollowsSelectionAndSwipe() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ViewFlow flow = new ViewFlow(act, null);
        for (int i = 0; i < 3; i++) {
            flow.addView(new View(act));
        }
        act.setContentView(flow);
        // Lets layout run so the flow has a width before selections scroll by it.
        shadowOf(Looper.getMainLooper()).idle();
        flow.setFlowIndicator(new FlowIndicator() {
            public void setViewFlow(ViewFlow view) {
                mBound = view;
            }

            public void onScrolled(int h, int v, int oldh, int oldv) {
                mScrolled = true;
            }

            public void onSwitched(View view, int position) {
                mSwitched = view;
                mPosition = position;
            }
        });
        assertSame(flow, mBound);
        flow.setSelection(2);
        assertTrue(mScrolled);
        assertSame(flow.getChildAt(2), mSwitched);
        assertEquals(2, mPosition);

        // Returns to page 0 so the swipe starts from a scroll of 0.
        flow.setSelection(0);
        int width = flow.getWidth();
        // With width w: no child takes the press, so the flow handles the whole gesture. The moves
        // scroll by (w-10) - w/2 and then by 20, a total of w/2 + 10. On release, (w/2 + 10 + w/2)
        // / w gives page 1, which scrolls to exactly w.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, width - 10}, {MotionEvent.ACTION_MOVE, width / 2},
                {MotionEvent.ACTION_MOVE, width / 2 - 20}, {MotionEvent.ACTION_UP, width / 2 - 20}}) {
            // y stays at 10 because only sideways motion matters.
            flow.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], 10, 0));
        }
        assertSame(flow.getChildAt(1), mSwitched);
        assertEquals(1, mPosition);
        assertEquals(width, flow.getScrollX());
    }
}
