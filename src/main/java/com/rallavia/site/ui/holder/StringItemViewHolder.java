/*
 * Shows one string in a list row. The row layout is inflated when the given view is not already
 * tagged with an instance of this class. The constructor binds once with an inflater from the
 * given context, so getView and the text view are ready before any bind. bind repeats the same
 * check on the view it receives and then sets the text.
 */
package com.rallavia.site.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallavia.common.ui.holder.ViewHolder;
import com.rallavia.transport.R;

public class StringItemViewHolder implements ViewHolder {
    private View rootView;
    private TextView textView;
    private Context context;


    public StringItemViewHolder(Context context, View view) {
        this.context = context;
        bindView(view, LayoutInflater.from(this.context));

    }

    private void bindView(View view, LayoutInflater layoutInflater) {
        View itemView = view;
        if (null == view || null == view.getTag() ||
                !StringItemViewHolder.class.equals(view.getTag().getClass())) {
            itemView = layoutInflater.inflate(R.layout.products_results_list_item, null, false);
        }
        // If we're not the owner of this view, make ourself the owner of this view
        if (!equals(itemView.getTag())) {
            rootView = itemView;
            rootView.setTag(this);
            textView = rootView.findViewById(android.R.id.text1);
        }
    }


    @Override
    public final View getView() {
        return rootView;
    }

    @Override
    public final void bind(Object responseObject, View view, LayoutInflater layoutInflater) {
        // A non-String object throws ClassCastException.
        String object = (String) responseObject;
        bindView(view, layoutInflater);
        textView.setText(object);
    }

}
