/*
 * Loads, pages and posts comments for one item and binds them into list rows, acting both as the
 * list adapter and as the list's load-more callback. Attaching the adapter to a RecyclerView
 * triggers the first fetch, and onLoadMore appends later pages at the offset the server reports.
 * Posting a comment turns on the view's loading state, then on success clears the list and
 * refetches, so the loading state ends only when that reload answers. Every successful fetch
 * broadcasts the estimated comment count on the default EventBus.
 */
package com.rallavia.collaboration.presenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.rallavia.collaboration.events.CommentEvent;
import com.rallavia.collaboration.interactors.CollaborationInteractor;
import com.rallavia.collaboration.interfaces.CommentItemView;
import com.rallavia.collaboration.interfaces.CommentsView;
import com.rallavia.collaboration.network.api.CollaborationApiBuilder.ItemType;
import com.rallavia.collaboration.network.models.Comment;
import com.rallavia.collaboration.network.models.CommentsResponse;
import com.rallavia.collaboration.utils.UserColorPicker;
import com.rallavia.common.network.models.MetaDataV2Response;
import com.rallavia.common.network.models.PersonInfo;
import com.rallavia.common.ui.adapter.BaseRecyclerViewAdapter;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.common.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit.Callback;
import retrofit.ResponseCallback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommentsPresenter extends BaseRecyclerViewAdapter<Comment> implements StyledListViewV2.CallBack {

    private static final String TAG = CommentsPresenter.class.getSimpleName();

    final CommentsView                    view;
    private final ItemType                itemType;
    final String                          itemId;
    private final CollaborationInteractor interactor = new CollaborationInteractor();


    public CommentsPresenter(ItemType type, String id,
                             CommentsView comment) {
        super(null);
        view = comment;
        itemType = type;
        itemId = id;
    }

    @Override
    public void onReset() {}

    /**
     * Null or empty text is dropped without any request, but whitespace-only text is still posted.
     * The item type and id given to the constructor select where the comment goes.
     */
    public void postComment(String comment) {
        if (comment == null || comment.isEmpty()) {
            return;
        }
        view.setLoading(true);
        Comment commentToPost = new Comment();
        commentToPost.setText(comment);
        commentToPost.setType("COMMENT");
        interactor.postComment(itemType, itemId, commentToPost, new ResponseCallback() {

            @Override
            public void failure(RetrofitError error) {
                view.setLoading(false);
            }

            @Override
            public void success(Response response) {
                view.clearInput();
                // Emptying the list first makes the refetched comments replace the old rows
                // instead of being appended after them; loadComments then turns the loading state
                // off.
                clearItems();
                loadComments();
            }

        });
    }

    public void loadComments() {
        interactor.getComments(itemType, itemId, getPager().getParams(), new Callback<CommentsResponse>() {

            @Override
            public void failure(RetrofitError error) {
                view.setLoading(false);
            }

            @Override
            public void success(CommentsResponse response, Response rawResponse) {
                // A missing items array becomes an empty list, so addItems and the count event
                // still run.
                List<Comment> items = response.getItems() != null ? Arrays.asList(response.getItems()) : new
                        ArrayList<Comment>();
                addItems(items, response);
                view.scrollToTop(0);
                // The count comes from the server's estimate, not from the number of loaded rows,
                // so listeners see the total even when only one page is loaded.
                EventBus.getDefault().post(new CommentEvent(0, itemId, response.getEstimatedCount()));
                view.setLoading(false);
            }

        });
    }

    @Override
    protected void bindViewToHolder(ViewHolder holder, int position) {
        Comment comment = getItem(position);
        String date = TimeUtils.formatDateTime(comment.getCreatedDate(), "UTC", true);
        PersonInfo createdBy = comment.getCreatedBy();

        CommentItemView commentItemHolder = (CommentItemView) holder;
        commentItemHolder.setBody(comment.getText());
        commentItemHolder.setTimestamp(date);

        // Initials, colour and author name are set only when an author is present; the colour is
        // picked from the author's user id.
        if (createdBy != null) {
            String initials = PersonInfo.getInitials(createdBy);
            int userColor = UserColorPicker.getInstance().getColorForKey(createdBy.getUserBid());
            commentItemHolder.setInitials(initials, userColor);
            commentItemHolder.setAuthorName(createdBy.getFullName());
        }
        // Only comments whose type is UPDATE, in any letter case, are marked editable; comments
        // posted from this presenter are typed COMMENT and so are not.
        if (TextUtils.isEmpty(comment.getType()) || !comment.getType().equalsIgnoreCase("UPDATE")) {
            commentItemHolder.setEditable(false);
        } else {
            commentItemHolder.setEditable(true);
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // The view's item factory must return an object that is also a RecyclerView.ViewHolder, or
        // this cast fails.
        return (ViewHolder) view.createItemView(parent);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        notifyDataSetChanged();
        // Attaching the adapter is what starts the first comments request.
        loadComments();
    }

    @Override
    public void onLoadMore() {
        interactor.getComments(itemType, itemId, getPager().getParams(), new Callback<CommentsResponse>() {
            @Override
            public void failure(RetrofitError error) {
                // On failure an empty page with blank metadata goes through addItems, the same
                // path a successful page takes.
                addItems(new ArrayList<Comment>(), new MetaDataV2Response());
            }
            @Override
            public void success(CommentsResponse response, Response r) {
                List<Comment> items = response.getItems() != null ? Arrays.asList(response.getItems()) : new
                        ArrayList<Comment>();
                addItems(items, response, response.getOffset());
                EventBus.getDefault().post(new CommentEvent(0, itemId, response.getEstimatedCount()));
            }
        });
    }
}
