/*
 * A row holding a title and a radio button; its Checkable methods and title accessors forward to
 * those two children. The children are looked up in onFinishInflate, so these methods need the
 * view to have been inflated from a layout, as createView does with item_list_radiobutton.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rallavia.transport.R;

/**
 * Common Radio button with title
 */
public class RadioTextView extends RelativeLayout implements Checkable {
    private TextView titleView;
    private RadioButton radioButton;

    public RadioTextView(Context context) {
        super(context);
    }

    public RadioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The cast requires the root of item_list_radiobutton to be a RadioTextView.
     */
    public static RadioTextView createView(Context context) {
        return (RadioTextView) View.inflate(context, R.layout.item_list_radiobutton, null);
    }

    @Override
    public boolean isChecked() {
        return radioButton.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    @Override
    public void toggle() {
        radioButton.toggle();
    }

    public final CharSequence getTitle() {
        return titleView.getText();
    }

    public final void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) findViewById(R.id.item_title);
        radioButton = (RadioButton) findViewById(R.id.radio_btn);
    }

}
