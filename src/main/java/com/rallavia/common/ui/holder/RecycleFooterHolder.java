package com.rallavia.common.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A view holder for a static view (usually a footer).
 */
public class RecycleFooterHolder extends RecyclerView.ViewHolder {

    /**
     * Nothing is bound; the footer view stays as supplied.
     */
    public RecycleFooterHolder(View target) {
        super(target);
    }
}
