package ir.velvira.elahi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import unnamed.LogCatBroadcaster;

/**
 * Reads each subject's favorite flag from the "Prefs" preferences that Show_Subjects writes, with
 * false for keys never set.
 */
public class Prefs extends PreferenceActivity {
	public int Subjects_total_number;
	public Globals global = new Globals();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);
		SharedPreferences sharedPref = getSharedPreferences("Prefs", MODE_PRIVATE);
		Subjects_total_number = global.Subjects_total_number;
		Boolean[] Is_Favorite = new Boolean[Subjects_total_number];
		for (int i = 1; i < Subjects_total_number + 1; i = i + 1) {
			String key = "subject_" + i;
			// Key subject_i goes to index i - 1, so subject_1 fills Is_Favorite[0].
			Is_Favorite[i - 1] = sharedPref.getBoolean(key, false);

		}
		}
}
