/*
 * Draws a ring chart: a full circle in the primary colour, a clockwise arc from the top in the
 * secondary colour covering the percentage, and a centred text label. init reads the colours,
 * padding, stroke width and text size from attributes. The radius comes from the label text width,
 * and onMeasure sizes the view from it. setPercentage stores the value and label, then invalidates
 * so onDraw repaints.
 */
package com.rallavia.common.ui.custom;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.TypeFaces;
import com.rallavia.transport.R;

public class CircleChart extends View {

    private int mPercentage;
    private Paint chartPaint;
    private Paint sectorPaint;
    private Paint textPaint;
    private int primaryColor;
    private int secondaryColor;
    private float middleStrokeWidth;
    private float radius;
    private String mDisplayPercentage;
    private float textSize;
    private float padding;
    private Typeface typeface;

    public CircleChart(Context context) {
        super(context);
        init(context, null);
    }

    public CircleChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CircleChart(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private String getLabel() {
        return mDisplayPercentage;
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.attrsDefault);
        assert a != null;
        Resources r = getResources();
        // The typeface attribute is mapped to a file name and loaded; a null result keeps the
        // paint's default typeface.
        this.typeface = TypeFaces.loadTypeface(context, CommonUtils.getTypefaceFileName(a.getString(R.styleable.attrsDefault_typefaceDefault)));
        primaryColor = a.getColor(R.styleable.attrsDefault_primaryColor, r.getColor(R.color.chart_grey));
        secondaryColor = a.getColor(R.styleable.attrsDefault_secondaryColor, r.getColor(R.color.chart_red));
        // Padding from the custom attribute only serves as the default; android:padding, read
        // below, takes precedence.
        padding = a.getDimensionPixelSize(R.styleable.attrsDefault_padding, 0);
        middleStrokeWidth = a.getDimensionPixelSize(R.styleable.attrsDefault_middleStrokeWidth, 0);
        radius = a.getDimensionPixelSize(R.styleable.attrsDefault_radius, 0);
        padding = a.getDimensionPixelSize(R.styleable.attrsDefault_android_padding, (int) padding);
        textSize = a.getDimensionPixelSize(R.styleable.attrsDefault_textSize, 0);
        a.recycle();

        chartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        chartPaint.setColor(primaryColor);
        chartPaint.setStyle(Paint.Style.STROKE);
        chartPaint.setStrokeWidth(middleStrokeWidth);

        sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sectorPaint.setStyle(Paint.Style.STROKE);
        sectorPaint.setStrokeWidth(middleStrokeWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(r.getColor(R.color.grey_background));
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(textSize);
        if (typeface != null)
            textPaint.setTypeface(typeface);

        // The radius is replaced by half the width of a wide sample label, so the ring is sized to
        // a label that wide and grows with the text size.
        radius = textPaint.measureText("-100.00%-") / 2;
    }

    public int getPercentage() {
        return mPercentage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int cx = width / 2;
        int cy = height / 2;

        canvas.drawCircle(cx, cy, radius, chartPaint);

        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        // Example: 25 gives 360 * 0.25 = 90 degrees.
        float angle = 360 * (mPercentage / (float) 100);
        sectorPaint.setColor(secondaryColor);
        // 270 degrees is the twelve o'clock position, and the sweep runs clockwise from there.
        canvas.drawArc(oval, 270f, angle, false, sectorPaint);

        canvas.save();

        String label = getLabel();
        if (!TextUtils.isEmpty(label)) {
            float sign = textPaint.measureText(label);
            // The width of "w" stands in for the text height when centring the label vertically.
            float height_of_sign = textPaint.measureText("w");

            canvas.drawText(label,
                    cx - sign / 2,
                    cy + height_of_sign / 2, textPaint);
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are overridden: the view is always square, with a side of 2.2
        // times the radius plus padding. For example, radius 40 and padding 10 give 98 px.
        int desiredDimension = (int) ((radius * 2.2) + padding); //Magic hack to allow a padding on the border
        setMeasuredDimension(desiredDimension, desiredDimension);
    }

    public Typeface setCustomFont(Context ctx, String fontName) {
        return TypeFaces.loadTypeface(ctx, fontName);
    }

    public void setPercentage(int percentage) {
        // Only 0 to 100 is accepted, and the label becomes the number plus "%", e.g. "25%".
        if (percentage < 0 || percentage > 100)
            throw new IllegalArgumentException("Wrong percentage passed");
        this.mPercentage = percentage;
        mDisplayPercentage = String.valueOf(percentage) + "%";
        invalidate();
    }

    public void setPercentage(int percentage, String displayPercentage) {
        // No range check here; the caller supplies any text as the label, and the arc uses the
        // given percentage directly.
        this.mPercentage = percentage;
        mDisplayPercentage = displayPercentage;
        invalidate();
    }

    public void setSecondaryColor(int secondaryColor) {
        // There is no invalidate here, so the new colour appears on the next redraw; onDraw reads
        // it on each pass.
        this.secondaryColor = secondaryColor;
    }
}
