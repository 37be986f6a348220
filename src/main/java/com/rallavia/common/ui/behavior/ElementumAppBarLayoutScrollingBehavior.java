/*
 * Scrolling behaviour for a view placed below an app bar. When an overlay top is set, the child is
 * positioned from the app bar's current top instead of by the default layout.
 */
package com.rallavia.common.ui.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ElementumAppBarLayoutScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

	public ElementumAppBarLayoutScrollingBehavior() {
		super();
	}

	public ElementumAppBarLayoutScrollingBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
		if (getOverlayTop() == 0) {
			// no overlay: default behaviour
			return super.onDependentViewChanged(parent, child, dependency);
		} else {
			// overlay: offset the child proportionally to the dependency's top
			int dependencyHeight = dependency.getHeight();
			int dependencyCurrentTopOffset = dependency.getTop();
			int currentHeight = dependencyHeight - getOverlayTop();
			// Integer arithmetic: with a 200 px app bar, overlay 50 and top -100, currentHeight is
			// 150 and the child offset is -100*150/200 + 150 = 75.
			int childTopOffset = Math.round(dependencyCurrentTopOffset * currentHeight / dependencyHeight) + currentHeight;
			super.setTopAndBottomOffset(childTopOffset);
			return false;
		}
	}
}
