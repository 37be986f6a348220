/*
 * Stores user profile strings and JSON copies of filter, filter-context and minimum-app-version
 * objects in a private SharedPreferences file whose name comes from the package name plus a suffix
 * the caller gives. Objects are turned into JSON strings with StringUtils or a new Gson and parsed
 * back on read. String setters skip null or empty input. The JSON savers write synchronously with
 * commit, while the string setters and clear write asynchronously with apply.
 */
package com.rallavia.common.preferences;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.filters.Context;
import com.rallavia.common.filters.Filters;
import com.rallavia.common.models.MinAppVersionPref;
import com.rallavia.common.utils.StringUtils;
import com.google.gson.GsonBuilder;

import java.util.TimeZone;

/**
 * Subclasses choose the file through the constructor argument, and they can use the protected
 * prefs for keys of their own.
 */
public class BasePreferences {

	private static final String USER_NAME = "userName";
	private static final String ENTERPRISE_BID = "enterpriseBid";
	private static final String ORGANIZATION = "organization";
	private static final String USER_BID = "userBid";
	private static final String USER_TIME_ZONE_ID = "timeZoneId";
	
	/**
	 * FILTERS holds the serialized filter Context, and FILTERS_OBJ holds the Filters object, so
	 * the two are stored and cleared separately.
	 */
	private static final String FILTERS = "filters";
	private static final String FILTERS_OBJ = "FILTERS_OBJ";
	
	private static final String APP_MIN_VERSION = "APP_MIN_VERSION";
	
	/**
	 * Set while fields are initialized, before the constructor body runs, so the constructor can
	 * already use it.
	 */
	private BaseApplication app = BaseApplication.getInstance();
	protected final SharedPreferences prefs;
	
	public BasePreferences( String prefsName ) {
        // The suffix is joined to the package name with no separator, so package "a.b" with
        // prefsName "Prefs" opens the file "a.bPrefs".
        prefs = app.getSharedPreferences(app.getPackageName() + prefsName, android.content.Context.MODE_PRIVATE);
    }

    // <editor-fold defaultstate="collapsed" desc="Object Setters and Getters">

    public final Filters getFilters() {
        // Stays null when parsing fails with a RuntimeException, which is only printed.
        Filters filters = null;
        try {
            String filterString = prefs.getString( FILTERS_OBJ, null);
            filters = StringUtils.fromJson(Filters.class, filterString );
        } catch ( RuntimeException e ) {
            e.printStackTrace();
        }
        return filters;
    }

    public final void saveFilters( Filters filters ) {
        final SharedPreferences.Editor editor = prefs.edit();
        String filterString = StringUtils.toJson(filters);
        editor.putString(FILTERS_OBJ, filterString);
        // commit writes synchronously, so the JSON is on disk before this method returns.
        editor.commit();
    }

    public final Context getFilterContext() {
        // Gson returns null for a null string, so a missing key gives null, but malformed JSON
        // throws to the caller because there is no catch here.
        return new GsonBuilder().create().fromJson( prefs.getString( FILTERS, null ), Context.class );
    }

    public final void saveFilterContext( Context context ) {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(FILTERS, new GsonBuilder().create().toJson( context ) );
        editor.commit();
    }

    public final MinAppVersionPref getMinAppVersion() {
        MinAppVersionPref minAppVersionPref = null;
        String jsonString = prefs.getString( APP_MIN_VERSION, null);
        // A missing or empty value returns null without calling the parser.
        if( !TextUtils.isEmpty(jsonString) ) {
        	minAppVersionPref = StringUtils.fromJson(MinAppVersionPref.class, jsonString );
        }
        return minAppVersionPref;
    }

    public final void saveMinAppVersion( MinAppVersionPref minAppVersion ) {
        String jsonString = StringUtils.toJson( minAppVersion );
        prefs.edit().putString(APP_MIN_VERSION, jsonString).commit();
    }

    public final void setUserName(String user) {
        // Null or empty input is ignored, so these setters never erase a stored value. Only clear
        // removes it.
        if( !TextUtils.isEmpty(user) ) {
            prefs.edit().putString(USER_NAME, user).apply();
        }
    }

    public final String getUserName() {
        return prefs.getString(USER_NAME, null);
    }

    public final String getEnterpriseBid() {
        return prefs.getString(ENTERPRISE_BID, null);
    }

    public final void setEnterpriseBid(String enterpriseBid) {
        if( !android.text.TextUtils.isEmpty(enterpriseBid) ) {
            prefs.edit().putString(ENTERPRISE_BID, enterpriseBid).apply();
        }
    }

    public final String getOrganization() {
        return prefs.getString(ORGANIZATION, null);
    }

    public final void setOrganization(String organization) {
        if( !android.text.TextUtils.isEmpty(organization) ) {
            prefs.edit().putString(ORGANIZATION, organization).apply();
        }
    }

    public final void setUserBid(String bid) {
        if( !TextUtils.isEmpty(bid) ) {
        	prefs.edit().putString(USER_BID, bid).apply();
        }
    }

    public final String getUserBid() {
        return prefs.getString(USER_BID, null);
    }
    
    public final TimeZone getTimeZone() {
        final String timeZoneId = prefs.getString(USER_TIME_ZONE_ID, null);
        // With no stored id the device default zone is used, and TimeZone.getTimeZone gives GMT
        // for an id it does not recognise.
        return timeZoneId != null ? TimeZone.getTimeZone(timeZoneId) : TimeZone.getDefault();
    }
    // </editor-fold>

    public final void clear() {
    	// Removes every key in this file, including the filters and the minimum version.
    	prefs.edit().clear().apply();
    }

}
