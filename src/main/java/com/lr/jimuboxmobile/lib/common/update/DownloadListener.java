/*
 * Callbacks a download reports through: text messages, progress values and completion.
 */
package com.lr.jimuboxmobile.lib.common.update;

public interface DownloadListener {

	void onMessage(String... values);
	
	void onProgress(Integer... values);

	/** 下载任务结束回调接口 */
	void onFinished(boolean succeed);

}
