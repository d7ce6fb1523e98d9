/*
 * Rebuilds the favorites list on every resume from the boolean flags subject_1 to subject_N in the
 * "Prefs" preferences, and the click listener turns a list position back into its subject number
 * for Show_Subjects. Titles for the adapter and the numbers field are filled in the same loop, so
 * index i of both always describes the same row.
 */
package ir.velvira.elahi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LogCatBroadcaster;

/**
 * Lists the subjects whose flag Show_Subjects set in the "Prefs" preferences, in subject order,
 * and opens one on a click. The list is filled again each time the screen comes back.
 */
public class Favorites extends Activity {

	public int Subjects_total_number;
	public Globals global = new Globals();
	public ListView lv;
	// The subject number behind each list position.
	private ArrayList<Integer> numbers = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.favorites);

		lv = findViewById(R.id.list_view);
		lv.setOnItemClickListener(new FavoriteItemClickListener());
	}

	@Override
	protected void onResume() {
		super.onResume();
		SharedPreferences shared = getSharedPreferences("Prefs", MODE_PRIVATE);
		Subjects_total_number = global.Subjects_total_number;
		ArrayList<String> titles = new ArrayList<String>();
		// Cleared before the loop so it stays aligned with the titles built from scratch below;
		// leftover entries would shift clicks to the wrong subject.
		numbers.clear();
		for (int ii = 1; ii < Subjects_total_number + 1; ii = ii + 1) {
			String key = "subject_" + ii;
			if (shared.getBoolean(key, false)) {
				// The flag key doubles as a string resource name; a name with no such resource
				// gives 0, and getString(0) throws.
				int resId = getResources().getIdentifier(key, "string", getPackageName());
				titles.add(getResources().getString(resId));
				numbers.add(ii);
			}
		}
		// A new adapter on each resume makes stars changed in Show_Subjects appear when the user
		// comes back.
		lv.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_favorites,
				R.id.favorites_textView, titles));
	}

	class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Intent intent = new Intent(Favorites.this, Show_Subjects.class);
			// Sent as a string: with subjects 2 and 7 starred, position 1 sends "7".
			intent.putExtra("subject_number", String.valueOf(numbers.get(position)));
			startActivity(intent);
		}
	}
}
