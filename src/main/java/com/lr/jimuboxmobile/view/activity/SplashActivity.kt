/*
 * Runs the launch screen. After the APK signing check it works through a network check, privacy
 * consent, storage permission, an optional login restore, an initial data fetch, device
 * verification for some channels and an update check, then routes to the landing or main screen.
 * Two tracks run side by side and meet through shared flags: the end of the frame animation,
 * delivered through handler, sets isGifLoadSuccess, and the update check sets
 * isGetImageUrlSuccess. navigateToNext does nothing until both flags are true, so moving on waits
 * for the slower track. A start-activity image fetched in parallel can be shown in between, with a
 * 3-second Timer leading onward.
 */
package com.lr.jimuboxmobile.view.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.jakewharton.rxbinding2.view.RxView
import com.lr.jimoboxmobile.lib.view.RichText.JimuSpannableStringBuilder
import com.lr.jimoboxmobile.lib.view.RichText.StyledClickableSpan
import com.lr.jimoboxmobile.lib.view.adapter.BaseBindingAdapter
import com.lr.jimoboxmobile.lib.view.bean.PrivacyItem
import com.lr.jimoboxmobile.lib.view.weight.CommonDialog
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.R
import com.lr.jimuboxmobile.constant.DeConstant
import com.lr.jimuboxmobile.lib.base.format.MiscUtils
import com.lr.jimuboxmobile.lib.base.format.SharedUtil
import com.lr.jimuboxmobile.lib.common.apis.ContractApis
import com.lr.jimuboxmobile.lib.common.update.UpdateStateListener
import com.lr.jimuboxmobile.lib.common.update.VersionUpdater
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.base.Domain
import com.lr.jimuboxmobile.lib.common.base.JimuboxEnv
import com.lr.jimuboxmobile.lib.common.bean.ActivityData
import com.lr.jimuboxmobile.lib.common.toast.ImageLoader
import com.lr.jimuboxmobile.lib.common.util.ActivityStack
import com.lr.jimuboxmobile.lib.common.util.AnimationHelper
import com.lr.jimuboxmobile.lib.common.util.CryptoUtils
import com.lr.jimuboxmobile.lib.common.util.DeviceUtil
import com.lr.jimuboxmobile.lib.common.util.NetworkUtils
import com.lr.jimuboxmobile.lib.common.util.PreferenceHelper
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoRepo
import com.lr.jimuboxmobile.lib.common.viewmodel.HelloInfoViewModel
import com.lr.jimuboxmobile.lib.model.db.entity.HelloApp
import com.lr.jimuboxmobile.lib.model.db.entity.HelloInfo
import com.lr.jimuboxmobile.lib.network.client.AppInfo
import com.lr.jimuboxmobile.lib.network.net.JMHttpResult
import com.lr.jimuboxmobile.logger.Logger2
import com.lr.jimuboxmobile.model.AppUpdateInfo
import com.lr.jimuboxmobile.viewmodel.HelloAppRepo
import com.lr.jimuboxmobile.viewmodel.HelloAppViewModel
import com.lr.jimuboxmobile.viewmodel.SplashVM
import com.lr.jimuboxmobile.viewmodel.ViewModelFactory
import com.umeng.message.PushAgent
import io.reactivex.disposables.CompositeDisposable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {
    /**
     * Kept as a field so the retry and quit buttons, and an update-check result with code 10000,
     * can dismiss the dialog currently shown.
     */
    private var errorDialog: TwoTextDialog? = null
    private lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: HelloAppViewModel
    private lateinit var helloInfoViewModel: HelloInfoViewModel
    private lateinit var splashVM: SplashVM
    private var frameAnimation: AnimationDrawable? = null
    /**
     * Set true only by handler when the frame animation's computed play time has elapsed, and
     * reset in onDestroy. It is one of the two gates in navigateToNext and stops onResume from
     * replaying the animation.
     */
    private var isGifLoadSuccess = false
    /**
     * True once the splash image is in the memory cache or its prefetch succeeded. showSplashImage
     * displays the image only when this and isGifLoadSuccess are both true.
     */
    private var lastRequestSuccess = false
    /**
     * Set where the update check ends without a pending update, or where the updater reports state
     * 2. It is the second gate of navigateToNext and the fallback branch in showSplashImage.
     */
    private var isGetImageUrlSuccess = false
    private var privacyPolicyDialog: CommonDialog? = null
    /**
     * File id of the first start activity. It serves as the memory-cache key, the URI passed to
     * prefetch, and the value stored under appstartimg_fileid.
     */
    private var fileId: String? = null
    /**
     * A cancelled java.util.Timer cannot schedule again and a TimerTask cannot be scheduled twice,
     * so both fields are nulled on cancel and rebuilt by startTimer.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    private var updateDialog: VersionUpdater? = null
    private var activityData: ActivityData? = null
    private lateinit var mUserVM: UserVM

    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        isShowTitleBar = false
        needGesture = false
        super.onCreate(savedInstanceState)
        mUserVM = ViewModelProviders.of(this).get(UserVM::class.java)
        setContentView(R.layout.activity_splash)
        //校验APK签名
        if (!verifySignature()) {
            val twoTextDialog = TwoTextDialog(this, R.style.assign_dialog)
            twoTextDialog.setCancelable(false)
            twoTextDialog.setContent("app被篡改，请在正规渠道重新下载")
            twoTextDialog.setSingleButton("退出", View.OnClickListener {
                twoTextDialog.dismiss()
                finish()
            })
            twoTextDialog.show()
            return
        }
        // The two hello view models each get a factory wrapping their own repo, while SplashVM
        // uses the base class's mViewModelFactory.
        viewModelFactory = ViewModelFactory(HelloAppRepo(), application)
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HelloAppViewModel::class.java)
        helloInfoViewModel = ViewModelProviders.of(this, ViewModelFactory(HelloInfoRepo(), application)).get(HelloInfoViewModel::class.java)
        splashVM = ViewModelProviders.of(this, mViewModelFactory).get(SplashVM::class.java)
        //友盟推送
        PushAgent.getInstance(this).onAppStart()
        // These two calls only wire click handlers and image loading. The network chain starts
        // with checkNetworkStatus, and the animation starts separately in onResume.
        showCallPhoneDialog()
        initImageLoader()

        checkNetworkStatus()
    }

    /**
     * When a username survives from the last session, clears the login state and that username,
     * then tries to restore the session from the encrypted token in the jimubox preferences. Every
     * branch ends in observeHelloAppData, directly or after tokenLogin emits.
     */
    private fun checkGesture() {
        // 清理上次退出时缓存的已加载用户
        val lastLogin = SharedUtil.getString("username")
        if (lastLogin?.isNotEmpty() == true) {
            JimuboxEnv.cleanLogin()
            SharedUtil.putString("username", "")

            var token = PreferenceHelper.getStringFrom("jimubox", "token", null)
            if (token != null) {
                // If decryption throws, the exception is only printed and token keeps the stored
                // value as read.
                try {
                    token = CryptoUtils.decryptWithPassword("TOKEN_PASSWORD_PLACEHOLDER", token)
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }

            if (token != null && token.isNotEmpty()) {
                SharedUtil.putString("token", token)
                // Continues to observeHelloAppData whatever the login result is, once for each
                // emission of the returned LiveData.
                mUserVM.tokenLogin(lastLogin, token).observe(this, Observer {
                    observeHelloAppData()
                })
            } else {
                observeHelloAppData()
            }
        } else {
            observeHelloAppData()
        }
    }

    /**
     * Wires the skip button and the splash image. throttleFirst drops repeated taps within 1.2 s,
     * and each handler cancels the pending timer first so the timer cannot start a second
     * navigation. Both navigate calls still do nothing until both flags are set.
     */
    @SuppressLint("CheckResult")
    private fun showCallPhoneDialog() {
        RxView.clicks(findViewById(R.id.appstart_activity_landing_get_info)).throttleFirst(1200, TimeUnit.MILLISECONDS).subscribe({
            cancelTimerTask()
            cancelTimer()
            navigateToNext()
        })
        RxView.clicks(findViewById(R.id.main_activity_loading_anim_image)).throttleFirst(1200, TimeUnit.MILLISECONDS).subscribe({
            // A tap on the image navigates only when the first start activity has a non-empty
            // address, and that activity is passed on to the next screen.
            activityData?.let {
                if (!TextUtils.isEmpty(it.address)) {
                    cancelTimerTask()
                    cancelTimer()
                    navigateWithActivityData(it)
                }
            }
        })
    }

    /**
     * Called from each onResume until the animation has once completed. After 200 ms it restarts
     * the drawable from the first frame and schedules CODE_END for the moment playback should end.
     */
    private fun startGifAnimation() {
        if (!isGifLoadSuccess) {
            // 200毫秒后播放帧动画，播放完毕后发送 CODE_END
            findViewById<ImageView>(R.id.gifview).postDelayed({
                // The ImageView's drawable must be an AnimationDrawable, or this cast throws. It
                // is cached so that later resumes reuse the same drawable.
                if (frameAnimation == null) {
                    frameAnimation = findViewById<ImageView>(R.id.gifview).drawable as AnimationDrawable
                }
                frameAnimation?.apply {
                    stop()
                    start()
                    // Assumes every frame lasts as long as frame 0. For example, 20 frames of 100
                    // ms give a delay of 2000 ms.
                    val totalTime = numberOfFrames * (getDuration(0))
                    handler.sendEmptyMessageDelayed(CODE_END, totalTime.toLong())
                }

            }, 200)
        }
    }

    override fun onResume() {
        super.onResume()
        startGifAnimation()
    }

    private fun initImageLoader() {
        val configuration = com.d.a.b.a_2.a_3()
                .a(DeConstant.host)
                .b(MiscUtils.getChannel(application))
                .a()
        com.d.a.b.b_2.a().a(this, configuration)
    }

    /**
     * Handler(Callback) binds to the looper of the constructing thread, which is the main thread
     * here, so the callback may touch views.
     */
    private val CODE_END = 0x01

    // 处理进度条
    private val handler = Handler(Handler.Callback { msg ->
        if (msg.what == CODE_END) {
            // Marks the animation track done, hides the progress bar and moves on to
            // showSplashImage. Returning true consumes the message, and any other what falls
            // through as unhandled.
            isGifLoadSuccess = true
            findViewById<ProgressBar>(R.id.startapp_progressbar).visibility = View.INVISIBLE
            showSplashImage()
            true
        } else {
            false
        }
    })

    //检测网络状态
    private fun checkNetworkStatus() {
        // Also the target of the error dialog's retry button, so a retry restarts the whole chain
        // from here.
        if (NetworkUtils.isNetworkAvailable(applicationContext)) {
            showPrivacyPolicyIfNeeded()
        } else {
            showErrorDialog(getString(R.string.no_internet))
        }
    }

    /**
     * The inline consent panel is skipped only when a consent version is stored and the launch is
     * neither a first start nor one after a version-code increase.
     */
    private fun showPrivacyPolicyIfNeeded() {
        val isFirstStart = PreferenceHelper.getBooleanFrom("jimubox", "firstStart_v1.0.4", true)
        val versionCode: Int = DeviceUtil.getVersionCodeQuietly(this)
        // The default is the current version code, so with no stored old version the two are equal
        // and the launch does not count as an upgrade. A stored 120 against a current 121 does
        // count and shows the panel again.
        val version: Int = PreferenceHelper.getInt("old_version____", versionCode)
        // 已同意过隐私政策且不是首次启动或升级后首次启动，直接跳过
        if (!TextUtils.isEmpty(SharedUtil.getString("KEY_PRIVACY_POLICY_VERSION"))) {
            if (!isFirstStart && versionCode <= version) {
                requestStoragePermission()
                return
            }
        }
        // Accepting stores "0.0" as the consented version, hides the panel and continues with the
        // storage permission. This panel has no decline path.
        findViewById<View>(R.id.privacy_policy).visibility = View.VISIBLE
        initPrivacyPolicyList()
        findViewById<View>(R.id.privacy_policy).findViewById<TextView>(R.id.privacy_policy_lab)
                .setText(buildPrivacyPolicySpannable(), TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is required for the clickable span from buildPrivacyPolicySpannable
        // to receive taps.
        findViewById<View>(R.id.privacy_policy).findViewById<TextView>(R.id.privacy_policy_lab)
                .movementMethod = LinkMovementMethod.getInstance()
        findViewById<View>(R.id.privacy_policy).findViewById<TextView>(R.id.btn).setOnClickListener {
            SharedUtil.putString("KEY_PRIVACY_POLICY_VERSION", "0.0")
            findViewById<View>(R.id.privacy_policy).visibility = View.GONE
            requestStoragePermission()
        }
    }

    /**
     * Fills the panel's list with five fixed permission explanations taken from string resources,
     * shown top to bottom in this order.
     */
    private fun initPrivacyPolicyList() {
        val privacyList = findViewById<View>(R.id.privacy_policy)
                .findViewById<RecyclerView>(R.id.recycler_view)
        privacyList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val items = ArrayList<PrivacyItem>()
        items.add(PrivacyItem(getString(R.string.device_info_title), getString(R.string.device_info_content)))
        items.add(PrivacyItem(getString(R.string.file_info_title), getString(R.string.file_info_content)))
        items.add(PrivacyItem(getString(R.string.call_phone_title), getString(R.string.call_phone_content)))
        items.add(PrivacyItem(getString(R.string.photo_title), getString(R.string.photo_content)))
        items.add(PrivacyItem(getString(R.string.mic_title), getString(R.string.mic_content)))
        val adapter = BaseBindingAdapter(2, R.layout.privacy_policy_item, items)
        adapter.hasAddFooter = true
        privacyList.adapter = adapter
    }


    /**
     * 检测隐私政策最新版本
     */
    private fun fetchPrivacyPolicyVersion() {
        // Null emissions are ignored. On code 200, a server version that differs from the stored
        // one shows the dialog with the new version; an unchanged version shows it only on first
        // start or after an upgrade. On failure with no stored consent the dialog records "0.0",
        // and with stored consent the same first-start/upgrade rule applies. For example, stored
        // "0.0" and server "1.2" show the dialog, and accepting stores "1.2".
        mUserVM.getPrivacyPolicyVersion().observe(this, Observer {
            it?.let {
                val isFirstStart = PreferenceHelper.getBooleanFrom("jimubox", "firstStart_v1.0.4", true)
                val versionCode: Int = DeviceUtil.getVersionCodeQuietly(this)
                val version: Int = PreferenceHelper.getInt("old_version____", versionCode)//老版本号
                val savedVersion = SharedUtil.getString("KEY_PRIVACY_POLICY_VERSION")//当前保存的已同意的版本号
                if (it.code == 200) {
                    if (savedVersion != it.data.newestVersion) {//最新隐私协议变化了，直接弹窗
                        showPrivacyPolicyDialog(it.data.newestVersion)
                    } else {//版本号没变化，直接通行
                        if (!isFirstStart && versionCode <= version) {
                            requestStoragePermission()
                        }else{
                            showPrivacyPolicyDialog(it.data.newestVersion)

                        }
                    }
                } else if (TextUtils.isEmpty(savedVersion)) {//获取不到版本，当前用户也没同意过最新版，弹给用户，并把最新版本设置为0.0
                    showPrivacyPolicyDialog("0.0")
                } else {//获取不到版本，当前用户同意过最新版本，不再返回版本号不再提示

                    if (!isFirstStart && versionCode <= version) {
                        requestStoragePermission()
                    }else{
                        showPrivacyPolicyDialog("0.0")

                    }
                }
            }

        })
    }

    /**
     * Granting and denying continue the same way, and denial only adds a toast, so the launch
     * never depends on this permission.
     */
    private fun requestStoragePermission() {
        val WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
        requestPermission(arrayOf(WRITE_EXTERNAL_STORAGE), object : BaseActivity.PermissionHandler() {

            override fun onGranted() {
                // Starts two independent tracks: the start-activity image fetch, and the login and
                // data chain that leads to the update check.
                fetchStartActivities()
                checkGesture()
            }

            override fun onDenied() {
                fetchStartActivities()
                checkGesture()
                Toast.makeText(this@SplashActivity, "您拒绝了权限获取", Toast.LENGTH_SHORT).show()
            }

            override fun onNeverAsk(permissionName: String, context: BaseActivity): Boolean {
                return super.onNeverAsk(permissionName, this@SplashActivity)
            }
        })
    }

    /**
     * Needs a non-null HelloApp whose needFetchInfo is set, because of the !!. When needFetchInfo
     * is true the hello info must load before the flow continues.
     */
    private fun observeHelloAppData() {
        viewModel.getVerison()
                ?.observe(this,
                        Observer<HelloApp> { t ->
                            if (t?.needFetchInfo!!) {
                                // at first start should fetch hello info
                                helloInfoViewModel.getHelloInfo().observe(this, Observer<HelloInfo> {
                                    // A null HelloInfo shows the retry dialog, whose retry
                                    // restarts from checkNetworkStatus.
                                    if (it == null) {
                                        showErrorDialog("初始化数据获取异常，请重试")
                                    } else {
                                        checkPhonePermission()
                                    }
                                })
                            } else {
                                checkPhonePermission()
                            }
                        })
    }

    /**
     * Device verification runs only for the five listed channels. An empty or other channel goes
     * straight to the update check, and a denied phone-state permission finishes the activity.
     */
    private fun checkPhonePermission() {
        val channel = MiscUtils.getChannel(this)
        if (TextUtils.isEmpty(channel) || (channel != "jimu125"
                        && channel != "jimu265"
                        && channel != "jimu266"
                        && channel != "jimu267"
                        && channel != "jimu268")) {
            checkUpdateVersion()
            return
        }
        val READ_PHONE_STATE = "android.permission.READ_PHONE_STATE"
        requestPermission(arrayOf(READ_PHONE_STATE), object : BaseActivity.PermissionHandler() {

            override fun onGranted() {
                val mac = DeviceUtil.getMacAddressNoColon(this@SplashActivity)
                val imei = DeviceUtil.getDeviceUniqueId(this@SplashActivity)
                // The verification result is observed but unused, and the update check starts
                // without waiting for it.
                splashVM.verifyDevice(mac, imei, channel)
                        .observe(this@SplashActivity, Observer<JMHttpResult<String>> { _ ->

                        })
                checkUpdateVersion()
            }

            override fun onDenied() {
                Toast.makeText(this@SplashActivity, "权限获取失败，退出应用", Toast.LENGTH_SHORT).show()
                this@SplashActivity.finish()
            }

            override fun onNeverAsk(permissionName: String, context: BaseActivity): Boolean {
                return super.onNeverAsk("获取手机状态", this@SplashActivity)
            }

        })
    }

    /**
     * Sends "2" together with the local version code. A code 200 with a larger newVersionCode
     * needs storage permission before the update dialog, and denial finishes the activity. For
     * example, local 105 against server 106 takes the update path, while server 105 proceeds to
     * navigation.
     */
    private fun checkUpdateVersion() {
        splashVM.checkAppUpdate("2", AppInfo.getVersionCodeString(this))
                .observe(this,
                        Observer<JMHttpResult<AppUpdateInfo>> {
                            if (it != null && it.code == 200) {
                                val info = it.data
                                // The local version code string is parsed as a Long for this
                                // comparison, so it must be numeric.
                                if (info.newVersionCode > java.lang.Long.parseLong(AppInfo.getVersionCodeString(this))) {
                                    val WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
                                    requestPermission(arrayOf(WRITE_EXTERNAL_STORAGE), object : BaseActivity.PermissionHandler() {

                                        override fun onGranted() {
                                            showUpdateDialog(info)
                                        }

                                        override fun onDenied() {
                                            Toast.makeText(this@SplashActivity, "权限获取失败，退出应用", Toast.LENGTH_SHORT).show()

                                            this@SplashActivity.finish()
                                        }

                                        override fun onNeverAsk(permissionName: String, context: BaseActivity): Boolean {
                                            return super.onNeverAsk("下载更新需获取手机存储权限", this@SplashActivity)
                                        }

                                    })

                                } else {
                                    isGetImageUrlSuccess = true
                                    findViewById<Button>(R.id.appstart_activity_landing_get_info).visibility = View.VISIBLE
                                    navigateToNext()
                                }
                            } else if (it != null && it.code == 10000) {
                                // Code 10000 only dismisses the error dialog and leaves
                                // isGetImageUrlSuccess false, so this path does not enable
                                // navigation.
                                errorDialog?.dismiss()
                            } else {
                                // Any other response, including null, is treated like "no update"
                                // so the launch is not blocked.
                                isGetImageUrlSuccess = true
                                findViewById<Button>(R.id.appstart_activity_landing_get_info).visibility = View.VISIBLE
                                navigateToNext()
                            }

                        })
    }


    /**
     * The listener maps updater states onto the launch flow, and codes other than 1 and 2 are
     * ignored.
     */
    private fun showUpdateDialog(info: AppUpdateInfo) {
        updateDialog = VersionUpdater(this, object : UpdateStateListener {
            override fun onStateChanged(code: Int) {
                // State 1 finishes this activity and exits the whole app through ActivityStack.
                // State 2 continues exactly as when no update exists.
                when (code) {
                    1 -> {
                        this@SplashActivity.finish()
                        ActivityStack.exitApplication()
                    }
                    2 -> {
                        isGetImageUrlSuccess = true
                        findViewById<Button>(R.id.appstart_activity_landing_get_info).visibility = View.VISIBLE
                        navigateToNext()
                    }
                }
            }

        })
        updateDialog?.setDialog(loadingDialog)
        updateDialog?.showUpdateDialog(false, info.updateMessage, info.url, info.newVersionCode.toString())
    }

    /**
     * Reached from the animation end and from the image callbacks, so whichever arrives last
     * decides. If the image arrives first, nothing happens until the handler calls again. If the
     * image failed, the flow moves on once the update check has set its flag.
     */
    private fun showSplashImage() {
        if (isGifLoadSuccess && lastRequestSuccess) {
            loadSplashImage(fileId)
            PreferenceHelper.putString("appstartimg_fileid", fileId)
        } else if (isGetImageUrlSuccess) {
            navigateToNext()
        }
    }

    //获取启动页
    private fun fetchStartActivities() {
        // Only the first start activity is used. A list that is null inside a 200 response makes
        // the !! throw.
        splashVM.getStartActivities().observe(this, Observer {
            if (it != null && it.code == 200) {
                val act_list = it.data
                val list = act_list.data!!
                // An empty list goes to onQuitClicked, which exits when the app is in the
                // background and otherwise tries to navigate.
                if (list.isEmpty()) {
                    onQuitClicked()
                } else {
                    activityData = list[0]
                    fileId = activityData?.fileID
                    if (fileId != null && fileId != ("")) {
                        // get data from cache at first
                        if (ImageLoader.isInMemoryCache(fileId)) {
                            lastRequestSuccess = true
                            showSplashImage()
                        } else {
                            val sub = object : BaseBitmapDataSubscriber() {
                                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                                    lastRequestSuccess = false
                                    showSplashImage()
                                }

                                override fun onNewResultImpl(bitmap: Bitmap?) {
                                    lastRequestSuccess = true
                                    showSplashImage()
                                }
                            }
                            ImageLoader.prefetchImage(Uri.parse(fileId), sub, this)
                        }
                    } else {
                        // Without a file id there is no image to show, so the progress bar is
                        // hidden and the 3-second timer takes over; a non-200 response does the
                        // same below.
                        findViewById<ProgressBar>(R.id.startapp_progressbar).visibility = View.INVISIBLE
                        startTimer()
                    }
                }
            } else {
                startTimer()
            }

        })
    }

    /**
     * Public entry shared with the empty-list case. System.exit ends the whole process, not just
     * this screen.
     */
    fun onQuitClicked() {
        if (onCancelClicked()) {
            finish()
            System.exit(0)
        } else {
            navigateToNext()
        }
    }

    /**
     * Posted to the UI thread because it changes views and may be reached from image callbacks.
     */
    private fun loadSplashImage(url: String?) {
        runOnUiThread {
            // The image must be in the memory cache by now. If it is not, the ad is skipped: the
            // flow navigates in the foreground and exits the process in the background.
            if (!ImageLoader.isInMemoryCache(url)) {
                if (!onCancelClicked()) {
                    navigateToNext()
                } else {
                    finish()
                    System.exit(0)
                }
                return@runOnUiThread
            }
            // The 3-second timer starts together with the image and its entry animation, and the
            // animated GIF view is hidden only if the frame animation was ever created.
            findViewById<ProgressBar>(R.id.startapp_progressbar).visibility = View.INVISIBLE
            startTimer()
            ImageLoader.loadImage(findViewById(R.id.main_activity_loading_anim_image), fileId)
            findViewById<SimpleDraweeView>(R.id.main_activity_loading_anim_image).startAnimation(AnimationHelper.loadAnimation(R.anim.ad_animat))
            if (frameAnimation != null) {
                findViewById<ImageView>(R.id.gifview).visibility = View.GONE
            }
        }
    }

    /**
     * Cancels and rebuilds both the timer and its task, so repeated calls leave exactly one
     * pending run, 3000 ms from the latest call.
     */
    private fun startTimer() {
        cancelTimerTask()
        cancelTimer()
        initTimer()
        initTimerTask()
        // delay 3 seconds
        timer?.schedule(timerTask, 3000)
    }

    /**
     * run executes on the Timer's own thread. It clears both fields first, then exits the process
     * when in the background, otherwise navigates.
     */
    private fun newTimerTask(): TimerTask {
        timerTask = object : TimerTask() {
            override fun run() {
                cancelTimerTask()
                cancelTimer()
                if (onCancelClicked()) {
                    this@SplashActivity.finish()
                    System.exit(0)
                } else {
                    navigateToNext()
                }
            }
        }
        return timerTask!!
    }

    private fun initTimer() {
        if (timer == null) {
            timer = Timer()
        }
    }

    private fun initTimerTask() {
        if (timerTask == null) {
            timerTask = newTimerTask()
        }
    }

    private fun cancelTimerTask() {
        timerTask?.cancel()
        timerTask = null
    }

    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * Does nothing until both flags are set. It goes to landing when the first-start flag is still
     * true (its default) or the version code rose above the stored old one, otherwise to main.
     */
    private fun navigateToNext() {
        if (isGifLoadSuccess && isGetImageUrlSuccess) {
            val isFirstStart = PreferenceHelper.getBooleanFrom("jimubox", "firstStart_v1.0.4", true)
            val versionCode: Int = DeviceUtil.getVersionCodeQuietly(this)
            val version: Int = PreferenceHelper.getInt("old_version____", versionCode)
            // Example: stored 120 and current 121 go to landing. With no stored value the default
            // equals the current code, so the first-start flag alone decides.
            if (isFirstStart||versionCode>version) {

                navigateToLand()
            } else {

                navigateToMain()
            }

        }
    }

    private fun navigateWithActivityData(act: ActivityData) {
        if (isGifLoadSuccess && isGetImageUrlSuccess) {
            val isFirstStart = PreferenceHelper.getBooleanFrom("jimubox", "firstStart_v1.0.4", true)
            val versionCode: Int = DeviceUtil.getVersionCodeQuietly(this)
            val version: Int = PreferenceHelper.getInt("old_version____", versionCode)
            if (isFirstStart||versionCode>version) {
                navigateToLandWithData(act)
            } else {
                navigateToMainWithData(act)
            }

        }
    }

    /**
     * Only this route adds the app_start flag with a custom transition. All four navigate methods
     * finish the splash 300 ms after starting the route rather than immediately.
     */
    private fun navigateToMain() {
        ARouter.getInstance().build("/app/main")

                .withBoolean("app_start", true)
                .withTransition(R.anim.loading_in, R.anim.loading_out_fast).navigation()
        window.decorView.postDelayed({ finish() }, 300)
    }

    private fun navigateToMainWithData(act: ActivityData) {
        ARouter.getInstance().build("/app/main")
                .withBoolean("app_start", true)
                .withSerializable("activityData", act)
                .navigation()
        window.decorView.postDelayed({ finish() }, 300)
    }

    private fun navigateToLand() {

        ARouter.getInstance().build("/app/land")
                .navigation()
        window.decorView.postDelayed({ finish() }, 300)
    }

    private fun navigateToLandWithData(act: ActivityData) {
        ARouter.getInstance().build("/app/land")
                .withSerializable("activityData", act)
                .navigation()
        window.decorView.postDelayed({ finish() }, 300)
    }

    /**
     * 错误提示弹窗，可退出或重试
     */
    private fun showErrorDialog(errorMessage: String) {
        // Showing a dialog on a finishing activity would leak its window, so the method returns
        // early. Each call replaces the field without dismissing a dialog that is already shown.
        if (isFinishing) return
        errorDialog = TwoTextDialog(this, R.style.assign_dialog)
        errorDialog?.setContent(errorMessage)
        errorDialog?.setCanceledOnTouchOutside(false)
        errorDialog?.setLeftButton("退出",
                View.OnClickListener {
                    errorDialog?.dismiss()
                    finish()
                    System.exit(1)
                })
        errorDialog?.setRightButton(getString(R.string.current_retry),
                View.OnClickListener {
                    errorDialog?.dismiss()
                    checkNetworkStatus()
                })
        errorDialog?.setCancelable(false)
        errorDialog?.show()
    }

    /**
     * Every exit path, including navigation and timer runs, goes through finish, so the updater is
     * destroyed on all of them.
     */
    override fun finish() {
        super.finish()
        updateDialog?.destroy()
    }

    /**
     * Removing all handler messages stops a pending CODE_END from touching views after destroy,
     * and cancelling the timer stops a later run from navigating.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable.clear()
        isGifLoadSuccess = false
        lastRequestSuccess = false
        handler.removeCallbacksAndMessages(null)
        cancelTimerTask()
        cancelTimer()
        releaseFrameAnimation()
    }

    /**
     * Stops the drawable and detaches it from the view and its callback, so the animation frames
     * are no longer held by the ImageView.
     */
    private fun releaseFrameAnimation() {
        frameAnimation?.apply {
            stop()
            findViewById<ImageView>(R.id.gifview).setImageDrawable(null)
            findViewById<ImageView>(R.id.gifview).setBackgroundDrawable(null)
            callback = null
            frameAnimation = null
        }
    }

    /**
     * Hashes the first signing certificate with MD5 and compares it case-insensitively with the
     * embedded fingerprint after stripping its colons. Only signatures[0] is compared, and a
     * NameNotFoundException yields false.
     */
    private fun verifySignature(): Boolean {
        try {
            val packageInfo = packageManager.getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES)
            val sign = packageInfo.signatures[0].toByteArray()
            val hex = md5Hex(sign)
            val sign64 = "4E:DA:D5:CA:D4:8A:70:4B:31:FD:D6:88:A9:2F:66:15"
            val md5 = sign64.replace(":", "")
            val same = hex.equals(md5, ignoreCase = true)
            return same
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Produces 32 lowercase hex characters for the 16-byte digest; Integer.toHexString gives
     * lowercase, which is why verifySignature ignores case.
     */
    fun md5Hex(string: ByteArray): String {
        val hash: ByteArray
        try {
            hash = MessageDigest.getInstance("MD5").digest(string)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("Huh, MD5 should be supported?", e)
        }

        val hex = StringBuilder(hash.size * 2)
        for (b in hash) {
            // Masking maps the signed byte to 0..255, and values below 16 get a leading zero so
            // every byte takes two characters. For example, 0x0A becomes "0a" and -1 becomes "ff".
            if ((b.toInt() and 0xFF) < 0x10) hex.append("0")

            hex.append(Integer.toHexString(b.toInt() and 0xFF))
        }
        return hex.toString()
    }

    /**
     * @return 是否应退出启动启动页
     */
    fun onCancelClicked(): Boolean {
        //监测应用是否是处于后台

        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        // Returns true only when this app's own process entry has importance
        // IMPORTANCE_BACKGROUND. Any other importance, a missing entry or a null list gives false,
        // and callers exit the process on true.
        val runningAppProcessInfoList = activityManager.runningAppProcesses

        if (runningAppProcessInfoList != null) {
            for (processInfo in runningAppProcessInfoList) {
                if (processInfo.processName == packageName) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {

                        Logger2.log("Background App:" + processInfo.processName)
                        return true
                    }
                    Logger2.log("Foreground App:" + processInfo.processName)
                    return false
                }
            }
        }

        return false
    }

    /**
     * 隐私政策弹窗
     */
    private fun showPrivacyPolicyDialog(version: String) {
        // The dialog is built once and reused. Each call resets its texts and the button handler,
        // so accepting stores the version passed to the latest call and then asks for storage
        // permission.
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = CommonDialog(this, R.style.assign_dialog)
            privacyPolicyDialog?.setScrollHeight(DeviceUtil.dpToPx(230f, this))
        }
        privacyPolicyDialog?.let {
            it.setCancelable(false)
            it.setTitleText("示例应用隐私政策")
            it.setFirstRichText(buildPrivacyPolicySpannable(), TextView.BufferType.SPANNABLE)
            it.setSecondText(getString(R.string.privacy_policy_lab_sec))
            it.setPositiveStyledButton(R.string.iknown, View.OnClickListener { _ ->
                //记录一下作为标记
                SharedUtil.putString("KEY_PRIVACY_POLICY_VERSION", version)
                it.dismiss()
                requestStoragePermission()
            })
            it.show()
        }
    }

    /**
     * The link opens the privacy policy in the in-app web page at the contract domain plus the
     * policy path.
     */
    private fun buildPrivacyPolicySpannable(): JimuSpannableStringBuilder {
        val urlClick = StyledClickableSpan(resources.getColor(R.color.background_blue_color),
                View.OnClickListener { _ ->
                    val url = Domain.contractUrl + ContractApis.privacyPolicyPath
                    ARouter.getInstance().build("/common/activity")
                            .withString("activity", url)
                            .withString("title", "隐私政策")
                            .navigation()
                })
        val richText = JimuSpannableStringBuilder()
        richText.append(getString(R.string.privacy_policy_lab))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the trailing "。" appended next from being absorbed into
        // the clickable link.
        richText.append(getString(R.string.privacy_policy), urlClick, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        richText.append("。")
        return richText
    }
}
