package host;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lr.jimuboxmobile.app.JimuboxApplication;

import java.lang.reflect.Field;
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
                giveUpWhenHeld(command);
                command.run();
            }
        });
        super.attachBaseContext(base);
    }

    /**
     * ARouter's interceptor chain waits (300 s by default) for an interceptor that holds the
     * navigation and never calls back, as MainPageInterceptor does when it shows the lock screen.
     * On a device that wait ends unnoticed on a pool thread; on the calling thread it would stop
     * the main looper, so a held navigation is given up at once (its postcard's timeout is 0).
     */
    private static void giveUpWhenHeld(Runnable command) {
        try {
            Field postcard = command.getClass().getDeclaredField("val$postcard");
            postcard.setAccessible(true);
            ((Postcard) postcard.get(command)).setTimeout(0);
        } catch (NoSuchFieldException notTheChain) {
            // another of ARouter's tasks
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
