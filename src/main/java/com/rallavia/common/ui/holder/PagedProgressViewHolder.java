package com.rallavia.common.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * View holder that expects a count and manages progress display
 */
public class PagedProgressViewHolder implements ViewHolder<Integer> {

    /**
     * Starts in the progress state; the constructor calls showProgress before any count arrives.
     */
    private final Context context;
    private final View rootView;
    private final View[] hiddenViews;
    private View emptyView;
    private View progressView;
    private int quantityResId;
    private TextView messageView;

    /**
     * @param context         context for getting string
     * @param rootView        parent view for the indeterminate progress bar and content section
     * @param quantityResId   the resource id of the quantity string
     * @param messageView     the TextView that displays the quantity string
     * @param hiddenViews     optional views to be hidden when the progress is shown
     */
    public PagedProgressViewHolder(Context context, View rootView, int quantityResId,
                                   TextView messageView, View... hiddenViews) {
        this.context = context;
        this.rootView = rootView;
        this.quantityResId = quantityResId;
        this.messageView = messageView;
        this.hiddenViews = hiddenViews;

        // rootView must contain views with android.R.id.empty and android.R.id.progress, or later
        // visibility calls throw NullPointerException.
        emptyView = rootView.findViewById(android.R.id.empty);
        progressView = rootView.findViewById(android.R.id.progress);

        showProgress();
    }

    /**
     * Toggles the empty view; the content views get the opposite visibility.
     */
    private void showEmptyState(boolean visible) {
        // Leaves the progress view alone; showCount hides it before calling this.
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);

        int visibility = visible ? View.GONE : View.VISIBLE;

        if(messageView != null) {
            messageView.setVisibility(visibility);
        }

        // Varargs give an empty array when none are passed; null arises only from an explicit null
        // argument.
        if(hiddenViews != null) {
            for(View v : hiddenViews) {
                v.setVisibility(visibility);
            }
        }
    }

    /**
     * Hide the content view, display progress
     */
    private void showProgress() {
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        if(messageView != null) {
            messageView.setVisibility(View.GONE);
        }

        if(hiddenViews != null) {
            for(View v : hiddenViews) {
                v.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final View getView() {
        return rootView;
    }

    public final void showCount(Integer count) {
        progressView.setVisibility(View.GONE);

        // Null and zero both show the empty state; negative counts take the message branch.
        if(count == null || count == 0) {
            showEmptyState(true);
        } else {
            showEmptyState(false);

            // count serves as both plural selector and format argument, so 3 picks the "other"
            // form and fills in 3.
            String message = context.getResources().getQuantityString(quantityResId, count, count);
            if(messageView != null) {
                messageView.setText(message);
            }
        }
    }

    @Override
    public final void bind(Integer object, View target, LayoutInflater layoutInflater) {
        showCount(object);
    }
}
