package com.rallavia.transport.ui.login;

import android.content.Context;

import com.rallavia.common.interfaces.LoginView;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.presenter.LoginPresenterImpl;
import com.rallavia.common.presenter.api.ElementumLoginApi;
import com.rallavia.issue.ui.activity.IssueDetailActivity;

import java.util.HashMap;

/**
 * Login presenter of the transport app: a successful login opens the main screen, and an issue
 * link or issue push opens that issue.
 */
public class TransportLoginPresenter extends LoginPresenterImpl<LoginUserResponse> {

    public TransportLoginPresenter(LoginView view, Context context) {
        super(view, new ElementumLoginApi(), context);
    }

    @Override
    protected void handleLoginResponse(LoginUserResponse loginUserResponse) {
        view.navigateToMain();
    }

    @Override
    protected void handleIssue(String guid) {
        IssueDetailActivity.startIssueDetailActivity(view.getActivity(), guid, true, null);
    }

    /**
     * The analytics payload of an opened push: its GUID and type.
     */
    @Override
    protected Object createNotificationRecord(String guid, String type) {
        HashMap<String, String> record = new HashMap<>();
        record.put("NotificationModelGUID", guid);
        record.put("NotificationType", type);
        return record;
    }
}
