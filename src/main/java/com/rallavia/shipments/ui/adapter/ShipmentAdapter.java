/*
 * Binds a list of shipments to cards in a recycler view, inflating one card per holder. Each
 * holder receives this adapter as its AdapterItemRemover, along with the edit flag and the
 * activity, so a card can ask for its own row to be removed.
 */
package com.rallavia.shipments.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.ui.adapter.interfaces.AdapterItemRemover;
import com.rallavia.shipments.ui.viewholder.ShipmentCardHolder;
import com.rallavia.transport.R;

import java.util.List;

public class ShipmentAdapter extends BaseRecyclerViewAdapter<Shipment> implements AdapterItemRemover {

    private boolean editable;
    private Activity activity ;

    public ShipmentAdapter(List<Shipment> data, boolean editable , Activity activity) {
        super(data);
        this.editable = editable;
        this.activity = activity ;
    }

    @Override
    protected void bindViewToHolder(RecyclerView.ViewHolder h, int position) {
        ShipmentCardHolder holder = (ShipmentCardHolder) h;
        Shipment item = getItem(position);
        holder.bind(item, null);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shipment_list_item, parent, false);
        return new ShipmentCardHolder(v, this , editable , activity);
    }

    @Override
    public final void removeItem(int position) {
        // The data is changed before the notify calls so the count matches what they report; the
        // range-changed call then rebinds the row that slid into this position.
        mDataset.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, 1);
    }
}
