/*
 * Draws the line_divider drawable under RecyclerView children, spanning the width minus either a
 * fixed margin or the parent's padding. The layout manager's reverse flag decides which end child
 * gets no divider, so lines fall only between items.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rallavia.transport.R;

/**
 * This class can be used to add a Divider in between list items of a RecyclerView
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    /**
     * Null when the two-argument constructor is used; onDraw then falls back to the parent's left
     * and right padding.
     */
    private Integer horizontalMargin;
    private LinearLayoutManager layoutManager;

    public SimpleDividerItemDecoration(Context context, int horizontalMargin, LinearLayoutManager layoutManager) {
        this.divider = context.getResources().getDrawable(R.drawable.line_divider);
        this.horizontalMargin = horizontalMargin;
        this.layoutManager = layoutManager;
    }

    public SimpleDividerItemDecoration(Context context, LinearLayoutManager layoutManager) {
        this.divider = context.getResources().getDrawable(R.drawable.line_divider);
        this.layoutManager = layoutManager;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = (horizontalMargin != null) ? horizontalMargin : parent.getPaddingLeft();
        int right = parent.getWidth() - ((horizontalMargin != null) ? horizontalMargin : parent.getPaddingRight());
        // In normal order the last child is skipped, and in reverse layout the first child is
        // skipped. For example, with 5 children, normal order draws under i = 0..3 and reverse
        // order under i = 1..4.
        int childCount = parent.getChildCount() - ((layoutManager.getReverseLayout()) ? 0 : 1);
        for (int i = ((layoutManager.getReverseLayout()) ? 1 : 0); i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Adding translationY keeps the line attached to a child while it animates.
            int top = child.getBottom() + params.bottomMargin + (int) child.getTranslationY();
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
