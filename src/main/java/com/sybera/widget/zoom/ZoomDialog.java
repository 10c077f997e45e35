/*
 * Full-screen, title-less dialog that shows a bitmap in an ImageZoomView. The bitmap is either
 * passed in directly or decoded from a file path when the dialog is created. Pressing back
 * recycles the bitmap and then dismisses the dialog.
 */
package com.sybera.widget.zoom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obnerel.commonsurport.imgload.ImageDecoder;
import com.obnerel.commonsurport.util.NullUtil;
import com.sybera.R;

public final class ZoomDialog extends Dialog {

    private static final String TAG = "ZoomDialog";

    private String mBmpFilePath = "";
    private Bitmap mBitmap = null;

    /**
     * The dialog takes ownership of bmp: dispose recycles it, so the caller must not draw it
     * afterwards.
     */
    public ZoomDialog(Context context, Bitmap bmp) {
        super(context, android.R.style.Theme);
        mBitmap = bmp;
    }

    public ZoomDialog(Context context, String bmpFilePath) {
        super(context, android.R.style.Theme);
        mBmpFilePath = bmpFilePath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Requested before setContentView, as the framework requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.fav_dialog_layout);// instead of the default one

        ImageZoomView mZoomView = (ImageZoomView) findViewById(R.id.zoomView);
        mZoomView.setVisibility(View.VISIBLE);
        // The path is decoded only when no bitmap was passed in and NullUtil does not report the
        // path as missing.
        if (mBitmap == null && !NullUtil.isNull(mBmpFilePath)) {
            mBitmap = ImageDecoder.decodeSampledBitmapFromFile(mBmpFilePath, 240, 400);
        }
        // If decoding fails, the zoom view stays visible but gets no image and is not initialised.
        if (mBitmap != null) {
            mZoomView.setImage(mBitmap);
            mZoomView.init();
        }
    }

    public void dispose() {
        // The recycled check and the nulling make repeated calls harmless.
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dispose();
            dismiss();
        }

        return super.onKeyDown(keyCode, event);
    }
}
