/*
 * Screen-side hooks a comments list uses to build rows and update input, scrolling and loading.
 */
package com.rallavia.collaboration.interfaces;

import android.view.ViewGroup;

public interface CommentsView {
    CommentItemView createItemView(ViewGroup parent);
    void scrollToTop(int position);
    void clearInput();
    void setLoading(boolean loading);
}
