package com.rallavia.collaboration.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder for one comment. Subclasses back each setter with their own views.
 */
public abstract class CommentItemView extends RecyclerView.ViewHolder {
    public CommentItemView(View itemView) {
        super(itemView);
    }
    public abstract void setAuthorName(String authorName);
    public abstract void setTimestamp(String timestampText);
    public abstract void setBody(String bodyText);
    /**
     * Also receives the row position along with the text.
     */
    public abstract void setBodyWithOffset(String bodyText, int position);
    public abstract void setEditable(boolean isEditable);
}
