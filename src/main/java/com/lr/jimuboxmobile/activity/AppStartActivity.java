/*
 * Runs the app's startup sequence: fetches the server config, checks the client version, loads a
 * splash image, a dictionary and an activity list, optionally logs in, then opens the landing or
 * main screen. Network classes are given callbackHandler, and their results arrive through
 * onEvent, which dispatches each numeric code to a handler. Each handler starts the next request,
 * so the steps run strictly in that order. Fields such as loadingInfo and dictVersion carry state
 * between steps. A separate pollHandler loop polls DownloadManager to drive a progress dialog
 * while an update APK downloads.
 */
package com.lr.jimuboxmobile.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.lr.jimuboxmobile.R;
import com.lr.jimuboxmobile.app.JimuboxApplication;
import com.lr.jimuboxmobile.event.BusEvent;
import com.lr.jimuboxmobile.model.ActivityList;
import com.lr.jimuboxmobile.model.ApiUpdate;
import com.lr.jimuboxmobile.model.ErrorResponse;
import com.lr.jimuboxmobile.model.JimuboxDictionary;
import com.lr.jimuboxmobile.model.LoadingInfo;
import com.lr.jimuboxmobile.model.LoginResponse;
import com.lr.jimuboxmobile.model.ProjectListResponseData;
import com.lr.jimuboxmobile.model.User;
import com.lr.jimuboxmobile.network.ActivityJsonDownloader;
import com.lr.jimuboxmobile.network.ActivityListRequest;
import com.lr.jimuboxmobile.network.ApiRequest;
import com.lr.jimuboxmobile.network.DictionaryDownloader;
import com.lr.jimuboxmobile.network.LoadingImageRequest;
import com.lr.jimuboxmobile.network.ServerConfigRequest;
import com.lr.jimuboxmobile.settings.ApiUrls;
import com.lr.jimuboxmobile.settings.AppUtils;
import com.lr.jimuboxmobile.settings.AuthUtil;
import com.lr.jimuboxmobile.settings.DataCache;
import com.lr.jimuboxmobile.settings.ImageLoader;
import com.lr.jimuboxmobile.settings.PatternStorage;
import com.lr.jimuboxmobile.settings.SessionManager;
import com.lr.jimuboxmobile.settings.UmengUpdater;
import com.lr.jimuboxmobile.settings.VersionUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class AppStartActivity extends Activity {
	private static final String TAG = "AppStartActivity";
	private ActivityJsonDownloader activityJsonDownloader;
	private LoadingInfo loadingInfo;

	private ProgressDialog progressDialog;
	DataCache dataCache;
	private DataCache loadingCache;
	private DataCache cacheStore;
	private ImageLoader imageLoader;
	ImageView loadingImageView;
	/**
	 * Set to true only in startNavigation, once startup has reached the navigation step.
	 */
	Boolean startupDone = false;
	Bitmap loadingBitmap;
	/**
	 * Dictionary version reported by the server. It is set in onApiUpdate and read later by
	 * loadDictionary and onDictionaryLoaded, so onApiUpdate must run first.
	 */
	private String dictVersion;
	private Boolean detailPending = false;
	
	// download
	long downloadId;
	DownloadManager downloadManager;
	private boolean fromPush = false;
	private Handler callbackHandler = new HandlerRefHolder(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_start);

		loadingImageView = (ImageView) findViewById(R.id.main_activity_loading_image);
		// Registered before any request is sent so that no result event is missed; onDestroy
		// unregisters it.
		EventBus.getDefault().register(this);
		setupLoadingImage();

		fromPush = getIntent().getBooleanExtra("push", false);

		if (AppUtils.isDebugMode(this)) {
			MobclickAgent.openActivityDurationTrack(false);
		}

		AppUtils.versionName = AppUtils.getVersionName(this);

		dataCache = DataCache.get(this);
		downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

		// check token
		String token = AuthUtil.getToken(this);
		if (token != null) {
			JimuboxApplication szApp = (JimuboxApplication) getApplicationContext();
			szApp.setToken(token);
			szApp.setFirstStart(false);
		}
		// First link of the startup chain; every later step is triggered by an event handler.
		loadServerConfig();
	}

	/**
	 * Shows the splash image cached from a previous run if both the LoadingInfo and its drawable
	 * are still cached. Otherwise it shows the bundled bitmap. imageLoader must be created before
	 * isLoadingImageCached, which dereferences it.
	 */
	private void setupLoadingImage() {
		// load locally
		loadingCache = DataCache.open(this, "loading");
		loadingInfo = (LoadingInfo) loadingCache.getAsObject("loading");	

		imageLoader = new ImageLoader(callbackHandler);
		
		if(isLoadingImageCached()) {			
			loadingImageView.setImageDrawable(imageLoader.getCachedDrawable(loadingInfo.getImage_android()));
			
			// Only a splash with detail content becomes clickable, opening ActivityDetailActivity.
			if(loadingInfo.getDetail() != null) {
				loadingImageView.setClickable(true);
				loadingImageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						openActivityDetail(true);
					}
					
				});
			}
		} else {
			// Kept in loadingBitmap so navigateToNextScreen can recycle it when leaving.
			loadingBitmap = AppUtils.readBitmap(this, R.drawable.loading);
			loadingImageView.setImageBitmap(loadingBitmap);
			loadingImageView.setClickable(false);
		}
	}
	
	
	private void showDialogLayout(int layout, String appVersion) {
		AlertDialog ad = new AlertDialog.Builder(this).create();
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(layout);
	}
	
	/**
	 * Copies the event into a Message so each handler keeps a Message signature. Codes 101 and 153
	 * both go to onProjectListLoaded. Any unlisted code shows the connect-failed dialog with a
	 * null prefix, which prints as "(null)".
	 */
	public void onEvent(BusEvent busEvent) {
		Message msg = new Message();
		msg.obj = busEvent.obj;
		msg.what = busEvent.what;
		switch(msg.what) {
		   case 154:
			   onNetworkError(msg);
			   break;
		   case 136:
			   handleConnectTimeout(msg);
			   break;
		   case 191:
			   onLoginSuccess(msg);
			   break;
		   case 192:
			   onErrorResponse(msg);
			   break;
		   case 153:
			   onProjectListLoaded(msg);
			   break;
		   case 151:
			   onUserLoaded(msg);
			   break;
		   case 152:
			   onLoggedOut(msg);
			   break;
		   case 102:
			   onEmptyEvent(msg);
			   break;
		   case 101:
			   onProjectListLoaded(msg);
			   break;
		   case 135:
			   onDictionaryLoaded(msg);
			   break;
		   case 138:
			   onDictionaryError(msg);
			   break;
		   case 137:
			   onApiUpdate(msg);
			   break;
		   case 1211:
			   onActivityListLoaded(msg);
			   break;
		   case 1221:
			   onLoadingImageLoaded(msg);
			   break;
		   case 1212:
			   onLoadRetry(msg);
			   break;
		   case 1222:
			   onLoadingImageError(msg);
			   break;
		   default:
			   showConnectFailedDialog(msg, null);
			   break;
		}
	}

	private void handleConnectTimeout(Message msg) {
		showConnectFailedDialog(msg, "0_0_4");
	}

	/**
	 * A failed splash image download falls back to the bundled bitmap and still continues to the
	 * dictionary step, so startup does not stall.
	 */
	private void onLoadingImageError(Message msg) {
		loadingBitmap = AppUtils.readBitmap(this, R.drawable.loading);
		loadingImageView.setImageBitmap(loadingBitmap);
		loadDictionary();
	}
	
	private void onLoadRetry(Message msg) {
		loadDictionary();
	}

	final void onDictionaryError(Message msg) {
		showConnectFailedDialog(msg, "0_0_1");
	}

	/**
	 * Stores the server's update info and invalidates a stale cached dictionary. It then chooses
	 * between the Umeng update check and the server's own version rules. Every branch either shows
	 * an update dialog or calls loadActivityConfig.
	 */
	final void onApiUpdate(Message msg) {
		
		ApiUpdate apiUpdate = (ApiUpdate) msg.obj;
		
		JimuboxApplication sApp = (JimuboxApplication) getApplicationContext();
		sApp.setApiUpdate(apiUpdate);
		
		int apiCompareResult, versionCompareResult;
		String serverMinVerion = apiUpdate.getAndroidMinVersion();
		String serverLatestVersion = apiUpdate.getAndroidVersion();
		String clientVersion = AppUtils.getVersionName(this);

		dataCache.remove("ApiUpdate");
		
		Log.d(TAG, "server version:" + serverMinVerion);
		Log.d(TAG, "client version:" + clientVersion);

		String jsonString = dataCache.getAsString("dictionaryContent");
		JimuboxDictionary dictionary = null;
		// A missing or unparsable cached dictionary leaves dictionary null, so cacheDicVider2
		// stays empty and the version check below drops the cache.
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				dictionary = AppUtils.parseDictionary(jsonString);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		dictVersion = apiUpdate.getDictVersion();
		String cacheDicVider = dataCache.getAsString("dictVersion");
		String cacheDicVider2 = "";
		if (dictionary != null) {
			cacheDicVider2 = dictionary.getDescription("Dic", "DicVersion");
		}

		// drop the cached dictionary when its version differs from the server's
		if (!dictVersion.equals(cacheDicVider2)
				|| !dictVersion.equals(cacheDicVider)) {
			dataCache.remove("dictionaryContent");
		}

		apiCompareResult = VersionUtils.compare(clientVersion, serverMinVerion);
		versionCompareResult = VersionUtils.compare(clientVersion,
				serverLatestVersion);

		
		// The ApiUpdate is replaced under the same key and saved with -1, the same argument passed
		// for every save here.
		dataCache.saveObject("ApiUpdate", apiUpdate, -1);
		
		// With the Umeng channel the local version comparisons are ignored; every update status,
		// including the default, proceeds to loadActivityConfig.
		if (apiUpdate.getUpdateChannel().equals("umeng")) {
			UmengUpdater.checkUpdate(AppStartActivity.this, new UmengUpdateListener(){

				@Override
				public void onUpdateReturned(int updateStatus,
						UpdateResponse updateInfo) {
					
					switch(updateStatus) {
					case UpdateStatus.Yes:
						Toast.makeText(AppStartActivity.this, "yes", Toast.LENGTH_SHORT).show();
						loadActivityConfig();
						break;
					case UpdateStatus.No:
						Toast.makeText(AppStartActivity.this, "no", Toast.LENGTH_SHORT).show();
						loadActivityConfig();
						break;
					case UpdateStatus.Timeout:
						Toast.makeText(AppStartActivity.this, "timeout", Toast.LENGTH_SHORT).show();
						loadActivityConfig();
						break;
					default:
						loadActivityConfig();
						break;
					}
				}
			});
			
		} else {
			// minimum version satisfied: offer an optional update if a newer
			// version exists, otherwise go on; below minimum: force the update
			if (apiCompareResult >= 0) {
				Log.d(TAG, "load api ok");
				
				if(versionCompareResult < 0) { // still newer version available
					showUpdateDialog(false, apiUpdate);
				} else {
					loadActivityConfig();
				}
			} else {
				showUpdateDialog(true, apiUpdate);
			}
		}
	}

	/**
	 * Saves the new token, then requests the user info. Its result event leads to onUserLoaded and
	 * from there to navigation.
	 */
	final void onLoginSuccess(Message msg) {
		LoginResponse response = (LoginResponse) msg.obj;
		JimuboxApplication sApp = (JimuboxApplication) getApplicationContext();
		sApp.setToken(response.getToken());

		AuthUtil.saveToken(this, response.getToken());

		ApiRequest apiRequest = new ApiRequest(this, callbackHandler);
		String url = AppUtils.getServerUrl(this);
		apiRequest.requestUser(url + ApiUrls.userInfo(), response.getAuth());
	}

	/**
	 * A state code of 900 additionally shows the dialog. In every case the token, stored auth,
	 * pattern and session are cleared and the login is flagged expired with the server's message.
	 * Startup then continues through loadActivityConfig instead of stopping.
	 */
	final void onErrorResponse(Message msg) {
		JimuboxApplication sApp;
		ErrorResponse errorResponse = (ErrorResponse) msg.obj;
		if (errorResponse.getStateCode() == 900) {// auth
			showConnectFailedDialog(msg, "0_0_6");
		}
		sApp = (JimuboxApplication) getApplicationContext();
		sApp.setToken(null);
		AuthUtil.clear(this);
		PatternStorage.clear(this);
		SessionManager.getInstance().clear();
		sApp.setLoginExpired(true);
		sApp.setErrorMessage(errorResponse.getErrorMessage());
		loadActivityConfig();
	}

	/**
	 * Clears the same stored credentials as onErrorResponse but goes straight to navigation.
	 */
	final void onLoggedOut(Message msg) {
		JimuboxApplication sApp;
		sApp = (JimuboxApplication) getApplicationContext();
		sApp.setToken(null);
		AuthUtil.clear(this);
		PatternStorage.clear(this);
		SessionManager.getInstance().clear();
		startNavigation();
	}

	final void onUserLoaded(Message msg) {
		User user = (User) msg.obj;
		JimuboxApplication sApp = (JimuboxApplication) getApplicationContext();
		sApp.setLoggedIn(true);
		sApp.setUser(user);
		startNavigation();
	}

	final void onEmptyEvent(Message msg) {
	}

	final void onNetworkError(Message msg) {
		showConnectFailedDialog(msg, "0_0_5");
	}

	/**
	 * Stores the project list, then logs in again only when both an account and a token are
	 * stored. The token is passed as the password argument of sendLoginRequest. Otherwise it
	 * navigates without a user.
	 */
	final void onProjectListLoaded(Message msg) {
		Log.d(TAG, "load project ok");
		ProjectListResponseData projectListResponseData = (ProjectListResponseData) msg.obj;
		JimuboxApplication sApp = (JimuboxApplication) getApplicationContext();
		sApp.setProjectList(projectListResponseData);

		String account = AuthUtil.getAccount(this);
		String token = AuthUtil.getToken(this);

		if (account != null && token != null) {
			sendLoginRequest(account, token);
		} else {
			startNavigation();
		}
	}

	/**
	 * The raw string and dictVersion are cached only if the string parses. A parse failure is
	 * reported as a dictionary error and stops the chain, because loadActivityList is never
	 * reached.
	 */
	final void onDictionaryLoaded(Message msg) {
		Log.d(TAG, "load dic ok");
		String dicString = (String) msg.obj;
		JimuboxDictionary dictionary = null;
		try {
			dictionary = AppUtils.parseDictionary(dicString);
			dataCache.put("dictionaryContent", dicString);
			dataCache.put("dictVersion", dictVersion);
		} catch (JSONException e1) {
			e1.printStackTrace();
			onDictionaryError(msg);
			return;
		}

		if (dictionary != null) {
			JimuboxApplication sApp = (JimuboxApplication) getApplicationContext();
			sApp.setDictionary(dictionary);
		}

		loadActivityList();

	}
	
	/**
	 * With a splash entry in the list, the image is downloaded first; its success or error handler
	 * then calls loadDictionary. Without one, loadDictionary is called directly. Either way
	 * exactly one path continues.
	 */
	final void onActivityListLoaded(Message msg) {
		JimuboxApplication sApp = (JimuboxApplication) getApplicationContext();
		ActivityList activityList = (ActivityList)msg.obj;
		
		sApp.setActivityList(activityList);
		loadingInfo = activityList.getLoading();
		if(loadingInfo != null) {
			LoadingImageRequest request = new LoadingImageRequest(
					loadingInfo, this, callbackHandler);
			request.load(loadingImageView);
		} else {
			loadDictionary();
		}
		Log.v("ActivityDao", "success");

	}
	
	/**
	 * Persists the new LoadingInfo only after its image has loaded, so setupLoadingImage on the
	 * next start finds both the info and the drawable.
	 */
	final void onLoadingImageLoaded(Message msg) {
		loadingCache.putObject("loading", loadingInfo);
		loadingImageView.setImageDrawable(imageLoader.getCachedDrawable(loadingInfo.getImage_android()));
		loadingImageView.setClickable(true);
		loadDictionary();
	}
	
	

	/**
	 * Skipped once the activity is finishing, since a dialog cannot be shown then. errorPre is
	 * appended in parentheses, for example "(0_0_5)" for a network error. The button only
	 * dismisses the dialog and nothing retries.
	 */
	private void showConnectFailedDialog(Message msg, String errorPre) {
		if (this.isFinishing()) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25 (" + errorPre + ")");
		builder.setTitle("\u7f51\u7edc\u8d85\u65f6\uff0c\u6682\u65f6\u65e0\u6cd5\u8fde\u63a5\u670d\u52a1\u5668\u3002");
		builder.setPositiveButton("\u786e\u8ba4",
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		builder.create().show();
	}

	final void loadActivityConfig() {
		activityJsonDownloader = new ActivityJsonDownloader(this, callbackHandler);
		activityJsonDownloader.download(AppUtils.getServerUrl(this) + "files/activity/activity.json");
	}

	private void sendLoginRequest(String uName, String pswd) {
		String loginUrl = AppUtils.getServerUrl(this) + ApiUrls.login();
		ApiRequest apiRequest = new ApiRequest(this, callbackHandler);

		apiRequest.login(loginUrl, uName, pswd);

	}

	/**
	 * Unlike the other requests, this uses the base URL from string resources rather than
	 * AppUtils.getServerUrl.
	 */
	private void loadServerConfig() {
		String serverUrlComplete = getResources().getString(
				R.string.server_site_url)
				+ ApiUrls.serverConfig();
		ServerConfigRequest request = new ServerConfigRequest(this, callbackHandler);
		request.request(serverUrlComplete);
	}
	
	/**
	 * Reuses the cached dictionary only when it parses and its DicVersion equals the server's
	 * dictVersion. Then it skips straight to loadActivityList. A missing, empty, unparsable or
	 * outdated cache triggers a download, whose result comes back as an event.
	 */
	private void loadDictionary() {
		String strRet = dataCache.getAsString("dictionaryContent");
		if (!TextUtils.isEmpty(strRet)) {
			// load dictionary locally
			JimuboxDictionary dictionary = null;
			try {
				dictionary = AppUtils.parseDictionary(strRet);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			// check cache dic version and server version
			String cacheDicVider = dictionary == null ? null : dictionary.getDescription("Dic", "DicVersion");
			if (dictionary != null && cacheDicVider.equals(dictVersion)) {
				JimuboxApplication sApp = (JimuboxApplication) getApplicationContext();
				sApp.setDictionary(dictionary);
				loadActivityList();
			} else {
				String serverDicUrl = AppUtils.getServerUrl(this)+ ApiUrls.dictionary();
				DictionaryDownloader t = new DictionaryDownloader(this, callbackHandler);
				t.download(serverDicUrl);
			}
		} else {
			String serverDicUrl = AppUtils.getServerUrl(this)+ ApiUrls.dictionary();
			DictionaryDownloader t = new DictionaryDownloader(this, callbackHandler);
			t.download(serverDicUrl);
		}

	}
	
	private void loadActivityList() {
		final String REQ_ACTIVITY_LIST_URL = AppUtils.getServerUrl(this)+ ApiUrls.projectList();
		// Requests the first page of 10 entries from the project list URL.
		String url = REQ_ACTIVITY_LIST_URL + "?skip=0&take=10";
		
		ActivityListRequest req = new ActivityListRequest(this, callbackHandler);		
		req.request(url, new HashMap<String, String>());
	}

	/**
	 * For example, a server version of 2.1.0 gives the prefix followed by "2.1.0.apk".
	 */
	private String buildApkFileName(ApiUpdate update) {
		return "lumora" + update.getAndroidVersion() + ".apk";
	}

	
	/**
	 * Not cancelable, so the user must choose. Download enqueues the APK into the app's external
	 * files directory and starts polling its progress. In forced mode the negative button closes
	 * the activity; in optional mode it continues startup with loadActivityConfig.
	 */
	public void showUpdateDialog(final boolean forceUpdate, final ApiUpdate apiUpdate) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		String negativeButtonText = null, msg, title;
		if (forceUpdate) {
			msg = "Lumora\u5ba2\u6237\u7aef\u7684\u5f53\u524d\u7248\u672c\u8fc7\u4f4e\uff0c\u5347\u7ea7\u5230\u6700\u65b0\u7248\u672c\u624d\u80fd\u4f7f\u7528\u3002\u5efa\u8bae\u5728wifi\u7f51\u7edc\u4e0b\u4e0b\u8f7d\u6700\u65b0\u7248\u672c\u3002";
			title = "\u8bf7\u5347\u7ea7\u5230\u65b0\u7248\u672c";
			negativeButtonText = "\u9000\u51fa";
		} else {
			msg = "\u68c0\u6d4b\u5230\u65b0\u7248\u672c\u7684Lumora\u5ba2\u6237\u7aef\uff0c\u60a8\u60f3\u7acb\u5373\u4f53\u9a8c\u65b0\u7248\u672c\u5417\u3002\u5efa\u8bae\u5728wifi\u7f51\u7edc\u4e0b\u4e0b\u8f7d\u6700\u65b0\u7248\u672c\u3002";
			title = "\u68c0\u6d4b\u5230\u65b0\u7248\u672c";
			negativeButtonText = "\u6682\u4e0d\u5347\u7ea7";
		}

		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setPositiveButton("\u4e0b\u8f7d",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						DownloadManager.Request request = new DownloadManager.Request(
								Uri.parse(apiUpdate.getAndroidDonwloadUrl()));
						request.setDestinationInExternalFilesDir(AppStartActivity.this,
								null, buildApkFileName(apiUpdate));
						downloadId = downloadManager.enqueue(request);

						showDownloadProgressDialog();
						// showDownloadProgressDialog must run first, because it creates the
						// progressDialog that this call and the poller update.
						progressDialog.setProgress(0);
						startProgressPolling(downloadId);
					}
				});
		builder.setNegativeButton(negativeButtonText,
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (forceUpdate) {
							finish();
						} else {
							loadActivityConfig();
						}
					}

				});
		builder.setCancelable(false);
		builder.create().show();
	}

	public void showDownloadProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setTitle("\u4e0b\u8f7d\u8fdb\u5ea6");
		// Subtracting the current progress brings the bar back to 0.
		progressDialog.incrementProgressBy(-progressDialog.getProgress());
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	

	private void startNavigation() {
		startupDone = true;
		navigateToNextScreen();
	}

	/**
	 * The first-start preference defaults to true and nothing in this class writes it. A first
	 * start, or no loaded user when not opened from a push, goes to LandingV2Activity; otherwise
	 * it goes to MainV2Activity. Each branch finishes this activity before starting the next one
	 * and then recycles the splash bitmap.
	 */
	private void navigateToNextScreen() {
		String KEY_FIRST_START = "firstStart_v1.0.4";
		boolean isFirstStart = getSharedPreferences("jimubox",
				MODE_PRIVATE).getBoolean(KEY_FIRST_START, true);
		
		// set application status first start
		JimuboxApplication sApp = (JimuboxApplication) getApplicationContext();
		sApp.setFirstStart(isFirstStart);

		if (isFirstStart) {
			Intent intent = new Intent(AppStartActivity.this, LandingV2Activity.class);
			AppStartActivity.this.finish();
			startActivity(intent);

			// finish current activity and recycle bitmap
			AppUtils.recycleBitmap(loadingBitmap);
		} else {
			if (sApp.getUser() == null && !fromPush) {
				Intent intent = new Intent(AppStartActivity.this, LandingV2Activity.class);
				AppStartActivity.this.finish();
				startActivity(intent);
				
				AppUtils.recycleBitmap(loadingBitmap);
			} else {
				if(fromPush == true) {
					fromPush = false;
				}
				Intent intent = new Intent(AppStartActivity.this, MainV2Activity.class);
				AppStartActivity.this.finish();
				startActivity(intent);
				overridePendingTransition(R.anim.loading_in_fast, R.anim.loading_out);
				AppUtils.recycleBitmap(loadingBitmap);				
			}
		}
	}
	
	public void showShortToast(String text) {
		Toast.makeText(AppStartActivity.this, "" + text, Toast.LENGTH_SHORT)
				.show();
	}
	
	/**
	 * Reads the LoadingInfo again from loadingCache instead of using the field. It returns true
	 * only when that info exists and its Android image drawable is cached.
	 */
	private boolean isLoadingImageCached() {
		if (loadingCache != null) {
			LoadingInfo loadingInfo = (LoadingInfo) loadingCache.getAsObject("loading");
			if (loadingInfo != null
					&& imageLoader.getCachedDrawable(loadingInfo.getImage_android()) != null) {
				return true;
			}
		}

		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 200 is the result code that ends this screen after ActivityDetailActivity, opened with
		// request code 100, returns.
		if(resultCode == 200) {
			AppStartActivity.this.finish();
			navigateToNextScreen();
		}
	}

	public void showLongToast(String text) {
		Toast.makeText(AppStartActivity.this, "" + text, Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Polling and the receiver stop while paused and are restored in onResume. unregisterReceiver
	 * throws if the receiver is no longer registered, which is why both here and onDestroy swallow
	 * the exception.
	 */
	@Override
	protected void onPause() {
		stopProgressPolling();
		JPushInterface.onPause(this);
		try {
			unregisterReceiver(downloadCompleteReceiver);
		} catch (Exception e) {
		}
		super.onPause();
	}
	
	

	@Override
	protected void onDestroy() {
		stopProgressPolling();
		try {
			unregisterReceiver(downloadCompleteReceiver);
		} catch (Exception e) {
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Toast.makeText(AppStartActivity.this,
					"Download complete:" + downloadId, Toast.LENGTH_SHORT)
					.show();
		}
	};

	@Override
	protected void onResume() {
		IntentFilter intentFilter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		registerReceiver(downloadCompleteReceiver, intentFilter);
		JPushInterface.onResume(this);
		// Restarts polling for a download begun before the pause; with downloadId still 0 this
		// does nothing.
		startProgressPolling(downloadId);
		super.onResume();
	}

	public void openDownloads() {
		Intent i = new Intent();
		i.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
		startActivity(i);
	}

	/**
	 * Reposts itself before each update, so it runs once every pollIntervalMs until
	 * stopProgressPolling removes it. It reads its own downloadId, which startProgressPolling
	 * sets.
	 */
	class DownloadProgressPoller implements Runnable {

		@Override
		public void run() {
			pollHandler.postDelayed(progressPoller, pollIntervalMs);
			updateDownloadProgress(this.downloadId);
		}

		public long downloadId;

	}

	/**
	 * Used only as a timer queue for progressPoller; it handles no messages.
	 */
	Handler pollHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	int pollIntervalMs = 1000;
	DownloadProgressPoller progressPoller = new DownloadProgressPoller();

	/**
	 * Clears detailPending and passes the splash detail and the first-start flag to
	 * ActivityDetailActivity. The result comes back in onActivityResult.
	 */
	private void openActivityDetail(Boolean isFirstStart) {
		detailPending = false;
		Intent intent = new Intent();
		intent.putExtra("activity", loadingInfo.getDetail());
		intent.putExtra("isFirstStart", isFirstStart);
		intent.setClass(this, ActivityDetailActivity.class);
		startActivityForResult(intent, 100);
	}

	private int removeDownload(long downloadId) {
		return downloadManager.remove(downloadId);
	}

	/**
	 * An id of 0 means nothing has been enqueued, so no polling starts.
	 */
	private void startProgressPolling(long downloadId) {
		if (downloadId != 0) {
			progressPoller.downloadId = downloadId;
			pollHandler.postDelayed(progressPoller, pollIntervalMs);
		}
	}

	private void stopProgressPolling() {
		pollHandler.removeCallbacks(progressPoller);
	}

	/**
	 * Queries the single download row and sets the percentage. For example, 512 of 2048 bytes
	 * gives 512 * 100 / 2048 = 25. An unknown size of 0 or less leaves the bar unchanged. Any
	 * status other than running, including paused or pending, stops polling and dismisses the
	 * dialog.
	 */
	private void updateDownloadProgress(long downloadDd) {
		DownloadManager.Query q = new DownloadManager.Query();
		q.setFilterById(downloadDd);
		Cursor cursor = downloadManager.query(q);
		if (cursor == null) {
			Toast.makeText(this, "Download not found!", Toast.LENGTH_LONG)
					.show();
		} else {
			// An empty cursor, such as after the download was removed, just closes the cursor, and
			// polling continues.
			if (!cursor.moveToFirst()) {
				cursor.close();
				return;
			}

			int sizeIndex = cursor
					.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
			int downloadedIndex = cursor
					.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);

			int size = cursor.getInt(sizeIndex);
			int downloaded = cursor.getInt(downloadedIndex);

			if (size > 0) {
				progressDialog.setProgress(downloaded * 100 / size);
			}

			cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
			if (cursor.getInt(cursor
					.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_RUNNING) {
				stopProgressPolling();
				progressDialog.dismiss();
			}
			cursor.close();
		}
	}

	/**
	 * Maps each DownloadManager status constant to a readable string, with a fallback for any
	 * other value.
	 */
	private String describeDownloadStatus(int downloadStatus) {
		String downloadStatusString;
		switch (downloadStatus) {
		case DownloadManager.STATUS_FAILED:
			downloadStatusString = "Download failed";
			break;
		case DownloadManager.STATUS_PAUSED:
			downloadStatusString = "Download paused";
			break;
		case DownloadManager.STATUS_PENDING:
			downloadStatusString = "Download pending";
			break;
		case DownloadManager.STATUS_RUNNING:
			downloadStatusString = "Download in progress!";
			break;

		case DownloadManager.STATUS_SUCCESSFUL:
			downloadStatusString = "Download finished";
			break;

		default:
			downloadStatusString = "Unknown Information";
			break;
		}

		return downloadStatusString;
	}

	/**
	 * device_id prefers the telephony device id. If that is empty it takes the Wi-Fi MAC, and if
	 * both are empty it takes ANDROID_ID. Any exception, such as a missing permission, is printed
	 * and the method returns null.
	 */
	public static String buildDeviceInfoJson(Context context) {
		String jsonRet = null;
		try {
			JSONObject jo = new JSONObject();
			String tmDevice = "", wifiMac = "";

			TelephonyManager tm = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE));
			tmDevice = tm.getDeviceId();
			WifiManager localWifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			wifiMac = localWifiManager.getConnectionInfo().getMacAddress();
			jo.put("mac", wifiMac);
			jo.put("device_id",
					!TextUtils.isEmpty(tmDevice) ? tmDevice
							: TextUtils.isEmpty(wifiMac) ? Settings.Secure
									.getString(context.getContentResolver(),
											Settings.Secure.ANDROID_ID)
									: wifiMac);

			jsonRet = jo.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonRet;
	}

}
