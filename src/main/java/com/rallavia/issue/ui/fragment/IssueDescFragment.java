/*
 * Shows an issue's description text, passed in as the Issue_Description argument, through
 * IssueDescPresenterImpl.
 */
package com.rallavia.issue.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.custom.StyledTextView;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.issue.interfaces.IssueDescriptionView;
import com.rallavia.issue.ui.presenter.IssueDescPresenterImpl;
import com.rallavia.transport.R;

public class IssueDescFragment extends BaseFragment implements IssueDescriptionView {

    private StyledTextView descView;
    private String description = null;

    @Override
    protected String getScreenName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        setActivityTitle("Description");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_issue_desc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Found before the presenter is built so descView is ready for any showDescription call
        // the presenter makes.
        descView = (StyledTextView) view.findViewById(R.id.issue_desc);
        Bundle args = getArguments();
        if (args != null) {
            description = args.getString("Issue_Description");
        }
        // The presenter is not kept in a field; the fragment is passed as its view and gets the
        // text only through showDescription. Without arguments, the description stays null.
        new IssueDescPresenterImpl(this, description);

    }
    @Override
    public void showDescription(String desc) {
        descView.setText(desc);
    }
}
