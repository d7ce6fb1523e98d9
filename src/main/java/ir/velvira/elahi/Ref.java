/*
 * Starts LogCatBroadcaster and then shows the R.layout.ref screen; it has no state or input
 * handling of its own.
 */
package ir.velvira.elahi;

import android.app.Activity;
import android.os.Bundle;

import unnamed.LogCatBroadcaster;

public class Ref extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogCatBroadcaster.start(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ref);
    }
}
