/*
 * Supplies CachedInfiniteAdapter with what it needs to show a list of plain strings: an id for
 * each item, a string row holder for each item view, and a progress row built from the part
 * progress card layout.
 */
package com.rallavia.site.adapter;

import android.content.Context;
import android.view.View;

import com.rallavia.common.ui.adapter.CachedInfiniteAdapter;
import com.rallavia.common.ui.holder.ViewHolder;
import com.rallavia.common.ui.viewholder.ProgressViewHolder;
import com.rallavia.site.ui.holder.StringItemViewHolder;
import com.rallavia.transport.R;

public class PartsAdapter extends CachedInfiniteAdapter {

    private final Context context;

    public PartsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getModelId(final Object item) {
        // Items are cast to String, so any other item type fails here; equal strings always get
        // the same id from hashCode.
        return ((String) item).hashCode();
    }

    @Override
    protected ViewHolder<String> getProgressViewHolder() {
        return new PartProgressViewHolder();
    }

    @Override
    protected ViewHolder<String> getViewHolder(View view, int viewType) {
        return new StringItemViewHolder(context, view);
    }

    public static class PartProgressViewHolder extends ProgressViewHolder<String> {
        @Override
        protected final int getLayoutResId() {
            return R.layout.card_part_progress;
        }
    }
}
