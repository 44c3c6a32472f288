/*
 * Buffers logs in a synchronized list and flushes them through LogFlushTask on a daemon Timer. The
 * first print starts the timer, and stop cancels it. Because stop clears running, the next print
 * creates a fresh Timer.
 */
package com.lorrato.sdk.log;

import com.lorrato.sdk.utils.SLHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class URemoteLogPrinter {
	private int intervalMs = 1000;
	private List logQueue;
	private boolean running;
	private Timer timer;
	String url;

	public URemoteLogPrinter() {
	}

	public URemoteLogPrinter(String url, int intervalMs) {
		logQueue = Collections.synchronizedList(new ArrayList());
		this.url = url;
		this.intervalMs = intervalMs;
	}

	/**
	 * Copies and clears the list under its lock, so a log added during a flush lands in the next
	 * batch and is neither lost nor sent twice.
	 */
	public List getAndClear() {
		synchronized (logQueue) {
			List result = new ArrayList(logQueue);
			logQueue.clear();
			return result;
		}
	}

	public void print(ULog log) {
		// Starts the timer before queueing, so the first log is flushed about 100 ms later.
		start();
		synchronized (logQueue) {
			logQueue.add(log);
		}
	}

	/**
	 * Skips the queue and the timer and posts a single log straight to the given url.
	 */
	public void printImmediate(String url, ULog log) {
		Map params = new HashMap();
		Map datas = new HashMap();
		datas.put("log", log.toJSON());
		params.put("log", log.toJSON());
		SLHttpUtils.sendPost(url, params, datas);
	}

	/**
	 * The method is synchronized with the running flag, so concurrent first prints create only one
	 * timer. The first flush runs after 100 ms, then every intervalMs.
	 */
	public synchronized void start() {
		if (!running) {
			running = true;
			LogFlushTask task = new LogFlushTask(this);
			timer = new Timer(true);
			timer.scheduleAtFixedRate(task, 100L, intervalMs);
		}
	}

	public void stop() {
		if (timer != null) {
			timer.cancel();
		}
		running = false;
	}
}
