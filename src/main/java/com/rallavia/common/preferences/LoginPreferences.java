/*
 * Keeps the login name, the password and the last login response in a private preferences file,
 * encrypted with SecurityUtils under a static seed. setSeed must run before saveLogin or
 * savePassword, which throw otherwise. Fields cache the stored ciphertext, which is decrypted
 * again on every read. Login state is not stored here but worked out from OAuthManager token
 * checks. logout wipes the file but writes the login name back and sets the auto-login flag.
 */
package com.rallavia.common.preferences;

import android.accounts.AccountManagerCallback;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.network.response.LoginResponse;
import com.rallavia.common.network.response.LoginUserResponse;
import com.rallavia.common.oauth.OAuthManager;
import com.rallavia.common.utils.SecurityUtils;
import com.google.gson.Gson;

public class LoginPreferences {

    /**
     * Shared by all instances and null until setSeed runs.
     */
    private static String seed;
    private SharedPreferences prefs;
    /**
     * Cached ciphertext loaded on first read. logout resets it so later reads go back to prefs.
     */
    private String loginPref;
    private String encryptedPassword;
    private static final String IS_DEMO = "is_demo";
    private static final String AMIE_L = "amIEligible";
    private static final String AUTO_LOGIN_ENABLED = "autoLoginEnabled";
    private static final String ACCOUNT_REMOVED = "accountRemoved";
    private final static String AUTO_LOGIN = "autoLogIn";
    private final static String SERVER_URL = "server_url";
    private static final String USER_CURRENT = "user_current";
    private final static String PASSWORD = "password";
    private static final String LOGIN_PREF = "login_pref";
    public final static String AUTH_TOKEN = "auth-token";

    public LoginPreferences() {
        final Context context = BaseApplication.getInstance();
        prefs = context.getSharedPreferences(context.getPackageName() + ".loginPreferences", Context.MODE_PRIVATE);
    }

    public static void setSeed( String seed ) {
        LoginPreferences.seed = seed;
    }

    /**
     * True only when the account exists and all three token types are valid.
     */
    public static boolean isLoggedIn() {
        return  OAuthManager.getInstance().isAccountExist()
                && OAuthManager.getInstance().isTokenValid("oauth.token.type.user")
                && OAuthManager.getInstance().isTokenValid("oauth.token.type.refresh")
                && OAuthManager.getInstance().isTokenValid("oauth.token.type.device")
                ;
    }

    /**
     * True when only the user token is invalid while the refresh and device tokens are still
     * valid, which sets it apart from both a valid session and a full logout.
     */
    public static boolean isSessionExpired() {
        return OAuthManager.getInstance().isAccountExist()
                && !OAuthManager.getInstance().isTokenValid("oauth.token.type.user")
                && OAuthManager.getInstance().isTokenValid("oauth.token.type.refresh")
                && OAuthManager.getInstance().isTokenValid("oauth.token.type.device")
                ;
    }

	public final String getLogin() {
        if( loginPref == null ) {
            loginPref = prefs.getString(LOGIN_PREF, null);
        }
        String credentials = null;
        if( loginPref != null ) {
            try {
                // A decryption failure is printed and the method returns null.
                credentials = SecurityUtils.decrypt(seed, loginPref);
            } catch ( Exception e ) {
                e.printStackTrace();
            }
        }
        return  credentials;
	}

    public final void logout(AccountManagerCallback callback) {
        // Read before the clear below, because clearing removes LOGIN_PREF.
        final String login = getLogin();

        loginPref = null;
        encryptedPassword = null;
        // This clear runs before saveLogin writes the login back, so the login name is the only
        // credential left after logout.
        prefs.edit().clear().commit();

        saveLogin(login);
        // The auto-login flag is the only other value written back after logout.
        prefs.edit().putBoolean(AUTO_LOGIN,true).apply();
        OAuthManager.getInstance().logout(callback);
    }

    @SuppressLint("CommitPrefEdits")
    public final void saveLoginResponse(LoginResponse loginResponse){
        if (loginResponse!=null) {
            final Gson gson = new Gson();
            String userCurrent = null;
            try {
                // An encryption failure is swallowed and leaves null, and putString with null
                // removes the key.
                userCurrent = SecurityUtils.encrypt(seed,gson.toJson(loginResponse));
            } catch (Exception e) {}
            // getUserCurrent reads this JSON as LoginUserResponse, so only fields whose names
            // match in both types come back.
            prefs.edit().putString(USER_CURRENT, userCurrent).commit();
        }

    }

	public final void setAutoLoginEnabled(boolean enabled) {
		prefs.edit().putBoolean(AUTO_LOGIN_ENABLED, enabled).apply();
	}

	public final String getAuthToken() {
		return prefs.getString(LoginPreferences.AUTH_TOKEN, null);
	}

	public final void saveLogin(String login ) {

		if( seed == null ) {
			throw new NullPointerException("LoginPreferences did not set the seed value");
		}
        try {
            // If encryption throws, the cache keeps its earlier value and nothing is written.
            loginPref = SecurityUtils.encrypt(seed, login);
            prefs.edit().putString(LOGIN_PREF, loginPref).apply();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
	}

	public final void setAccountRemoved(boolean removed) {
		prefs.edit().putBoolean(ACCOUNT_REMOVED, removed).apply();
	}

	public final String getServerUrl() {
		return prefs.getString(SERVER_URL, null);
	}

	public final void setServerUrl( String url ) {
		prefs.edit().putString(SERVER_URL, url).apply();
	}

	public final void setDemo(boolean isDemo) {
		prefs.edit().putBoolean(IS_DEMO, isDemo).apply();
	}

	public final String getPassword() {
		if( encryptedPassword == null ) {
			encryptedPassword = prefs.getString(PASSWORD, null);
		}
		String password = null;
		if( encryptedPassword != null ) {
			try {
                password = SecurityUtils.decrypt(seed, encryptedPassword);
			} catch ( Exception e ) {
				e.printStackTrace();
			}
		}
		return password;
	}

	public final void savePassword(String password) {
		if( seed == null ) {
			throw new NullPointerException("LoginPreferences did not set the mSeed value");
		}
        try {
            encryptedPassword = SecurityUtils.encrypt(seed, password);
            prefs.edit().putString(PASSWORD, encryptedPassword).apply();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
	}

	public final void setAmIEligible(boolean amIEligible) {
		prefs.edit().putBoolean(AMIE_L, amIEligible).apply();
	}

    public final boolean hasCredentials(){
        // Needs a non-empty login, password and server URL, and decrypts the first two to check
        // them.
        return  !TextUtils.isEmpty(getLogin())
                &&
                !TextUtils.isEmpty(getPassword())
                &&
                !TextUtils.isEmpty(getServerUrl());
    }

    public final boolean isAccountRemoved() {
		// Defaults to true, so a file where this was never set reads as removed.
		return prefs.getBoolean(ACCOUNT_REMOVED, true);
	}

    public final LoginUserResponse getUserCurrent() {
        String data = prefs.getString(USER_CURRENT, null);
        LoginUserResponse loginUserResponse = null;
        if (data!=null) {
            try {
                data = SecurityUtils.decrypt(seed, data);
            } catch (Exception e) {
                // Decryption failure gives null, but a Gson parse error on the decrypted text is
                // thrown to the caller.
                return loginUserResponse = null;
            }
            loginUserResponse = new Gson().fromJson(data,LoginUserResponse.class);
        }
        return loginUserResponse;
    }
}
