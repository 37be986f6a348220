/*
 * Inline filter list that turns a field's options into check rows or radio rows inside a
 * container. Clicks are written straight back to the field: to values in multi-select mode and to
 * value in single mode. setField rebuilds the rows for the current mode, and setMode rebuilds them
 * again with the stored field. Either order of the two calls therefore yields rows for the final
 * mode.
 */
package com.rallavia.common.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rallavia.common.filters.v2.Field;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class LimitedItemsList extends FrameLayout {

	public static final int MODE_MULTISELECT = 0;
	public static final int MODE_SINGLE = 1;

	Field field;
	int mode;


	LinearLayout container;

	private StyledTextView titleView;

	private View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(mode == MODE_MULTISELECT){
				CheckTextView item = (CheckTextView) v;
				for (Field.Item fieldItem : field.items) {
					// Rows are matched to options by label, so with duplicate labels the first
					// matching option is used.
					if (item.getText().toString().equals(fieldItem.label)) {
						if(item.isChecked()){
							item.setChecked(false);
							field.values.remove(fieldItem.value);
						}else{
							// The values list is created on the first check when the field had
							// none.
							if (field.values == null) {
								field.values = new ArrayList<>();
							}
							field.values.add(fieldItem.value);
							item.setChecked(true);
						}
						break;
					}
				}
			}else if(mode == MODE_SINGLE){
				RadioTextView radioItem = (RadioTextView) v;
				for (Field.Item fieldItem : field.items) {
					if (radioItem.getTitle().toString().equals(fieldItem.label)) {
						// Clicking the radio that is already checked does nothing; otherwise every
						// other row is unchecked by title.
						if(!radioItem.isChecked()){
							radioItem.setChecked(true);
							int itemCount = container.getChildCount();
							for (int i = 0; i < itemCount; i++) {
								// All children of the container are taken to be radio rows in this
								// mode.
								RadioTextView iterItem = (RadioTextView) container.getChildAt(i);
								if(!iterItem.getTitle().toString().equals(fieldItem.label)){
									iterItem.setChecked(false);
								}
							}
							field.value = fieldItem.value;
						}
						break;
					}
				}

			}
		}
	};

	public LimitedItemsList(Context context) {
		super(context);
		inflateLayout();
	}

	public LimitedItemsList(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	public LimitedItemsList(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflateLayout();
	}

	private void inflateLayout(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(R.layout.inline_filter_single_multi_select_container, this);
		titleView = (StyledTextView) findViewById(R.id.single_multi_select_title);
		container = (LinearLayout) findViewById(R.id.checkbox_radio_container);
	}

	final public void setMode(int mode){
		// Unknown modes fall back to multi-select.
		if(mode == MODE_MULTISELECT || mode == MODE_SINGLE){
			this.mode = mode;
		}else{
			this.mode = MODE_MULTISELECT;
		}
		setField(field);
	}

	final public void setField(Field field){
		// A null field is ignored and the previous rows stay, which lets setMode run before any
		// field is set.
		if(field != null){
			this.field = field;
			container.removeAllViews();
			if (mode == MODE_MULTISELECT) {
				// A field without options leaves the container empty.
				if (field.items != null) {
					for (Field.Item item : field.items) {
						CheckTextView checkTextView = CheckTextView.create(getContext());
						checkTextView.setText(item.label);
						checkTextView.setChecked(field.values != null && field.values.contains(item.value));
						checkTextView.setOnClickListener(itemClickListener);
						container.addView(checkTextView);
					}
				}
			}else if(mode == MODE_SINGLE){
				if (field.items != null) {
					for (Field.Item item : field.items) {
						RadioTextView radioItemView = RadioTextView.createView(getContext());
						radioItemView.setTitle(item.label);
						// The initial single-mode state compares values ignoring case, while a
						// click stores the option's exact value.
						radioItemView.setChecked(field.value != null && field.value.equalsIgnoreCase(item.value));
						radioItemView.setOnClickListener(itemClickListener);
						container.addView(radioItemView);
					}
				}
			}
		}
	}

	final public void setTitle(String title){
		titleView.setText(title);
	}

	@Override
	protected void onFinishInflate () {
		super.onFinishInflate();
		// Inflation from XML resets the mode to multi-select.
		mode = MODE_MULTISELECT;
	}
}
