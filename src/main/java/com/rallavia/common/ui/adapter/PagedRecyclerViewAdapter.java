/*
 * Keeps a list of items and a Pager, and appends one extra footer row with a loading layout while
 * the list is non-empty and the pager reports more pages. Subclasses create and bind the normal
 * rows; footer rows are created here and never bound. Each loaded page arrives through addItems
 * with its response metadata, which advances the pager before inserting the items and refreshing
 * the whole list. clearItems resets the pager and empties the list, so the next request starts
 * over.
 */
package com.rallavia.common.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.holder.RecycleFooterHolder;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class PagedRecyclerViewAdapter<T, M> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected List<T> mDataset;
    private boolean mHasDataSet = false;

    protected abstract RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindViewToHolder(RecyclerView.ViewHolder holder, final int position);

    private final Pager<M> mPager;

    public PagedRecyclerViewAdapter(List<T> dataset, Pager<M> pager) {
        super();
        mPager = pager;

        if(dataset != null) {
            this.mDataset = dataset;
            notifyDataSetChanged();
        } else {
            this.mDataset = new ArrayList<>();
        }
    }

    public T getItem(int position) {
        return mDataset.get(position);
    }

    public boolean isEmpty() {
        return getDatasetCount() == 0;
    }

    public int getDatasetCount() {
        return mDataset.size();
    }

    @Override
    public int getItemCount() {
        // The footer counts only when there is data and the pager has more; for example, 5 items
        // with more pages gives 6 rows, and 0 items always gives 0.
        if(mDataset.size() == 0 || !doesFooterExist()) {
            return mDataset.size();
        } else {
            return mDataset.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the data size is the footer; with 5 items, position 5 is the
        // footer row.
        if(mDataset.size() > 0 && doesFooterExist() && position >= mDataset.size()) {
            return ViewTypes.FOOTER;
        } else {
            return ViewTypes.NORMAL;
        }
    }

    public boolean doesFooterExist() {
        return mPager.hasMore();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder returnHolder;

        if(viewType == ViewTypes.FOOTER) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_loading, parent, false);
            returnHolder = new RecycleFooterHolder(footerView);
        } else {
            returnHolder = getViewHolder(parent, viewType);
        }
        return returnHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders keep their inflated loading layout as is, so subclasses are only ever
        // asked to bind real data positions.
        if(!(holder instanceof RecycleFooterHolder)) {
            bindViewToHolder(holder, position);
        }
    }


    public void addItems(List<T> items) {
        addItems(items, getDatasetCount());
    }

    public void addItems(List<T> items, int index) {
        if(items != null) {
            mHasDataSet = true;
            // The index must lie between 0 and the current size, or List.addAll throws; a null
            // list only logs and leaves the data and flag unchanged.
            mDataset.addAll(index, items);
            notifyDataSetChanged();
        } else {
            Log.e("BaseRecyclerViewAdapter", "items are null");
        }

    }

    public void addItems(List<T> items, M metaObject) {
        addItems(items, metaObject, getDatasetCount());
    }

    public void addItems(List<T> items, M metaObject, int index) {
        // The pager advances before the null check in addItems, so it moves to the next page even
        // when items is null.
        mPager.increment(metaObject);
        addItems(items, index);
    }

    public boolean hasDataSet() {
        return mHasDataSet;
    }

    /* Base interface for classes that handle pagination for adapter*/
    public interface Pager<T> {

        HashMap<String, String> getParams();

        boolean hasMore();

        void increment(T response);

        void reset();

        void setDefaultPageLimit(int pageLimit);
    }

    public void updateItem(T item) {

        // The match uses equals, so the replacement must equal an element already in the list;
        // only the first match is replaced, and no match does nothing.
        int index = mDataset.indexOf(item);
        if(index >= 0) {
            mDataset.set(index, item);
            notifyDataSetChanged();
        }
    }

    public Pager<M> getPager() {
        return mPager;
    }

    public void clearItems() {
        // Resetting the pager together with the data makes the next page request start from the
        // first page again.
        getPager().reset();
        mDataset.clear();
        mHasDataSet = false;
        notifyDataSetChanged();
    }

    public interface ViewTypes {
        int NORMAL = 0;
        int FOOTER = 1;
    }
}
