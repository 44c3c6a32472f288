package com.melredor;

import android.app.Activity;
import android.util.Log;

import com.lorrato.sdk.utils.SLHttpUtils;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLSDK;
import com.melredor.sdk.SLMLSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ML pay call: every payment first gets an order from the order server.
 */
public class MelreDorPay {
	/** The result code of a payment that could not get an order. */
	public static final int CODE_PAY_FAIL = 11;
	private static MelreDorPay instance;

	private MelreDorPay() {
	}

	public static MelreDorPay getInstance() {
		if (instance == null) {
			instance = new MelreDorPay();
		}
		return instance;
	}

	/**
	 * The same as toGetOrder with no extra form fields.
	 */
	public void pay(Activity activity, MLPayParams params) {
		toGetOrder(activity, params, null);
	}

	/**
	 * Asks the order server for an order off the main thread; on the main thread, the order ID is
	 * set and the payment goes on through SLMLSDK, or the failure goes to MLSDK.onResult.
	 */
	public void toGetOrder(final Activity activity, final MLPayParams params, Map extparams) {
		final Map form = new HashMap();
		form.put("channelId", MelreDorSDK.getInstance().getCurrChannel());
		form.put("productId", params.getProductId());
		form.put("productName", params.getProductName());
		form.put("price", params.getPrice());
		form.put("buyNum", params.getBuyNum());
		form.put("currency", params.getCurrency());
		form.put("roleId", params.getRoleId());
		form.put("roleName", params.getRoleName());
		form.put("serverId", params.getServerId());
		form.put("extension", params.getExtension());
		// Extra fields go in last, so one with the same name replaces the value from params.
		if (extparams != null) {
			form.putAll(extparams);
		}
		new Thread(new Runnable() {
			public void run() {
				// No headers are sent; a failed post gives null, which takes the failure branch
				// below.
				final String response = SLHttpUtils.sendPost(MLSDK.getInstance().getSDKParams().getOrderURL(), form, new HashMap());
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Parsed on the main thread, so onResult and SLMLSDK.pay both run there.
						String orderID = parseOrderID(response);
						if (orderID == null) {
							// The message carries the raw answer, which reads "null" when the post
							// failed.
							MLSDK.getInstance().onResult(CODE_PAY_FAIL, "get order failed: " + response);
							return;
						}
						params.setOrderID(orderID);
						SLMLSDK.getInstance().pay(params);
					}
				});
			}
		}).start();
	}

	private static String parseOrderID(String response) {
		if (response == null) {
			return null;
		}
		try {
			JSONObject json = new JSONObject(response);
			// An answer without result or data.orderID throws JSONException and is logged below,
			// giving null.
			if (json.getInt("result") == 200) {
				return json.getJSONObject("data").getString("orderID");
			}
			Log.e("MelreDorPay", "order refused: " + json.optString("msg"));
		} catch (JSONException e) {
			Log.e("MelreDorPay", "bad order answer: " + response, e);
		}
		return null;
	}
}
