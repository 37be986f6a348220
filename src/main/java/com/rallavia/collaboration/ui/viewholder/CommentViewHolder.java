/*
 * Binds one comment row: the constructor looks up five styled text views once, and each overriding
 * setter then writes the body, author, initials, timestamp or edit control of that row without
 * further lookups.
 */
package com.rallavia.collaboration.ui.viewholder;

import android.graphics.PorterDuff;
import android.view.View;

import com.rallavia.collaboration.interfaces.CommentItemView;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

public class CommentViewHolder extends CommentItemView {

    private final StyledTextView textView;
    private final StyledTextView dateStampView;
    private final StyledTextView initialsView;
    private final StyledTextView userView;
    private final StyledTextView updateView;

    public CommentViewHolder(View view) {
        super(view);

        // Each cast assumes the layout holds a StyledTextView with this id; a missing id leaves
        // the field null and the matching setter fails later.
        textView = (StyledTextView) view.findViewById(R.id.text);
        dateStampView = (StyledTextView) view.findViewById(R.id.date_stamp);
        initialsView = (StyledTextView) view.findViewById(R.id.initials);
        userView = (StyledTextView) view.findViewById(R.id.user);
        updateView = (StyledTextView) view.findViewById(R.id.update);
    }

    @Override
    public final void setBody(String text) {
        textView.setText(text);
    }

    @Override
    public final void setInitials(String initials, int color) {
        initialsView.setText(initials);
        // SRC mode paints the background with the color in place of its own color. The initials
        // view must have a background, or this call throws.
        initialsView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
    }

    @Override
    public final void setTimestamp(String text) {
        dateStampView.setText(text);
    }

    @Override
    public final void setEditable(boolean isEditable) {
        // GONE, unlike INVISIBLE, also frees the update control's space, so rows that cannot be
        // edited keep no blank gap.
        if (isEditable) {
            updateView.setVisibility(View.VISIBLE);
        } else {
            updateView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setAuthorName(String text) {
        userView.setText(text);
    }
}
