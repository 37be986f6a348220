/*
 * Screen for choosing issue types, hosting IssueTypeFragment. The launch helper turns the docs
 * already selected into a JSON list, which the fragment receives as an argument string.
 */
package com.rallavia.issue.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.rallavia.common.ui.activity.BaseStackedActivity;
import com.rallavia.issue.ui.fragment.IssueTypeFragment;
import com.rallavia.searchlib.network.model.Doc;
import com.rallavia.searchlib.network.model.SearchIssueTypeObject;
import com.rallavia.transport.R;
import com.google.gson.Gson;

import java.util.ArrayList;

public class IssueTypeActivity extends BaseStackedActivity {

    private static final String FRAGMENT_TAG = "IssueTypeActivity";

    private IssueTypeFragment typeFragment;

    /**
     * selectedTypes must not be null, because the loop iterates it directly; an empty list is sent
     * as the JSON "[]".
     */
    public static void startIssueTypeActivity(Context context, ArrayList<Doc> selectedTypes){
        Intent intent = new Intent(context, IssueTypeActivity.class);

        ArrayList<SearchIssueTypeObject> searchIssueTypes = new ArrayList<>();

        for (Doc doc : selectedTypes) {
            // Every doc passed in is wrapped with the constructor's boolean argument set to true.
            SearchIssueTypeObject searchIssueTypeObject = new SearchIssueTypeObject(true, doc);
            searchIssueTypes.add(searchIssueTypeObject);
        }

        Bundle bundle = new Bundle();
        // The list is stored as one Gson JSON string, so whatever reads SELECTED_TYPES_EXTRA must
        // parse it back into SearchIssueTypeObject items.
        bundle.putString("SELECTED_TYPES_EXTRA", new Gson().toJson(searchIssueTypes));

        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected String getScreenName() {
        return "IssueTypeActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the activity_issue_list layout with the list screen and adds the fragment to its
        // content_fragment container only when none was restored under the tag.
        setContentView(R.layout.activity_issue_list);

        FragmentManager fragmentManager = getSupportFragmentManager();
        typeFragment = (IssueTypeFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (typeFragment == null) {
            typeFragment = new IssueTypeFragment();
            typeFragment.setArguments(getIntent().getExtras());

            fragmentManager
                    .beginTransaction()
                    .add(R.id.content_fragment, typeFragment, FRAGMENT_TAG)
                    .commit();

        }

    }
}
