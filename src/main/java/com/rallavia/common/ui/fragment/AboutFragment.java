/*
 * Shows the app's about screen. onCreateView binds two labels and a WebView, onActivityCreated
 * sets up the WebView and loads a bundled HTML asset, and onResume fills in the version and build
 * tag. Each tap on the build-tag label switches it between a fixed prefix followed by commitHash
 * in hex and the same in decimal. The view's tag remembers which form is showing.
 */
package com.rallavia.common.ui.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;

@SuppressWarnings("FieldCanBeLocal")
public class AboutFragment extends BaseFragment implements View.OnClickListener {

    private TextView versionText;
    private TextView commitHashText;
    protected WebView webView;
    private int commitHash;

    protected static String getAboutUrl() {
        return "file:///android_asset/about/About.html";
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        settings.setStandardFontFamily("ProximaNova-Regular.ttf");
        webView.setVisibility(View.VISIBLE);
        // Loading is posted to the view's queue, so it runs on a later pass of the main thread
        // rather than inside this lifecycle callback.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(getAboutUrl());
            }
        });
    }

    @Override
    protected String getScreenName() {
        return "About";
    }

    @Override
    public void onClick(View view) {
        // Clicking on the commit hash toggles between hex or numeric representations
        if (view.getId() == R.id.text_commit_hash) {
            Object tag = view.getTag();
            // A null or Integer tag means the decimal form or the first build tag is showing, so
            // the hex form comes next. For example, a hash of 255 would read "(4936.0xFF)", then
            // "(4936.255)" on the next tap.
            if (tag == null || tag instanceof Integer) {
                String hex = Integer.toHexString(commitHash);
                commitHashText.setText("(4936." +"0x" +hex.toUpperCase() +")");
                view.setTag(hex);
            } else {
                commitHashText.setText("(4936." + commitHash +")");
                view.setTag(commitHash);
            }
        }
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing here removes items that other code added. setHasOptionsMenu in onCreate is what
        // makes this method run.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_about, container, false);
        assert view != null;

        versionText = (TextView) view.findViewById(R.id.text_app_version);
        commitHashText = (TextView) view.findViewById(R.id.text_commit_hash);
        commitHashText.setOnClickListener(this);

        webView = (WebView)view.findViewById(R.id.web_view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // If getVersionPrefix throws NameNotFoundException, the version label is blank.
        try {
            String version = CommonUtils.getVersionPrefix(this);
            // The hash label first shows getBuildTag; commitHash is used only by the click
            // toggle.
            commitHash = 253149346;
            String hash = CommonUtils.getBuildTag();
            // This runs on each resume, so coming back resets the label to the build tag while the
            // view's tag keeps its last form.
            commitHashText.setText(hash);
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText(null);
        }
    }
}
