/*
 * Places the children side by side, each one view width wide, and shows a page by scrolling the
 * whole group sideways. A sideways drag past the touch slop is taken from the children and moves
 * the content with the finger. On release the view snaps to the nearest page through setSelection,
 * which is also the only place mCurrentPage changes.
 */
package com.sybera.widget.viewflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/** One child page at a time; the bound FlowIndicator hears of every scroll and page change. */
public class ViewFlow extends ViewGroup {

    /**
     * Distance in pixels a finger may move before the motion counts as a drag, scaled to the
     * screen density.
     */
    private final int mTouchSlop;
    private FlowIndicator mIndicator;
    /**
     * Current page index, kept so onLayout can restore the scroll after the width changes.
     */
    private int mCurrentPage;
    private float mDownX, mLastX;

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setFlowIndicator(FlowIndicator indicator) {
        mIndicator = indicator;
        // The indicator must not be null here, since it is called back at once. The other calls
        // check for null.
        mIndicator.setViewFlow(this);
    }

    public void setSelection(int position) {
        // Clamps the index to the pages that exist. With 3 children, 5 becomes 2 and -1 becomes 0,
        // and with no children it is always 0.
        int page = Math.max(0, Math.min(position, getChildCount() - 1));
        // Scrolls even when the page is unchanged, which snaps a partial drag back into place.
        scrollTo(page * getWidth(), 0);
        // onSwitched fires only on a real change, so selecting page 0 first never reports
        // anything.
        if (page != mCurrentPage) {
            mCurrentPage = page;
            if (mIndicator != null) {
                mIndicator.onSwitched(getChildAt(page), page);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i*w to (i+1)*w, where w = r - l. For example, w = 360 puts child 2 at
            // 720 to 1080.
            getChildAt(i).layout(i * (r - l), 0, (i + 1) * (r - l), b - t);
        }
        scrollTo(mCurrentPage * (r - l), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = mLastX = ev.getX();
        }
        // Takes over only when the finger has moved sideways more than the slop from the press
        // point. Because mLastX still holds the press point, the first scroll after this includes
        // the distance already moved.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left gives a positive delta, which scrolls toward later pages.
                // The drag is not limited to the page range.
                scrollBy((int) (mLastX - ev.getX()), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Adds half a width before the integer division, so the result rounds to the
                // nearest page. With width 360 and scrollX 200: (200 + 180) / 360 = 1.
                setSelection((getScrollX() + getWidth() / 2) / getWidth());
                break;
        }
        return true;
    }

    @Override
    protected void onScrollChanged(int h, int v, int oldh, int oldv) {
        super.onScrollChanged(h, v, oldh, oldv);
        if (mIndicator != null) {
            // Every scroll is passed on, including those from setSelection and onLayout, so the
            // indicator can follow partial drags.
            mIndicator.onScrolled(h, v, oldh, oldv);
        }
    }
}
