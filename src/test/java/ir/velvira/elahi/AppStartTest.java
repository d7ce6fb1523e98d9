/*
 * Drives the real start path: it checks that the application object is a Globals, takes the
 * launcher activity from the manifest's launch intent and builds it, then advances the main looper
 * 1.5 seconds so the splash's delayed step runs, and finally builds Asl from the intent the splash
 * started and checks its rows.
 */
package ir.velvira.elahi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the manifest's launcher activity shows the splash, then the subject list. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsSplashThenListsAllSubjects() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Globals);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(splash instanceof Splash);

        // Advances the paused main looper's clock by 1500 ms and runs every task due by then; the
        // splash must have finished and started Asl within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Asl.class.getName(), next.getComponent().getClassName());

        Asl asl = Robolectric.buildActivity(Asl.class, next).setup().get();
        // One row per subject, subject_1 to subject_58.
        assertEquals(58, asl.getListView().getCount());
        TextView first = (TextView) asl.getListAdapter().getView(0, null, asl.getListView());
        assertEquals(asl.getString(R.string.subject_1), first.getText().toString());
    }
}
