/*
 * Checks under Robolectric that the launch intent for package com.galretec names MainActivity,
 * then starts MainActivity from that intent and expects it resumed after setup() has run it
 * through create, start and resume.
 */
package com.example.parent_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherIntentStartsMainActivity() {
        // getLaunchIntentForPackage returns null when no launcher activity is declared, and the
        // next line then fails with an exception.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.galretec");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        assertTrue(controller.get().isResumed());
    }
}
