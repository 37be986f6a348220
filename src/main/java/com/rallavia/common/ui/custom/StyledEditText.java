/*
 * Edit text that sets its font once, during construction. When no attributes are given it uses the
 * regular default font; otherwise the font file name comes from the TypefaceView styleable
 * attributes. All three constructors call the same routine after calling super.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.rallavia.common.utils.CommonUtils;
import com.rallavia.common.utils.TypeFaces;
import com.rallavia.transport.R;

/**
 * Edit text in the app font; the typeface attribute picks the font as for StyledTextView.
 */
public class StyledEditText extends AppCompatEditText {

    public StyledEditText(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public StyledEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public StyledEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // This default applies only when attrs is null, that is, when the view is built in code;
        // with attrs present the name comes from getTypefaceFileName, whatever that returns.
        String fontName = "ProximaNova-Regular.ttf";
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TypefaceView);
            fontName = CommonUtils.getTypefaceFileName(array);
            // Returns the TypedArray to its pool once the name has been read; the array must not
            // be used after this call.
            array.recycle();
        }
        // A missing font leaves the default typeface.
        Typeface typeface = TypeFaces.loadTypeface(context, fontName);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }
}
