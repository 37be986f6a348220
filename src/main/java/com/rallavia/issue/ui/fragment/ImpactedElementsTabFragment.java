/*
 * Hosts an issue's impacted elements as ViewPager tabs, one child page per category, with an
 * add-elements menu item that appears once data arrives. onCreate reads the tab focus, the issue
 * id and the impact count, and registers on the default EventBus until onDestroy. onViewCreated
 * builds the presenter and asks it to load with the count and focus. The presenter calls back
 * through showCategories, setLoading and openElementSearch, while EventBus events from the child
 * pages drive the menu and element selection.
 */
package com.rallavia.issue.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.utils.ProgressShowToggle;
import com.rallavia.issue.interfaces.ImpactedElementsTabFragmentView;
import com.rallavia.issue.interfaces.ImpactedElementsTabPresenter;
import com.rallavia.issue.network.model.ImpactElementCount;
import com.rallavia.issue.network.model.ImpactElementsReceivedEvent;
import com.rallavia.issue.network.model.IssueBimPayloadv2;
import com.rallavia.issue.ui.adapter.ImpactedElementsPagerAdapter;
import com.rallavia.issue.ui.presenter.ImpactedElementsTabPresenterImpl;
import com.rallavia.searchlib.network.model.ImpElemntDetailImpElementSelectedEvent;
import com.rallavia.searchlib.network.model.SearchImpactedElementObject;
import com.rallavia.searchlib.ui.activity.SearchActivity;
import com.rallavia.transport.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class ImpactedElementsTabFragment extends BaseFragment implements ImpactedElementsTabFragmentView {

    private ProgressShowToggle progressToggle;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImpactedElementsTabPresenter presenter;
    private ImpactedElementsPagerAdapter pagerAdapter;
    private String issueId;
    /**
     * Tab to select when categories load. It defaults to TAB_SITE and becomes TAB_ALL after an
     * element is selected, and getCategory reports it to the presenter.
     */
    private String tabFocus;
    private ImpactElementCount impactCount;
    /**
     * Gates menu inflation. It stays false until a child page posts ImpactElementsReceivedEvent
     * and is reset whenever the view is rebuilt.
     */
    private boolean menuVisible = false;

    @Override
    public void openElementSearch(ArrayList<SearchImpactedElementObject> elements) {
        SearchActivity.startForImpactedElements(elements, getContext(), issueId, getResources()
                .getString(R.string.impact_element_screen_title), "IMPACT_ELEMENT_TAB");
    }

    @Override
    public void showCategories(ArrayList<String> categories, String activeTab) {
        // A fresh pager adapter is built on each call, on the child fragment manager, so the pages
        // are nested in this fragment.
        pagerAdapter = new ImpactedElementsPagerAdapter(getChildFragmentManager(), categories, issueId);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so nearby tabs keep their
        // loaded lists when swiped.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        // The tabs are linked first, then the adapter turns the active tab name into a page index
        // so the tab strip follows the selection.
        viewPager.setCurrentItem(pagerAdapter.indexOfTab(activeTab));
    }

    @Override
    public String getCategory() {
        return tabFocus;
    }

    @Override
    public void setLoading(boolean isLoading) {
        if(isLoading){
            progressToggle.setState(ProgressShowToggle.State.PROGRESS);
        }else{
            progressToggle.setState(ProgressShowToggle.State.CONTENT);
        }
    }

    @Override
    protected String getScreenName() {
        return "ImpactedElementsTabFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        tabFocus = getArguments().getString("TAB_FOCUS", "TAB_SITE");
        issueId = getArguments().getString("ISSUE_ID");
        impactCount = getArguments().getParcelable("IMPACTED_ELEMENT_COUNT");
        // Registered in onCreate and unregistered in onDestroy, so events keep arriving while the
        // view is torn down and rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Runs again after supportInvalidateOptionsMenu, so the item appears only once menuVisible
        // has been set.
        if(menuVisible) {
            inflater.inflate(R.menu.menu_impacted, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_tabs_viewpager_light, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls each onEvent by its parameter type; this event comes from
     * ImpactedElementsFragment after a batch loads.
     */
    public void onEvent(ImpactElementsReceivedEvent event){
        menuVisible = true;
        getActivity().supportInvalidateOptionsMenu();
    }

    public void onEvent(ImpElemntDetailImpElementSelectedEvent event){
        // The presenter is handed the event, the issue id and the count; the focus then moves to
        // TAB_ALL for later loads.
        presenter.onImpactElementSelected(event,issueId,impactCount);
        tabFocus ="TAB_ALL";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isConsumed = true;

        if(item.getItemId() == R.id.menu_add_elements){
            presenter.addElements(issueId);
            // Records the tap, with the issue id in its payload.
            logAction("addImpactedElementsClicked", "button_press", "ui_action", new IssueBimPayloadv2(issueId), "IssueDetail", "IssueManager",
                    "Add_Impacted_Elements", "Start");
        }else {
            isConsumed = super.onOptionsItemSelected(item);
        }

        return isConsumed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuVisible = false;
        progressToggle = new ProgressShowToggle(getContext(), view.findViewById(R.id.progress),
                view.findViewById(R.id.tab_container), ProgressShowToggle.State.CONTENT);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        presenter = new ImpactedElementsTabPresenterImpl(this);
        presenter.loadElements(impactCount, tabFocus);
    }
}
