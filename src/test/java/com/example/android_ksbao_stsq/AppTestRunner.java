package com.example.android_ksbao_stsq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.android_ksbao_stsq.util.MmkvUtil;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend stand-in loaded once for the whole JVM: every sandbox (one per
 * configuration) then shares the one server and its data instead of loading its own copy. Each
 * test starts as a new process would: without the user that MmkvUtil keeps in memory, without the
 * last test's screens on EventBus, and with ButterKnife's click debounce open (the runnable that reopens it dies with the last test's looper).
 * Replies still on their way when a test ends land in that test, not in the next one.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return NewProcess.class;
    }

    public static class NewProcess extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            setStatic(MmkvUtil.class, "instance", null);
            setStatic(DebouncingOnClickListener.class, "enabled", true);
            setStatic(EventBus.class, "defaultInstance", null);
        }

        @Override
        public void afterTest(Method method) {
            long quietSince = System.currentTimeMillis();
            long deadline = quietSince + 5000;
            while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < deadline) {
                if (!shadowOf(Looper.getMainLooper()).isIdle() || TestBackend.server().busy()) {
                    shadowOf(Looper.getMainLooper()).idle();
                    quietSince = System.currentTimeMillis();
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }

        private static void setStatic(Class<?> type, String name, Object value) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, value);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }
}
