package com.rallavia.collaboration.interfaces;

import android.view.ViewGroup;

/**
 * Screen contract for the comments list and its row holders.
 */
public interface CommentsView {
    CommentItemView createItemView(ViewGroup parent);
    void removeItemAt(int position);
    void clearComments();
    void setLoading(boolean reachedBottom);
}
