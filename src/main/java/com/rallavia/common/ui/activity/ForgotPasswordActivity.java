/*
 * Checks the email the user typed and sends a password-reset request in two network steps. The
 * first response's Set-Cookie headers supply a cookie. The second request sends that cookie, its
 * bare value and the email. The send button calls resetPassword, which swaps the email field for a
 * progress view while the chain runs; the success and error handlers swap them back and show a
 * dialog. The subscription is kept so onDestroy can unsubscribe it, and onCreate pre-fills the
 * email field from the stored login and then from a "login" intent extra.
 */
package com.rallavia.common.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.models.ResetPassResponse;
import com.rallavia.common.network.ApiBuilder;
import com.rallavia.common.network.api.ResetPasswordApiBuilder;
import com.rallavia.common.network.api.ResetPasswordApiBuilder.ResetPasswordApi;
import com.rallavia.common.preferences.LoginPreferences;
import com.rallavia.common.ui.custom.StyledEditText;
import com.rallavia.common.utils.TypeFaces;
import com.rallavia.common.utils.UiUtils;
import com.rallavia.transport.R;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import rx.Subscription;
import rx.android.app.AppObservable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ForgotPasswordActivity extends BaseStackedActivity {

    /**
     * Compared with equalsIgnoreCase against each response header name, so any letter case of the
     * header matches.
     */
    static String SET_COOKIE_HEADER = "Set-Cookie";
    private Button mSendButton;
    private StyledEditText mEmailField;
    private View mProgressView;

    private View.OnClickListener mSendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetPassword();
        }
    };
    private Subscription mSubscription;
    /**
     * Created anew on each resetPassword call and read again inside the flatMap, so both requests
     * of one attempt go through the same instance.
     */
    ResetPasswordApi api = null;


    /**
     * Undoes the swap made at the end of resetPassword; called from the success handler and the
     * RetrofitError handler before their dialogs.
     */
    final void showEmailForm() {
        mEmailField.setVisibility(View.VISIBLE);
        mProgressView.setVisibility(View.INVISIBLE);
    }

    protected final void resetPassword() {
        EditText editTextEmail = mEmailField;
        final String email = editTextEmail.getText().toString().trim();

        // An empty or non-matching address puts an error on the field and returns before any
        // request is built.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            editTextEmail.setError("Invalid email !");
            return;
        }
        UiUtils.hideKeyboard(editTextEmail);

        ResetPasswordApiBuilder builder = new ResetPasswordApiBuilder();
        api = builder.createApi();
        // The first request only fetches the cookie; flatMap then chains the second request so the
        // reset is sent only after the cookie arrives. subscribeOn(newThread) moves the network
        // work off the main thread, and bindActivity delivers results back on the main thread,
        // where the handlers touch views.
        mSubscription = AppObservable.bindActivity(this, api.observeResetPassCookie().flatMap(new Func1<Response, rx.Observable<ResetPassResponse>>() {
            @Override
            public rx.Observable<ResetPassResponse> call(Response result) {

                String cookieElem = null;

                // Every header is scanned, so if several Set-Cookie values hold the cookie name,
                // the last one wins. The kept part runs from the name to the next ";":
                // "elem_resetpassword_csrf_tk=abc; Path=/" gives "elem_resetpassword_csrf_tk=abc".
                for (Header header : result.getHeaders()) {
                    if (header.getName().equalsIgnoreCase(SET_COOKIE_HEADER)) {
                        String value = header.getValue();
                        if (value.contains("elem_resetpassword_csrf_tk")) {
                            int index = value.indexOf("elem_resetpassword_csrf_tk");
                            int indexEnd = value.indexOf(";", index);
                            cookieElem = value.substring(index, indexEnd);
                        }
                    }
                }

                // csrf token value of the elem_resetpassword_csrf_tk cookie
                String cookieElemSub = cookieElem.substring(cookieElem.indexOf("elem_resetpassword_csrf_tk=") + ("elem_resetpassword_csrf_tk=").length(), cookieElem.length());

                // Set right before the second request is built, so the flag applies to that
                // request and not to the cookie fetch.
                ApiBuilder.setSkipInterceptNextRequest(true);
                // Sends the full pair "elem_resetpassword_csrf_tk=abc", the bare value "abc" (the
                // text after "=") and the trimmed email.
                return api.obsSendForgotPassword(cookieElem, cookieElemSub, email);
            }
        })).subscribeOn(Schedulers.newThread()).subscribe(new Action1<ResetPassResponse>() {

            @Override
            public void call(ResetPassResponse result) {

                showEmailForm();

                // Title and message come from the server's response body. Pressing OK finishes
                // this screen and then calls LoginActivity.restartApp.
                AlertDialog dialog = new AlertDialog.Builder(ForgotPasswordActivity.this)
                        .setMessage(result.message)
                        .setTitle(result.title)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                                LoginActivity.restartApp();
                            }
                        }).create();
                dialog.show();
                // Looked up only after show(), because the message view does not exist before the
                // dialog is shown. The text is centred, and setTextSize(16) is in scaled pixels.
                TextView messageText = (TextView) dialog.findViewById(android.R.id.message);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) messageText.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                messageText.setLayoutParams(layoutParams);
                messageText.setGravity(Gravity.CENTER);
                messageText.setTextSize(16);

            }
        }, new Action1<Throwable>() {

            @Override
            public void call(Throwable result) {
                // A 400 status maps to "user not found". Any other status, or no response at all
                // (for example a network failure), keeps the generic "failed to send" message.
                if (result instanceof RetrofitError) {
                    RetrofitError error = (RetrofitError) result;
                    showEmailForm();

                    String errorMessage = getString(R.string.failed_to_send_request);

                    if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
                        errorMessage = getString(R.string.user_not_found);
                    }

                    new AlertDialog.Builder(ForgotPasswordActivity.this)
                            .setMessage(errorMessage)
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create().show();
                }
            }
        });

        // Runs right after subscribing and before any result arrives, so the progress view shows
        // while both requests run.
        mEmailField.setVisibility(View.INVISIBLE);
        mProgressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, including the OK button and the home action, so leaving always
        // slides to the right.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @Override
    protected String getScreenName() {
        return "LoginForgot";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        mAuthenticationCheck = false;

        mSendButton = (Button) findViewById(R.id.send_button);
        mSendButton.setOnClickListener(mSendClickListener);
        mSendButton.setTypeface(TypeFaces.loadTypeface(this, "ProximaNova-Regular.ttf"));

        mEmailField = (StyledEditText) findViewById(R.id.email);
        mProgressView = findViewById(R.id.progress);

        LoginPreferences pref = BaseApplication.getLoginPreferences();
        if (pref.getLogin() != null) {
            mEmailField.setText(pref.getLogin());
        }

        // Applied after the stored login, so an intent extra overrides it.
        if (getIntent().hasExtra("login")) {
            String email = getIntent().getStringExtra("login");

            mEmailField.setText(email);
        }

        // The title changes only when a non-empty "TITLE" extra is given.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("TITLE"))) {
            setTitle(getIntent().getStringExtra("TITLE"));
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a pending request from delivering to handlers that would show dialogs on a
        // destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar home button closes the screen like back, with the same slide animation.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
