/*
 * Shows a confirmation dialog built from resource ids. newInstance packs an optional title,
 * message and action label into the arguments. onAttach reads the mode and takes the host activity
 * as the listener, and onCreateDialog inflates the layout and fills it in. Both buttons go to
 * onClick, which reports the press to the listener in mode 2 and then always dismisses. Arguments
 * must be set before attach, because onAttach reads them without a null check, and -1 marks an
 * absent resource throughout.
 */
package com.rallavia.common.ui.custom.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallavia.transport.R;

public class StyledDialog extends DialogFragment implements View.OnClickListener {

    private StyledDialogListener listener;
    // 1 = single action button, 2 = action and cancel buttons reported to the listener
    private int mode = 1;

    /**
     * Passing -1 for the title or message leaves that key out, so onCreateDialog gets its default
     * of -1 and keeps the layout's text. The action label is stored only when its id differs from
     * the message id. Every instance made here is in mode 2.
     */
    public static StyledDialog newInstance(int titleResId, int messageResId, int actionTextResId) {
        StyledDialog fragment = new StyledDialog();

        Bundle args = new Bundle();
        args.putInt("mode", 2);

        if (titleResId != -1) {
            args.putInt("title", titleResId);
        }

        if (messageResId != -1) {
            args.putInt("message", messageResId);
        }

        if (messageResId != actionTextResId ) {
            args.putInt("actionLabel", actionTextResId);
        }

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The mode is read here, before onCreateDialog runs, so the button setup there can use it.
        // A missing key falls back to 1, which needs no listener.
        mode = getArguments().getInt("mode", 1);
        if (mode != 1) {
            try {
                if (listener == null) {
                    listener = (StyledDialogListener) activity;
                }
            } catch (ClassCastException e) {
                // Rethrown with the activity named, so a host that lacks the interface fails at
                // attach rather than on the first click.
                throw new ClassCastException(activity.toString() + " must implement StyledDialogListener");
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btn_action && mode == 2) {
            listener.onDialogActionClick(this);
        } else if (id == R.id.btn_cancel && mode == 2) {
            listener.onDialogCancelClick(this);
        }
        dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_elementum, null);
        builder.setView(view);

        Bundle args = getArguments();

        int title = args.getInt("title", -1);
        if (title != -1) {
            TextView titleView = (TextView) view.findViewById(R.id.title);
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }

        TextView message = (TextView) view.findViewById(R.id.message);
        int messageResId = args.getInt("message", -1);
        if (messageResId != -1) {
            message.setText(messageResId);
        }

        // In mode 1 the cancel button keeps its layout visibility and the action button keeps its
        // layout text.
        if (mode == 2) {
            view.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);

            int label = args.getInt("actionLabel", -1);
            if (label != -1) {
                TextView btnAction = (TextView) view.findViewById(R.id.btn_action);
                btnAction.setText(label);
            }
        }
        view.findViewById(R.id.btn_action).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        return builder.create();
    }
}
