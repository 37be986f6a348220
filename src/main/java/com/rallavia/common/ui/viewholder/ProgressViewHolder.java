package com.rallavia.common.ui.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.rallavia.common.ui.holder.ViewHolder;

/**
 * A simple view holder for stateless views, only requiring a layout resource
 * id to bind.
 */
public abstract class ProgressViewHolder<M> implements ViewHolder<M> {
    /**
     * Set only by bind and null until then.
     */
    private View view;

    @Override
    public final View getView() {
        return view;
    }

    @Override
    public final void bind(M model, View convertView, LayoutInflater inflater) {
        // A view is reused only when its tag is the same holder class; anything else is inflated
        // fresh.
        if (convertView == null || convertView.getTag() == null
                || !getClass().equals(convertView.getTag().getClass())) {
            convertView = inflater.inflate(getLayoutResId(), null, false);
        }

        // Skipped when the view is already tagged with a holder equal to this one, so the stored
        // view stays as is.
        if (!equals(convertView.getTag())) {
            this.view = convertView;
            view.setTag(this);
        }
    }

    /**
     * @return The layout to be used. See {@link ViewHolder#bind(Object, View, LayoutInflater)}
     */
    protected abstract int getLayoutResId();
}
