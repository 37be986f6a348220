/*
 * A Button that sets its typeface, and optionally title-cases its text, from XML attributes.
 * applyAttributes reads the TypefaceView styleable, stores the titleCase flag and loads the font
 * through TypeFaces. The overridden setText consults that flag on every text change.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.rallavia.transport.R;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.TypeFaces;

/**
 * Styled Button Custom View
 */
public class StyledButtonView extends Button {
    private static final String tag = StyledButtonView.class.getSimpleName();
    /**
     * A Boolean rather than a boolean, so it is null while the TextView constructor calls setText
     * before applyAttributes runs; setText checks for that null.
     */
    private Boolean uppercase;

    public StyledButtonView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public StyledButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public StyledButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypefaceView);
            String fontStyle = CommonUtils.getTypefaceFileName(a);

            uppercase = a.getBoolean(R.styleable.TypefaceView_titleCase, false);
            // Text set during construction was applied before the flag was known, so it is set
            // again to pass through title casing.
            if (uppercase) setText(getText());

            loadFont(context, fontStyle);
            a.recycle();
        } else {
            uppercase = false;
            // Without attributes, the button gets the regular font.
            loadFont(context, "ProximaNova-Regular.ttf");
        }
    }

    /**
     * Returns whether the font was found. On failure the button keeps its current typeface and the
     * problem is only logged.
     */
    private boolean loadFont(Context context, String fontStyle) {
        Typeface typeFace = TypeFaces.loadTypeface(context, fontStyle);

        if (typeFace == null) {
            Log.e(tag, "Font: " + fontStyle + " is not found");
            return false;
        } else {
            this.setTypeface(typeFace);
            return true;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // String.valueOf turns the text into a plain string, so any styling spans are dropped when
        // title casing applies.
        super.setText(uppercase != null && uppercase ? CommonUtils.toTitleCase(String.valueOf(text)) : text, type);
    }
}
