package host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs each test as Android runs an app: in a process of its own, started through
 * {@link HostApplication}. Robolectric keeps one class loader for all tests, so the statics of the
 * app and its libraries (ARouter's tables, the cached hosts, the stored preferences and database
 * objects) would carry one test's process into the next; here each test method gets a sandbox of
 * its own. Tests name the application as @Config(application = HostApplication.class).
 * The backend stand-in (package backend, and {@link Backend}) stays outside the
 * sandboxes: one server for the whole JVM.
 */
public class AppRunner extends RobolectricTestRunner {
    private static final AtomicInteger PROCESSES = new AtomicInteger();
    private final Map<FrameworkMethod, Integer> processes = new ConcurrentHashMap<>();

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        int process = processes.computeIfAbsent(method, m -> PROCESSES.incrementAndGet());
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .doNotAcquireClass(Backend.class.getName())
                // the served umeng common 1.5.4 has a class (UMConfigure) whose stack map frames Java 17
                // refuses; instrumenting the package writes its frames anew
                .addInstrumentedPackage("com.umeng.commonsdk")
                // a name that no class has, only to give this test a class loader of its own
                .doNotAcquireClass("host.Process" + process)
                .build();
    }
}
