/*
 * Wraps each collaboration REST call so callers need not hold the API object: every public method
 * captures its arguments in an action, and the private execute helper hands that action to the
 * application's web service inside a request tagged with the collaboration API id. The API call
 * itself happens only when the action's run is invoked with a CollaborationApi, so results arrive
 * later through the caller's Retrofit callback, never as return values.
 */
package com.rallavia.collaboration.interactors;

import com.rallavia.collaboration.network.api.CollaborationApiBuilder;
import com.rallavia.collaboration.network.models.Comment;
import com.rallavia.collaboration.network.models.CommentsResponse;
import com.rallavia.collaboration.network.models.ShareResponse;
import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.api.APIConstants;
import com.rallavia.common.network.service.NetworkRequest;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.ResponseCallback;

public class CollaborationInteractor {
    /**
     * Shared by all public methods; the action is registered as the request's callback rather than
     * run here.
     */
    private static void execute(NetworkRequest.Action<CollaborationApiBuilder.CollaborationApi> action) {
        BaseApplication.getInstance().getWebService().execute(new NetworkRequest<CollaborationApiBuilder.CollaborationApi>(APIConstants.COLLABORATION_ID)
                .setCallback(action));
    }

    public final void getComments(final CollaborationApiBuilder.ItemType itemType, final String itemBid, final HashMap<String, String> queryParameters, final Callback<CommentsResponse> callback) {
        execute(new NetworkRequest.Action<CollaborationApiBuilder.CollaborationApi>() {
            @Override
            public void run(CollaborationApiBuilder.CollaborationApi collaborationApi) {
                collaborationApi.getComments(itemType, itemBid, queryParameters, callback);
            }
        });
    }

    public final void postComment(final CollaborationApiBuilder.ItemType itemType, final String itemBid, final Comment comment, final ResponseCallback callback) {
        execute(new NetworkRequest.Action<CollaborationApiBuilder.CollaborationApi>() {
            @Override
            public void run(CollaborationApiBuilder.CollaborationApi collaborationApi) {
                collaborationApi.postComment(itemType, itemBid, comment, callback);
            }
        });
    }

    public final void addFollower(final CollaborationApiBuilder.ItemType itemType, final String itemBid, final String authorId, final ResponseCallback callback) {
        execute(new NetworkRequest.Action<CollaborationApiBuilder.CollaborationApi>() {
            @Override
            public void run(CollaborationApiBuilder.CollaborationApi collaborationApi) {
                // The empty string fills the interface's body parameter; the author id goes into
                // the followers path.
                collaborationApi.addFollower(itemType, itemBid, authorId, "", callback);
            }
        });
    }

    public final void removeFollower(final CollaborationApiBuilder.ItemType itemType, final String itemBid, final String user, final ResponseCallback callback) {
        execute(new NetworkRequest.Action<CollaborationApiBuilder.CollaborationApi>() {
            @Override
            public void run(CollaborationApiBuilder.CollaborationApi collaborationApi) {
                // DELETE carries no body, so unlike addFollower no placeholder string is passed.
                collaborationApi.removeFollower(itemType, itemBid, user, callback);
            }
        });
    }

    public final void getShareUrl(final String itemBid, final Callback<ShareResponse> callback) {
        execute(new NetworkRequest.Action<CollaborationApiBuilder.CollaborationApi>() {
            @Override
            public void run(CollaborationApiBuilder.CollaborationApi collaborationApi) {
                // The user agent fills the app name path segment, the item type is fixed to issue,
                // and the item id travels as the id query parameter with an empty string body.
                collaborationApi.getShareUrl(itemBid, BaseApplication.getInstance().getUserAgent(), CollaborationApiBuilder.ItemType.issue, "", callback);
            }
        });
    }
}
