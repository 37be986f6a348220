package com.rallavia.common.utils;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Small view animations shared by the cards.
 */
public class AnimationUtils {

    private static final int CLICK_DURATION = 100;

    /**
     * Shrinks the view a little and back, then runs the callback.
     */
    public static void animateClick(final View view, final Runnable callback) {
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(CLICK_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(CLICK_DURATION).withEndAction(callback).start();
            }
        }).start();
    }

    public static TimeInterpolator getInterpolator() {
        return new DecelerateInterpolator();
    }
}
