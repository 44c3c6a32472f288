/*
 * Builds an untitled, non-cancellable dialog with a spinner and a hint, laid out in code with no
 * layout resources; the caller owns it and shows and dismisses it on the main thread.
 */
package com.lorrato.sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
	/**
	 * A spinner with the hint beside it; it can't be cancelled by the user.
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(40, 30, 40, 30);
		layout.addView(new ProgressBar(context));
		TextView hint = new TextView(context);
		hint.setText(msg);
		hint.setPadding(30, 0, 0, 0);
		layout.addView(hint);
		Dialog dialog = new Dialog(context);
		// requestWindowFeature must come before setContentView, or the framework throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.setCancelable(false);
		return dialog;
	}
}
