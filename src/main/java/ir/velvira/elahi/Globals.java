/*
 * Holds the subject count, 58, which Asl reads to size its list.
 */
package ir.velvira.elahi;

import android.app.Application;

public class Globals extends Application {
	public int Subjects_total_number = 58;

}
