/*
 * Horizontal row that first measures its children at natural width. When they fit, it gives them
 * equal widths of at least an even share of the row. When their natural widths add up to more than
 * the available width, the row takes that total width instead and the children keep their natural
 * sizes.
 */
package com.rallavia.shipments.search.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;

public class TabView extends LinearLayout {


    public TabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public TabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int measuredWidthSize = MeasureSpec.getSize(widthSpec);
        final int N = getChildCount();

        int totalWidth = 0;
        int maxHeight = -1;
        for (int i = 0; i < N; i++) {
            final View v = getChildAt(i);
            // An unspecified width gives each child's natural width, while the height follows the
            // parent's spec.
            v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightSpec);
            totalWidth += v.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, v.getMeasuredHeight());
        }

        Pair<Integer, Integer> size = Pair.create(totalWidth, maxHeight);
        if (size.first > measuredWidthSize) {
            // Too wide: the row reports the summed width, which is larger than the width offered.
            setMeasuredDimension(size.first, size.second);

        } else {
            // Without children there is nothing to share the width between
            int maxWidth = getChildCount() > 0 ? measuredWidthSize / getChildCount() : 0;
            // The share is raised to the widest child, so no child gets less than its natural
            // width. For example, with 600 px and children of 100, 150 and 120, the share is 200
            // and the widest is 150, so each child gets 200.
            for (int i = 0, count = getChildCount(); i < count; i++) {
                final View v = getChildAt(i);
                maxWidth = Math.max(maxWidth, v.getMeasuredWidth());
            }

            for (int i = 0, count = getChildCount(); i < count; i++) {
                final View v = getChildAt(i);
                // Every child is measured again at the common width and the tallest child's
                // height.
                v.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(size.second, MeasureSpec.EXACTLY));
            }

            // Height is the tallest child's, within what the spec allows.
            setMeasuredDimension(measuredWidthSize, resolveSize(size.second, heightSpec));
        }
    }


}
