/*
 * Shows an app-update dialog, downloads the new package in the background, and hands the finished
 * file to an install route. In showUpdateDialog, the download button picks a writable directory,
 * starts a DownloadTask and opens a progress dialog. The other button reports the outcome to the
 * UpdateStateListener and tears everything down. DownloadTask streams the response into a .temp
 * file, renames it to an .apk in the dialog flow, and reports progress and completion through the
 * static listener field, which points at the updater. The static downloadState is shared by both
 * sides: the task writes it, startDownload checks it to refuse a second concurrent download, and
 * onFinished reads it to choose between the error toast and installing.
 */
package com.lr.jimuboxmobile.lib.common.update;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.lib.common.R;
import com.lr.jimuboxmobile.lib.common.toast.ToastUtils;
import com.lr.jimuboxmobile.lib.common.weight.VersionUpdateDialog;
import com.lr.jimuboxmobile.logger.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/** 版本更新：弹出更新对话框，下载并安装新版本 */
public class VersionUpdater implements DownloadListener {

    /**
     * Values of downloadState; IDLE is the initial value of the static int and is restored when a
     * task is cancelled.
     */
    private static final int STATE_IDLE = 0;        //未下载
    private static final int STATE_DOWNLOADING = 1; //下载中
    private static final int STATE_SUCCEEDED = 2;   //下载完成
    private static final int STATE_FAILED = -1;     //下载失败

    private static final String TAG = "VersionUpdate";
    private static VersionUpdater instance = null;

    private DownloadTask downloadTask;
    /**
     * Static because DownloadTask is a static nested class and reaches the updater only through
     * this field; each constructor call points it at the newest updater.
     */
    private static DownloadListener listener;
    /**
     * Written by onPreExecute, download and handleResult; read by startDownload and onFinished.
     */
    private static int downloadState;
    /**
     * Package path set by download before it returns true; onFinished passes it to the install
     * route.
     */
    private static String apkPath;

    /**
     * Chosen in the download click handler; download later uses it to build the .apk path, so it
     * must be set before a versioned download runs.
     */
    private static File downloadDir;
    private Context context;
    private boolean forceUpdate;
    private UpdateStateListener stateListener;
    private Dialog dialog;
    private ProgressDialog progressDialog;
    private VersionUpdateDialog updateDialog;
    /**
     * Epoch milliseconds of the last toast shown by showToast; zero at first, so the first toast
     * always shows.
     */
    private long lastToastTime;

    public VersionUpdater(Context context, UpdateStateListener listener) {
        this.context = context;
        this.updateDialog = new VersionUpdateDialog(context, R.style.assign_dialog);
        VersionUpdater.listener = this;
        this.stateListener = listener;
    }

    /**
     * 获取单例，首次调用时创建
     * @param context
     * @param listener
     * @return
     */
    public static VersionUpdater getInstance(Context context, UpdateStateListener listener) {
        // The arguments take effect only on the first call, or after destroy has cleared the
        // instance; later calls return the existing updater with its original context and
        // listener.
        if (instance == null) {
            instance = new VersionUpdater(context, listener);
        }
        return instance;
    }

    /**
     * 设置上级窗口
     * @param dialog
     */
    public void setDialog(Dialog dialog) {
        // A null argument is ignored, keeping any earlier parent dialog.
        if (dialog != null) {
            this.dialog = dialog;
        }
    }

    /**
     * 开始下载任务
     * @param downloadUrl 远程下载文件路径
     * @param fileDir app下载路径
     */
    public void startDownload(String downloadUrl, String fileDir) {
        // Ignored while a task is downloading; any other state, including a previous failure or
        // success, starts a fresh task.
        if (downloadState != STATE_DOWNLOADING) {
            downloadTask = new DownloadTask();
            downloadTask.execute(new String[] { downloadUrl, fileDir });
        }
    }

    /**
     * 开始下载任务
     * @param downloadUrl 远程下载文件路径
     * @param fileDir app下载路径
     * @param version 版本号，用于生成安装包文件名
     */
    private void startDownload(String downloadUrl, String fileDir, String version) {
        // The third parameter makes download rename the finished file to an .apk name.
        if (downloadState != STATE_DOWNLOADING) {
            downloadTask = new DownloadTask();
            downloadTask.execute(new String[]{downloadUrl, fileDir, version});
        }
    }

    private void showDownloadProgress() {
        try {
            progressDialog = new ProgressDialog(this.context);
            progressDialog.setMax(100);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("下载进度");
            // Subtracting the current progress resets the bar to zero before it is shown.
            progressDialog.incrementProgressBy(-progressDialog.getProgress());
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            Logger2.warn(e.getMessage());
        }

    }

    private void showError(String errorMessage) {
        ToastUtils.show(errorMessage);
    }


    public void showUpdateDialog(boolean forceUpdate,
        String updateMessage, final String downloadUrl, final String fileName) {

        // Stored for notifyResult. The parent dialog must already have been set through setDialog,
        // since it is dereferenced next.
        this.forceUpdate = forceUpdate;

        //如果上级窗口正在显示
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        //如果版本更新窗口正在显示
        if (updateDialog.isShowing()) {
            // An update dialog already on screen is left as it is, so repeated checks do not stack
            // dialogs.
            return;
        }

        // A null or empty message leaves the dialog's first text unchanged.
        if (!TextUtils.isEmpty(updateMessage)) {
            updateDialog.setFirstText(updateMessage, 3);
        }

        String updateTitle;
        String positiveText;
        // A forced update changes only the wording; the label chosen here goes on the dismiss
        // button, which reports code 1 instead of 2.
        if (forceUpdate) {
            updateTitle = "请升级到新版本";
            positiveText = "退出";
        } else {
            updateTitle = "检测到新版本";
            positiveText = "暂不升级";
        }

        updateDialog.setTitleText(updateTitle);

        updateDialog.setPositiveTextClick("下载", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tries the public Downloads directory first, creating it when missing, and the
                // app's files directory if it is null.
                downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (downloadDir == null) {
                    downloadDir = context.getFilesDir();
                } else if (!downloadDir.exists()) {
                    downloadDir.mkdirs();
                }
                downloadDir.setWritable(true);
                downloadDir.setReadable(true);
                // If the directory still cannot be written, the app cache directory is used; if
                // that is null too, the user is sent to an app store.
                if (downloadDir == null || !downloadDir.canWrite()) {
                    downloadDir = context.getCacheDir();
                }
                if (downloadDir == null) {
                    Toast.makeText(context, "无法下载，请通过应用商店更新版本", Toast.LENGTH_LONG).show();
                    return;
                }

                // The file is written under a .temp name first. Passing fileName as the version
                // makes download rename it, e.g. "5.0" gives jimubox5.0.temp, then jimubox5.0.apk.
                String filePath = downloadDir + "/" + tempFileName(fileName);
                Logger2.info("fileDir is "+downloadDir);
                startDownload(downloadUrl, filePath, fileName);

                // The listener hears code 0 before the progress dialog appears; onProgress then
                // updates that dialog.
                updateDialog.dismiss();
                notifyDownloadStarted();
                showDownloadProgress();
            }
        });
        updateDialog.setNegativeTextClick(positiveText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses, reports 1 or 2, then destroy cancels any running task and clears the
                // singleton.
                updateDialog.dismiss();
                notifyResult();
                destroy();
            }
        });
        updateDialog.setWebDownloadClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(context, downloadUrl);
            }
        });
        updateDialog.setCancelable(false);
        updateDialog.show();
        Logger2.info("update >>>>  dialog show >>>> ");
    }

    private void notifyDownloadStarted() {
        // 0：开始下载
        stateListener.onStateChanged(0);
    }

    private void notifyResult() {
        // 1：强制更新未完成，2：暂不升级
        if (forceUpdate) {
            stateListener.onStateChanged(1);
        } else {
            stateListener.onStateChanged(2);
        }
    }

    private void openBrowser(Context context, String downloadUrl) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(downloadUrl));
        // The chooser starts only when some activity can handle the VIEW intent; otherwise the
        // click does nothing.
        if(intent.resolveActivity(context.getPackageManager()) != null){
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        }
    }

    private static String apkFileName(String version) {
        return "jimubox" + version + ".apk";
    }

    /**
     * Kept in the same directory as the final .apk, so the rename stays inside downloadDir.
     */
    private String tempFileName(String version) {
        return "jimubox" + version + ".temp";
    }

    public void showToast(String message) {
        // At most one toast per second; messages within 1000 ms of the last shown one are dropped,
        // not queued.
        if ((System.currentTimeMillis() - lastToastTime) > 1000) {
            lastToastTime = System.currentTimeMillis();
            Logger2.debug(message);
            Toast mToast = Toast.makeText(this.context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }
    }

    /** 进度回调 */
    @Override
    public void onProgress(Integer... params) {
        // params holds bytes downloaded and total bytes as published by download. For example, 512
        // of 2048 gives 51200 / 2048 = 25, rounded half-even at scale zero.
        BigDecimal downloaded = new BigDecimal(params[0].intValue());
        BigDecimal hundred=new BigDecimal(100);
        BigDecimal total=new BigDecimal(params[1].intValue());
        BigDecimal scaled = downloaded.multiply(hundred);
        int downloadProgress = scaled.divide(total, 6).intValue();
        // Runs on the UI thread after the click handler that created progressDialog has returned.
        progressDialog.setProgress(downloadProgress);
    }

    /** 下载结束回调：失败时提示，成功时跳转安装 */
    @Override
    public void onFinished(boolean result) {
        // Decides from the static downloadState, which handleResult sets just before calling here,
        // not from the argument.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (downloadState == STATE_FAILED) {
                showError("下载安装包失败");
                // A failed download reports the same code as declining: 1 if forced, 2 otherwise.
                notifyResult();
        } else if (downloadState == STATE_SUCCEEDED) {
            Logger2.info(TAG, "start install");
            ARouter.getInstance()
                   .build("/versionUpdate/install")
                   .withString("app_file", apkPath)
                   .navigation();
        }
    }

    @Override
    public void onMessage(String... message) {

    }

    /**
     * The static listener is cleared only if it still points here, so destroying an older updater
     * leaves a newer one's callbacks intact. instance is always cleared, so the next getInstance
     * builds a new updater.
     */
    public void destroy() {
        dismissAll();
        if (listener == this) {
            listener = null;
        }
        instance = null;
    }

    private void dismissAll() {
        dismissUpdateDialog();
        dismissProgressDialog();
        cancelDownloadTask();
    }

    private void dismissUpdateDialog() {
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void cancelDownloadTask() {
        // Resetting to IDLE lets startDownload accept a new request; an absent or
        // already-cancelled task is left alone.
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
            downloadState = STATE_IDLE;
            downloadTask = null;
        }
    }

    /**
     * 异步下载任务
     */
    static class DownloadTask extends AsyncTask<String, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(String... params) {
            // Runs on a background thread; the array carries the URL, the target path and an
            // optional version.
            return download(params);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        @Override
        protected void onProgressUpdate(Integer... progresses) {
            updateProgress(progresses);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread inside execute, so the state is DOWNLOADING before
            // startDownload returns.
            downloadState = STATE_DOWNLOADING;
        }

        /**
         * 文件下载
         * 每下载4%就回调一次进度通知
         * @param params
         * @return
         */
        protected Boolean download(String... params) {
            InputStream is = null;
            FileOutputStream fos = null;
            File apkFile = null;

            try {
                String url = params[0];
                String fileDir = params[1];
                // Without a version, the .temp path itself becomes apkPath.
                String version = params.length > 2 ? params[2] : null;

                apkFile = new File(fileDir);
                if (!apkFile.exists()) {
                    // Only the parent directories are created; opening the stream below creates or
                    // truncates the file.
                    apkFile.getParentFile().mkdirs();
                }
                fos = new FileOutputStream(apkFile);

                HttpURLConnection conn = null;
                conn = (HttpURLConnection) new URL(url).openConnection();
                int code = conn.getResponseCode();
                // One 302 is followed manually through its Location header; an empty Location
                // fails at once, and the next response must be 200.
                if (code == 302) {
                    String location = conn.getHeaderField("Location");
                    if (!TextUtils.isEmpty(location)) {
                        conn = (HttpURLConnection) new URL(location).openConnection();
                    } else {
                        Logger2.error(TAG, "Access " + url + " failed. Code:" + conn.getResponseCode());
                        downloadState = STATE_FAILED;
                        return false;
                    }
                }

                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // The Content-Length total is the percentage denominator and is sent with each
                    // progress update.
                    int length = conn.getContentLength();
                    Logger2.debug(TAG, "get length" + length);
                    is = conn.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len = 0, prog = 0, prev = 0;
                    while ((prog = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, prog);
                        len += prog;
                        BigDecimal downloaded = new BigDecimal(len);
                        BigDecimal hundred=new BigDecimal(100);
                        BigDecimal total=new BigDecimal(length);
                        BigDecimal scaled = downloaded.multiply(hundred);
                        // Percent received, half-up at scale zero; for example, 41000 of 1000000
                        // bytes gives 4100000 / 1000000 = 4.
                        BigDecimal percent = scaled.divide(total, 4);
                        int downloadProgress = percent.intValue();
                        // prev counts updates sent, so the thresholds are 0, 4, 8 percent and so
                        // on, and the first chunk always publishes. A jump past several thresholds
                        // publishes on each following chunk until prev catches up.
                        if (downloadProgress >= prev * 4) { //每上升4%回调一次
                            prev++;
                            publishProgress(len, length);
                        }
                    }
                    fos.flush();
                    Logger2.debug(TAG, "Succeed to save to " + fileDir);
                    if (version != null) {
                        // The .temp file becomes jimubox<version>.apk in downloadDir, and apkPath
                        // names that .apk.
                        apkPath = downloadDir.getPath() + "/" + apkFileName(version);
                        apkFile.renameTo(new File(apkPath));
                    } else {
                        apkPath = fileDir;
                    }
                } else {
                    Logger2.error(TAG, "Access " + url + " failed. Code:" + conn.getResponseCode());
                    downloadState = STATE_FAILED;
                    return false;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                // Both streams are closed on every path, including the early returns.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached only after the 200 branch completes; every failure path returns false
            // earlier.
            return true;
        }

        protected void updateProgress(Integer... progresses) {
            // Forwards to whichever updater is registered; after destroy has cleared it, progress
            // is dropped.
            if (VersionUpdater.listener != null) {
                VersionUpdater.listener.onProgress(progresses);
            }
        }

        protected void handleResult(Boolean result) {
            // The state is set before notifying, because onFinished reads downloadState rather
            // than its argument.
            if (result) {
                downloadState = STATE_SUCCEEDED;
                Logger2.debug(TAG, "Download over.");
            } else {
                downloadState = STATE_FAILED;
            }

            if (VersionUpdater.listener != null) {
                VersionUpdater.listener.onFinished(result);
            }
        }

    }

}
