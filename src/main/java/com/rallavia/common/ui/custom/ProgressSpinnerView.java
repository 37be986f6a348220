/*
 * Draws four coloured dots that slide across the view's width and fade in and out, redrawing every
 * frame while the view is visible. onSizeChanged draws one circle bitmap per colour and scales
 * nine fractional keyframe positions to pixels. onDraw then advances a 2000 ms clock, picks each
 * dot's keyframe segment and interpolates both position and alpha within it. The dots are offset
 * 500 ms apart, so they trail one another along the same path.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rallavia.transport.R;

/**
 * A View that has colorful loading spinner animation
 */
public class ProgressSpinnerView extends View {
    /**
     * Keyframe x positions as fractions of the width. The first is minus one dot diameter, so a
     * dot starts fully off the left edge.
     */
    private static final float[] positions = {-0.18571429f, 0.035714287f, 0.22142857f,
            0.31428573f, 0.40714285f, 0.5f, 0.5928571f, 0.79642856f, 1.0f};
    /**
     * Alpha at each keyframe: a dot fades in between keyframes 1 and 2 and fades out between 6 and
     * 7.
     */
    private static int[] alphas = {0, 0, 255, 255, 255, 255, 255, 0, 0};

    private static final int[] colorResIds = {R.color.elem_blue_1, R.color.elem_blue_2,
            R.color.elem_blue_3, R.color.elem_blue_4};

    /**
     * One segment between keyframes lasts 250 ms, which is 2000 ms divided across the 8 gaps
     * between the 9 keyframes.
     */
    private static final long animationDuration = 250;

    private Paint paint;

    private final Bitmap[] bitmaps = new Bitmap[4];
    private final float[] positionX = new float[9];
    private int[] colors;

    private float centerY, radius;

    private long lastTime = System.currentTimeMillis();
    private long animationTime = 0;

    public ProgressSpinnerView(Context context) {
        super(context);

        init();
    }

    public ProgressSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public ProgressSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        Resources resources = getResources();
        colors = new int[4];
        for (int i = 0; i < 4; i++) {
            colors[i] = resources.getColor(colorResIds[i]);
        }

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long now = System.currentTimeMillis();
        long delta = now - lastTime;
        lastTime = now;

        animationTime += delta;
        // Keeps the clock in a 2000 ms loop, so frames can arrive at any rate and the animation
        // still cycles.
        animationTime %= 2000L;

        delta = animationTime % animationDuration;
        // t is the fraction through the current 250 ms segment. It is shared by all dots, which
        // works because their 500 ms offsets are whole segments.
        float t = (float) delta / animationDuration;

        for (int i = 0; i < colors.length; i++) {
            // Example: with animationTime at 1100 and dot 1, (1100+500)%2000 is 1600, and
            // 1600/2000*8 gives segment 6 with t = 100/250 = 0.4. ii is at most 7, so ii+1 stays
            // inside the tables.
            int ii = (int) ((float) ((animationTime + i * 500) % 2000L) / 2000.0f * (positionX.length - 1));

            int a0 = alphas[ii];
            int a1 = alphas[ii + 1];
            int alpha = Math.round(a0 + (a1 - a0) * t);
            paint.setAlpha(alpha);

            float x0 = positionX[ii];
            float x1 = positionX[ii + 1];
            float x = x0 + (x1 - x0) * t;

            canvas.drawBitmap(bitmaps[i], x, centerY, paint);
        }

        if (getVisibility() == VISIBLE) {
            // repeat animation only when visible
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // draw the bitmaps for animation

        if (w != oldw) { // only do this when the width changed
            // The dot diameter equals the magnitude of positions[0]. For example, a width of 350
            // gives a diameter of 65 and a radius of 32.5.
            radius = w * 0.18571429f;
            float diameter = radius;
            radius /= 2;

            // centerY is the bitmap's top edge, chosen so that the circle sits vertically centred.
            centerY = h / 2f - radius;

            for (int i = 0; i < 4; i++) {
                bitmaps[i] = Bitmap.createBitmap((int) diameter, (int) diameter, Bitmap.Config.ARGB_8888);

                paint.setColor(colors[i]);

                Canvas canvas = new Canvas(bitmaps[i]);
                // The radius is reduced by 2 px so the anti-aliased edge is not clipped by the
                // bitmap bounds.
                canvas.drawCircle(radius, radius, radius - 2, paint);
            }

            for (int i = 0; i < positionX.length; i++) {
                // The pixel positions are recomputed only here, so they track the width used for
                // the bitmaps.
                positionX[i] = positions[i] * w;
            }
        }
    }
}
