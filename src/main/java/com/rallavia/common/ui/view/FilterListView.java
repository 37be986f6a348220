/*
 * Composite view that inflates a fixed layout into itself and keeps references to its search box,
 * summary row, clear button, progress indicator and list. The adapter given to setAdapter supplies
 * the rows and also receives row clicks. Each edit of the search box sends the whole current text
 * to the registered listener. setSelectionMode works in one direction only: it hides the title and
 * select-all rows, and no method here shows them again.
 */
package com.rallavia.common.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavia.common.ui.adapter.FilterItemListAdapter;
import com.rallavia.transport.R;

/**
 * List of filter items with an optional search box. Until a selection mode is set it shows the
 * list dialog's title and select-all row; a selection mode replaces them with a summary line
 * (with a clear action in multi mode).
 */
public class FilterListView extends LinearLayout {

    /**
     * Any mode other than MODE_MULTI hides the clear button, MODE_SINGLE included.
     */
    public static final int MODE_MULTI = 1;
    public static final int MODE_SINGLE = 2;

    private EditText searchEdit;
    private TextView summaryView;
    private View summaryRow;
    private View clearButton;
    private View progressView;
    private ListView listView;
    /**
     * Stays null until a listener is set, and search edits made before then reach no one.
     */
    private OnSuggestionsRequestedListener suggestionsListener;

    public FilterListView(Context context) {
        super(context);
        initView();
    }

    public FilterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FilterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflating with this view as the root attaches the layout's children directly, so the
        // lookups below search inside this view; if an id is missing from the layout, later calls
        // fail on null.
        LayoutInflater.from(getContext()).inflate(R.layout.multi_single_select_list_layout, this);
        searchEdit = (EditText) findViewById(R.id.et_search);
        summaryRow = findViewById(R.id.filter_multi_single_select_container);
        summaryView = (TextView) findViewById(R.id.selected_item);
        clearButton = findViewById(R.id.img_ic_clear);
        progressView = findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.list);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (suggestionsListener != null) {
                    // Sends the full text, not the change: typing "ab" calls filterItems("a") and
                    // then filterItems("ab").
                    suggestionsListener.filterItems(s.toString());
                }
            }
        });
    }

    public final void setAdapter(FilterItemListAdapter adapter) {
        listView.setAdapter(adapter);
        // The adapter is also the click listener, so taps reach its onItemClick, which for
        // CheckTextArrayAdapter updates the delegate and redraws the list.
        listView.setOnItemClickListener(adapter);
    }

    /**
     * Shown as the hint of the search box.
     */
    public final void setSearchText(String text) {
        // Sets only the hint, so the box stays empty and no filterItems call is made.
        searchEdit.setHint(text);
    }

    public final void setSelectionSummary(String summary) {
        summaryView.setText(summary);
    }

    public final void setLoading(boolean loading) {
        // GONE rather than INVISIBLE, so the hidden indicator takes up no space.
        progressView.setVisibility(loading ? VISIBLE : GONE);
    }

    /**
     * MODE_MULTI (1) or MODE_SINGLE (2); only multi mode offers the clear action.
     */
    public final void setSelectionMode(int mode) {
        // The title and select-all views are looked up by id here because no field keeps them.
        findViewById(R.id.title).setVisibility(GONE);
        findViewById(R.id.selectall).setVisibility(GONE);
        summaryRow.setVisibility(VISIBLE);
        clearButton.setVisibility(mode == MODE_MULTI ? VISIBLE : GONE);
    }

    public final void setOnClearClickListener(View.OnClickListener listener) {
        clearButton.setOnClickListener(listener);
    }

    public final void setSearchEnabled(boolean enabled) {
        // Hiding the box neither clears its text nor notifies the listener.
        searchEdit.setVisibility(enabled ? VISIBLE : GONE);
    }

    public final void setOnSuggestionsRequestedListener(OnSuggestionsRequestedListener listener) {
        suggestionsListener = listener;
    }

    /**
     * Receives the search text on every edit.
     */
    public interface OnSuggestionsRequestedListener {
        void filterItems(String query);
    }
}
