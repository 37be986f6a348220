/*
 * Shows a checkable list of SearchIssueTypeObject items on top of SearchAdapter, with the current
 * selection held in selectedItems. Each check change, from the row or from its check box, goes
 * through handleCheckChange. That method runs SearchAdapter's handling first and then reports the
 * whole selection to the optional IssueTypeClickListener.
 */
package com.rallavia.issue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.issue.ui.holder.IssueTypeHolder;
import com.rallavia.searchlib.adapter.SearchAdapter;
import com.rallavia.searchlib.network.model.SearchIssueTypeObject;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class IssueTypeAdapter extends SearchAdapter<SearchIssueTypeObject> {
    public interface IssueTypeClickListener {
        void onTypesSelected(ArrayList<SearchIssueTypeObject> selectedItems);
    }

    private IssueTypeClickListener clickListener;

    public IssueTypeAdapter(ArrayList<SearchIssueTypeObject> dataset,
                            ArrayList<SearchIssueTypeObject> selectedItems,
                            boolean isList) {
        super(dataset, selectedItems, isList);
    }

    @Override
    protected final void handleCheckChange(final View checking, final SearchIssueTypeObject item) {
        // Running the superclass first means the listener is called only after its handling of
        // this change.
        super.handleCheckChange(checking, item);

        if(clickListener != null) {
            // The listener gets the adapter's own selectedItems list object, not a copy.
            clickListener.onTypesSelected(selectedItems);
        }
    }

    /**
     * Until this is called, check changes notify no one.
     */
    public final void setClickListener(IssueTypeClickListener listener) { clickListener = listener; }

    @Override
    protected final void setupDataset(ArrayList<SearchIssueTypeObject> dataset, ArrayList<SearchIssueTypeObject> selectedItems) {
        // Null lists are replaced with new empty ones so later reads of mDataset and selectedItems
        // never hit null. Non-null lists are kept as the same objects, so the caller's selection
        // list is the one that gets reported.
        if(dataset == null) {
            mDataset = new ArrayList<>();
        } else {
            mDataset = dataset;
        }

        if(selectedItems == null) {
            this.selectedItems = new ArrayList<>();
        } else {
            this.selectedItems = selectedItems;
        }
    }

    @Override
    protected void bindViewToHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SearchIssueTypeObject item = mDataset.get(position);
        final IssueTypeHolder issueTypeHolder = (IssueTypeHolder) holder;

        issueTypeHolder.bind(item, selectedItems);

        // Tapping the row toggles the check box
        issueTypeHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row click flips the check box itself before calling handleCheckChange, so
                // both click paths reach it with the box already in its new state.
                if(issueTypeHolder.getCheckBox().isChecked()) {
                    issueTypeHolder.getCheckBox().setChecked(false);
                } else {
                    issueTypeHolder.getCheckBox().setChecked(true);
                }
                handleCheckChange(issueTypeHolder.getCheckBox(), item);
            }
        });

        issueTypeHolder.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click on the check box has already toggled it, so only the change handling is
                // needed here.
                handleCheckChange(view, item);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.issue_type_list_item, parent, false);
        return new IssueTypeHolder(itemView);
    }
}
