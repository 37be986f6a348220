package com.rallavia.common.network.response;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.models.AppFeatures;
import com.rallavia.common.network.models.Contact;
import com.rallavia.common.network.models.Preferences;
import com.rallavia.common.utils.CommonUtils;
import com.rallavia.transport.R;

/**
 * Login user information response class
 */
@SuppressWarnings("unused")
public class LoginUserResponse extends LoginResponse {

    /**
     * User Internal ID
     */
    public String id;

    /**
     * Linked Client Internal ID
     */
    public String enterpriseBid;

    /**
     * Linked Organization Internal ID
     */
    public String organization;

    /**
     * The Organization Internal ID of the linked Client
     */
    public String userBid;

    /**
     * Contact information
     */
    public Contact contact;

    /**
     * Array of linked Application keywords
     */
    public String[] applications;

    /**
     * User feature list
     */
    public AppFeatures[] features;

    /**
     *  MobileClient class containing information related to auto-login
     */
    public MobileClient mobileClient;

    /**
     * Preferences Class
     */
    public Preferences preferences;

    /**
     * Push Preferences
     */
    public PushPreference pushPreferences;

    /**
     * Gets the user's feature list
     * @return user's feature list
     */
    public AppFeatures[] getFeatures() {
        // Returns the array itself, not a copy, and may be null.
        return this.features;
    }

    /**
     * Gets the user information
     * @return user information
     */
    @Override
    public LoginUserResponse getUser() {
        // This response is its own user, so LoginResponse callers get this same object.
        return this;
    }

    /**
     * Gets the auto-login status
     * @param appKeyWord application keyword
     * @return boolean indicating whether the auto-login is enabled
     */
    public boolean isAutoLoginEnabled(String appKeyWord) {
        // Defaults to enabled when there is no mobileClient, no map, or no entry for the keyword.
        // Only an explicit entry can turn auto-login off.
        if (mobileClient != null && mobileClient.autoLogIn != null && mobileClient.autoLogIn.containsKey(appKeyWord) ) {
            return mobileClient.autoLogIn.get(appKeyWord);
        }
        return true;
    }

    /**
     * Determines whether the current user is linked to the given application, also accepting the
     * previous source application when the keyword names the current source application.
     * @param appKeyword The application keyword
     * @return boolean value indicating whether the current user is applicable for the application
     */
    public boolean isUserApplicableForApp(String appKeyword) {
        // Matching ignores case, and appKeyword must be non-null. The current source app name also
        // passes when applications lists only the previous source app name. Example: applications
        // holds only the previous name; asking for the current name gives true. Any other keyword
        // needs its own entry.
        return ((appKeyword.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.current_source_app_name))
                && CommonUtils.containsIgnoreCase(BaseApplication.getInstance().getString(R.string.previous_source_app_name), applications)) || CommonUtils.containsIgnoreCase(appKeyword, applications));
    }

}
