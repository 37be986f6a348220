/*
 * Shows a titled, checkable list in a dialog whose state lives only on the instance. newInstance
 * wires one CheckedItemsDelegate in as both the adapter's source and the button listener.
 * onViewCreated binds the list, the select-all toggle and two buttons to one shared click handler.
 * Apply and cancel report to the delegate and dismiss, while select-all flips the delegate's
 * selection and redraws the list.
 */
package com.rallavia.common.ui.custom.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rallavia.common.ui.adapter.CheckTextArrayAdapter;
import com.rallavia.common.ui.adapter.CheckedItemsDelegate;
import com.rallavia.common.ui.custom.CheckTextView;
import com.rallavia.transport.R;

public class StyledListSelectorDialog extends DialogFragment {

    /**
     * Package-visible and set directly by newInstance rather than through the arguments, so it is
     * null only on a re-created instance.
     */
    StyledDialogListener listener;
    CheckTextArrayAdapter adapter;

    private ListView listView;
    private TextView titleView;
    private String title;
    private CheckTextView selectAllView;
    private View cancelButton;
    private View applyButton;

    /**
     * Listener, adapter and title are set on this instance only, not stored in the arguments. A
     * dialog re-created by the system starts without them and closes.
     */
    public static StyledListSelectorDialog newInstance(Context context, String title, CheckedItemsDelegate delegate) {
        StyledListSelectorDialog dialog = new StyledListSelectorDialog();

        dialog.listener = delegate;
        dialog.adapter = new CheckTextArrayAdapter(context, delegate);
        dialog.title = title;

        return dialog;
    }

    /**
     * One handler serves all three clickable views, told apart by view id. The null checks let an
     * instance without a listener still close.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btn_cancel) {
                if (listener != null) {
                    listener.onDialogCancelClick(StyledListSelectorDialog.this);
                }
                dismiss();
            } else if (id == R.id.btn_apply) {
                if (listener != null) {
                    listener.onDialogActionClick(StyledListSelectorDialog.this);
                }
                dismiss();
            } else if (id == R.id.selectall) {
                // The delegate toggles between all and none, and notifyDataSetChanged redraws the
                // rows so their check marks match.
                adapter.getDelegate().selectAll();
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog re-created by the system has no delegate to show or report to, so it closes.
        if (adapter == null) {
            dismiss();
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate has already asked to dismiss in this case, but the view is still created, so
        // binding stops here before the adapter is used.
        if (adapter == null) {
            return;
        }
        listView = (ListView) view.findViewById(R.id.list);
        titleView = (TextView) view.findViewById(R.id.title);

        if (title != null) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        selectAllView = (CheckTextView)view.findViewById(R.id.selectall);
        selectAllView.setOnClickListener(clickListener);
        // The select-all mark is read from the delegate once, when the view is built.
        selectAllView.setChecked(adapter.getDelegate().allSelected());

        cancelButton = view.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(clickListener);

        applyButton = view.findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(clickListener);

        listView.setAdapter(adapter);
        // The adapter also acts as the row click listener, so tapping a row updates the delegate's
        // selection directly.
        listView.setOnItemClickListener(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
