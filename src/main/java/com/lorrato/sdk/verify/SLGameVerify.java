/*
 * Sends a channel login verification request to the server and turns its JSON reply into an
 * SLGameToken. auth builds form params from the channel's SDK values, adds device and app headers
 * plus a signature, posts to the VerifyChannel endpoint, then hands the raw response to
 * parseAuthResponse. Every failure path, whether a thrown exception or a result other than 200,
 * yields a token from the no-argument constructor rather than null.
 */
package com.lorrato.sdk.verify;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.lorrato.SLGameSDK;
import com.lorrato.SLGameUser;
import com.lorrato.sdk.SLSDK;
import com.lorrato.sdk.SLSDKTools;
import com.lorrato.sdk.utils.SLHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class SLGameVerify {

    /**
     * 解析鉴权结果
     */
    private static SLGameToken parseAuthResponse(String response){
        // Only a result of 200 fills the token from the data object. A null or empty response, a
        // JSON error, or any other result gives an empty token. A 200 reply with no data object
        // throws inside the try and also ends in an empty token.
        SLGameToken token = null;
        if (response != null && !TextUtils.isEmpty(response)) {
            try {
                /* 创建JSON对象 并将获取的鉴权结果传入 */
                JSONObject resObj = new JSONObject(response);
                
                /* 鉴权结果状态码 */
                int state = resObj.getInt("result");
                
                /* 鉴权成功 */
                if (state == 200) {
                	/* 获取数据 */
                    JSONObject dataObj = resObj.getJSONObject("data");
                    
                    // The raw data JSON goes to SLGameUser only when it reports support for
                    // loginResponse, and this happens before the token is built.
                    if(SLGameUser.getInstance().isSupport("loginResponse")) {
                        SLGameUser.getInstance().loginResponse(dataObj.toString());
                    }
                    
                    // optInt gives 0 when a flag is absent, so a reply without realNameFlag or
                    // guestFlag counts as 0 for both.
                    int isRealName = dataObj.optInt("realNameFlag");
                    int isGuest = dataObj.optInt("guestFlag");
                    Map<String,String> extData = new HashMap<String,String>();
                    JSONObject extObj = dataObj.optJSONObject("extData");
                    if(extObj!=null)
                    {
                    	// Each extData value is flattened to a string, so {"vip":3} becomes the
                    	// entry vip -> "3". The same object also reaches the token as raw JSON
                    	// text through optString("extData").
                    	Iterator it = extObj.keys();
                    	while(it.hasNext()){
                    		String key = it.next().toString();
                    		extData.put(key,extObj.optString(key));
                    	}
                    }
                    
                    // The access token is stored on SLSDK as a side effect, so it is set even if
                    // the caller ignores the returned token.
                    SLSDK.getInstance().setAccessToken(dataObj.optString("accessToken"));
                    
                    
                    token = new SLGameToken(dataObj.optString("userId"), dataObj.optString("chUserId"), dataObj.optString("userToken"), dataObj.optString("extData"), isRealName, isGuest, extData);
                    
                }
                else {
                    Log.d("SDK", "auth failed. the state is " + state);
                    //弹出提示信息
                    String tipString = resObj.optString("msg");
                    if(tipString!=null && tipString.length()>0)
                        SLSDK.getInstance().showTip(tipString);
                    token = new SLGameToken();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                token = new SLGameToken();
            }
        }
        else {
            token = new SLGameToken();	}
        return token;
	}
	 
	/**
	 * sdkparams must map String keys to String values. Because of the unchecked cast, any other
	 * value type throws ClassCastException, which the outer catch turns into an empty token.
	 */
	public static SLGameToken auth(Map sdkparams){
			
		/* 鉴权结果 */
		SLGameToken result = null;
		try {
			/* 上下文 */
			Activity ctx = SLGameSDK.getInstance().getContext();
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("channelId",""+SLSDK.getInstance().getCurrChannel());
			/* 渠道参数加 ch_ 前缀传给服务器 */
			for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) sdkparams.entrySet()) {
	            // 判断渠道传入字段合法性
	            if(entry.getValue() != null && entry.getValue().length() > 0)
	            {
	                // Only non-empty values are sent, each under a ch_ prefix. For
	                // {"sid":"a1","uid":""} the request gets ch_sid=a1 next to channelId, and uid
	                // is dropped.
	                params.put("ch_"+entry.getKey(), entry.getValue());
	            }
	        }
			
			/* 请求头参数 */
			Map<String, String> headers = new HashMap<String, String>();
			/* 设备信息 */
			headers.put("X-App-IMEI", SLSDK.getInstance().getImei(ctx));
			/* android id */
			headers.put("X-App-AndroidId", SLSDKTools.getAndroidID(SLSDK.getInstance().getContext()));
			/* mac */
			headers.put("X-App-MAC", SLSDKTools.getMac());
			headers.put("X-App-DeviceId", SLSDK.getInstance().getImei(ctx));
			headers.put("X-App-DeviceModel", Build.MODEL);
			headers.put("X-App-PackId", SLSDK.getInstance().getCurrChannelBid());
			headers.put("X-App-OS", "Android");
			headers.put("X-App-OSVersion", Build.VERSION.RELEASE);
			headers.put("X-App-NetType", SLSDKTools.getNetworkType(SLSDK.getInstance().getContext()));

			
			headers.put("X-App-Time",""+(System.currentTimeMillis()+SLSDK.getInstance().getCurTime()));
			
			headers.put("X-App-Vists",""+SLSDK.getInstance().getVisits());
			headers.put("X-App-ExtInfo",SLSDK.getInstance().getExtInfo());

			// The last two digits of the channel id pick the case: 1033 gives "33" and adds
			// X-App-AdvId. A channel id with fewer than two digits makes substring throw, which
			// ends in an empty token.
			String channelSuffix=Integer.toString(SLSDK.getInstance().getCurrChannel());
			channelSuffix = channelSuffix.substring(channelSuffix.length()-2,channelSuffix.length());
			Log.e("hwchannle", channelSuffix);
			if(Integer.parseInt(channelSuffix) == 33)
			{
				
				headers.put("X-App-AdvId", SLSDK.getInstance().getAdvertisingID(ctx));
	            
			}
			
			// The signature is computed after every param and header, including the optional
			// X-App-AdvId, has been set, so it is given the full set that is then posted.
			headers.put("X-App-Sign", SLHttpUtils.sign(params, headers, SLSDK.getInstance().getAppKey()));
			/* 网络请求 */
			String response =  SLHttpUtils.sendPost(SLSDK.getInstance().getMainURL() + "/v2/User/VerifyChannel", params, headers);
						
			Log.d("SDK", "The response is " + response);
			/* 响应结果处理 */
			result = parseAuthResponse(response);
		}
		catch(Exception e) {
			e.printStackTrace();
			result = new SLGameToken();
		}
		 
		return result;
	}

}
