package com.galsalin.magic.camera.pro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker layer: draws its bitmap, centred at first, and moves it where a finger drags it.
 * A touch outside the bitmap is left to the layers below.
 */
public class ViewSize extends View {

    private final Bitmap bitmap;
    /** Offset of the bitmap from the centre of the view. */
    private float offsetX;
    private float offsetY;
    private float lastX;
    private float lastY;

    public ViewSize(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    private float left() {
        return (getWidth() - bitmap.getWidth()) / 2f + offsetX;
    }

    private float top() {
        return (getHeight() - bitmap.getHeight()) / 2f + offsetY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, left(), top(), null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (x < left() || x > left() + bitmap.getWidth() || y < top() || y > top() + bitmap.getHeight()) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offsetX += x - lastX;
                offsetY += y - lastY;
                invalidate();
                break;
            default:
                return true;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
