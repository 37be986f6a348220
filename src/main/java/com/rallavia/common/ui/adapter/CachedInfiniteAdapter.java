package com.rallavia.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallavia.common.ui.holder.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A ListView adapter over pages of models. It keeps every model loaded so far (a model whose id is
 * already kept is skipped) and, while more are expected, shows a progress row last; showing that
 * row asks the listener for the next page.
 */
public abstract class CachedInfiniteAdapter<M> extends BaseAdapter {

    /**
     * Asked for more models once the progress row comes into view.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int loadedCount);
    }

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_PROGRESS = 1;

    private final LayoutInflater inflater;
    private final List<M> items = new ArrayList<>();
    private final Set<Integer> ids = new HashSet<>();
    private boolean hasMore = true;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public CachedInfiniteAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    protected abstract int getModelId(M item);

    protected abstract ViewHolder<M> getProgressViewHolder();

    protected abstract ViewHolder<M> getViewHolder(View view, int viewType);

    public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * Adds a loaded page; hasMore tells whether another page is expected after it.
     */
    public final void addItems(Collection<M> page, boolean hasMore) {
        if (page != null) {
            for (M item : page) {
                if (ids.add(getModelId(item))) {
                    items.add(item);
                }
            }
        }
        this.hasMore = hasMore;
        loading = false;
        notifyDataSetChanged();
    }

    /**
     * Stops asking for pages, e.g. after a failed load.
     */
    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loading = false;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public M getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position < items.size() ? getModelId(items.get(position)) : -1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_PROGRESS;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder<M> holder;
        if (getItemViewType(position) == TYPE_PROGRESS) {
            holder = getProgressViewHolder();
            holder.bind(null, convertView, inflater);
            if (!loading && onLoadMoreListener != null) {
                loading = true;
                onLoadMoreListener.onLoadMore(items.size());
            }
        } else {
            holder = getViewHolder(convertView, TYPE_ITEM);
            holder.bind(items.get(position), convertView, inflater);
        }
        return holder.getView();
    }
}
