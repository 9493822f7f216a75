/*
 * Shows the signed-in user's profile and lets the user replace the avatar by taking a photo or
 * picking one from the gallery, cropping it and uploading it. Tapping the info row opens a
 * camera/gallery popup when there is no profile picture; otherwise it routes to /user/avatar,
 * whose result reopens the same popup. Each step is launched with startActivityForResult and its
 * own request code, and onActivityResult chains camera or gallery to crop, then crop to
 * uploadAvatar. Camera output, crop output and upload input share one temporary file under
 * accountIconCacheDir, so the steps must run in that order.
 */
package com.lr.jimoboxmobile.module.user.ui.activity

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.lr.jimoboxmobile.lib.view.weight.PicPopupWindow
import com.lr.jimoboxmobile.lib.view.weight.TwoTextDialog
import com.lr.jimoboxmobile.module.user.R
import com.lr.jimoboxmobile.module.user.databinding.UserInfoBinding
import com.lr.jimoboxmobile.module.user.viewmodel.UserVM
import com.lr.jimuboxmobile.lib.common.base.BaseActivity
import com.lr.jimuboxmobile.lib.common.util.ImageSaveUtil

import java.io.File
import java.io.FileNotFoundException

/**
 * Registered with ARouter at /user/info; the /user/avatar page started from here returns to
 * onActivityResult under avatarRequestCode.
 */
@Route(path = "/user/info")
class UserInfoActivity : BaseActivity(), View.OnClickListener {

    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned only when an upload starts in uploadAvatar; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var avatarPath: String
    /**
     * Holds the decoded cropped image; it is null when decoding fails, and then no upload happens.
     */
    private var photoBitmap: Bitmap? = null
    private lateinit var binding: UserInfoBinding
    private lateinit var userVM: UserVM
    private var menuWindow: PicPopupWindow? = null
    /**
     * Camera and crop both write into this external-storage directory, which is why checkGesture
     * checks the mount state before a camera shot is cropped.
     */
    val accountDir = Environment.getExternalStorageDirectory().path + "/account/"
    val iconCacheDir = "icon_cache/"
    private val accountIconCacheDir = accountDir + iconCacheDir
    /**
     * The single temp file that camera capture, crop output and upload all use; each new pick
     * overwrites the previous one.
     */
    private val tmpImageFileName = "tmp_avatarImage.png"
    /**
     * The four request codes must stay distinct, because onActivityResult dispatches on the code
     * alone.
     */
    private val galleryRequestCode = 160
    private val cameraRequestCode = 161
    private val cropRequestCode = 162
    private val avatarRequestCode = 163
    // 输出图片的尺寸
    private val outputX = 550
    /**
     * Passed to both crop intents; with a 1:1 aspect ratio the result is a 550 by 550 square.
     */
    private val outputY = 550

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before initClick and showCallPhoneDialog run, since both touch
        // its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_info_layout)
        // Scoped to this activity, so the same UserVM instance survives configuration changes.
        userVM = ViewModelProviders.of(this).get(UserVM::class.java)

        setCenterText(getString(R.string.user_info_title))
        initClick()
    }

    private fun showCallPhoneDialog() {
        // Called from onResume and again after a successful upload, so the profile is rebound each
        // time the screen returns or the avatar changes.
        userVM.getUser().observe(this, Observer {
            // Null emissions are ignored; otherwise the bound user drives the nickname row, and
            // the real-name row is hidden when realName is null or empty.
            it?.let {
                binding.basicInfo = it
                setNickName(it.nickName)
                if (TextUtils.isEmpty(it.realName)) {
                    binding.realnameLinearlayout.visibility = View.GONE
                } else {
                    binding.realnameLinearlayout.visibility = View.VISIBLE
                }
            }
        })
    }

    /**
     * A null or empty nickname makes the row clickable and shows the arrow with placeholder text;
     * once a nickname is set, it is shown and the row can no longer be tapped.
     */
    private fun setNickName(nickName: String?) {
        if (TextUtils.isEmpty(nickName)) {
            binding.setnicknameLinearlayout.isClickable = true
            binding.usermsgsArrawimg.visibility = View.VISIBLE
            binding.usermsgsNicknametextview.text = "未设置"
        } else {
            binding.usermsgsNicknametextview.text = nickName
            binding.setnicknameLinearlayout.isClickable = false
            binding.usermsgsArrawimg.visibility = View.GONE
        }
    }

    private fun initClick() {
        // Does nothing until a user has been bound, because basicInfo is still null before that.
        binding.infoLayout.setOnClickListener {
            binding.basicInfo?.let {
                // isNullOrEmpty treats null and an empty string alike, so both lead to the
                // camera/gallery popup.
                if (it.profilePic.isNullOrEmpty()) {
                    showPopWindow()
                } else {
                    // Opens the avatar page for a result; when it returns without cancelling,
                    // onActivityResult shows the same popup.
                    ARouter.getInstance().build("/user/avatar").navigation(this, avatarRequestCode)
                }
            }
        }

        binding.headerLayout.setOnClickListener {
            }

        binding.setnicknameLinearlayout.setOnClickListener {
            }
    }

    private fun showPopWindow() {
        // The activity is passed twice; as a View.OnClickListener, its onClick handles the
        // takePhotoBtn, pickPhotoBtn and cancelBtn ids.
        menuWindow = PicPopupWindow(this, this)
        menuWindow?.show(binding.root, "拍照", "从相册选择", null)
    }

    override fun onResume() {
        super.onResume()

        showCallPhoneDialog()
    }

    /**
     * 打开相机
     */
    private fun openCameraIntent() {
        // Failures, such as FileProvider rejecting the path with IllegalArgumentException, are
        // only logged, and the camera is then not started.
        try {
            val out = File(accountIconCacheDir, tmpImageFileName)
            // Creates the icon cache directory first so the camera app has somewhere to write the
            // file.
            if (!out.parentFile.exists()) {
                out.parentFile.mkdirs()
            }
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            if (Build.VERSION.SDK_INT <= 23) {
                intent.putExtra(
                        MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(out)
                )
            } else {
                val uri = FileProvider.getUriForFile(applicationContext, "$packageName.fileprovider", out)
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            }
            // The photo is written to the file rather than returned in the result Intent, so the
            // camera branch of onActivityResult ignores data.
            startActivityForResult(intent, cameraRequestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 打开图库
     */
    private fun openGalleryIntent() {
        // Only prepares the cache directory that the later crop writes into; a failure is logged
        // and the gallery still opens.
        try {
            val out = File(accountIconCacheDir, tmpImageFileName)
            if (!out.parentFile.exists()) {
                out.parentFile.mkdirs()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_PICK
        startActivityForResult(intent, galleryRequestCode)
    }

    /**
     * 通过路径裁剪照片
     */
    private fun cropPhotoFromFile(outFile: File) {
        val intent = Intent("com.android.camera.action.CROP")
        // Reads from and writes back to the same file through one FileProvider authority, so the
        // crop replaces the camera shot in place.
        intent.setDataAndType(
                FileProvider.getUriForFile(
                        this@UserInfoActivity,
                        packageName + ".fileprovider",
                        outFile
                ),
                "image/*"
        )
        intent.putExtra("crop", "true")
        // 裁剪安框宽高
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        // 裁剪区新宽高
        intent.putExtra("outputX", outputX)
        intent.putExtra("outputY", outputY)
        intent.putExtra("scale", true)
        // With return-data false, the bitmap is not carried in the result Intent; uploadAvatar
        // reads the image back from the file given as EXTRA_OUTPUT.
        intent.putExtra("return-data", false)
        // These grants let the cropping app read the source content Uri and write the output
        // content Uri.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(
                        this@UserInfoActivity,
                        packageName + ".fileprovider",
                        outFile
                )
        )
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        intent.putExtra("noFaceDetection", true) // no face detection
        startActivityForResult(intent, cropRequestCode)
    }

    /**
     * 通过uri裁剪照片
     */
    private fun cropPhotoFromUri(uri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP")
        // The source is the gallery Uri, while the output goes to the shared temp file that
        // uploadAvatar reads.
        intent.setDataAndType(uri, "image/*")
        intent.putExtra("crop", "true")
        // 裁剪安框宽高
        intent.putExtra("aspectX", 1)
        intent.putExtra("aspectY", 1)
        // 裁剪区新宽高
        intent.putExtra("outputX", outputX)
        intent.putExtra("outputY", outputY)
        intent.putExtra("scale", true)
        intent.putExtra("return-data", false)


        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(File(accountIconCacheDir, tmpImageFileName)))
        intent.putExtra("noFaceDetection", true) // no face detection
        startActivityForResult(intent, cropRequestCode)
    }

    /**
     * Handles the popup's buttons; each choice closes the popup first, then requests the
     * permission the next step needs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.takePhotoBtn -> {
                menuWindow?.dismiss()
                // On grant the capture intent starts; on denial a short toast is shown.
                requestPermission(arrayOf(Manifest.permission.CAMERA), object : PermissionHandler() {

                    override fun onGranted() {
                        openCameraIntent()
                    }

                    override fun onDenied() {
                        Toast.makeText(this@UserInfoActivity, "权限获取被拒绝", Toast.LENGTH_SHORT).show()
                    }

                    // Passes a fixed label to the base handler instead of name and returns the
                    // base handler's result.
                    override fun onNeverAsk(name: String, context: BaseActivity): Boolean {
                        return super.onNeverAsk("获取拍照权限", this@UserInfoActivity)
                    }
                })
            }
            R.id.pickPhotoBtn -> {
                menuWindow?.dismiss()
                // The gallery path asks for WRITE_EXTERNAL_STORAGE, which matches the external
                // cache directory that openGalleryIntent prepares.
                requestPermission(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionHandler() {

                    override fun onGranted() {
                        openGalleryIntent()
                    }

                    override fun onDenied() {

                        Toast.makeText(this@UserInfoActivity, "权限获取被拒绝", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNeverAsk(name: String, context: BaseActivity): Boolean {
                        return super.onNeverAsk("获取手机存储权限", this@UserInfoActivity)
                    }
                })

            }
            R.id.cancelBtn -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancel at any step ends the chain here, before super.onActivityResult is called.
        if (resultCode == Activity.RESULT_CANCELED) {
            return
        }
        // Only these four codes are handled; any other requestCode goes straight to super.
        if (requestCode == galleryRequestCode) {
            val uri = data?.data
            if (uri != null) {
                // Cropping a gallery pick also requests CAMERA before cropPhotoFromUri runs; on
                // denial a toast is shown.
                requestPermission(arrayOf(Manifest.permission.CAMERA), object : PermissionHandler() {

                    override fun onGranted() {
                        cropPhotoFromUri(uri)
                    }

                    override fun onDenied() {
                        Toast.makeText(this@UserInfoActivity, "拒绝", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNeverAsk(name: String, context: BaseActivity): Boolean {
                        return super.onNeverAsk("拍照", this@UserInfoActivity)
                    }
                })
            } else {
                // A non-cancelled pick that carries no Uri shows a long toast and stops there.
                Toast.makeText(application, "获取图片失败!", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == cameraRequestCode) {
            // The camera shot lives on external storage, so it is cropped only when that storage
            // is mounted.
            if (checkGesture()) {
                requestPermission(arrayOf(Manifest.permission.CAMERA), object : PermissionHandler() {

                    override fun onGranted() {
                        val out = File(accountIconCacheDir, tmpImageFileName)
                        cropPhotoFromFile(out)
                    }

                    override fun onDenied() {
                        Toast.makeText(this@UserInfoActivity, "拒绝", Toast.LENGTH_SHORT).show()
                    }

                    override fun onNeverAsk(name: String, context: BaseActivity): Boolean {
                        return super.onNeverAsk("拍照", this@UserInfoActivity)
                    }
                })

            } else {
                Toast.makeText(application, "没有SDCard!", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == cropRequestCode) {
            // Any crop result other than a cancel starts the upload, which reads the temp file.
            uploadAvatar()
        } else if (requestCode == avatarRequestCode) {
            // the avatar page's change button: camera or gallery, as without an avatar
            showPopWindow()
        }
        // Reached for every result except a cancel, which returns earlier.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 上传头像
     */
    private fun uploadAvatar() {
        try {
            // Reads the crop output back from the shared temp file.
            val uri = Uri.fromFile(File(accountIconCacheDir, tmpImageFileName))
            photoBitmap = decodeUriAsBitmap(uri)
        } catch (e: Exception) {
            // Any failure, including one thrown out of decodeUriAsBitmap, clears the bitmap and
            // shows a tip, so nothing is uploaded.
            photoBitmap = null
            showTips("图片裁剪失败")
        }

        photoBitmap?.let {
            // Saves the bitmap as temphead.jpg through ImageSaveUtil; the returned path becomes
            // the file passed to uploadProfileImage.
            avatarPath = ImageSaveUtil.saveImage(this@UserInfoActivity, "temphead.jpg", it)
            // Blocks the screen during the upload and is dismissed on the first non-null response.
            progressDialog = ProgressDialog.show(this@UserInfoActivity, null, "正在上传图片，请稍候...")
            userVM.uploadProfileImage(File(avatarPath)).observe(this, android.arch.lifecycle.Observer {
                it?.let {
                    progressDialog?.dismiss()
                    // Code 200 counts as success; any other code shows the server's message
                    // instead.
                    if (it.code == 200) {
                        // Replaces the last three characters of smallUrl with 120; for example,
                        // a_100 becomes a_ plus 120, which gives a_120.
                        val url = it.data.smallUrl?.let {
                            it.substring(0, it.length - 3)
                        } + "120"
                        showDialog("上传成功")
                        // Rebinds the user so the new avatar shows without leaving the screen.
                        showCallPhoneDialog()
                    } else {
                        showTips(it.message)
                    }
                }
            })

        }
    }

    /**
     * Shows a non-cancelable dialog with one button; empty content falls back to the no_internet
     * string.
     */
    private fun showDialog(content:String) {
        val twoTextDialog =
                TwoTextDialog(this, R.style.assign_dialog)
        twoTextDialog.setCancelable(false)
        twoTextDialog.setTitleText(getString(R.string.common_dialog_title))
        twoTextDialog.setContent(if (TextUtils.isEmpty(content)) getString(R.string.no_internet) else content)
        twoTextDialog.setSingleButton(getString(R.string.iknown)) { twoTextDialog.dismiss() }
        twoTextDialog.show()
    }

    /**
     * 检查设备SD卡是否存在
     */
     fun checkGesture(): Boolean {
        // Returns true only for MEDIA_MOUNTED; read-only, removed or unmounted storage gives
        // false.
        val isf = Environment.getExternalStorageState()
        return if (isf == Environment.MEDIA_MOUNTED) {
            true
        } else {
            false
        }
    }

    /**
     * 根据Uri解码图片
     */
    private fun decodeUriAsBitmap(uri: Uri): Bitmap? {
        val bitmap: Bitmap
        try {
            // use closes the stream even when decoding throws. Only FileNotFoundException becomes
            // null here; other exceptions, and a null result from decodeStream assigned to the
            // non-null bitmap, propagate to uploadAvatar's catch.
            bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }

        return bitmap
    }
}
