/*
 * Each test gets a fresh Asl through setup, which takes it through create, start and resume.
 * shadowOf(asl).getNextStartedActivity pops intents in the order they were started, so each click
 * is checked against the intent it caused.
 */
package ir.velvira.elahi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The subject list: a row opens its subject, the buttons open the other screens, back asks first. */
@RunWith(RobolectricTestRunner.class)
public class AslTest {

    /**
     * JUnit makes a new instance per test method, so no activity state carries over between tests.
     */
    private final Asl asl = Robolectric.buildActivity(Asl.class).setup().get();

    @Test
    public void rowOpensThatSubject() {
        // Position 4 is zero-based, and the row at position p opens subject p + 1, hence "5".
        asl.getListView().performItemClick(null, 4, 4);
        Intent intent = shadowOf(asl).getNextStartedActivity();
        assertEquals(Show_Subjects.class.getName(), intent.getComponent().getClassName());
        assertEquals("5", intent.getStringExtra("subject_number"));

        // Building Show_Subjects from that same intent checks that the extra is read back into the
        // matching title and text resources.
        Show_Subjects shown = Robolectric.buildActivity(Show_Subjects.class, intent).setup().get();
        assertEquals(asl.getString(R.string.subject_5),
                ((TextView) shown.findViewById(R.id.textView1)).getText().toString());
        assertEquals(asl.getString(R.string.subject_text_5),
                ((TextView) shown.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void buttonsOpenSettingMeAndTheStore() {
        asl.findViewById(R.id.button1).performClick();
        assertEquals(Setting.class.getName(), shadowOf(asl).getNextStartedActivity().getComponent().getClassName());
        asl.findViewById(R.id.button4).performClick();
        assertEquals(Me.class.getName(), shadowOf(asl).getNextStartedActivity().getComponent().getClassName());
        asl.findViewById(R.id.button3).performClick();
        Intent store = shadowOf(asl).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Only the scheme is checked, not the rest of the store address.
        assertEquals("bazaar", store.getData().getScheme());
    }

    @Test
    public void backKeyAsksThenRatesOrCloses() {
        asl.onBackPressed();
        assertEquals(asl.getString(R.string.sal2), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued tasks so whatever the dialog click posted has happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(asl).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("http", rate.getData().getScheme());
        assertEquals(asl.getString(R.string.sal), ShadowToast.getTextOfLatestToast());
        // The positive button rates but keeps the activity open, so the same Asl can take the
        // second back press; the negative button below closes it.
        assertFalse(asl.isFinishing());

        asl.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asl.isFinishing());
    }
}
