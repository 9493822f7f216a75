package com.lr.jimoboxmobile.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.lr.jimoboxmobile.module.user.databinding.UserInfoBinding;
import com.lr.jimoboxmobile.module.user.ui.activity.UserAvatarActivity;
import com.lr.jimoboxmobile.module.user.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import backend.State;
import host.AppRunner;
import host.Host;
import host.HostApplication;
import host.Launcher;

/**
 * The profile (/user/info): a user without an avatar picks a picture or takes a photo, crops it, and
 * the upload makes it the profile picture, which the avatar preview (/user/avatar) then shows; a user
 * with one changes it from the preview's 更换头像.
 */
@RunWith(AppRunner.class)
@Config(application = HostApplication.class)
public class UserProfileJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Launcher launcher = new Launcher();

    @Test
    public void aPickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        State.User user = SettingsJobsTest.logIn();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity page = (UserInfoActivity) launcher.launch(new Intent(app, UserInfoActivity.class));
        Host.waitFor("the profile", () -> Host.text(page).contains(user.userName));
        assertTrue(Host.text(page).contains("未设置"));

        View avatarRow = Host.view(page, "from_camera");
        avatarRow.performClick();
        pickCropAndUpload(page);
        assertTrue(user.profilePic.endsWith("/120"));

        // with an avatar the row opens the preview
        Host.waitFor("the new avatar in the profile", () -> user.profilePic.equals(shownPic(avatarRow)));
        avatarRow.performClick();
        launcher.follow(UserAvatarActivity.class);
    }

    @Test
    public void aUserWithAnAvatarChangesItOnTheAvatarPage() throws Exception {
        State.User user = SettingsJobsTest.logIn();
        // the default avatar that registering gives
        String registered = "http://127.0.0.1/avatar/" + user.id + "/0/120";
        user.profilePic = registered;
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity page = (UserInfoActivity) launcher.launch(new Intent(app, UserInfoActivity.class));
        View avatarRow = Host.view(page, "from_camera");
        Host.waitFor("the avatar in the profile", () -> registered.equals(shownPic(avatarRow)));

        avatarRow.performClick();
        UserAvatarActivity avatar = launcher.follow(UserAvatarActivity.class);
        View change = Host.viewWithText(avatar.getWindow().getDecorView(), "更换头像");
        assertNotNull("a shown 更换头像 button", change);
        Host.tap(change);
        assertEquals(page, launcher.current());
        pickCropAndUpload(page);
        assertNotEquals(registered, user.profilePic);
        assertTrue(user.profilePic.endsWith("/120"));
    }

    @Test
    public void aPhotoTakenAndCroppedBecomesTheAvatar() throws Exception {
        State.User user = SettingsJobsTest.logIn();
        // a phone whose storage is there for the photo
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfoActivity page = (UserInfoActivity) launcher.launch(new Intent(app, UserInfoActivity.class));
        Host.waitFor("the profile", () -> Host.text(page).contains(user.userName));
        Host.view(page, "from_camera").performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(com.lr.jimoboxmobile.module.user.R.id.takePhotoBtn).performClick();

        Host.waitFor("the camera permission prompt", () -> launcher.answerPermissions(true));
        Intent camera = nextStartedForResult(page);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes its photo to the file behind the provider's address
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(app.getPackageName() + ".fileprovider", photo.getAuthority());
        assertEquals("tmp_avatarImage.png", photo.getLastPathSegment());
        writePicture();
        shadowOf(page).receiveResult(camera, Activity.RESULT_OK, null);
        cropAndUpload(page);
        assertTrue(user.profilePic.endsWith("/120"));
    }

    /** From the camera/gallery choice shown on the profile: picks a picture, crops it, uploads it. */
    private void pickCropAndUpload(UserInfoActivity page) throws Exception {
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(com.lr.jimoboxmobile.module.user.R.id.pickPhotoBtn).performClick();

        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));

        // cropping asks for the camera: the prompt grants what the manifest declares
        Host.waitFor("the camera permission prompt", () -> launcher.answerPermissions(true));
        cropAndUpload(page);
    }

    /** The crop screen that the profile starts writes its picture where it was asked to; the upload follows. */
    private void cropAndUpload(UserInfoActivity page) throws Exception {
        Intent crop = nextStartedForResult(page);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // the crop screen writes its picture where the profile asked it to
        writePicture();
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, new Intent());

        Host.waitFor("the upload", () -> Host.text(page).contains("上传成功"));
    }

    /** A small picture in the profile's avatar file, as the camera and the crop screen leave it. */
    private static void writePicture() throws Exception {
        File picture = new File(Environment.getExternalStorageDirectory().getPath() + "/account/icon_cache/tmp_avatarImage.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The next activity the page starts for a result, past the system's permission prompt. */
    private static Intent nextStartedForResult(Activity page) {
        Intent next = shadowOf(page).getNextStartedActivityForResult().intent;
        return PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction()) ? shadowOf(page).getNextStartedActivityForResult().intent : next;
    }

    private static String shownPic(View inProfile) {
        UserInfoBinding binding = DataBindingUtil.findBinding(inProfile);
        return binding == null || binding.getBasicInfo() == null ? null : binding.getBasicInfo().getProfilePic();
    }
}
