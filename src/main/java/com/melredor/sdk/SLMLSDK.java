/*
 * Connects the MLSDK game-facing layer to the SLGameSDK channel SDK through one lazily created
 * singleton. Initialisation forwards activity lifecycle callbacks from MLSDK to SLGameSDK. It also
 * installs a listener that turns channel results into MLSDK callbacks on the main thread. A state
 * enum is shared between the public methods and those listener callbacks, and it is compared by
 * ordinal. Login runs initialisation again if it has not reached StateInited, and pay is refused
 * until a successful auth token moves the state to StateLogined.
 */
package com.melredor.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;

import com.melredor.MelreDorPay;
import com.melredor.MelreDorSDK;
import com.melredor.sdk.plugin.MLAnalytics;
import com.lorrato.SLGamePay;
import com.lorrato.SLGameSDK;
import com.lorrato.SLGameUser;
import com.lorrato.sdk.SLGameListener;
import com.lorrato.sdk.SLInitResult;
import com.lorrato.sdk.SLPayParams;
import com.lorrato.sdk.SLPayResult;
import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.SLSDKTools;
import com.lorrato.sdk.SLUserExtraData;
import com.lorrato.sdk.verify.SLGameToken;

import java.util.HashMap;
import java.util.Map;

public class SLMLSDK {

	private Activity activity;
	private static SLMLSDK instance;
	private static final String TAG = SLMLSDK.class.getSimpleName();

	// sdk state
	enum SDKState {
		/**
		 * Declaration order matters: login, isInited and isLogined compare ordinals, so inserting
		 * or reordering constants changes which states count as initialised or logged in.
		 */
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	private SDKState state = SDKState.StateDefault;

	private SLMLSDK() {
	}

	/**
	 * Creates the shared instance on the first call; later calls return that same object, so state
	 * and the cached activity persist across all callers.
	 */
	public static SLMLSDK getInstance() {
		if (instance == null) {
			instance = new SLMLSDK();
		}
		return instance;
	}

	private void parseSDKParams(MLSDKParams sdkParams) {

	}

	/**
	 * Called from the SLMLUser constructor; initialisation reads nothing from sdkParams and takes
	 * its context from MLSDK instead.
	 */
	public void initSDK(MLSDKParams sdkParams) {
		this.parseSDKParams(sdkParams);
		initSDK();
	}

	private void initSDK() {
		// Marks initialisation as in progress before anything can throw; if the try block fails,
		// state stays StateIniting, which login treats as not initialised and so retries.
		state = SDKState.StateIniting;
		// Cached here and used later by login and pay for the network check and by pay for the
		// channel call, so it is the context as it was at init time.
		activity = MLSDK.getInstance().getContext();
		try {
			// Each lifecycle override forwards to SLGameSDK first and then to the adapter's own
			// method; onPause and onNewIntent only forward.
			MLSDK.getInstance().setActivityCallback(new MLActivityCallbackAdapter() {

				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					SLGameSDK.getInstance().onActivityResult(requestCode, resultCode, data);
					super.onActivityResult(requestCode, resultCode, data);
				}

				@Override
				public void onStart() {
					SLGameSDK.getInstance().onStart();
					super.onStart();
				}

				@Override
				public void onPause() {
					SLGameSDK.getInstance().onPause();
				}

				@Override
				public void onResume() {
					Log.e(TAG, "onResume......");
					SLGameSDK.getInstance().onResume();
					super.onResume();
				}

				@Override
				public void onNewIntent(Intent intent) {
					Log.e(TAG, "onNewIntent......");
					SLGameSDK.getInstance().onNewIntent(intent);
				}

				@Override
				public void onStop() {
					SLGameSDK.getInstance().onStop();
					super.onStop();
				}

				@Override
				public void onDestroy() {
					SLGameSDK.getInstance().onDestroy();
					super.onDestroy();
				}

				@Override
				public void onRestart() {
					SLGameSDK.getInstance().onRestart();
					super.onRestart();
				}

				@Override
				public void onBackPressed() {
					SLGameSDK.getInstance().onBackPressed();
					super.onBackPressed();
				}

				@Override
				public void onConfigurationChanged(Configuration newConfig) {
					SLGameSDK.getInstance().onConfigurationChanged(newConfig);
					super.onConfigurationChanged(newConfig);
				}

				@Override
				public void onCreate() {
					SLGameSDK.getInstance().onCreate();
					super.onCreate();
				}
			});

			// Registered before init is called, so any callback SLGameSDK raises during init
			// already has a listener.
			SLGameSDK.getInstance().setSDKListener(new SLGameListener() {
				@Override
				public Bitmap onBitmap() {
					return null;
				}

				@Override
				public void onResult(final int code, final String message) {
					// Handled on the main thread; only code 8 does more than log, by telling
					// MLAnalytics that the user logged out.
					SLGameSDK.getInstance().runOnMainThread(new Runnable() {
						public void run() {
							Log.d("SLGameSDK", "onResult:" + message);
							switch (code) {
							case 1:
								Log.d(TAG, "初始化成功");
								break;
							case 2:
								Log.d(TAG, "初始化失败");
								break;
							case 5:
								Log.d(TAG, "登录失败");
								break;
							case 8:
								MLAnalytics.getInstance().logout();
								break;
							default:
								Log.d("SLGameSDK", "message:" + message);
								break;
							}
						}
					});
				}

				@Override
				public void onAuthResult(final SLGameToken authResult) {
					// Runs on the main thread, so the state change and the MLSDK login callback
					// happen there; on success the map holds only the userToken entry.
					SLGameSDK.getInstance().runOnMainThread(new Runnable() {
						public void run() {
							// A failed token leaves state at StateLogin, so isLogined() stays
							// false and pay() refuses; the game gets a login result without a token.
							if (authResult.isSuc()) {
								state = SDKState.StateLogined;
								Map<String, String> loginResultParams = new HashMap<String, String>();
								loginResultParams.put("userToken", authResult.getToken());
								MLSDK.getInstance().onLoginResult(loginResultParams);
							}
							else {
								MLSDK.getInstance().onLoginResult(new HashMap<String, String>());
							}
						}
					});
				}

				@Override
				public void onSwitchAccount() {
					// Account-switch and logout callbacks are posted through MelreDorSDK's
					// main-thread runner rather than SLGameSDK's; the map overload below hands the
					// channel's map object to MLSDK as given.
					MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
						public void run() {
							MLSDK.getInstance().onSwitchAccount();
						}
					});
				}

				@Override
				public void onSwitchAccount(final Map map) {
					MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
						public void run() {
							MLSDK.getInstance().onSwitchAccount(map);
						}
					});
				}

				@Override
				public void onLogout() {
					MelreDorSDK.getInstance().runOnMainThread(new Runnable() {
						public void run() {
							// Falling back to StateInited makes isLogined false, so pay refuses
							// until the next successful auth, while login does not run init again.
							state = SDKState.StateInited;
							MLSDK.getInstance().onLogout();
						}
					});
				}

				// These four callbacks are empty; initSDK reports the init outcome itself and
				// onAuthResult reports the login outcome.
				@Override
				public void onInitResult(SLInitResult initResult) {

				}

				@Override
				public void onPayResult(SLPayResult payResult) {

				}

				@Override
				public void onLoginResult(Map extra) {

				}

				@Override
				public void onCustomData(String customData) {

				}
			});

			// If init or onCreate throws, the catch reports code 2 and state stays StateIniting.
			SLGameSDK.getInstance().init(activity);
			SLGameSDK.getInstance().onCreate();
			// Success is reported with code 1 only after both channel calls return.
			state = SDKState.StateInited;
			MLSDK.getInstance().onResult(1, "init suc");
		}
		catch (Exception e) {
			Log.e(TAG, "fail message:" + e.getMessage());
			// The exception message passed with code 2 can be null.
			MLSDK.getInstance().onResult(2, e.getMessage());
			e.printStackTrace();
		}
	}

	public void login() {
		// StateDefault (0) and StateIniting (1) are below StateInited (2), so init runs again;
		// StateLogin (3) and StateLogined (4) skip it.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {
			initSDK();
		}

		// Uses the activity cached by initSDK; with no network, MLSDK gets code 0 and state is
		// left unchanged.
		if (SLSDKTools.isNetworkAvailable(activity)) {
			Log.e(TAG, "login   count");
			// StateLogin (3) still fails isLogined, which needs 4; only onAuthResult with a
			// successful token completes the login.
			state = SDKState.StateLogin;

			SLGameUser.getInstance().login();
		}
		else {
			MLSDK.getInstance().onResult(0, "The network now is unavailable");
		}

	}

	public void switchAccount() {
		Log.e(TAG, "1111");
		SLGameUser.getInstance().switchLogin();
	}

	// 发起注销
	public void logout() {
		Log.e(TAG, "2222");
		// The channel logout is called only when the channel reports support; otherwise nothing is
		// called and state is unchanged.
		if (SLGameUser.getInstance().isSupport("logout")) {
			SLGameUser.getInstance().logout();
		}
	}

	/**
	 * Goes through MelreDorPay to get an order rather than calling the channel pay directly.
	 */
	public void toChannelPayExt(Activity activity, MLPayParams params, Map extparams) {
		// The activity parameter hides the cached field and is the one passed on, together with
		// params and extparams.
		MelreDorPay.getInstance().toGetOrder(activity, params, extparams);
	}

	public void submitData(MLUserExtraData data) {
		// Typed fields take priority: a nonzero data type with a non-empty server name sends the
		// typed values; otherwise the map form is tried, and if neither applies nothing is
		// submitted.
		if ((data.getDataType() != 0) && (data.getServerName() != null) && (data.getServerName().length() > 0)) {
			SLUserExtraData slGameData = new SLUserExtraData();
			slGameData.setDataType(data.getDataType());
			slGameData.setServerID(data.getServerID());
			slGameData.setServerName(data.getServerName());
			slGameData.setRoleID(data.getRoleID());
			slGameData.setRoleName(data.getRoleName());

			if (data.getRoleCTime() == null) {
				Log.e(TAG, "rctime is null");
			}
			else {
				Log.e(TAG, "rctime is" + data.getRoleCTime());
			}
			// roleCTime is copied whether or not it is null; the checks above only log.
			slGameData.setRoleCTime(data.getRoleCTime());
			slGameData.setRoleLevel(data.getRoleLevel());
			slGameData.setMoneyNum(data.getMoneyNum());

			SLGameUser.getInstance().submitExtraData(slGameData);
		}
		else if ((data.getMapUserExtraData() != null) && data.getMapUserExtraData().size() > 0) {
			// The map must contain eventName, because its value is dereferenced with equals; a
			// missing key throws NullPointerException.
			Map<String, Object> mapParams = data.getMapUserExtraData();
			Log.d(TAG, "提交游戏扩展数据ing...." + mapParams.get("roleId"));

			SLUserExtraData slGameData = new SLUserExtraData();

			// ItemChange events are recognised, but nothing is submitted for them.
			if (mapParams.get("eventName").equals("ItemChange")) {

			}
			else {
				// createRole, enterGame and upgrade map to data types 2, 3 and 4; any other name
				// leaves the data type unset but still submits.
				if (mapParams.get("eventName").equals("createRole"))
					slGameData.setDataType(2);
				else if (mapParams.get("eventName").equals("enterGame"))
					slGameData.setDataType(3);
				else if (mapParams.get("eventName").equals("upgrade"))
					slGameData.setDataType(4);

				// Values are cast to String, so a non-String value under any of these keys throws
				// ClassCastException.
				slGameData.setServerID((String) mapParams.get("serverId"));
				slGameData.setServerName((String) mapParams.get("serverName"));
				slGameData.setRoleID((String) mapParams.get("roleId"));
				slGameData.setRoleName((String) mapParams.get("roleName"));

				if (mapParams.get("eventName") == null) {
					Log.e(TAG, "rctime is null");
				}
				else {
					slGameData.setRoleCTime((String) mapParams.get("roleCTime"));
				}
				slGameData.setRoleLevel((String) mapParams.get("roleLevel"));

				SLGameUser.getInstance().submitExtraData(slGameData);
			}
		}
	}

	public void exitSDK() {
		Log.d(TAG, "The exitSDK....");

		// Runs on SLSDK's main thread; a channel that supports exit handles it, otherwise a
		// confirmation dialog is built on SLSDK's context.
		SLSDK.getInstance().runOnMainThread(new Runnable() {
			public void run() {
				if (SLGameUser.getInstance().isSupport("exit")) {
					Log.d(TAG, "The sdk is exit isSupport.");
					SLGameUser.getInstance().exit();
				}
				else {
					/**
					 * 如果渠道的SDK没有提供退出SDK 的方法，那个这里一定要提供一个退出游戏接口.
					 */
					AlertDialog.Builder builder = new AlertDialog.Builder(SLSDK.getInstance().getContext());
					builder.setTitle("提示框");
					builder.setMessage("现在还早，要不要再玩会？");
					builder.setCancelable(true);
					// The empty handler means this button only dismisses the dialog, and the game
					// continues.
					builder.setPositiveButton("好吧", new DialogInterface.OnClickListener()

					{
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

					builder.setNeutralButton("一会在玩", new DialogInterface.OnClickListener()

					{
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Finishes the activity and then ends the process with status 0.
							SLSDK.getInstance().getContext().finish();
							System.exit(0);
						}
					});

					AlertDialog dialog = builder.create();
					dialog.show();
				}
			}
		});
	}

	public void pay(MLPayParams mlParams) {
		// Requires StateLogined; otherwise the request is only logged, and MLSDK receives no
		// result.
		if (!isLogined()) {
			Log.e(TAG, "The sdk is not logined.");
		}
		else {
			if (SLSDKTools.isNetworkAvailable(activity)) {
				SLPayParams params = new SLPayParams();
				params.setBuyNum(mlParams.getBuyNum());
				params.setCoinNum(mlParams.getCoinNum());

				Log.e(TAG, "getExtension : " + mlParams.getExtension());
				// The ML order ID, not getExtension, becomes the channel's extension value; the
				// extension is only logged.
				params.setExtension(mlParams.getOrderID());

				params.setPayNotifyUrl("");

				params.setPrice(mlParams.getPrice());
				params.setProductId(mlParams.getProductId());
				params.setProductName(mlParams.getProductName());
				params.setProductDesc(mlParams.getProductDesc());
				params.setRatio(mlParams.getRatio());
				params.setRoleId(mlParams.getRoleId());
				params.setRoleName(mlParams.getRoleName());
				params.setRoleLevel(mlParams.getRoleLevel());
				params.setServerId(mlParams.getServerId());
				params.setServerName(mlParams.getServerName());
				params.setVip(mlParams.getVip());

				// Uses the activity cached at init rather than one supplied by the caller.
				SLGamePay.getInstance().pay(activity, params);
			}
			else {
				MLSDK.getInstance().onResult(0, "The network now is unavailable");
			}
		}
	}

	public boolean isInited() {
		// True for StateInited, StateLogin and StateLogined.
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}

	public boolean isLogined() {
		// True only for StateLogined, the last constant.
		return state.ordinal() >= SDKState.StateLogined.ordinal();
	}

}
