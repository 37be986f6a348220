/*
 * A text span that applies a typeface loaded from "fonts/<name>" in the app's assets. It sets the
 * same font for drawing and for measuring, so the measured widths match the drawn glyphs.
 */
package com.rallavia.common.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class CustomTypefaceSpan extends MetricAffectingSpan {

    private Typeface typeface;

    public CustomTypefaceSpan(final Context context, final String typefaceFileName) {
        typeface = TypeFaces.loadTypeface(context, typefaceFileName);
        // This asset-created typeface replaces the value assigned just above, and it is the one
        // both update methods use.
        typeface = Typeface
                .createFromAsset(context
                                .getApplicationContext()
                                .getAssets(),
                        String.format("fonts/%s", typefaceFileName));
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(typeface);
        // Subpixel positioning is ORed into the flags already set, so those flags are kept.
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(typeface);
        tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

}
