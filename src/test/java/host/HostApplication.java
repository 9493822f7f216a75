package host;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.app.JimuboxApplication;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The manifest's application as the host starts it: before the app's own start runs, the host
 * does what a device and the build would have done (ARouter's route cache, the backend address in
 * the app's settings; see {@link Host#prepare}). ARouter's interceptors run on the calling thread,
 * so that a navigation has happened when the call returns, as the tests' single looper needs.
 */
public class HostApplication extends JimuboxApplication {

    @Override
    protected void attachBaseContext(Context base) {
        Host.prepare(base);
        ARouter.setExecutor(new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()) {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
        super.attachBaseContext(base);
    }
}
