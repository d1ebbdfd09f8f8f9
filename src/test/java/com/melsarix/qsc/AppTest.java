package com.melsarix.qsc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.melsarix.qsc.token.TokenManager;
import com.melsarix.stubserver.StubServer;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: a fresh stand-in server on a free port, the app's hosts pointed at it,
 * and empty local data (statics survive between tests of one Robolectric sandbox).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;

    /** Every activity created during the test, destroyed after it so that its timers stop. */
    private final List<Activity> screens = new ArrayList<>();

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("qsc.api.url", server.url());
        Context ctx = RuntimeEnvironment.getApplication();
        Realm.deleteRealm(new RealmConfiguration.Builder(ctx).build());
        Realm.deleteRealm(new RealmConfiguration.Builder(ctx).name("localRealm").build());
        TokenManager.getInstance().clear();
        resetEventBus();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Tracker());
    }

    /** Screens of earlier tests stay registered on the default EventBus: start each test with a new one. */
    private static void resetEventBus() {
        try {
            java.lang.reflect.Field field = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void stopServer() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screens.get(i));
            }
        }
        resetEventBus();
        server.stop();
    }

    private final class Tracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            screens.add(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
