package com.lorrato.sdk.utils;

import android.content.Context;

public class ResourceHelper {
	/**
	 * Resolves a name written as "R.type.name" in the app's own package; 0 when there is none.
	 */
	public static int getIdentifier(Context context, String name) {
		// Fewer than three dot-separated parts throws; "R.drawable.icon" looks up icon of type
		// drawable.
		String[] parts = name.split("\\.");
		return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
	}
}
