/*
 * Shows the main list of subject titles and routes the user to the other screens.
 * addListenerOnButton3 builds the titles from string resources subject_1..subject_N, where N comes
 * from a fresh Globals instance. It shows them through SubjectAdapter, and a tap starts
 * Show_Subjects with the 1-based subject number. The header buttons open Setting, Favorites and Me
 * without animation, and another opens an external store link. Pressing back does not close the
 * screen directly: it shows a toast and a dialog, and only the dialog's negative button calls
 * finish.
 */
package ir.velvira.elahi;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.LogCatBroadcaster;

public class Asl extends ListActivity {

	public static Typeface font;
	Button button1, button3;
	private SharedPreferences sp;
	public int Subjects_total_number;
	public String[] Subjects;
	public Globals global = new Globals();
	public ListView lv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);

		// The layout must be set before any findViewById call below, or those lookups return null.
		setContentView(R.layout.asl);

		// One variable is reused for three buttons, and each listener is bound to whichever button
		// was found just before it.
		Button b = findViewById(R.id.button1);
		b.setOnClickListener(new OpenSettingsClickListener());
		b = findViewById(R.id.button2);
		b.setOnClickListener(new OpenFavoritesClickListener());
		b = findViewById(R.id.button4);
		b.setOnClickListener(new OpenMeClickListener());	

		// This also fills and attaches the list, so it has to run after setContentView.
		addListenerOnButton3();
	}

	/**
	 * Wires button3, then fills Subjects and attaches the list adapter
	 * and item click handler.
	 */
	public void addListenerOnButton3() {
		button3 = findViewById(R.id.button3);
		button3.setOnClickListener(new OpenBazaarClickListener());

		// Subject titles are string resources named subject_1 .. subject_N
		Subjects_total_number = global.Subjects_total_number;
		// The array is sized from the Globals count, 58 by default, and the 1-based loop fills
		// 0-based slots: ii=1 gives "subject_1" in Subjects[0], and ii=58 gives Subjects[57].
		Subjects = new String[Subjects_total_number];
		for (int ii = 1; ii < Subjects_total_number + 1; ii = ii + 1) {
			String name = "subject_" + ii;
			// getIdentifier returns 0 when no such string exists, and getString(0) then throws
			// Resources.NotFoundException, so every subject_i up to the count must be defined.
			int resId = this.getResources().getIdentifier(name, "string",
					this.getPackageName());
			Subjects[ii - 1] = this.getResources().getString(resId);

		}

		// The adapter's item list is Subjects, which sets the row count, while getView below
		// supplies each row's view.
		SubjectAdapter adapter = new SubjectAdapter(this,
				android.R.layout.simple_list_item_1, R.id.textView1, Subjects);

		setListAdapter(adapter);
		lv = this.getListView();
		// The click position is zero-based and matches the index into Subjects.
		lv.setOnItemClickListener(new SubjectItemClickListener());

	}

	@Override
	public void onBackPressed() {
		// Overriding back means the activity stays open here; it closes only through
		// ExitDialogListener.
		backButtonHandler();

	}

	public void backButtonHandler() {
		AlertDialog.Builder exitDialog = new AlertDialog.Builder(this);
		String sal2 = getResources().getString(R.string.sal2);
		// The toast appears as soon as back is pressed, before the user picks a dialog button.
		Toast.makeText(getApplicationContext(), sal2, Toast.LENGTH_SHORT).show();
		exitDialog.setTitle("");

		String message1 = "\u0644\u0637\u0641\u0627 \u0628\u0627 5 \u0633\u062a\u0627\u0631\u0647 \u0627\u0632 \u0645\u0627 \u062d\u0645\u0627\u064a\u062a \u0643\u0646\u064a\u062f.\n";

		exitDialog.setMessage(message1);

		exitDialog.setIcon(R.drawable.ic_launcher);

		// The positive button runs RateAppDialogListener and the negative one runs
		// ExitDialogListener.
		exitDialog.setPositiveButton("\u0633\u062a\u0627\u0631\u0647 \u0645\u064a\u062f\u0645", new RateAppDialogListener());
		exitDialog.setNegativeButton("\u0641\u0639\u0644\u0627 \u0646\u0647", new ExitDialogListener());

		exitDialog.show();
	}

	class OpenSettingsClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Asl.this, Setting.class);
			// setFlags replaces all flags, so it comes before addFlags; together with
			// overridePendingTransition(0, 0) this switches screens with no animation.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}

	}

	class OpenFavoritesClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Asl.this, Favorites.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}

	}
	
	/**
	 * Opens a store collection through a custom URI scheme; startActivity throws
	 * ActivityNotFoundException if no installed app handles that scheme.
	 */
	class OpenBazaarClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("bazaar://collection?slug=by_author&aid=example-dev"));
			startActivity(intent);
		}

	}
	
	class OpenMeClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Asl.this, Me.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			overridePendingTransition(0, 0);
		}

	}

	private class SubjectAdapter extends ArrayAdapter<String> {

		public SubjectAdapter(Context context, int resource, int textViewResourceId,
				String[] objects) {
			super(context, resource, textViewResourceId, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row from list_item_subjects and takes its text from the
			// outer Subjects array by position; attachToRoot is false because the ListView adds
			// the row itself.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View row = inflater.inflate(R.layout.list_item_subjects, parent, false);

			TextView textView = row.findViewById(R.id.textView1);
			textView.setText(Subjects[position]);

			return row;
		}

	}

	class SubjectItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Context context = getApplicationContext();

			Intent intent = new Intent(context, Show_Subjects.class);
			// Adds 1 to the zero-based position and sends it as a String, so tapping the first row
			// sends "1", matching resource subject_1.
			intent.putExtra("subject_number", String.valueOf(position + 1));
			startActivity(intent);

		}
	}

	class RateAppDialogListener implements
			DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Opens the app's store page in whatever app handles the link, then shows the sal
			// string as a toast.
			Intent intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://cafebazaar.ir/app/com.example.angizeshikonkur/?l=fa"));
			startActivity(intent);
			CharSequence text = getResources().getString(R.string.sal);
			Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
		}

	}

	class ExitDialogListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// This is the only path by which a back press ends up closing the activity.
			Asl.this.finish();

		}

	}

}
