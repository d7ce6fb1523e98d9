/*
 * Opens Favorites through the list's button2, then sets stars by opening subjects through
 * ShowSubjectsTest.open. The stars are saved in the shared preferences, and pausing and resuming
 * the controller makes Favorites rebuild its list from them.
 */
package ir.velvira.elahi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The favorites list holds the subjects marked with the star, in order, and opens them. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    private final Asl asl = Robolectric.buildActivity(Asl.class).setup().get();

    private void toggleStar(int n) {
        // Each call builds a new Asl and Show_Subjects; only the saved flag ties the calls
        // together.
        ShowSubjectsTest.open(n).findViewById(R.id.imageView1).performClick();
    }

    @Test
    public void listsMarkedSubjectsInOrderAndOpensThem() {
        asl.findViewById(R.id.button2).performClick();
        ActivityController<Favorites> controller =
                Robolectric.buildActivity(Favorites.class, shadowOf(asl).getNextStartedActivity()).setup();
        ListView list = controller.get().findViewById(R.id.list_view);
        assertEquals(0, list.getCount());

        toggleStar(7);
        toggleStar(2);
        toggleStar(9);
        toggleStar(9);
        controller.pause().resume();
        // Subject 9 was toggled twice and is off again, so two rows remain, ordered by subject
        // number (2, then 7), not by the order they were starred.
        assertEquals(2, list.getCount());
        assertEquals(asl.getString(R.string.subject_2), list.getItemAtPosition(0));
        assertEquals(asl.getString(R.string.subject_7), list.getItemAtPosition(1));

        list.performItemClick(null, 1, 1);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Show_Subjects.class.getName(), intent.getComponent().getClassName());
        assertEquals("7", intent.getStringExtra("subject_number"));
    }
}
