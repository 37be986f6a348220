package com.rallavia.common.ui.view;

/**
 * Supplies the indicator color per tab position.
 */
public interface SlidingTabLayout$TabColorizer {

    /**
     * @return return the color of the indicator used when {@code position} is selected.
     */
    public int getIndicatorColor(int position);

}
