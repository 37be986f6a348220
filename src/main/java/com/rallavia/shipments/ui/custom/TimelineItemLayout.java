/*
 * Draws a vertical timeline behind its children: one line segment from the top edge down to a
 * chosen child, and one from that child's bottom to the layout's bottom edge, both centered
 * horizontally on the child. The child is named by the alignView attribute. onLayout measures the
 * segments from the child's position, and onDraw paints each one with a dotted, dark or light
 * drawable according to flags set from outside. The setters only store flags, so a change shows on
 * the next draw pass.
 */
package com.rallavia.shipments.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.rallavia.transport.R;

public class TimelineItemLayout extends RelativeLayout {

    private Rect topLineBounds;

    private Rect bottomLineBounds;

    /**
     * Line thickness in pixels, used to center the segments on the aligned child.
     */
    private float lineWidth = 10f;

    private Paint paint;

    /**
     * 0 means there is no child to align to; the code constructor leaves it so, and then no
     * segments are drawn.
     */
    private int alignViewId;

    private Drawable darkLine;
    private Drawable lightLine;
    private Drawable dottedLine;

    private boolean hideTop;
    private boolean hideBottom;

    private boolean topDark;
    private boolean bottomDark;

    private boolean topDotted = false;
    private boolean bottomDotted = false;

    /**
     * Constructor used in code
     * @param context context
     */
    public TimelineItemLayout(Context context) {
        super(context);
        init(null);
    }

    /**
     * Constructor used in xml
     * @param context context
     * @param attrs attributes
     */
    public TimelineItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Constructor used in xml when style attribute is used
     * @param context context
     * @param attrs attributes
     * @param defStyleAttr style
     */
    public TimelineItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // A ViewGroup skips onDraw by default; without this the lines would never appear.
        setWillNotDraw(false);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        darkLine = getResources().getDrawable(R.drawable.bg_time_vert_line_dark);
        lightLine = getResources().getDrawable(R.drawable.bg_time_vert_line_light);
        dottedLine = getResources().getDrawable(R.drawable.bg_time_vert_line_dotted);

        if (attrs != null) {
            TypedArray a = getContext()
                    .obtainStyledAttributes(attrs, com.rallavia.shipments.R.styleable.attributes);
            alignViewId = a.getResourceId(com.rallavia.shipments.R.styleable.attributes_alignView, 0);
            a.recycle();
        }
    }

    public final void setHideTop(boolean hideTop) {
        this.hideTop = hideTop;
    }

    public final void setDotted(boolean topDotted, boolean bottomDotted) {
        this.topDotted = topDotted;
        this.bottomDotted = bottomDotted;
    }

    public final void setHideBottom(boolean hideBottom) {
        this.hideBottom = hideBottom;
    }

    public final void setBottomDark(boolean bottomDark) {
        this.bottomDark = bottomDark;
    }

    public final void setTopDark(boolean topDark) {
        this.topDark = topDark;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (topLineBounds != null && !hideTop) {

            Drawable drawable;
            // Dotted takes precedence over the dark or light choice, for the bottom segment as
            // well.
            if (topDotted) {
                drawable = dottedLine;
            } else {
                drawable = topDark ? darkLine : lightLine;
            }
            drawable.setBounds(topLineBounds);
            drawable.draw(canvas);
        }
        if (bottomLineBounds != null && !hideBottom) {

            Drawable drawable;
            if (bottomDotted) {
                drawable = dottedLine;
            } else {
                drawable = bottomDark ? darkLine : lightLine;
            }
            drawable.setBounds(bottomLineBounds);
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The bounds come from the child's left, top, right and bottom, which are relative to its
        // own parent, so they match this layout's coordinates when the aligned view is a direct
        // child.
        if (alignViewId != 0) {
            View alignView = findViewById(alignViewId);
            if (alignView != null) {
                // Example: a child from x 20 to 60 has its center at 40, and with width 10 the
                // left edge is 40 - 5 = 35 and the right edge 45.
                int left = (int) ((float) (alignView.getRight() - alignView.getLeft()) / 2f + alignView.getLeft() - lineWidth / 2);
                int right = (int) (left + lineWidth);
                int topBottom = alignView.getTop();
                int bottomTop = alignView.getBottom();
                int bottom = getHeight();

                topLineBounds = new Rect(left, 0, right, topBottom);
                bottomLineBounds = new Rect(left, bottomTop, right, bottom);

            } else {
                // Clearing the bounds keeps stale segments from being drawn once the child is
                // gone.
                topLineBounds = null;
                bottomLineBounds = null;
                Log.e("TimelineItemLayout", "Can't find view to align!");
            }
        }
    }
}
