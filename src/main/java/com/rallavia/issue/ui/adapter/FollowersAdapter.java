/*
 * Shows a list of PersonInfo entries as rows, each with the person's full name and an initials
 * badge tinted per user. The base adapter's hooks inflate follower_row_view into a
 * FollowersViewHolder and then fill it from the dataset entry at the bound position.
 */
package com.rallavia.issue.ui.adapter;

import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.collaboration.utils.UserColorPicker;
import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.transport.R;

import java.util.List;

/**
 * Simple adapter class for list of followers
 */
public class FollowersAdapter extends BaseRecyclerViewAdapter<PersonInfo>{

    public FollowersAdapter(List<PersonInfo> dataset) {
        super(dataset);
    }

    @Override
    protected void bindViewToHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because getViewHolder in this adapter only creates FollowersViewHolder
        // instances.
        final FollowersViewHolder followersViewHolder = (FollowersViewHolder) holder;
        final PersonInfo personInfo = mDataset.get(position);

        followersViewHolder.fullNameText.setText(personInfo.getFullName());
        followersViewHolder.initialsText.setText(PersonInfo.getInitials(personInfo));
        // SRC mode paints the badge background in the single color UserColorPicker returns for the
        // user's id, replacing the drawable's own color rather than blending with it.
        followersViewHolder.initialsText.getBackground().setColorFilter(
                UserColorPicker.getInstance().getColorForKey(personInfo.getUserBid()), PorterDuff.Mode.SRC);
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.follower_row_view, parent, false);
        return new FollowersViewHolder(itemView);
    }

    /**
     * Looks up the two text views once per inflated row, so each bind only sets text and color.
     */
    public static class FollowersViewHolder extends RecyclerView.ViewHolder {
        public StyledTextView fullNameText;
        public StyledTextView initialsText;

        public FollowersViewHolder(View itemView) {
            super(itemView);

            fullNameText = (StyledTextView) itemView.findViewById(R.id.followers_full_name);
            initialsText = (StyledTextView) itemView.findViewById(R.id.follower_initials);
        }
    }
}
