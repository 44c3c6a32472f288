/*
 * Finds the current process's name by matching its pid against the running app processes.
 */
package com.lorrato.sdk.silang;

import android.app.ActivityManager;
import android.content.Context;

import com.bytedance.common.utility.Logger;

import java.util.List;

public class ProcessUtil {
public static String getProcessName(final Context context){
	// Stays null when no entry matches or when anything throws, including a null process list from
	// getRunningAppProcesses. The exception is printed and swallowed.
	String result = null;
	try{
		int pid = android.os.Process.myPid();
		ActivityManager processMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processList = processMgr.getRunningAppProcesses();
		for(ActivityManager.RunningAppProcessInfo appInfo : processList){
			if(appInfo.pid == pid){
				// Logs only when the Logger debug flag is on.
				if (Logger.debug()) {
				    Logger.d("Process", "processName = " + appInfo.processName);
				}
				result = appInfo.processName;
			}
		}
	}
	catch(Exception e){
		e.printStackTrace();
	}
	return result;
}
}
