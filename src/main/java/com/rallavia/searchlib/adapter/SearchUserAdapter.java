/*
 * Shows user search results in the shared search_list_item layout. Row clicks and checkbox clicks
 * both go to the base adapter's handleCheckChange. Unlike the element adapter, no row is ever
 * locked.
 */
package com.rallavia.searchlib.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.searchlib.network.model.SearchUserObject;
import com.rallavia.searchlib.ui.holder.SearchUserHolder;
import com.rallavia.transport.R;

import java.util.ArrayList;

public class SearchUserAdapter extends SearchAdapter<SearchUserObject> {

    public SearchUserAdapter(ArrayList<SearchUserObject> dataSet, ArrayList<SearchUserObject> selectedItems, boolean multiSelect) {
        super(dataSet, selectedItems, multiSelect);
    }

    @Override
    protected void bindViewToHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchUserObject searchUserObject = mDataset.get(position);
        final SearchUserHolder userHolder = (SearchUserHolder)holder;
        userHolder.bind(searchUserObject, selectedItems);

        // Replaced on every bind because holders are recycled across positions.
        userHolder.getItemView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The toggle has to happen before handleCheckChange, which decides from the new
                // checked state.
                if(userHolder.getCheckBox().isChecked()){
                    userHolder.getCheckBox().setChecked(false);
                }else{
                    userHolder.getCheckBox().setChecked(true);
                }

                handleCheckChange(userHolder.getCheckBox(), searchUserObject);
            }
        });

        userHolder.getCheckBox().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The box has already changed its own state by the time this click reaches the
                // listener.
                handleCheckChange(v, searchUserObject);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_list_item, parent, false);
        return new SearchUserHolder(v, multiSelect);
    }
}
