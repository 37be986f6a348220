package com.rallavia.common.ui.holder;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Binds a model of type M to a view; implementations may ignore target and layoutInflater.
 */
public interface ViewHolder<M> {
    /**
     * Apply the model to the target view.
     * @param model the data to bind to the view.
     * @param target the View that this holder is responsible for managing.
     * @param layoutInflater the pre-existing layout inflater.
     */
    void bind(M model, View target, LayoutInflater layoutInflater);

    /**
     * Returns this view.
     * @return the view managed by this holder
     */
    View getView();
}
