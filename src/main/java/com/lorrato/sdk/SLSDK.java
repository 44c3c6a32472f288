package com.lorrato.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.lorrato.SLGamePay;
import com.lorrato.sdk.plugin.SLDataReport;
import com.lorrato.sdk.plugin.USLUser;
import com.lorrato.sdk.verify.SLGameToken;
import com.lorrato.sdk.verify.SLGameVerify;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SL SDK core: settings, plugins, the init request, login verification and the activity's
 * lifecycle, handed on to the channel's activity callback.
 */
public class SLSDK {
	public static final String TAG = "SLSDK";
	/** Whether the app holds the phone-state permission; TouTiao events need it. */
	public static boolean isPermission;
	public static boolean isContainTouTiao;
	/** The channel name sent to TouTiao. */
	public static String channelName;
	private static SLSDK instance;

	Activity activity;
	long initStartTime;
	Dialog loadingDialog;
	UpdateHelper updateHelper;
	private SDKMessageHandler handler;
	private LoadingController loadingController;
	private SLSDKParams params;
	private SLGameListener listener;
	private SLActivityCallbackAdapter activityCallback = new SLActivityCallbackAdapter();
	private String publicKey;
	private long curTime;
	private String accessToken;
	private int visits;

	private SLSDK() {
	}

	public static SLSDK getInstance() {
		if (instance == null) {
			instance = new SLSDK();
		}
		return instance;
	}

	/**
	 * Must run on the main thread: loads the settings, counts the launch, creates the plugins and
	 * starts the init request.
	 */
	public void init(Activity activity) {
		// Each call resets the activity, settings, dialog and key, counts one more launch and
		// sends a new init request.
		this.activity = activity;
		this.params = new SLSDKParams(activity);
		this.handler = new SDKMessageHandler(this);
		this.loadingController = new LoadingController(this);
		this.updateHelper = new UpdateHelper(activity);
		this.loadingDialog = null;
		this.publicKey = null;
		// Checked once here; a permission granted later is seen only after init runs again.
		isPermission = activity.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
		isContainTouTiao = params.getBoolean("TouTiao");
		channelName = params.getString("ChannelName");
		SharedPreferences prefs = activity.getSharedPreferences("sl_sdk", Context.MODE_PRIVATE);
		// Stored under "vists" in "sl_sdk"; another key would restart the count. The first launch
		// gives 0 + 1 = 1.
		visits = prefs.getInt("vists", 0) + 1;
		prefs.edit().putInt("vists", visits).apply();
		// Plugins come after the activity and settings are set, since SLPluginFactory takes the
		// activity from this class.
		USLUser.getInstance().init();
		SLGamePay.getInstance().init();
		SLDataReport.getInstance().init();
		new InitTask(this).execute();
	}

	/**
	 * The init answer: keeps the public key and the offset of the server's clock, and shows the
	 * server's notice (message 30) or update (message 32). A null answer leaves the key null.
	 */
	public void postInit(String response) {
		if (response == null) {
			Log.e(TAG, "init failed: no answer from " + getMainURL());
			return;
		}
		try {
			JSONObject json = new JSONObject(response);
			// A missing field throws JSONException and is logged below; either way the key stays
			// as it was.
			if (json.getInt("result") != 200) {
				Log.e(TAG, "init refused: " + json.optString("msg"));
				return;
			}
			// Offset example: initStartTime 1000, now 1200 and server time 5100 give 5100 - 1100 =
			// 4000 ms.
			JSONObject data = json.getJSONObject("data");
			// The server's time is taken as of the middle of the request.
			curTime = data.getLong("time") - (initStartTime + System.currentTimeMillis()) / 2;
			publicKey = data.getString("publicKey");
			String notice = data.optString("notice");
			if (notice.length() > 0) {
				// When both are present the notice is queued before the update.
				handler.obtainMessage(30, notice).sendToTarget();
			}
			String updateUrl = data.optString("updateUrl");
			if (updateUrl.length() > 0) {
				handler.obtainMessage(32, updateUrl).sendToTarget();
			}
		} catch (JSONException e) {
			Log.e(TAG, "bad init answer: " + response, e);
		}
	}

	/**
	 * The server's notice; its button ends the app.
	 */
	public void customDialog(int code, String msg) {
		// Call on the main thread; only the button closes it.
		new AlertDialog.Builder(activity).setTitle("提示").setMessage(msg).setCancelable(false)
				.setPositiveButton("确定", new ExitClickListener(this)).show();
	}

	/**
	 * A new package is out; the button opens its URL.
	 */
	public void customDialog(String url) {
		new AlertDialog.Builder(activity).setTitle("版本更新").setMessage("发现新版本，请更新后再进入游戏").setCancelable(false)
				.setPositiveButton("立即更新", new UpdateClickListener(this, url)).show();
	}

	public void showTip(final String tip) {
		runOnMainThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, tip, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * The channel's login result: verified with the server off the main thread, under the loading
	 * dialog; the token goes to the listener on the main thread.
	 */
	public void onLoginResult(final Map params) {
		// show is posted before the worker starts and hide after auth returns, so the dialog spans
		// the whole check.
		loadingController.show();
		new Thread(new Runnable() {
			public void run() {
				final SLGameToken token = SLGameVerify.auth(params);
				loadingController.hide();
				runOnMainThread(new Runnable() {
					public void run() {
						// The listener is read when the token arrives; with none set, the token is
						// dropped.
						if (listener != null) {
							listener.onAuthResult(token);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * Runs on the caller's thread, not posted to the main thread.
	 */
	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onLogout() {
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void runOnMainThread(Runnable runnable) {
		// Needs init first, since activity is null before it. Already on the main thread, the
		// runnable runs at once.
		activity.runOnUiThread(runnable);
	}

	public void setSDKListener(SLGameListener listener) {
		this.listener = listener;
	}

	/**
	 * Must not be null: the lifecycle methods below call it unchecked.
	 */
	public void setActivityCallback(SLActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public Activity getContext() {
		return activity;
	}

	public SLSDKParams getSDKParams() {
		return params;
	}

	public String getMainURL() {
		return params.getString("MainURL");
	}

	public int getCurrChannel() {
		// Throws NumberFormatException when Channel is missing or not a whole number.
		return params.getInt("Channel");
	}

	public String getCurrChannelBid() {
		return params.getString("ChannelBid");
	}

	public String getAppKey() {
		return params.getString("AppKey");
	}

	public String getExtInfo() {
		return params.getString("ExtInfo");
	}

	/** The number of launches, this one included. */
	public int getVisits() {
		return visits;
	}

	/** How far the server's clock is ahead of this device's, in ms. */
	public long getCurTime() {
		return curTime;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/** The device ID as the system gives it to this app; empty when it gives none. */
	public String getImei(Context context) {
		try {
			// Without the phone-state permission getDeviceId throws SecurityException, which gives
			// an empty string below.
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	/** The advertising ID where the system keeps one in its settings; empty elsewhere. */
	public String getAdvertisingID(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
		return id == null ? "" : id;
	}

	/**
	 * Each lifecycle call goes to the current callback, which does nothing until
	 * setActivityCallback installs a subclass.
	 */
	public void onCreate() {
		activityCallback.onCreate();
	}

	public void onStart() {
		activityCallback.onStart();
	}

	public void onResume() {
		activityCallback.onResume();
	}

	public void onPause() {
		activityCallback.onPause();
	}

	public void onStop() {
		activityCallback.onStop();
	}

	public void onRestart() {
		activityCallback.onRestart();
	}

	public void onDestroy() {
		activityCallback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		activityCallback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		activityCallback.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		activityCallback.onConfigurationChanged(newConfig);
	}

	public void onBackPressed() {
		activityCallback.onBackPressed();
	}
}
