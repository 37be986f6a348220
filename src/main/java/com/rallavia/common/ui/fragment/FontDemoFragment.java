/*
 * Inflates one fixed layout with nothing bound to it, and BaseFragment logs it under the screen
 * name "Styles" on each resume.
 */
package com.rallavia.common.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.transport.R;

public class FontDemoFragment extends BaseFragment {

    @Override
    protected String getScreenName() {
        return "Styles";
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_font_demo, container, false);
    }
}
