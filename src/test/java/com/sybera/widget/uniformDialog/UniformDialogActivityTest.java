/*
 * Checks that UniformDialogActivity takes its texts from intent extras and that its buttons call a
 * listener and then finish. The listener is set through a static method, so it outlives the
 * activity it was set for. That is why the second activity here still reports to it, and why the
 * other test sets null first, since JUnit does not fix the order of tests.
 */
package com.sybera.widget.uniformDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sybera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniformDialogActivityTest {
    /**
     * Records listener calls in order, so one string comparison checks both which callbacks ran
     * and in what order.
     */
    private final StringBuilder mCalls = new StringBuilder();

    private UniformDialogActivity start(Intent intent) {
        return Robolectric.buildActivity(UniformDialogActivity.class, intent).setup().get();
    }

    private String text(UniformDialogActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void extrasSetTextsAndButtonsCallListenerThenFinish() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UniformDialogActivity.class)
                .putExtra(UniformDialogActivity.KEY_TITLE, "关于").putExtra(UniformDialogActivity.KEY_OK_BUTTON, "好");
        final UniformDialogActivity act = start(intent);
        assertEquals("关于", text(act, R.id.uniform_dialog_title));
        assertEquals("好", text(act, R.id.uniform_dialog_okBtn));
        // No cancel label was passed, so this is the activity's default text.
        assertEquals("取消", text(act, R.id.uniform_dialog_cancelBtn));
        UniformDialogActivity.setClickListener(new UniformDialogActivity.UniformDialogClickListener() {
            public void oKClick(View v) {
                // Records isFinishing at callback time, which shows the listener runs before the
                // activity calls finish.
                mCalls.append("ok:").append(act.isFinishing());
            }

            public void cancelClick(View v) {
                mCalls.append(" cancel");
            }
        });
        act.findViewById(R.id.uniform_dialog_okBtn).performClick();
        assertEquals("ok:false", mCalls.toString());
        assertTrue(act.isFinishing());
        // A second activity built from the same intent; the static listener set above still
        // applies.
        UniformDialogActivity other = start(intent);
        other.findViewById(R.id.uniform_dialog_cancelBtn).performClick();
        assertEquals("ok:false cancel", mCalls.toString());
        assertTrue(other.isFinishing());
    }

    @Test
    public void withoutListenerButtonOnlyFinishes() {
        UniformDialogActivity.setClickListener(null);
        // An intent with no extras at all must still start, and its button must still finish.
        UniformDialogActivity act = start(new Intent());
        act.findViewById(R.id.uniform_dialog_okBtn).performClick();
        assertTrue(act.isFinishing());
    }
}
