/*
 * Hosts a navigation drawer whose rows are a user-name header followed by one row per
 * AppNavigation item, plus Debug, Styles and OAuth rows in debuggable builds. Picking a row swaps
 * the fragment in frame_container. onCreate builds the row list and wires the click listener,
 * drawer toggle and toolbar, then restores the checked row and shows the first screen. Clicks go
 * through NavigationMenuClickListener to selectItem, which chooses a fragment by the row's
 * lowercased title and hands it to showFragment. selectedPosition and currentTitle are the shared
 * state: selectedPosition survives recreation through onSaveInstanceState, and currentTitle is
 * what the action bar shows whenever the drawer closes. Subclasses supply the app-specific screens
 * through createFragment and createSettingsFragment, and a session_off broadcast triggers logout
 * while the activity exists.
 */
package com.rallavia.common.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rallavia.common.AppNavigation;
import com.rallavia.common.BaseApplication;
import com.rallavia.common.preferences.BasePreferences;
import com.rallavia.common.ui.NavigationDrawerListAdapter;
import com.rallavia.common.ui.fragment.AboutFragment;
import com.rallavia.common.ui.fragment.BaseFragment;
import com.rallavia.common.ui.fragment.FontDemoFragment;
import com.rallavia.common.ui.fragment.OAuthTokenControlFragment;
import com.rallavia.common.ui.menunavigation.BaseNavigationItem;
import com.rallavia.common.ui.menunavigation.NavigationDrawerItem;
import com.rallavia.common.ui.menunavigation.NavigationDrawerUserSection;
import com.rallavia.transport.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class BaseNavigationDrawerActivity extends BaseLogoutSupportActivity {

    // Icon ids for each navigationItems
    private static HashMap<String, Integer> navigationIcons = new HashMap<String, Integer>();
    static final String TAG = BaseNavigationDrawerActivity.class.getSimpleName();
    // nav drawer title
    protected CharSequence appTitle;
    // title of the selected screen
    protected CharSequence currentTitle;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    // slide menu items
    private ArrayList<BaseNavigationItem> navigationItems = new ArrayList<BaseNavigationItem>();
    // Listener for drawer list selection
    private NavigationMenuClickListener menuClickListener = null;
    /**
     * Holds item ids, which are the item's index in AppNavigation's list rather than its drawer
     * row, for entries labelled Logout; selectItem checks a tapped row's id against this set.
     */
    private Set<Integer> logoutPositions = new HashSet<Integer>();

    /**
     * Drawer row of the screen on display. Row 0 is the user header, so 0 means no screen has been
     * picked yet, and the code then falls back to row 1, the first AppNavigation item.
     */
    private int selectedPosition = 0;

    /**
     * Registered at the end of onCreate and unregistered in onDestroy, so a session_off broadcast
     * logs the user out at any time between those two calls.
     */
    private BroadcastReceiver sessionOffReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            logout();
        }
    };

    /**
     * Fills the shared icon map on every construction; putting the same keys again overwrites them
     * with the same values.
     */
    public BaseNavigationDrawerActivity() {
        navigationIcons.put("Issues", R.drawable.ic_leftnav_issue);
        navigationIcons.put("Feed", R.drawable.ic_leftnav_feed);
        navigationIcons.put("Following", R.drawable.ic_leftnav_following);
        navigationIcons.put("Products", R.drawable.ic_leftnav_products);
        navigationIcons.put("Production", R.drawable.ic_leftnav_products);
        navigationIcons.put("Factories", R.drawable.ic_leftnav_factories);
        navigationIcons.put("Shipments", R.drawable.ic_leftnav_shipment);
        navigationIcons.put("Posters",  R.drawable.icon_remote_app);
        navigationIcons.put("Settings", R.drawable.ic_leftnav_settings);
        navigationIcons.put("About", R.drawable.ic_leftnav_about);
        navigationIcons.put("Logout", R.drawable.ic_leftnav_logout);
        navigationIcons.put("Insights", R.drawable.ic_leftnav_insights);
        navigationIcons.put("Inventory", R.drawable.ic_leftnav_inventory);
    }

    /**
     * Pops every back-stack entry first (a null name with POP_BACK_STACK_INCLUSIVE matches them
     * all), then replaces frame_container's content and tags the fragment with its class's simple
     * name. With replace true the swap is not recorded, so Back is left to onBackPressed; with
     * false it is added to the back stack, so Back returns to the replaced fragment.
     */
    private void showFragment(Fragment newFragment, boolean replace) {
        // Clear out any fragments on the back stack. Should go back to activity else...
        this.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (replace) {
            transaction.replace(R.id.frame_container, newFragment, newFragment.getClass().getSimpleName());
        }
        else {
            transaction.addToBackStack(null).replace(R.id.frame_container, newFragment, newFragment.getClass().getSimpleName());
        }
        transaction.commit();
    }

    /**
     * Creates the contents of this application given the navigationItem clicked
     */
    protected abstract BaseFragment createFragment(String defaultFragmentType);

    /**
     * Creates the settings fragment for this application
     */
    protected abstract BaseFragment createSettingsFragment();

    /**
     * Selects the navigation item at the given position
     */
    protected final void selectItem(int position) {
        // Row 0 is the user header. It opens nothing, and the check goes back to the current row,
        // or to row 1 if nothing was picked yet. Tapping the row that is already selected also
        // opens nothing. In every case the drawer closes at the end.
        if (position == 0) {
            // The user section opens no screen; the current row stays checked.
            drawerList.setItemChecked(selectedPosition != 0 ? selectedPosition : 1, true);
        }
        else if (position != selectedPosition) {
            BaseNavigationItem item = (BaseNavigationItem) drawerList.getItemAtPosition(position);
            // A Logout entry keeps the previous check and title and leaves selectedPosition alone,
            // so the drawer still marks the screen that is on display.
            if (logoutPositions.contains(item.getItemId())) {
                drawerList.setItemChecked(selectedPosition != 0 ? selectedPosition : 1, true);
            }
            else {
                // update selected item and title, then close the drawer
                setTitle(item.getTitle());

                drawerList.setItemChecked(position, true);
                selectedPosition = position;
            }

            // Create a new fragment for this item
            BaseFragment fragment = null;
            // The switch keys on the lowercased title. For example, a row titled "Feed" becomes
            // "feed", matches no built-in case and goes to createFragment("feed"), while the
            // debug-only rows reach the debug, styles and oauth cases. "logout" only opens the
            // dialog and leaves fragment null, so no fragment is shown for it.
            String name = navigationItems.get(position).getTitle().toLowerCase();

            switch (name) {
                case "settings":
                    fragment = createSettingsFragment();
                    break;
                case "about":
                    fragment = new AboutFragment();
                    logAction("About", "button_press", "ui_action");
                    break;
                case "logout":
                    showLogoutDialog();
                    break;
                case "debug":
                    fragment = new LogFragment();
                    break;
                case "styles":
                    fragment = new FontDemoFragment();
                    break;
                case "oauth":
                    fragment = new OAuthTokenControlFragment();
                    break;
                default:
                    fragment = createFragment(name);
                    break;
            }

            // If everything was good send it to the fragment container
            if (fragment != null) {
                // Replace mode, and showFragment pops the back stack first, so picking from the
                // drawer never leaves entries on the back stack.
                showFragment(fragment, true);
            }
            else {
                // error in creating fragment
                Log.e(TAG, "Error in creating fragment");
            }
        }

        // close the drawer
        drawerLayout.closeDrawer(drawerList);
    }

    /**
     * Scans rows in order, user header at row 0 included, and selects the first one whose title
     * matches ignoring case; an unknown title changes nothing.
     */
    protected final void selectItemByTitle(String title) {
        int position = -1;
        int len = navigationItems.size();
        for (int i = 0; i < len; i++) {
            if (navigationItems.get(i).getTitle().equalsIgnoreCase(title)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            selectItem(position);
        }
    }

    protected final void openIssuesIfRequested() {
        // Opens the issues screen when started with fragment id 10.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing FRAGMENT_ID extra reads as -1, so only an intent that sets it to exactly
            // 10 opens anything.
            final Integer fragmentId = extras.getInt("FRAGMENT_ID", -1);

            if (fragmentId == 10) {
                // AppNavigation positions are one less than drawer rows because row 0 is the user
                // header. If "issues" sits at AppNavigation index 2, row 3 is checked, stored in
                // selectedPosition and used for the title.
                int userSectionOffset = 1;
                AppNavigation appNav = AppNavigation.getInstance();
                final int navItemPosition = appNav.getNavItemPosition("issues");
                drawerList.setItemChecked(navItemPosition + userSectionOffset, true);
                int item = (navItemPosition + userSectionOffset);
                selectedPosition = item;
                BaseNavigationItem drawerItem = navigationItems.get(item);
                setTitle(drawerItem.getTitle());

                // Unlike selectItem, this adds the transaction to the back stack and does not
                // close the drawer.
                showFragment(createFragment("issues"), false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Row 1 is the first AppNavigation item, so it serves as the home screen that Back returns
        // to before it leaves the app.
        int selectedNavPosition = drawerList.getCheckedItemPosition();
        boolean isDrawerOpen = drawerLayout.isDrawerOpen(drawerList);

        // An open drawer is only closed.
        if (isDrawerOpen) {
            // If drawer is open ...
            //
            // close the drawer
            drawerLayout.closeDrawer(drawerList);
        }
        else if (!isDrawerOpen && selectedNavPosition != 1) {
            // If drawer is closed and we're not on the first navigation item ...
            //
            // go to the first navigation item
            selectItem(1);
        }
        else {
            // close the app
            super.onBackPressed();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        drawerToggle.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // appTitle keeps the activity's title for the open drawer; currentTitle starts equal to it
        // and then follows setTitle.
        currentTitle = appTitle = getTitle();
        // Find view by id for drawer items, adapters and layouts
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);

        ListView lv = drawerList;

        BasePreferences pref = BaseApplication.getPreferences();
        // Row 0 is always the user header, with id -1 and the stored user name, so every later row
        // is shifted down by one.
        navigationItems.add(new NavigationDrawerUserSection(-1, pref.getUserName()));

        AppNavigation appNav = AppNavigation.getInstance();
        AppNavigation.NavigationItem[] navigationInfo = appNav.getNavigationItems();
        int navigationInfoLength = navigationInfo.length;
        // The item id is the index i in AppNavigation's list, so drawer row i + 1 holds id i; for
        // example, the third AppNavigation item (i = 2) sits at row 3 with id 2.
        for (int i = 0; i < navigationInfoLength; i++) {
            AppNavigation.NavigationItem item = navigationInfo[i];
            String displayTitle = item.getLabel();
            Integer id = navigationIcons.get(displayTitle);
            if (id == null) {
                id = -1;
            }
            String title = item.getName();
            if (!title.equalsIgnoreCase("Settings") && !title.equalsIgnoreCase("About") && title.equalsIgnoreCase("Logout")) {
                // no per-item visibility checks yet
            }
            navigationItems.add(new NavigationDrawerItem(i, displayTitle, id));
            if (displayTitle.equalsIgnoreCase("logout")) {
                // Stores the item id i, not the drawer row, to match the getItemId check in
                // selectItem.
                logoutPositions.add(i);
            }

        }
        // Debuggable builds append three rows after the AppNavigation items, and their titles
        // reach the debug, styles and oauth cases in selectItem.
        if (BaseApplication.isDebuggable()) {
            navigationItems.add(new NavigationDrawerItem(99, "Debug", R.drawable.ic_leftnav_settings));
            navigationItems.add(new NavigationDrawerItem(-100, "Styles", R.drawable.ic_action_elementum_logo));
            navigationItems.add(new NavigationDrawerItem(-100, "OAuth", R.drawable.ic_action_elementum_logo));
        }

        // Set the adapter for nav drawer with the navigation items
        lv.setAdapter(new NavigationDrawerListAdapter(getBaseContext(), navigationItems));

        // The listener holds this activity and forwards each tapped row to selectItem.
        menuClickListener = new NavigationMenuClickListener(this);
        // Attach on click listener for drawer items
        drawerList.setOnItemClickListener(menuClickListener);

        // Set actionbarToggle for drawer on toggle actions
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {
            // Opening the drawer shows the app title and closing it restores currentTitle, the
            // selected screen's title; invalidateOptionsMenu rebuilds the options menu for each
            // state.
            @Override
            public final void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                setActionBarTitle(appTitle.toString());
                invalidateOptionsMenu();
            }

            @Override
            public final void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                setActionBarTitle(currentTitle.toString());
                invalidateOptionsMenu();
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);

        // set the toolbar to act as our actionbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be set as the support action bar before getSupportActionBar below can
        // return it.
        setSupportActionBar(toolbar);

        // Enable drawer toggle button behavior
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Set the saved long_menu item, else the first, to be active and show title
        int checkedRow = 1;
        // Only a saved position above 0 is restored. With no saved state, or a saved 0, row 1 is
        // checked and selectedPosition stays 0.
        if (savedInstanceState != null && savedInstanceState.getInt("selectedPosition", 0) > 0) {
            selectedPosition = savedInstanceState.getInt("selectedPosition", 0);
            checkedRow = selectedPosition;
        }
        drawerList.setItemChecked(checkedRow, true);
        toolbar.setNavigationIcon(R.drawable.layer_list_nav_icon);
        // The checked row and the title use the same index into navigationItems, so they agree.
        setTitle(navigationItems.get(checkedRow).getTitle());

        // The first screen is built from the name of AppNavigation's first item, the item shown at
        // row 1.
        AppNavigation.NavigationItem item = AppNavigation.getInstance().getNavigationItems()[0];

        // Update the main content by replacing fragments
        if (savedInstanceState == null) {  // Don't add if we've been here before from orientation change, etc
            showFragment(createFragment(item.getName()), true);
        }

        // Register a receiver for the logout event
        registerReceiver(sessionOffReceiver, new IntentFilter("com.rallavia.transport.session_off"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate, where only a value above 0 is used.
        outState.putInt("selectedPosition", selectedPosition);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call at the end of onCreate.
        unregisterReceiver(sessionOffReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // When the drawer toggle handles the tap (the home button opening or closing the drawer),
        // retVal stays true. A home tap it does not handle is also consumed, and every other item
        // goes to the superclass.
        boolean retVal = true;
        // toggle nav drawer on selecting action bar app icon/title
        if (drawerToggle.onOptionsItemSelected(item)) {

        }
        else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    break;
                default:
                    retVal = super.onOptionsItemSelected(item);
            }   // END_SWITCH
        }   // END_IF..ELSE

        return retVal;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();

    }

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource so the drawer-close callback can show it later.
        currentTitle = getString(titleId);
        super.setTitle(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Does not call the superclass: the title goes only to currentTitle and to the action bar
        // through setActionBarTitle. This is the overload that selectItem and onCreate use.
        currentTitle = title;
        setActionBarTitle(currentTitle.toString());
    }

    /**
     * Keeps an explicit reference to the activity and passes the tapped row's position, which
     * counts the user header as row 0, to selectItem.
     */
    public static class NavigationMenuClickListener implements ListView.OnItemClickListener {
        private BaseNavigationDrawerActivity activity;

        public NavigationMenuClickListener(BaseNavigationDrawerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            this.activity.selectItem(position);
        }
    }
}
