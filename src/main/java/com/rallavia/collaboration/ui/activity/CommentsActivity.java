/*
 * Hosts the comments screen for one item: it reads the item type, id, parent intent and focus flag
 * from its launch intent, builds the list and input views, and hands itself as the view to a
 * CommentsPresenter. The presenter is both the list adapter and its load-more callback, and
 * sending from the keyboard posts the typed text through it. Up navigation returns to the intent
 * the caller supplied.
 */
package com.rallavia.collaboration.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.rallavia.collaboration.interfaces.CommentItemView;
import com.rallavia.collaboration.interfaces.CommentsView;
import com.rallavia.collaboration.network.api.CollaborationApiBuilder.ItemType;
import com.rallavia.collaboration.presenter.CommentsPresenter;
import com.rallavia.collaboration.ui.viewholder.CommentViewHolder;
import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.common.ui.custom.StyledEditText;
import com.rallavia.common.ui.custom.StyledListViewV2;
import com.rallavia.common.ui.custom.StyledProgressDialog;
import com.rallavia.transport.R;

public class CommentsActivity extends BaseStackedActivity implements CommentsView {

    private static String  itemTypeExtra     = CommentsActivity.class.getSimpleName() + ".EXTRA.itemType";
    private static String  itemIdExtra       = CommentsActivity.class.getSimpleName() + ".EXTRA.itemID";
    private static String  parentIntentExtra = CommentsActivity.class.getSimpleName() + ".EXTRA.parentIntent";
    private static final String shouldFocusExtra =
            CommentsActivity.class.getSimpleName() + ".EXTRA.shouldFocus";

    private StyledProgressDialog progressDialog;
    private StyledEditText       commentEdit;
    private StyledListViewV2     listView;

    private Intent parentIntent;


    /**
     * The item type travels as its enum ordinal and is turned back with ItemType.values() in
     * onCreate, so both sides rely on the same constant order; the new screen slides in from the
     * right.
     */
    public static void start(Activity activity, ItemType itemType, String itemId,
                             Intent parentIntent, boolean shouldFocus) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        intent.putExtra(itemTypeExtra, itemType.ordinal());
        intent.putExtra(itemIdExtra, itemId);
        intent.putExtra(parentIntentExtra, parentIntent);
        intent.putExtra(shouldFocusExtra, shouldFocus);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    @Override
    public CommentItemView createItemView(ViewGroup parent) {

        // Inflated with the parent for layout parameters but not attached, since the RecyclerView
        // adds the row itself.
        View convertView = getLayoutInflater().inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(convertView);
    }

    @Override
    public void clearInput() {
        commentEdit.setText("");
    }

    @Override
    public void scrollToTop(int position) {
        // Always scrolls to the first position; the argument is not used.
        listView.scrollToPosition(0);
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        // Returns the intent supplied at launch, so up navigation goes back to whatever screen the
        // caller chose; it is null if none was passed.
        return parentIntent;
    }

    @Override
    public Intent getParentActivityIntent() {
        return parentIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read without a null check, so the screen must be launched through start() or
        // with the same extras set.
        Bundle extras = getIntent().getExtras();
        final ItemType itemType = ItemType.values()[extras.getInt(itemTypeExtra)];
        final String itemId = extras.getString(itemIdExtra);
        boolean shouldFocus = extras.getBoolean(shouldFocusExtra);
        parentIntent = extras.getParcelable(parentIntentExtra);
        setContentView(R.layout.activity_comments_view);
        setTitle(R.string.comments);

        // bind views
        commentEdit = (StyledEditText) findViewById(R.id.comment_text_edit);
        listView = (StyledListViewV2) findViewById(R.id.listview);
        View view = getLayoutInflater().inflate(R.layout.empty_comments_view, null);
        int placeholderHeight = (int) getResources().getDimension(R.dimen.activity_horizontal_margin);

        // setup list view
        listView.setLoadMoreEnabled(true);
        listView.addDivider(true, placeholderHeight);
        listView.setItemSpacing(null, null, null, null, 0);
        listView.setCustomView(view);
        listView.setStackFromEnd(true);

        // show a progress bar when adding comments
        progressDialog = new StyledProgressDialog(this);
        // The dialog must exist before the adapter is set below, because attaching the adapter
        // starts a fetch whose callbacks call setLoading.
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        //setup presenter
        final CommentsPresenter presenter = new CommentsPresenter(itemType, itemId, this);
        listView.setCallBack(presenter);
        listView.setAdapter(presenter);

        if (shouldFocus) {
            commentEdit.requestFocus();
        }

        // setup adding comments
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's send action, where event may be null, and a hardware
                // Enter press, acting only on key-down so one press posts once; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                                                               event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    presenter.postComment(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    @Override
    protected String getScreenName() {
        return "IssueComment";
    }

    @Override
    public void setLoading(boolean state) {
        // Shows or hides the non-cancelable progress dialog that covers posting and reloading.
        if (state) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }
}
