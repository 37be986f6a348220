/*
 * Lists ImpactedElement items by inflating impacted_element_list_item rows and passing each item
 * to ImpactedElementHolder, which does all the field binding.
 */
package com.rallavia.issue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.issue.ui.holder.ImpactedElementHolder;
import com.rallavia.searchlib.network.model.ImpactedElement;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class ImpactedElementAdapter extends BaseRecyclerViewAdapter<ImpactedElement> {
    private String source;

    public ImpactedElementAdapter(ArrayList<ImpactedElement> dataset, String source) {
        super(dataset);
        this.source = source;
    }

    @Override
    protected void bindViewToHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds since getViewHolder here only returns ImpactedElementHolder; a row that
        // needs different binding means adding a view type and a holder together.
        final ImpactedElementHolder impactedElementHolder = (ImpactedElementHolder) holder;
        final ImpactedElement ie = mDataset.get(position);

        impactedElementHolder.bind(ie);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView, not the inflater, attach the row, while the
        // parent's layout parameters still apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.impacted_element_list_item, parent, false);
        return new ImpactedElementHolder(itemView);
    }
}
