/*
 * Starts email and phone-dialler intents. sendEmail and dialPhone ignore empty input and start an
 * activity only when canHandleIntent finds a handler. sendEmailWithAttachments builds a
 * multi-attachment email from file names in the app's external files directory and starts it
 * directly.
 */
package com.rallavia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentUtils {

	public static void sendEmail(final Context context, final CharSequence emailAddress) {
		if (!TextUtils.isEmpty(emailAddress)) {
			// Surrounding whitespace is trimmed; the message/rfc822 type limits the handlers to
			// mail apps.
			final String cleanedEmailAddress = emailAddress.toString().trim();
			final Intent emailIntent = new Intent(Intent.ACTION_SEND)
					.setType("message/rfc822")
					.putExtra(Intent.EXTRA_EMAIL, new String[]{cleanedEmailAddress});
			if (canHandleIntent(emailIntent, context)) {
				context.startActivity(emailIntent);
			}
		}
	}
	
	/**
	 * Every name is resolved in getExternalFilesDir(null). If any file is missing or unreadable,
	 * the method returns without sending, so two names with the second absent produce no email. A
	 * null subject or body is sent as empty, and the body is rendered as HTML.
	 */
	public static void sendEmailWithAttachments(final Context context, final String[] to, final String subject, final String body,
			final ArrayList<String> imageFiles) {

		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
		// NEW_TASK lets callers start this from a non-activity context, such as the application
		// base context CommonUtils passes.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setType("text/html");
		
		intent.putExtra(Intent.EXTRA_EMAIL, to);
		intent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(subject) ? "" : subject);
        intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(TextUtils.isEmpty(body) ? "" : body));

		final ArrayList<Uri> uriList = new ArrayList<>();
		for (final String fileName : imageFiles) {
			final File folder =  context.getExternalFilesDir(null);
			final File file = new File(folder, fileName);

			if (file.exists() && file.canRead()) {
				final Uri uri = Uri.fromFile(file);
				uriList.add(uri);
			} else {
				return;
			}
		}

		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
		context.startActivity(intent);
	}

	private static boolean canHandleIntent(final Intent intent, final Context context) {
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> emailList = packageManager.queryIntentActivities(intent, 0);
		// True when at least one installed activity resolves the intent.
		return !emailList.isEmpty();
	}
	
	public static void dialPhone(final Context context, final CharSequence phoneNumber) {
		if (!TextUtils.isEmpty(phoneNumber)) {
			// Internal spaces are removed, so "12 34 56" becomes "tel:123456".
			final String cleanedPhoneNumber = phoneNumber.toString().replaceAll(" ", "").trim();
			final Intent dialIntent = new Intent(Intent.ACTION_DIAL)
					.setData(Uri.parse(String.format("tel:%s", cleanedPhoneNumber)));
			if (canHandleIntent(dialIntent, context)) {
				context.startActivity(dialIntent);
			}
		}
	}
}
