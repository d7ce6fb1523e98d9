/*
 * Shows the splash layout for 1.5 seconds, then DelayedStartRunnable closes it and starts Asl. The
 * handler and runnable are fields so that onDestroy can cancel the pending post.
 */
package ir.velvira.elahi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import unnamed.LogCatBroadcaster;

public class Splash extends Activity {
    private final Handler handler = new Handler();
    private final Runnable delayedStart = new DelayedStartRunnable();

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        LogCatBroadcaster.start(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        handler.postDelayed(delayedStart, 1500);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash before the delay ends cancels the start of the list.
        handler.removeCallbacks(delayedStart);
        super.onDestroy();
    }

    class DelayedStartRunnable implements Runnable {
        @Override
        public void run() {
            // Finishing keeps the splash off the back stack, so pressing Back from Asl does not
            // return here.
            finish();
            Intent i = new Intent(getBaseContext(), Asl.class);
            startActivity(i);
        }
    }
}
