/*
 * Abstract RecyclerView row holder for one comment; subclasses own the row view and render the
 * text and state the binding code pushes into them.
 */
package com.rallavia.collaboration.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class CommentItemView extends RecyclerView.ViewHolder {
    public CommentItemView(View itemView) {
        super(itemView);
    }
    public abstract void setAuthorName(String authorName);
    public abstract void setTimestamp(String timestampText);
    public abstract void setBody(String bodyText);
    /**
     * Sets the author's initials and tints their background with the color.
     */
    public abstract void setInitials(String initials, int color);
    /**
     * What being editable changes on screen is left to the subclass.
     */
    public abstract void setEditable(boolean isEditable);
}
