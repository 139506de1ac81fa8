/*
 * Per-frame animator callback that reads the remaining seconds from the TimerView's
 * TimerCallbackAdapter and turns them into the label value and the arc angle.
 */
package com.prilatix.ui.widgets;

import android.animation.ValueAnimator;

import app.listeners.TimerCallbackAdapter;
import app.listeners.ActionHandler;

final class TimerUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final TimerView timerView;

    TimerUpdateListener(final TimerView timerView) {
        super();

        this.timerView = timerView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        // compute the seconds remaining here
        this.timerView.secondsLeft =
                (float) ActionHandler.getRemainingSeconds(((TimerCallbackAdapter) this.timerView.listener).callback) + 1;
        // fraction of the 30 second period that has elapsed
        float angle = 1 - (((float) ActionHandler.getRemainingSeconds(((TimerCallbackAdapter) this.timerView.listener).callback) + 1) / 30);
        // Example: 14 remaining seconds gives secondsLeft 15 and angle 1 - 15/30 = 0.5, so
        // updateAngle sets a 180 degree sweep.
        TimerView.updateAngle(this.timerView, angle);
    }
}
