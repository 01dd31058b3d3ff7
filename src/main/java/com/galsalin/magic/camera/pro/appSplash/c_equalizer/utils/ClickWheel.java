package com.galsalin.magic.camera.pro.appSplash.c_equalizer.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The click wheel: a finger dragged around its centre gives one step per STEP_DEGREES, +1
 * clockwise and -1 anticlockwise.
 */
public class ClickWheel extends View {

    public interface OnStepListener {
        void onStep(int step);
    }

    static final double STEP_DEGREES = 30;

    private OnStepListener listener;
    /** Angle at which the last step was given, in degrees, clockwise on screen. */
    private double stepAngle;

    public ClickWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStepListener(OnStepListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Screen y grows downwards, so the angle grows clockwise.
        double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stepAngle = angle;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The turn since the last step, taken the short way round.
            double turn = Math.IEEEremainder(angle - stepAngle, 360);
            int step = turn > 0 ? 1 : -1;
            for (; Math.abs(turn) >= STEP_DEGREES; turn -= step * STEP_DEGREES) {
                stepAngle += step * STEP_DEGREES;
                if (listener != null) {
                    listener.onStep(step);
                }
            }
        }
        return true;
    }
}
