/*
 * Lets the user pick a text size and a checkbox flag, and stores both in the "sett" preferences
 * file under the keys "size" and "chk", which Show_Subjects reads when it is created. onCreate
 * loads the saved values into the checkbox and the seek bar. FontSizeListener previews each bar
 * position on the sample text and keeps it in the size field. SaveSettingsClickListener writes
 * that field and the box state, then closes the screen.
 */
package ir.velvira.elahi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.LogCatBroadcaster;

public class Setting extends Activity {

    /**
     * Current text size in sp: loaded in onCreate, changed by FontSizeListener and written on
     * save, so the saved value is the last bar position.
     */
    int size;
    boolean chbt;

    @Override
    @SuppressLint("CutPasteId")
    protected void onCreate(Bundle savedInstanceState) {
        LogCatBroadcaster.start(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting);

        SharedPreferences prefs = getSharedPreferences("sett", MODE_PRIVATE);
        final CheckBox chk = findViewById(R.id.checkBox);

        final SeekBar sb = findViewById(R.id.seekBar);
        final TextView changefont = findViewById(R.id.textView2);

        chbt = prefs.getBoolean("chk",true);
        chk.setChecked(chbt);

        // The default of 20, as in Show_Subjects, applies only until a size has been saved. The bar
        // starts at the current size and gives values from 0 to 40.
        size = prefs.getInt("size",20);
        sb.setMax(40);
        sb.setProgress(size);
        // The listener is attached after setProgress, so the starting position fires no callback;
        // size already holds the loaded value.
        sb.setOnSeekBarChangeListener(new FontSizeListener(changefont));

        TextView tv = findViewById(R.id.textView2);
        tv.setTextSize(size);

        Button b=findViewById(R.id.buttonz);
        b.setOnClickListener(new SaveSettingsClickListener(prefs, chk));
    }

    class FontSizeListener implements SeekBar.OnSeekBarChangeListener {

        private final TextView fontView;

        FontSizeListener(TextView fontView) {
            this.fontView = fontView;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for drags and programmatic changes alike; dragging to 32 shows the sample at 32
            // sp and leaves size at 32 for the save button.
            fontView.setTextSize(progress);
            size = progress;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }

    class SaveSettingsClickListener implements View.OnClickListener {
        private final SharedPreferences preferences;
        private final CheckBox box;

        SaveSettingsClickListener(SharedPreferences preferences, CheckBox box) {
            this.preferences = preferences;
            this.box = box;
        }

        @Override
        public void onClick(View view) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("chk", box.isChecked());
            editor.putInt("size", size);

            String text = getResources().getString(R.string.set);
            Context context = getApplicationContext();
            int duration = Toast.LENGTH_SHORT;

            Toast toast = Toast.makeText(context, text, duration);
            toast.show();

            // commit writes synchronously, so both values are stored before finish closes the
            // screen.
            editor.commit();
            finish();
        }
    }
}
