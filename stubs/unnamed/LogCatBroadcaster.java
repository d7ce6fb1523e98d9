package unnamed;

import android.content.Context;

/**
 * Stand-in for the log forwarder that the IDE injects into its debug builds. It is served by no
 * registry; the app only calls start, and this one forwards nothing.
 */
public class LogCatBroadcaster {

	public static void start(Context context) {
	}
}
