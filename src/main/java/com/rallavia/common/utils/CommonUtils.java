/*
 * Static helpers with no shared state. They read JSON assets through Gson, resolve the app label
 * and version from the package manager, map typeface codes to font file names, launch market and
 * email intents, and check text input. The email helper renders views to image files in the
 * external files directory and then hands only their names to IntentUtils, which resolves them
 * against that same directory. Methods without a context parameter take one from the
 * BaseApplication instance.
 */
package com.rallavia.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.rallavia.common.BaseApplication;
import com.rallavia.common.models.EmailShareModel;
import com.rallavia.transport.R;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	/**
	 * Opens the named asset, deserialises it as cls, and closes the stream in every case. An
	 * IOException from opening or reading becomes an IllegalArgumentException that names the file.
	 */
	public static <T> T parseAssetJson(final Context context, final String asset, final Gson gson, final Class<T> cls)
	{
		InputStream input = null;
		try {
			input = context.getAssets().open(asset);
			return gson.fromJson(new InputStreamReader(input), cls);
		} catch (final IOException e) {
			throw new IllegalArgumentException("File " + asset + " can't be read");
		} finally {
			closeQuietly(input);
		}
	}

	/**
	 * Same flow as parseAssetJson, but it takes a Type, so generic targets such as a list of
	 * models can be read.
	 */
	public static <T> T parseAssetJsonType(final Context context, final String asset, final Gson gson, final Type cls)
	{
		InputStream input = null;
		try {
			input = context.getAssets().open(asset);
			return gson.fromJson(new InputStreamReader(input), cls);
		} catch (final IOException e) {
			throw new IllegalArgumentException("File " + asset + " can't be read");
		} finally {
			closeQuietly(input);
		}
	}

    public static String getAppName() {
       return getAppName(BaseApplication.getInstance(), true);
    }

    public static String getAppName(final Context context) {
        return getAppName(context, true);
    }

    /**
     * Looks up the installed label for this package and strips its whitespace. A label equal,
     * ignoring case, to current_source_app_name becomes previous_source_app_name. When
     * fixTransportCloneName is true, a label equal to distributerhub_clone_app_name becomes the
     * transport string. If the lookup fails the result is "Unknown", which isUnknown recognises.
     */
    public static String getAppName(final Context context, boolean fixTransportCloneName) {
        final PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            assert null != packageManager;
            final ApplicationInfo tempAppInfo = context.getApplicationInfo();
            assert tempAppInfo != null;
            applicationInfo = packageManager.getApplicationInfo(tempAppInfo.packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // ignore
        }
        String defaultStr;
        if (applicationInfo != null) {
            // Every run of whitespace is removed before any comparison, so "My App" becomes
            // "MyApp". The resource names it is compared with must therefore contain no spaces to
            // match.
            defaultStr = packageManager.getApplicationLabel(applicationInfo).toString().replaceAll("\\s+", "");
            if (defaultStr.equalsIgnoreCase(BaseApplication.getInstance().getString(R.string.current_source_app_name))) {
                defaultStr = BaseApplication.getInstance()
                        .getString(R.string.previous_source_app_name);
            }
            // This check runs after the first replacement, so it tests the already replaced value.
            if (fixTransportCloneName  && defaultStr.equalsIgnoreCase(BaseApplication.getInstance()
                    .getString(R.string.distributerhub_clone_app_name))) {
                defaultStr = BaseApplication.getInstance().getString(R.string.transport);
            }
        } else {
            defaultStr = "Unknown";
        }
        return defaultStr;
    }

	public static String getTypefaceFileName(final TypedArray ta) {
		assert ta != null;
		return getTypefaceFileName(ta.getString(R.styleable.TypefaceView_typeface));
	}
	
	  /**
	   * Returns the version name up to the first parenthesised "(number.number)" group. For
	   * example, "5.2 (12.34)" gives "5.2 " with its trailing space kept. If nothing matches,
	   * start stays 0 and the result is an empty string.
	   */
	  public static String getVersionPrefix(Fragment fragment) throws PackageManager.NameNotFoundException {
	        Activity activity = fragment.getActivity();
	        PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
	        int start = 0;
	        String pattern = "\\(\\d+.\\d+\\)";
	        Pattern p = Pattern.compile(pattern);
	        Matcher m = p.matcher(pInfo.versionName);
	        if (m.find()) {
	        	start = m.start();
	        } 

	        String prefix = pInfo.versionName.substring(0, start);

	        return String.format(Locale.US, "%s", prefix);
	    }

    /**
     * Uppercases the first character and every character that follows a space, hyphen or slash,
     * and lowercases all others. For example, "new-YORK city" becomes "New-York City".
     */
    public static String toTitleCase(String str) {

        StringBuilder builder = new StringBuilder();
        boolean nextTitleCase = true;

        for (char c : str.toCharArray()) {
            if (nextTitleCase) {
                c = Character.toUpperCase(c);
            } else {
                c = Character.toLowerCase(c);
            }

            builder.append(c);
            // The separator itself is appended unchanged, because case changes do not affect it.
            nextTitleCase = " -/".indexOf(c) >= 0;
        }

        return builder.toString();
    }

	/**
	 * Uses getDeclaredMethod, so only methods declared on cls itself are found. Returns the first
	 * type argument of the method's last parameter; a last parameter of List<Foo> gives Foo.
	 * Returns null if the method is missing, has no parameters (the index -1 throws and is
	 * caught), or its last parameter is not parameterised.
	 */
	public static Type getLastParameterTypeArgument(Class cls, String methodName, Class... parameterTypes) {
		try {
			final Type[] types = cls.getDeclaredMethod(methodName, parameterTypes).getGenericParameterTypes();
			final Type type = types[types.length - 1]; //last parameter type
			if (type instanceof ParameterizedType) {
				return ((ParameterizedType) type).getActualTypeArguments()[0];
			}
		} catch (Exception ignored) {
		}

		return null;
	}

    /**
     * If the target package is installed, opens googleMarketURI in a new task. Otherwise it opens
     * the market details page for the package, and falls back to the web store page when no
     * activity handles the market scheme.
     */
    public static void openAppOrMarket(final Context context, final String targetPackageName, Uri googleMarketURI) {
        if (isPackageInstalled(targetPackageName, context)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, googleMarketURI);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(intent);
        } else {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + targetPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id="
                                + targetPackageName)));
            }
        }
    }


    /**
     * Before doing any work, checks that at least one activity accepts an ACTION_SEND_MULTIPLE
     * text/html intent; if none does, it shows a toast. A null model does nothing. Each entry in
     * the views map is drawn to a bitmap and saved as "<key>.jpg".
     */
    public static void sendEmailWithAttachments(EmailShareModel model) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

        intent.setType("text/html");

        final Context context = BaseApplication.getInstance()
                .getBaseContext();

        final boolean appBrowserExists = context.getPackageManager().queryIntentActivities(
                intent, 0).size() > 0;

        if (appBrowserExists) {
            if(model!=null){
                ArrayList<String> filesName = new ArrayList<>();
                if(model.getViews() != null){
                    for (Map.Entry<String,View> entry : model.getViews().entrySet()){
                        // The file name comes from the map key. IntentUtils rebuilds the path from
                        // this name and getExternalFilesDir(null), so both sides must use that
                        // directory.
                        final String fileName = entry.getKey()+".jpg";
                        final File imageFile = new File(BaseApplication.getInstance()
                                .getBaseContext().getExternalFilesDir(null),fileName);
                        ImageUtils.saveBitmapToFile(ImageUtils.getBitmapFromView(entry.getValue()),imageFile);
                        filesName.add(fileName);
                    }
                }

                // Stays null when the model has no recipients, and is passed on as null.
                String[] recipiants = null;

                if(model.getReceipiants() != null){
                    recipiants = model.getReceipiants().toArray(new String[model.getReceipiants().size()]);
                }

                IntentUtils.sendEmailWithAttachments(
                        BaseApplication.getInstance().getBaseContext(), recipiants,
                        model.getSubject(), model.getBody(),
                        filesName);
            }

        } else {
            Toast.makeText(
                    BaseApplication.getInstance().getBaseContext(),
                    BaseApplication.getInstance().getBaseContext().getResources().getString(
                            R.string.no_emai_client_err_msg), Toast.LENGTH_SHORT).show();
        }
    }

	/**
	 * Any installed package resolves; a NameNotFoundException means it is absent.
	 */
	private static boolean isPackageInstalled(final String packagename,
                                              final Context context) {
        final PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }
    }

	/**
	 * Close errors are only logged, so they cannot replace the return value or the exception of
	 * the caller's try block.
	 */
	private static void closeQuietly(final InputStream is)
	{
		if (is != null)
		{
			try
			{
				is.close();
			}
			catch (final IOException e)
			{
				Log.e("CommonUtils", "Can't close asset input stream");
			}
		}
	}

	/**
	 * Signals a missing argument as IllegalArgumentException carrying the caller's message.
	 */
	public static void checkNotNull(final Object obj, final String message)
	{
		if (obj == null)
		{
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Returns true and shows the error when the field is empty. It does not clear an earlier error
	 * when the field has text.
	 */
	public static boolean setErrorIfEmpty(final EditText editText, final String message) {
		if (TextUtils.isEmpty(editText.getText())) {
			editText.setError(message);
			return true;
		}
		return false;
	}

	/**
	 * A null str never matches, because equalsIgnoreCase(null) is false. Entries in searchArray
	 * must not be null.
	 */
	public static boolean containsIgnoreCase(final String str, final String[] searchArray) {
		for (final String candidate : Arrays.asList(searchArray)) {
			if (candidate.equalsIgnoreCase(str)) {
				return true;
			}
				
		}
		return false;
	}

	/**
	 * Unlike getVersionName, a failed lookup here is rethrown as a RuntimeException.
	 */
	public static int getVersionCode(Context context) {
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	public static String getVersionName() {
		final Context context = BaseApplication.getInstance().getBaseContext();
		final PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
		} catch (final PackageManager.NameNotFoundException e1) {
			// Ignore
		}
		// "Unknown" matches the marker that isUnknown tests for.
		return packageInfo != null ? packageInfo.versionName : "Unknown";
	}

	/**
	 * A null name counts as known and returns false.
	 */
	public static boolean isUnknown(final String strAppName) {
		if (strAppName==null)  {
			return false;
		}
		return strAppName.equalsIgnoreCase("Unknown");
	}

	public static String getBuildTag() {
		// Formats two fixed integers in parentheses, the same shape that getVersionPrefix cuts
		// off.
		return String.format("(%d.%d)", 4936, 253149346);
	}

	/**
	 * Maps codes "1" to "7" to font asset names; for example, "2" gives ProximaNova-Bold.ttf. A
	 * null, empty or unknown code keeps the regular face.
	 */
	public static String getTypefaceFileName(final String fontCode) {
		String filename = "ProximaNova-Regular.ttf";

		if (!TextUtils.isEmpty(fontCode)){
			if (fontCode.equals("1")) {
				filename = "ProximaNova-Semibold.ttf";
			} else if (fontCode.equals("2")) {
				filename = "ProximaNova-Bold.ttf";
			} else if (fontCode.equals("3")) {
				filename = "ProximaNova-RegularItalic.ttf";
			} else if (fontCode.equals("4")) {
				filename = "ProximaNova-Light.ttf";
			} else if (fontCode.equals("5")) {
				filename = "ProximaNova-LightItalic.ttf";
			} else if (fontCode.equals("6")) {
				filename = "ProximaNovaSCond-Semibold.ttf";
			} else if (fontCode.equals("7")) {
				filename = "elementum-icons.ttf";
			}
		}

		return filename;
	}

	public static DecimalFormat createDecimalFormat() {
		final DecimalFormat df = new DecimalFormat();
		// US symbols fix '.' as the decimal separator and ',' as the grouping separator on every
		// device locale.
		df.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.US));
		return df;
	}

	/**
	 * Accepts only digits, '.' and ','. A second '.' fails at once, so "1.2.3" is false. A '-'
	 * fails the character check, so "-5" is false. Otherwise the whole string must parse:
	 * "1,234.5" parses to 1234.5 and passes.
	 */
	public static boolean isNumeric(String str)  {
		DecimalFormat df = createDecimalFormat();
		DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
		boolean hasDecimalSeparator = false;

		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (!Character.isDigit(c) && c != dfs.getDecimalSeparator()
                    && c != dfs.getGroupingSeparator()) {
				return false;
			} else if (c == dfs.getDecimalSeparator()) {
				if (hasDecimalSeparator) {
					return false;
				}

				hasDecimalSeparator = true;
			}
		}

		try {
			// longValue truncates toward zero before the comparison, so "0.5" gives 0 and passes.
			// An empty string makes parse throw, which returns false.
			return df.parse(str).longValue() >= 0;
		} catch (ParseException ignored) {
			return false;
		}
	}
}
