/*
 * Inflates a row of follow, comment and share buttons into itself and forwards their clicks to one
 * optional listener. The buttons are looked up in onFinishInflate, which the framework calls after
 * XML inflation and the context-only constructor calls directly, so setFollowing only works after
 * that. The follow button's activated state holds the current follow status, and a share click
 * hands the listener a callback that sends the email it receives.
 */
package com.rallavia.collaboration.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.rallavia.common.models.EmailShareModel;
import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;

/**
 * Displays the collaboration features (Follow, Comment, Share) and handles click events.
 */
public class CollaborationContainer extends LinearLayout {

    CollaborationClickListener clickListener;

    private StyledTextView followButton;
    private StyledTextView commentButton;
    private StyledTextView shareButton;

    public CollaborationContainer(Context context) {
        super(context);
        inflateLayout();
        // A view built in code never gets the framework's onFinishInflate call, so it is made here
        // to bind the buttons.
        onFinishInflate();
    }

    public CollaborationContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public CollaborationContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaches the layout's children directly to this LinearLayout.
        inflater.inflate(R.layout.collaboration_layout, this);
    }

    public final void setClickListener(CollaborationClickListener listener) {
        clickListener = listener;
    }

    /**
     * Updates the follow button label
     *
     * @param isFollowing indicates if the current object is being followed or not
     */
    public final void setFollowing(boolean isFollowing) {
        // The activated state is what the click handler reads back, so it must match the displayed
        // label.
        followButton.setActivated(isFollowing);
        String followText = isFollowing ?
                getResources().getString(R.string.unfollow) :
                getResources().getString(R.string.follow);
        followButton.setText(followText);
    }

    /**
     * Allows processing of the Subviews
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        followButton = (StyledTextView) findViewById(R.id.btn_follow);
        commentButton = (StyledTextView) findViewById(R.id.btn_comment);
        shareButton = (StyledTextView) findViewById(R.id.btn_share);
        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the requested new state, the inverse of the current one: a button that is
                // not activated reports true. The button does not change itself; the listener must
                // call setFollowing to update it.
                boolean isFollowing = !v.isActivated();
                if (clickListener != null) clickListener.onFollowClick(isFollowing);
            }
        });
        commentButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) clickListener.onCommentClick();
            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The listener decides when to share; once it calls onShare with a model, the
                    // email with its attachments is sent.
                    clickListener.onShareClick(new ShareCallback() {
                        @Override
                        public final void onShare(EmailShareModel emailShareModel) {
                            CommonUtils.sendEmailWithAttachments(emailShareModel);
                        }
                    });
                }
            }
        });
    }

    /**
     * Communicates button touch events
     */
    public interface CollaborationClickListener {
        void onFollowClick(boolean isFollowing);

        void onShareClick(ShareCallback callback);

        void onCommentClick();
    }

    /**
     * Communicates callbacks
     */
    public interface ShareCallback {
        void onShare(EmailShareModel model);
    }
}
