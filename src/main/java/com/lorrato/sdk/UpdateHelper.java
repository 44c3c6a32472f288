package com.lorrato.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a new package's download URL in whatever app views it.
 */
public class UpdateHelper {
	private final Activity activity;

	UpdateHelper(Activity activity) {
		this.activity = activity;
	}

	public void goUpdatePackage(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Throws ActivityNotFoundException when no installed app can view the URL.
		activity.startActivity(intent);
	}
}
