/*
 * Text view that applies a font file and optional title casing from XML attributes, and falls back
 * to a fixed regular font when there are none. Once the attribute is on, every later setText
 * converts the text to title case.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.Log;

import com.rallavia.transport.R;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.TypeFaces;

public class StyledTextView extends AppCompatTextView {
    /**
     * A Boolean that is still null during the super constructor, which may set XML text before
     * applyAttributes runs; setText skips casing while it is null.
     */
    private Boolean titleCase;

    public StyledTextView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public StyledTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        String typeface;

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(
                    attrs, R.styleable.TypefaceView);

            typeface = CommonUtils.getTypefaceFileName(array);

            // Check if we should apply title case
            titleCase = array.getBoolean(R.styleable.TypefaceView_titleCase, false);
            // Text set by the super constructor was stored before titleCase was known, so it is
            // set again to apply the casing.
            if (titleCase) setText(getText());

            loadFont(context, typeface);
            array.recycle();
        } else {
            typeface = "ProximaNova-Regular.ttf";
            titleCase = false;

            loadFont(context, typeface);
        }
    }

    /**
     * Returns false and logs when the font cannot be loaded, and the current typeface stays in
     * place.
     */
    public final boolean loadFont(Context context, String fontname) {
        Typeface typeface = TypeFaces.loadTypeface(context, fontname);

        if (typeface == null) {
            Log.e("StyledTextView", "Font: " + fontname + " is not found");
            return false;
        }

        setTypeface(typeface);
        return true;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The null check covers calls made from the super constructor, before applyAttributes has
        // assigned titleCase.
        if (titleCase != null && titleCase && text != null) {
            text = CommonUtils.toTitleCase(String.valueOf(text));
        }

        super.setText(text, type);
    }
}
