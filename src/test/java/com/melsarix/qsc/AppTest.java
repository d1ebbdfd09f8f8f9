package com.melsarix.qsc;

import android.content.Context;

import com.melsarix.qsc.token.TokenManager;
import com.melsarix.stubserver.StubServer;

import io.realm.Realm;
import io.realm.RealmConfiguration;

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

    @Before
    public void startServer() {
        server = StubServer.start(0);
        System.setProperty("qsc.api.url", server.url());
        Context ctx = RuntimeEnvironment.getApplication();
        Realm.deleteRealm(new RealmConfiguration.Builder(ctx).build());
        Realm.deleteRealm(new RealmConfiguration.Builder(ctx).name("localRealm").build());
        TokenManager.getInstance().clear();
        resetEventBus();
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
        server.stop();
    }
}
