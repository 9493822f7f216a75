package host;

import android.content.Context;

import com.lr.jimuboxmobile.app.JimuboxApplication;

/**
 * The manifest's application as the host starts it: before the app's own start runs, the host
 * does what a device and the build would have done (ARouter's route cache, the backend address in
 * the app's settings; see {@link Host#prepare}).
 */
public class HostApplication extends JimuboxApplication {

    @Override
    protected void attachBaseContext(Context base) {
        Host.prepare(base);
        super.attachBaseContext(base);
    }
}
