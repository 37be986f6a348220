package com.rallavia.common;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.rallavia.common.analytics.AnalyticsLifecycle;
import com.rallavia.common.authenticator.OnAccountUpdateListener;
import com.rallavia.common.filters.Filters;
import com.rallavia.common.network.response.LoginResponse;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.network.service.ActivationTable;
import com.rallavia.common.network.service.WebService;
import com.rallavia.common.oauth.OAuthManager;
import com.rallavia.common.preferences.BasePreferences;
import com.rallavia.common.preferences.LoginPreferences;
import com.rallavia.common.ui.activity.BaseNavigationDrawerActivity;
import com.rallavia.common.ui.activity.LoginActivity;
import com.rallavia.common.utils.CommonUtils;

/**
 * This acts as the base application for the project.
 */
public abstract class BaseApplication extends MultiDexApplication implements ApplicationLifecycleHandler.Listener {

    private static final String TAG = BaseApplication.class.getSimpleName();

    /** Instance of this class; there should only be one of these in any project */
    private static BaseApplication instance;

    /** The current login preferences */
    private static LoginPreferences loginPreferences;

    /** Base preferences handler for the base preferences */
    private static BasePreferences preferences;

    /** Base path for the application */
    private String baseUrl;

    private OnAccountUpdateListener accountUpdateListener = null;

    /**
     * Service interface for network calls to the Web Service API.
     */
    private WebService webService = new WebService(createActivationTable());

    /**
     * Declares the Filters for the app
     */
    private Filters filters;

    /**
     * Stores the current user's information from the login response in the base preferences
     * @param loginResponse The response of a login request
     */
    public static void saveLoginResponse(LoginResponse loginResponse) {
        // Needs onCreate to have run, since the preferences are created there. The stored user
        // name is left unchanged when the response has no contact.
        LoginUserResponse loginUserResponse = loginResponse.getUser();
        BasePreferences preferences = BaseApplication.getPreferences();
        preferences.setEnterpriseBid(loginUserResponse.enterpriseBid);
        preferences.setUserBid(loginUserResponse.userBid);
        preferences.setOrganization(loginUserResponse.organization);
        if (loginUserResponse.contact != null) {
            // Builds "FIRST LAST" in upper case. Example: "Ann" and "Lee" give "ANN LEE"; only
            // "Lee" gives "LEE"; both empty store an empty string.
            String userName = "";
            boolean setSpace = false;
            if (loginUserResponse.contact != null && !TextUtils.isEmpty(loginUserResponse.contact.firstName)) {
                userName += loginUserResponse.contact.firstName;
                setSpace = true;
            }
            if (loginUserResponse.contact != null && !TextUtils.isEmpty(loginUserResponse.contact.lastName)) {
                if (setSpace) {
                    userName += " ";
                }
                userName += loginUserResponse.contact.lastName;
            }
            preferences.setUserName(userName.toUpperCase());
        }

    }

    /**
     * Retrieves the preferences for the app
     */
    public static BasePreferences getPreferences() {
        return preferences;
    }

    /**
     * Retrieves the login preferences for the app
     */
    public static LoginPreferences getLoginPreferences() {
        return loginPreferences;
    }

    /**
     * Retrieves the instance of the application.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Returns a class object derivative of BaseNavigationDrawerActivity
     *
     * @return The current configured navigation drawer class for this app
     */
    public abstract Class<? extends BaseNavigationDrawerActivity> getNavigationDrawerActivityClass();

    /**
     * Gets the current login activity application
     * @return The current class object of the Login Activity; this is used to create it
     */
    public abstract Class<? extends LoginActivity> getLoginActivityClass();

    /**
     * @return The resource id of this application
     */
    public abstract int getAppResId();

    /**
     * Get the user agent string for this app.
     *
     * @return The string to be used as the user agent for web service calls
     */
    public String getUserAgent() {
        return CommonUtils.getAppName(this);
    }

    /**
     * Retrieves the base URL for the web service api for this application.
     * @return The base URL set when the application is created
     */
    public final String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Gets the version of the API that the current request is consuming. Override this
     * method for overrides
     * @return The API version to consume from the server.
     */
    public String getApiVersion() {
        return "v2";
    }

    /**
     * Gets the web service API for the default web service communications.
     */
    public final WebService getWebService() {
        return this.webService;
    }

    /**
     * Creates the activation table that defines the requestables for this app.
     *
     * @return The current activation table for the app
     */
    protected abstract ActivationTable createActivationTable();

    /**
     * Gets the flavor name currently for the app
     * @return The current flavor
     */
    public String getFlavorName() {
        // Null by default; onCreate passes this value to LoginPreferences.
        return null;
    }

    /**
     * Retrieves the application's declared filters.
     *
     * @return The current filters.
     */
    public final Filters getFilters() {
        return this.filters;
    }

    /**
     * The web service and its createActivationTable call are built at construction, before this
     * method and before subclass field initializers run, so an override must not rely on subclass
     * fields or on getInstance.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Set first: code run from here on, such as color and navigation loading, reaches the
        // application through getInstance.
        this.instance = this;

        this.baseUrl = "https://apps.example";

        // initialize necessary preferences
        loginPreferences = new LoginPreferences();
        LoginPreferences.setSeed(getFlavorName());

        // Created before the filters are read from it at the end of this method.
        preferences = new BasePreferences("Common");
        // Analytics is initialized before the lifecycle handler is registered, since the first
        // activity resume calls AnalyticsLifecycle.start.
        AnalyticsLifecycle.init(this);

        // register activity lifecycle callbacks to check the app state
        registerActivityLifecycleCallbacks(ApplicationLifecycleHandler.getInstance());
        ApplicationLifecycleHandler.getInstance().addListener(this);

        // run an on account update listener to refresh
        this.accountUpdateListener = new OnAccountUpdateListener();
        OAuthManager.getInstance().getAccountManager().addOnAccountsUpdatedListener(accountUpdateListener, null, true);

        // Retrieve the filters:
        filters = preferences.getFilters();
        // With no stored filters an empty Filters is used, so getFilters is not null after
        // onCreate.
        if (filters == null) {
            filters = new Filters();
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, not on production devices, so this
     * cleanup cannot be relied on.
     */
    @Override
    public void onTerminate() {
        // unregister activity lifecycle callbacks
        unregisterActivityLifecycleCallbacks(ApplicationLifecycleHandler.getInstance());
        ApplicationLifecycleHandler.getInstance().removeListener(this);

        OAuthManager.getInstance().getAccountManager().removeOnAccountsUpdatedListener(accountUpdateListener);

        super.onTerminate();
    }

    /**
     * This method returns whether the given application is debuggable or not.
     */
    public static boolean isDebuggable() {
        // Reads FLAG_DEBUGGABLE from this package's installed info and needs onCreate to have set
        // instance. A failed lookup yields false.
        boolean debuggable = false;
        PackageManager packageManager = instance.getPackageManager();
        try {
            if ((packageManager.getApplicationInfo(instance.getPackageName(), 0).flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // own package not found: treated as not debuggable
        }
        return debuggable;
    }
}
