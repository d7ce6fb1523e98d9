/*
 * Shows one subject chosen by the "subject_number" extra. Its title and text are string resources
 * looked up by name, its favorite flag lives in the "Prefs" preferences file, and its text size
 * and keep-screen-on flag come from the "sett" file written by Setting. onCreate wires four
 * listeners over the shared fields: FavoriteClickListener toggles the flag through the shared
 * editor, ShareClickListener sends the displayed text, OpenSettingClickListener opens Setting, and
 * SearchClickListener highlights matches of the query. Settings are read only in onCreate, so
 * changes saved in Setting apply when this screen is next created.
 */
package ir.velvira.elahi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.LogCatBroadcaster;

public class Show_Subjects extends Activity {

     public String Subject_number;
    public ImageView iv_favorites;
    Button next;
    TextView tv;

    private TextView txt_text;

    public SharedPreferences shared;
    public SharedPreferences.Editor editor;
    EditText et;
    Globals global = new Globals();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogCatBroadcaster.start(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_subjects);

        // txt_text, subject_description, textView and tv all refer to R.id.textView2, so font,
        // text, size and search highlighting all act on one view.
        txt_text = findViewById(R.id.textView2);
        txt_text.setTypeface(Asl.font);

        iv_favorites = findViewById(R.id.imageView1);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Subject_number = extras.getString("subject_number");
        }
        TextView subject_title = findViewById(R.id.textView1);
        // getIdentifier maps a name to a resource id at run time; for subject number 7 this looks
        // up the string named subject_7, and below, its text named subject_text_7.
        String subjectTitleName = "subject_" + Subject_number;
        int subjectTitleId = getResources().getIdentifier(subjectTitleName, "string", getPackageName());
        subject_title.setText(subjectTitleId);

        TextView subject_description = findViewById(R.id.textView2);
        String subjectDescriptionName = "subject_text_" + Subject_number;
        int subjectDescriptionId = getResources().getIdentifier(subjectDescriptionName, "string", getPackageName());
        subject_description.setText(subjectDescriptionId);

        shared = getSharedPreferences("Prefs", MODE_PRIVATE);
        editor = shared.edit();

        // Parsing and re-formatting normalises the key, so an extra of "07" and one of "7" both
        // use the favorite key subject_7.
        int itemnumber = Integer.parseInt(Subject_number);
        String key = "subject_" + itemnumber;
        boolean isFavorite = shared.getBoolean(key, false);

        if (isFavorite) {
            iv_favorites.setImageResource(R.drawable.favorite_selected);
        } else {
            iv_favorites.setImageResource(R.drawable.favorite_not_selected);
        }
        iv_favorites.setOnClickListener(new FavoriteClickListener(key));
        SharedPreferences prefs = getSharedPreferences("sett", MODE_PRIVATE);
        boolean chkval = prefs.getBoolean("chk",true);
        int size = prefs.getInt("size",20);

        TextView textView = findViewById(R.id.textView2);
        textView.setTextSize(size);

        // The flag is only added here, never cleared, and holds only while this window is shown.
        if (chkval) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        Button share = findViewById(R.id.button1);
        share.setOnClickListener(new ShareClickListener(subject_description));

        Button set = findViewById(R.id.button21);
        set.setOnClickListener(new OpenSettingClickListener());

        et = findViewById(R.id.editText1);
        tv = findViewById(R.id.textView2);

        next = findViewById(R.id.button2);
        next.setOnClickListener(new  SearchClickListener());
    }

    class FavoriteClickListener implements View.OnClickListener {
        private final String fav;

        FavoriteClickListener(String fav) {
            this.fav = fav;
        }

        @SuppressLint("NewApi")
        public void onClick(View v) {
            // The stored value, not the icon, decides the direction; apply updates the in-memory
            // preferences at once, so quick repeated taps still alternate.
            boolean isfav = shared.getBoolean(fav, false);
            if (isfav) {
                editor.putBoolean(fav, false);
                editor.apply();
                iv_favorites.setImageResource(R.drawable.favorite_not_selected);
                String text = getResources().getString(R.string.favorites_removed);
                Context context = getApplicationContext();
                int duration = Toast.LENGTH_SHORT;

                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            } else {
                editor.putBoolean(fav, true);
                editor.apply();
                iv_favorites.setImageResource(R.drawable.favorite_selected);
                String text = getResources().getString(R.string.favorites_added);
                Context context = getApplicationContext();
                int duration = Toast.LENGTH_SHORT;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            }
        }
    }

    class ShareClickListener implements View.OnClickListener {
        private final TextView shareText;

        ShareClickListener(TextView shareText) {
            this.shareText = shareText;
        }

        public void onClick(View v) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // toString drops spans, so the shared body is plain text without search highlights.
            String shareBody = shareText.getText().toString();
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(sharingIntent,
                    "\u0627\u0634\u062a\u0631\u0627\u0643 \u06af\u0630\u0627\u0631\u064a \u062a\u0648\u0633\u0637..."));
        }
    }

    class OpenSettingClickListener implements View.OnClickListener {
        public void onClick(View v) {
            Intent intent = new Intent(Show_Subjects.this, Setting.class);
            // The no-animation flag together with overridePendingTransition(0,0) makes the switch
            // to Setting appear instantly.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(0,0);
        }
    }

    class SearchClickListener implements View.OnClickListener {
        public void onClick(View v) {
            et.clearFocus();
            String search = et.getText().toString();
            String content = tv.getText().toString();
            // A blank or whitespace-only query does nothing, but a non-blank query is searched
            // untrimmed, so surrounding spaces must match too.
            if (search.trim().length() < 1)
                return;
            int ofe = content.indexOf(search, 0);
            // Spans go on a fresh copy of the plain text, so a search with hits replaces any
            // earlier highlighting.
            Spannable wordToSpan = new SpannableString(content);
            // Each pass restarts one character after the last hit, so overlapping matches count:
            // for "aa" in "aaa" the hits at 0 and 1 mark 0–2 and 1–3. Matching is case-sensitive.
            for (int ofs = 0; ofs < content.length() && ofe != -1; ofs = ofe + 1) {
                ofe = content.indexOf(search, ofs);
                if (ofe == -1) {
                    break;
                }
                wordToSpan.setSpan(new BackgroundColorSpan(Color.YELLOW), ofe, ofe + search.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(wordToSpan, TextView.BufferType.SPANNABLE);
            }
        }
    }
}
