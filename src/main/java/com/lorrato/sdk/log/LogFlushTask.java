/*
 * Timer task that drains the printer's queued logs and posts them together as one JSON array. Any
 * exception stops the printer's timer, so no further flushes run until a later print starts it
 * again.
 */
package com.lorrato.sdk.log;

import com.lorrato.sdk.utils.SLHttpUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

final class LogFlushTask extends TimerTask {
	final URemoteLogPrinter printer;

	LogFlushTask(URemoteLogPrinter printer) {
		this.printer = printer;
	}

	public final void run() {
		try {
			List logs = printer.getAndClear();
			// An empty drain sends nothing, so idle ticks make no request.
			if (logs.size() > 0) {
				StringBuilder builder = new StringBuilder();
				builder.append("[");
				Iterator iterator = logs.iterator();
				while (iterator.hasNext()) {
					ULog log = (ULog) iterator.next();
					builder.append(log.toJSON());
					builder.append(",");
				}
				// Removes the trailing comma before closing the array, so two logs a and b become
				// "[a,b]".
				builder.deleteCharAt(builder.length() - 1).append("]");
				Map params = new HashMap();
				params.put("log", builder.toString());
				Map datas = new HashMap();
				datas.put("log", builder.toString());
				// The same array text goes into both maps under the key "log", matching
				// printImmediate.
				SLHttpUtils.sendPost(printer.url, params, datas);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			printer.stop();
		}
	}
}
