/*
 * Opens subjects the way a row click does and checks the reading screen: the title and text, the
 * star that writes the subject_n flag, search highlighting, the share chooser, and settings saved
 * in Setting that the next opened subject picks up. Preferences belong to the application, so
 * within one test what one activity saves is seen by the activities built after it; FavoritesTest
 * reuses open to set stars.
 */
package ir.velvira.elahi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reading a subject: its text, the star, search, share, and the settings that it uses. */
@RunWith(RobolectricTestRunner.class)
public class ShowSubjectsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Opens subject n from the list, as a row click does. */
    static Show_Subjects open(int n) {
        Asl asl = Robolectric.buildActivity(Asl.class).setup().get();
        // Row positions are zero-based, so subject n sits at n - 1; the intent the click produces
        // decides which subject opens.
        asl.getListView().performItemClick(null, n - 1, n - 1);
        return Robolectric.buildActivity(Show_Subjects.class, shadowOf(asl).getNextStartedActivity()).setup().get();
    }

    private static boolean keepsScreenOn(Show_Subjects s) {
        // Tests a single bit of the window flags, so other flags on the window do not matter.
        return (s.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    private static List<Integer> highlights(TextView tv) {
        List<Integer> starts = new ArrayList<>();
        if (tv.getText() instanceof Spanned) {
            Spanned text = (Spanned) tv.getText();
            for (BackgroundColorSpan span : text.getSpans(0, text.length(), BackgroundColorSpan.class)) {
                // Every background span must be yellow; a span of any other colour fails the test
                // rather than being skipped.
                assertEquals(Color.YELLOW, span.getBackgroundColor());
                starts.add(text.getSpanStart(span));
            }
        }
        return starts;
    }

    @Test
    public void showsTitleTextAndDefaultDisplay() {
        Show_Subjects s = open(58);
        assertEquals(app.getString(R.string.subject_58), ((TextView) s.findViewById(R.id.textView1)).getText().toString());
        TextView body = s.findViewById(R.id.textView2);
        assertEquals(app.getString(R.string.subject_text_58), body.getText().toString());
        // Under Robolectric's default density one sp is one pixel, so the default body size reads
        // as 20.
        assertEquals(20f, body.getTextSize(), 0.01f);
        assertTrue(keepsScreenOn(s));
    }

    @Test
    public void starTogglesTheFavoriteAndShowsItAgain() {
        Show_Subjects s = open(3);
        ImageView star = s.findViewById(R.id.imageView1);
        assertEquals(R.drawable.favorite_not_selected, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        assertTrue(app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("subject_3", false));
        assertEquals(app.getString(R.string.favorites_added), ShadowToast.getTextOfLatestToast());

        // A new screen for the same subject reads the saved flag when it is created and shows the
        // selected star.
        star = open(3).findViewById(R.id.imageView1);
        assertEquals(R.drawable.favorite_selected, shadowOf(star.getDrawable()).getCreatedFromResId());
        star.performClick();
        // Read with default true, so this passes only when removal stores false under the key; a
        // removed key would return true.
        assertFalse(app.getSharedPreferences("Prefs", Context.MODE_PRIVATE).getBoolean("subject_3", true));
        assertEquals(R.drawable.favorite_not_selected, shadowOf(star.getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.favorites_removed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchMarksEveryOccurrenceAndIgnoresBlank() {
        Show_Subjects s = open(1);
        TextView body = s.findViewById(R.id.textView2);
        EditText query = s.findViewById(R.id.editText1);
        String text = body.getText().toString();
        // The checks below need this word to occur exactly twice in subject 1.
        String word = "\u062a\u0644\u0627\u0634";
        query.setText(word);
        s.findViewById(R.id.button2).performClick();
        List<Integer> expected = new ArrayList<>();
        expected.add(text.indexOf(word));
        expected.add(text.lastIndexOf(word));
        // Fails when the word occurs only once, since indexOf and lastIndexOf would then agree.
        assertTrue(expected.get(0) < expected.get(1));
        assertEquals(expected, highlights(body));

        // Replacing the text shows that the search works on the view's current text, not on the
        // subject resource.
        body.setText("aaa");
        query.setText("aa");
        s.findViewById(R.id.button2).performClick();
        // Matches overlap: in "aaa" the query "aa" is found at 0 and again at 1, so after a hit
        // the search moves on by one character, not by the query's length.
        assertEquals(List.of(0, 1), highlights(body));

        body.setText("aaa");
        query.setText("  ");
        s.findViewById(R.id.button2).performClick();
        // A query of only spaces marks nothing.
        assertEquals(List.of(), highlights(body));
    }

    @Test
    public void shareSendsTheSubjectText() {
        Show_Subjects s = open(2);
        s.findViewById(R.id.button1).performClick();
        Intent chooser = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(app.getString(R.string.subject_text_2), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void savedSettingsApplyToTheNextSubject() {
        Show_Subjects s = open(4);
        s.findViewById(R.id.button21).performClick();
        Intent intent = shadowOf(s).getNextStartedActivity();
        Setting setting = Robolectric.buildActivity(Setting.class, intent).setup().get();
        ((CheckBox) setting.findViewById(R.id.checkBox)).setChecked(false);
        ((SeekBar) setting.findViewById(R.id.seekBar)).setProgress(30);
        // The preview follows the seek bar at once: progress 30 gives a 30 sp body preview.
        assertEquals(30f, ((TextView) setting.findViewById(R.id.textView2)).getTextSize(), 0.01f);
        setting.findViewById(R.id.buttonz).performClick();
        assertEquals(app.getString(R.string.set), ShadowToast.getTextOfLatestToast());
        // Saving with buttonz shows the set toast and closes the settings screen.
        assertTrue(setting.isFinishing());

        Show_Subjects next = open(5);
        assertEquals(30f, ((TextView) next.findViewById(R.id.textView2)).getTextSize(), 0.01f);
        // The next subject reads the saved size 30 and, with the box unchecked, does not keep the
        // screen on.
        assertFalse(keepsScreenOn(next));

        next.findViewById(R.id.button21).performClick();
        Setting again = Robolectric.buildActivity(Setting.class, shadowOf(next).getNextStartedActivity()).setup().get();
        // Reopened settings restore the seek bar from the saved value.
        assertEquals(30, ((SeekBar) again.findViewById(R.id.seekBar)).getProgress());
    }

    @Test
    public void prefsScreenOpens() {
        // Only checks that Prefs can be created, started and resumed without throwing.
        Robolectric.buildActivity(Prefs.class).setup();
    }
}
