/*
 * Swaps the toggle knob to its on image once the on slide animation finishes. The other animator
 * events are ignored, so the image changes only at the end of the slide and not while it moves.
 */
package com.rallavia.common.ui.custom;

import android.animation.Animator;

import com.rallavia.transport.R;

class OnAnimationListener implements Animator.AnimatorListener {
    private StyledToggleButton button;

    OnAnimationListener(StyledToggleButton button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        button.toggleImage.setImageDrawable(
                button.getResources().getDrawable(R.drawable.ic_toggle_on));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
