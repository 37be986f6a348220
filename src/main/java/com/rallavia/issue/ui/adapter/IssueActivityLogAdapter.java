/*
 * Lists IssueActivityLog entries whose rows expand and collapse when tapped. The expanded flag
 * lives on each log object, so IssueActivityViewHolder can read it during bind and the state
 * survives row recycling.
 */
package com.rallavia.issue.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.issue.network.model.IssueActivityLog;
import com.rallavia.issue.ui.holder.IssueActivityViewHolder;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class IssueActivityLogAdapter extends BaseRecyclerViewAdapter<IssueActivityLog> {

    public IssueActivityLogAdapter(ArrayList<IssueActivityLog> dataset) {
        super(dataset);
    }

    @Override
    protected void bindViewToHolder(final RecyclerView.ViewHolder holder, final int position) {
        final IssueActivityViewHolder activityHolder = (IssueActivityViewHolder) holder;
        final IssueActivityLog log = mDataset.get(position);


        activityHolder.bind(log);

        // Tapping a row toggles its expanded state
        activityHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flipping the model flag alone changes nothing on screen; notifyItemChanged makes
                // the adapter rebind this row so bind sees the new state.
                log.setExpanded(!log.isExpanded());
                // getAdapterPosition is read at click time because the position captured at bind
                // can go stale after inserts or removals.
                notifyItemChanged(activityHolder.getAdapterPosition());
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity, parent, false);
        return new IssueActivityViewHolder(itemView);
    }
}
