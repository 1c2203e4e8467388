package com.tordetec.client;

import android.app.Activity;
import android.content.Intent;

import com.tordetec.client.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, not a test: starts the server stand-in, then HtApplication and
 * LauncherActivity under Robolectric, and prints each screen the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("server stand-in: " + AppHost.startServer());
        Activity screen = AppHost.launch(LauncherActivity.class, new Intent(Intent.ACTION_MAIN));
        System.out.println("opened " + AppHost.describe(screen));
        AppHost.advance(3);
        for (int i = 0; i < 10 && (screen = AppHost.next()) != null; i++) {
            System.out.println("opened " + AppHost.describe(screen));
        }
    }
}
