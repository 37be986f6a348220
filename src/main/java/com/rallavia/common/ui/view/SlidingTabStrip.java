/*
 * Horizontal row of tab views that draws a coloured underline beneath the selected tab.
 * setIndicatorPosition records a position and a fractional offset toward the next tab, then
 * requests a redraw. onDraw then interpolates the underline's edges between the current and next
 * tab. It also blends the colour when the two tabs' colours differ. The colorizer is given a
 * single colour, so that blend is skipped.
 */
package com.rallavia.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.rallavia.transport.R;

public class SlidingTabStrip extends LinearLayout  {

    private final int indicatorHeight;
    private final Paint indicatorPaint;
    private final SlidingTabStrip$SimpleTabColorizer colorizer;

    private int selectedPosition;
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    private SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, null);
        // LinearLayout skips onDraw by default; clearing this flag lets onDraw paint the
        // indicator.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        colorizer = new SlidingTabStrip$SimpleTabColorizer();

        colorizer.setColors(0xFF33B5E5);
        // The underline is 4 dp tall, for example 8 px at density 2.0.
        indicatorHeight = (int) (4 * density);
        indicatorPaint = new Paint();
        setBackgroundColor(context.getResources().getColor(
                R.color.nav_background));
        setGravity(Gravity.CENTER);
    }

    final void setIndicatorPosition(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final SlidingTabLayout$TabColorizer tabColorizer = colorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            // selectedPosition must be a valid child index here; it starts at 0, and
            // onPageScrolled checks it against the child count before setting it.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation runs only mid-swipe and when a next tab exists; otherwise the
            // underline uses the selected tab's own bounds.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // Blend the two colors by the selection offset
                    float inverseOffset = 1.0f - selectionOffset;
                    // Each channel is a weighted average; for example, at offset 0.25 a red of 200
                    // moving toward 0 becomes 150.
                    float red = Color.red(nextColor) * selectionOffset + Color.red(color) * inverseOffset;
                    float green = Color.green(nextColor) * selectionOffset + Color.green(color) * inverseOffset;
                    float blue = Color.blue(nextColor) * selectionOffset + Color.blue(color) * inverseOffset;
                    color = Color.rgb((int) red, (int) green, (int) blue);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Example: at offset 0.5, a tab spanning 0–100 and a next tab spanning 100–250
                // give edges at 50 and 175.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            indicatorPaint.setColor(color);

            // The bar fills the bottom indicatorHeight pixels of the strip.
            canvas.drawRect(left, height - indicatorHeight, right,
                    height, indicatorPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
