/*
 * Launches the app as the launcher would, against a fresh StubServer, and waits until the start
 * screen hands over to the next one. It then prints the class and visible texts of the screen now
 * in front. It sets up its own server and qsc.api.url instead of extending AppTest, and stops the
 * server in finally even when a step fails.
 */
package com.melsarix.qsc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.melsarix.qsc.activities.HomeActivity;
import com.melsarix.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): runs the stand-in server, launches HomeActivity as the launcher does,
 * lets the splash pass and prints the screen now in front.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StubServer server = StubServer.start(0);
        System.setProperty("qsc.api.url", server.url());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.melsarix.qsc", HomeActivity.class.getName());
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
            Screen.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
            Activity front = Screen.next(home);
            // A condition that is already true idles the main looper exactly once, so work the new
            // screen posted during setup runs before its texts are read.
            Screen.waitFor(() -> true);
            System.out.println("Screen in front: " + front.getClass().getName());
            for (String text : Screen.texts(front)) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}
