/*
 * Lists the line items from a shipment's poster response under a header that says how many items
 * the shipment carries. The shipment and the response come from the argument bundle built by
 * ShipmentDetailsTabFragment.args. They are read in onActivityCreated, once the list view exists,
 * and the header is added before the adapter is set, which ListView required before Android 4.4.
 * Each row shows the purchase order, product and line numbers with their labels, then the
 * description and a formatted quantity. onResume logs the screen with the shipment that was read
 * earlier.
 */
package com.rallavia.shipments.ui.fragments.details;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rallavia.common.analytics.AnalyticsManager;
import com.rallavia.shipments.model.Shipment;
import com.rallavia.shipments.network.model.poster.LineItem;
import com.rallavia.shipments.network.response.ShipmentPosterResponse;
import com.rallavia.transport.R;

/**
 * Fragment provides shipment's contents: its line items under the count of items carried.
 */
public class ShipmentContentsFragment extends ListFragment {

    /**
     * Shared zero-length array used when the response or its line items are missing, so the
     * adapter gets an empty list and never null.
     */
    private static final LineItem[] EMPTY_LINE_ITEMS = new LineItem[0];

    private Shipment shipment;

    public ShipmentContentsFragment() {
    }

    public static Fragment newInstance(Shipment shipment, ShipmentPosterResponse response) {
        ShipmentContentsFragment f = new ShipmentContentsFragment();
        f.setArguments(ShipmentDetailsTabFragment.args(shipment, response));
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shipment = (Shipment) getArguments().getSerializable(ShipmentDetailsTabFragment.ARG_SHIPMENT);
        ShipmentPosterResponse response = (ShipmentPosterResponse) getArguments().getSerializable(ShipmentDetailsTabFragment.ARG_POSTER);
        LineItem[] lineItems = response == null || response.lineItems == null ? EMPTY_LINE_ITEMS : response.lineItems;

        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_shipment_content, getListView(), false);
        // The count is cast to int for the plural lookup and picks the plural form as well as
        // filling the format argument, e.g. 1 selects the singular text with 1 inserted.
        int count = (int) shipment.getItemCount();
        ((TextView) header.findViewById(R.id.tv_carrying_items)).setText(
                getResources().getQuantityString(R.plurals.lb_carrying_items, count, count));
        // Passing false as the last argument makes the header row unselectable.
        getListView().addHeaderView(header, null, false);
        setListAdapter(new LineItemAdapter(getActivity(), lineItems));
    }

    @Override
    public void onResume() {
        super.onResume();
        // shipment is set in onActivityCreated, which runs before onResume.
        AnalyticsManager.getInstance().logScreen("ShipmentContents", shipment);
    }

    private static class LineItemAdapter extends ArrayAdapter<LineItem> {

        LineItemAdapter(Context context, LineItem[] objects) {
            super(context, R.layout.row_shipment_content, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and a row is inflated only when none is given; every field
            // below is rewritten, so nothing from the row's previous item stays visible.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_shipment_content, parent, false);
            }
            LineItem item = getItem(position);
            setText(convertView, R.id.tv_po_num, R.string.po_num, item.purchaseOrderNumber);
            setText(convertView, R.id.tv_product, R.string.product_num, item.productNumber);
            setText(convertView, R.id.tv_line_item, R.string.line_item, item.lineNumber);
            ((TextView) convertView.findViewById(R.id.tv_description)).setText(item.description);
            TextView countView = (TextView) convertView.findViewById(R.id.tv_count);
            if (item.itemQuantity != null) {
                // With no unit only the number is shown; otherwise a space separates the two, e.g.
                // count 12.0 and unit "kg" give "12 kg".
                String unit = item.itemQuantity.unitOfMeasure == null ? "" : " " + item.itemQuantity.unitOfMeasure;
                countView.setText(formatCount(item.itemQuantity.count) + unit);
            } else {
                // Cleared so that a recycled row does not keep the previous item's quantity.
                countView.setText(null);
            }
            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // rows are not selectable
            return false;
        }

        /**
         * Writes the label, a space, then the value; a null value leaves only the label and a
         * trailing space.
         */
        private void setText(View row, int viewId, int labelId, String value) {
            ((TextView) row.findViewById(viewId)).setText(
                    getContext().getString(labelId) + " " + (value == null ? "" : value));
        }

        /**
         * Whole counts without decimals, e.g. 12.0 gives "12" and 2.5 gives "2.5".
         */
        private static String formatCount(double count) {
            // Math.rint gives the nearest whole value, so the two are equal only for whole
            // numbers, and those go through a long cast to drop the ".0".
            return count == Math.rint(count) ? Long.toString((long) count) : Double.toString(count);
        }
    }
}
