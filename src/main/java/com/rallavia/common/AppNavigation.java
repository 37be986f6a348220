package com.rallavia.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.rallavia.common.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;

/**
 * Class to manage the navigation drawer and its content
 */
public class AppNavigation {

    public static final String TAG = "AppNavigation";

    public static final String NAVIGATION_JSON_FILEPATH = "default/navigation.json";

    public static AppNavigation getInstance() {
        // The holder class is loaded on the first call, so the instance is created lazily and only
        // once by class initialization.
        return AppNavigation.InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static final AppNavigation instance = new AppNavigation();
    }

    private NavigationItem[] mNavigationItems;

    /**
     * This method initializes the navigation items from the json file below default/navigation.json
     */
    private void init() {

        // Only IllegalArgumentException is caught; on it mNavigationItems stays null and the next
        // getNavigationItems call parses the file again.
        try {
            NavigationContext context = CommonUtils.parseAssetJson(
                    BaseApplication.getInstance(), NAVIGATION_JSON_FILEPATH, new Gson(), NavigationContext.class);
            // Context paths are not read from the json; they are derived here, after parsing, from
            // each item's name.
            context.initNavigation();

            // result of json mapping :
            mNavigationItems = context.items;
        } catch (IllegalArgumentException e) {
            Log.e(AppNavigation.TAG, "Error while initialization: " + e);
        }
    }

    /**
     * Matches labels ignoring case and returns -1 when none matches. It reads the field directly,
     * so the items must already have been loaded through getNavigationItems.
     */
    public int getNavItemPosition(String itemName) {
        for (int i = 0; i < mNavigationItems.length; i++) {
            if (mNavigationItems[i].getLabel().equalsIgnoreCase(itemName)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches names ignoring case, so name must not be null. Loads the items on first use and
     * returns null when no item matches.
     */
    public NavigationItem getNavigationItemByName(String name) {
        for (NavigationItem navItem : getNavigationItems()) {
            if (name.equalsIgnoreCase(navItem.getName())) {
                return navItem;
            }
        }
        return null;
    }

    /**
     * Returns an array of {@link com.rallavia.common.AppNavigation.NavigationItem} --
     * one {@link com.rallavia.common.AppNavigation.NavigationItem} for each
     * navigation component
     *
     * @return an array of {@link com.rallavia.common.AppNavigation.NavigationItem}
     */
    public NavigationItem[] getNavigationItems() {
        // The asset is parsed on the first call and the result kept for later calls.
        if (mNavigationItems == null) {
            init();
        }

        return mNavigationItems;
    }

    /**
     * Static wrapper class instance mapped from json file below default/navigation.json
     * in assets folder of application.
     */
    public static class NavigationContext {

        /**
         * Array of {@link com.rallavia.common.AppNavigation.NavigationItem} result.
         */
        NavigationItem[] items;

        /**
         * Here we initialize the navigation items
         */
        final void initNavigation() {
            // Items is null when the json holds no items array; nothing is initialized then.
            if (items != null) {
                for (NavigationItem item : items) {
                    item.setTabsPath();
                }
            }
        }

    }

    public static class NavigationItem implements Parcelable {

        /**
         * The item's name
         */
        private String name;

        /**
         * The item's label
         */
        private String label;

        /**
         * And these are the tabs presented for the given navigation item's tab
         */
        private TabItem[] tabs;

        /**
         * Value of the putContext attribute of the item in the json definition
         */
        private String putContext;

        public NavigationItem() {}

        /**
         * Reads fields in the same order writeToParcel writes them: name, label, tabs, putContext.
         * Changing one side alone corrupts the unparcelled item.
         */
        protected NavigationItem(Parcel in) {
            name = in.readString();
            label = in.readString();
            tabs = in.createTypedArray(TabItem.CREATOR);
            putContext = in.readString();
        }

        public static final Creator<NavigationItem> CREATOR = new Creator<NavigationItem>() {
            @Override
            public NavigationItem createFromParcel(Parcel in) {
                return new NavigationItem(in);
            }

            @Override
            public NavigationItem[] newArray(int size) {
                return new NavigationItem[size];
            }
        };

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        public String getPutContext() {
            return putContext;
        }

        public TabItem[] getTabs() {
            return tabs;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Initializes the tab items' context paths from this item's name
         */
        public void setTabsPath() {
            // Items without tabs are skipped.
            if (tabs != null) {
                for (TabItem item : tabs) {
                    item.makeContextPath(name);
                }
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(label);
            dest.writeTypedArray(tabs, flags);
            dest.writeString(putContext);
        }
    }

    public static class TabItem implements Parcelable {

        /**
         * Formatting string for the context path
         */
        private static final String pathTemplate = "%1$s.%2$s";

        /**
         * String corresponding to the name attribute of the
         * tab item in json definition file below default/navigation.json
         */
        private String name;

        /**
         * String corresponding label the tab title
         * in json definition file below default/navigation.json
         */
        private String label;

        /**
         * String representing the location of this item: "parent.name"
         */
        @Expose(serialize = false, deserialize = false)
        private String contextPath;

        public TabItem() {}

        /**
         * Same order as writeToParcel. The context path travels in the parcel, so an unparcelled
         * tab needs no makeContextPath call.
         */
        protected TabItem(Parcel in) {
            name = in.readString();
            label = in.readString();
            contextPath = in.readString();
        }

        public static final Creator<TabItem> CREATOR = new Creator<TabItem>() {
            @Override
            public TabItem createFromParcel(Parcel in) {
                return new TabItem(in);
            }

            @Override
            public TabItem[] newArray(int size) {
                return new TabItem[size];
            }
        };

        /**
         * Returns the item's context path
         */
        public String getContextPath() {
            return contextPath;
        }

        public String getLabel() {
            return label;
        }

        public String getName() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Takes a string with the name of the parent and sets this item's context path,
         * according the the format presented in TabItem.pathTemplate.
         */
        final void makeContextPath(String parent) {
            // Example: parent "home" and name "tasks" give "home.tasks"; a null name gives
            // "home.null".
            contextPath = String.format(pathTemplate, parent, name);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(label);
            dest.writeString(contextPath);
        }
    }
}
