/*
 * Draws a bitmap through one Matrix that the view owns. A two-finger pinch scales it about the
 * pinch centre, a one-finger move shifts it, and each change is pushed to the view with
 * setImageMatrix. init resets the matrix to fit the whole image, centred. This runs on every size
 * change while an image is set, and it discards any zoom or pan.
 */
package com.sybera.widget.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** 可缩放(双指)、可拖动(单指)的图片 */
public class ImageZoomView extends ImageView {

    /**
     * Holds all zoom and pan state. Each change is post-multiplied, so changes build on each other
     * in gesture order.
     */
    private final Matrix mMatrix = new Matrix();
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX, mLastY;

    public ImageZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The image matrix is used only in MATRIX mode; other scale types would ignore
        // setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so the scaling compounds:
                // 1.1 twice gives 1.21.
                mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
    }

    public void setImage(Bitmap bitmap) {
        // Does not fit the image. The fit happens only on the next size change or an explicit init
        // call.
        setImageBitmap(bitmap);
    }

    /** 图片适应视图大小 */
    public void init() {
        // Needs an image to be set first, because getDrawable() is not checked here. CENTER keeps
        // the aspect ratio: a 100x80 image in a 400x400 view is scaled by 4 and moved down by 40.
        mMatrix.setRectToRect(new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(mMatrix);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (getDrawable() != null) {
            init();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first. The drag below needs exactly one pointer, so
        // two-finger moves only zoom.
        mScaleDetector.onTouchEvent(event);
        // When the first finger of two lifts, the other one carries on the drag.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1) {
            mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
            setImageMatrix(mMatrix);
        }
        // Saved on every event, including the press, so the next one-finger move has a starting
        // point.
        mLastX = event.getX(index);
        mLastY = event.getY(index);
        return true;
    }
}
