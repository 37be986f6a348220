/*
 * Shows impacted-element search results in the shared search_list_item layout and routes both row
 * clicks and checkbox clicks into the base adapter's selection logic. A row whose object is
 * selected can be locked. If the first selected entry with the same doc bid (compared ignoring
 * case) is flagged edit-disabled, the checkbox is disabled and both click listeners are removed.
 */
package com.rallavia.searchlib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.ui.holder.SearchImpElementHolder;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class SearchImpactElementsAdapter extends SearchAdapter<SearchImpactedElementObject> {

    public SearchImpactElementsAdapter(ArrayList<SearchImpactedElementObject> dataSet, ArrayList<SearchImpactedElementObject> selectedItems, boolean multiSelect) {
        super(dataSet, selectedItems, multiSelect);
    }

    @Override
    protected void bindViewToHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchImpactedElementObject searchImpactedElementObject = mDataset.get(position);
        final SearchImpElementHolder impHolder = (SearchImpElementHolder) holder;
        impHolder.bind(searchImpactedElementObject, selectedItems);

        CheckBox checkBox = impHolder.getCheckBox();
        // a selected element whose matching selection is marked edit-disabled cannot be toggled
        boolean disabled = false;
        // Only rows found in selectedItems by equals are checked. The loop then takes the flag
        // from the first bid match only, so a later matching entry with a different flag is
        // ignored.
        if(selectedItems.contains(searchImpactedElementObject)) {
            for (SearchImpactedElementObject selectedObject : selectedItems) {
                if (selectedObject.getDoc().getBid().equalsIgnoreCase(searchImpactedElementObject.getDoc().getBid())) {
                    disabled = selectedObject.isEditDisabled();
                    break;
                }
            }
        }

        checkBox.setEnabled(!disabled);
        // Listeners are set or cleared on every bind because holders are recycled. Without this, a
        // reused holder would keep acting on the object from its previous position.
        if(!disabled) {
            impHolder.getItemView().setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The row click flips the box itself before calling handleCheckChange, which
                    // reads the checked state to choose between selecting and deselecting.
                    impHolder.getCheckBox().setChecked(!impHolder.getCheckBox().isChecked());
                    handleCheckChange(impHolder.getCheckBox(), searchImpactedElementObject);
                }
            });

            checkBox.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // The CheckBox has already toggled itself when its onClick runs, so its view
                    // is passed straight through.
                    handleCheckChange(v, searchImpactedElementObject);
                }
            });
        } else {
            impHolder.getItemView().setOnClickListener(null);
            checkBox.setOnClickListener(null);
        }
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item, parent, false);
        // The holder receives multiSelect when it is created, so it can set up the row for the
        // adapter's selection mode.
        return new SearchImpElementHolder(v, multiSelect);
    }
}
