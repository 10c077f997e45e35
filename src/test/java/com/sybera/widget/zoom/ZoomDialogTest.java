/*
 * Checks ZoomDialog with a 100x80 PNG written to the cache. The dialog must show the file in an
 * ImageZoomView fitted to the view, a two-finger spread must zoom in, and BACK must recycle the
 * bitmap and close the dialog. Touch events are built by hand and given straight to the view's
 * onTouchEvent, so the scale detector sees exact pointer positions.
 */
package com.sybera.widget.zoom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.sybera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ZoomDialogTest {
    @Test
    public void showsFileImagePinchZoomsAndBackRecycles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "zoom.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ZoomDialog dialog = new ZoomDialog(activity, file.getPath());
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        ImageZoomView view = (ImageZoomView) dialog.findViewById(R.id.zoomView);
        assertEquals(View.VISIBLE, view.getVisibility());
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(100, bitmap.getWidth());
        // MSCALE_X of the fitted matrix. Only its sign is checked, because the view's size depends
        // on the test screen.
        float fitted = scale(view);
        assertTrue(fitted > 0);
        view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 150));
        // The second finger goes down at x = 250. The pointer index is shifted into the action
        // bits, which marks pointer 1 as the one that went down.
        view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 150, 250));
        // The fingers move from 100 apart to 300 and then 400 apart, so the growing span makes the
        // detector scale up.
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 350));
        view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, 400));
        // Needs at least 20% more zoom than the fitted scale.
        assertTrue(scale(view) > fitted * 1.2f);
        // BACK goes straight to the dialog's onKeyDown, which must recycle the bitmap and dismiss
        // the dialog.
        dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(bitmap.isRecycled());
        assertFalse(dialog.isShowing());
    }

    private static float scale(ImageZoomView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static MotionEvent touch(int action, float... xs) {
        // One PointerCoords per x value; y is left at 0 because only the sideways spread matters.
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
        }
        // The pointer count follows the number of x values. Ids 0 and 1 are fixed, so each finger
        // keeps its id across events, and a one-pointer event reads only the first id.
        return MotionEvent.obtain(0, 0, action, xs.length, new int[] {0, 1}, coords, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }
}
