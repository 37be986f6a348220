/*
 * Returns indicator colours by cycling through the array given to setColors, which must be called
 * before any lookup; for example, with three colours, position 4 gets colours[1].
 */
package com.rallavia.common.ui.view;

/**
 * Cycles through a fixed set of indicator colors.
 */
class SlidingTabStrip$SimpleTabColorizer implements SlidingTabLayout$TabColorizer {
    private int[] colors;

    SlidingTabStrip$SimpleTabColorizer() {
    }

    @Override
    public final int getIndicatorColor(int position) {
        return colors[position % colors.length];
    }

    final void setColors(int... colors) {
        this.colors = colors;
    }
}
