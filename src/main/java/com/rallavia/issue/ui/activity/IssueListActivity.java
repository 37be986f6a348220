package com.rallavia.issue.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.rallavia.common.ui.activity.BaseActivity;
import com.rallavia.issue.interfaces.IssueApi;
import com.rallavia.issue.network.api.IssueApiImpl;
import com.rallavia.issue.ui.fragment.IssueListFragment;
import com.rallavia.transport.R;

public class IssueListActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "IssueList";

    private IssueListFragment listFragment;

    @Override
    protected String getScreenName() {
        return "IssueList";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_list);

        FragmentManager fragmentManager = getSupportFragmentManager();
        listFragment = (IssueListFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);

        if (listFragment == null) {
            // The subclass supplies the IssueApi, returning a new IssueApiImpl on every
            // call, and final stops further overriding.
            listFragment = new ListFragment();

            // Whatever extras launched this activity become the list fragment's arguments,
            // possibly null.
            listFragment.setArguments(getIntent().getExtras());

            fragmentManager
                    .beginTransaction()
                    .add(R.id.content_fragment, listFragment, FRAGMENT_TAG)
                    .commit();

        }

    }

    /** The fragment manager adds only public static fragment classes, so this one is named. */
    public static class ListFragment extends IssueListFragment {
        @Override
        protected final IssueApi getIssueApi() {
            return new IssueApiImpl();
        }
    }
}
