/*
 * Keeps a RecyclerView list of search objects and a list of selected ones in step, setting each
 * object's own selected flag as well as tracking it in selectedItems. The constructor hands the
 * data to the base adapter, then setupDataset rebuilds mDataset so that the selected items come
 * first. Subclasses bind rows and send checkbox clicks to handleCheckChange. That method applies
 * multi-select or single-select rules and calls the item listener only when an item is checked in
 * single-select mode.
 */
package com.rallavia.searchlib.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.searchlib.network.model.SearchObject;

import java.util.ArrayList;
import java.util.Collections;

public abstract class SearchAdapter<T extends SearchObject> extends BaseRecyclerViewAdapter<T>{
    protected boolean multiSelect = false;
    /**
     * Never null after construction. When the caller passes a list, it is kept by reference, so
     * later changes here also show in the caller's list.
     */
    protected ArrayList<T> selectedItems;

    private SearchItemClickListener itemClickListener;

    public interface SearchItemClickListener <T extends SearchObject>{

        void onItemClick(T searchObject);
    }

    public final void setItemClickListener(SearchItemClickListener listener){
        itemClickListener = listener;
    }

    public SearchAdapter(ArrayList<T> dataSet, ArrayList<T> selectedItems, boolean multiSelect){
        super(dataSet);
        this.multiSelect = multiSelect;

        setupDataset(dataSet, selectedItems);
    }

    protected void setupDataset(ArrayList<T> dataSet, ArrayList<T> selectedItems){
        // Marking each given item selected up front lets row binding read the flag, without
        // searching selectedItems.
        if(selectedItems !=null){
            for(T item: selectedItems){
                item.setSelected(true);
            }
            this.selectedItems=selectedItems;
        }else{
            this.selectedItems=new ArrayList<T>();
        }

        // selected items are listed before the rest of the data
        ArrayList<T> newDataSet = new ArrayList<T>(this.selectedItems);
        // A null data set leaves only the selected items in the list. No duplicate check is made,
        // so an item present in both lists is placed twice.
        if(dataSet!=null) {
            newDataSet.addAll(dataSet);
        }
        mDataset=newDataSet;

        notifyDataSetChanged();
    }

    public final ArrayList<T> getSelectedItems(){
        return selectedItems;
    }



    /**
     * Expects the view to be a CheckBox whose checked state has already been changed by the click.
     * That state decides whether the object is added to or removed from the selection.
     */
    protected void handleCheckChange(View view, T searchObject){
        CheckBox checkBox = (CheckBox) view;
        if(checkBox.isChecked()){

            if(multiSelect) {
                searchObject.setSelected(true);
                // Multi-select adds the object once, using equals, and leaves every other item
                // untouched.
                if (!selectedItems.contains(searchObject)) {
                    selectedItems.add(searchObject);
                }
            }else{
                // Single-select swaps the whole selection for this one object and clears the flag
                // on every row before setting this row's flag.
                selectedItems.clear();
                selectedItems.add(searchObject);
                for(T object: mDataset){
                    object.setSelected(false);
                }
                searchObject.setSelected(true);

                notifyDataSetChanged();
                if(itemClickListener!=null) {
                    itemClickListener.onItemClick(searchObject);
                }
            }

        }else{
            searchObject.setSelected(false);
            // Removes every entry equal to searchObject, not just the first one.
            selectedItems.removeAll(Collections.singleton(searchObject));
        }

        notifyDataSetChanged();
    }

    // moves the selected items to the top of the list
    public final void setSelectedFirst(boolean selectedFirst){
        // Does nothing when false. For example, data [B, A, C] with selected [A] becomes [A, B,
        // C]: selected items first, then the rest in their old order, skipping any already
        // present.
        if(selectedFirst){
            // The copy is needed because mDataset is cleared in place on the next line.
            ArrayList<T> dataSet = new ArrayList<T>(mDataset);
            mDataset.clear();
            mDataset.addAll(selectedItems);

            for(T object : dataSet){
                if(!mDataset.contains(object)) {
                    mDataset.add(object);
                }
            }
            notifyDataSetChanged();
        }
    }
}
