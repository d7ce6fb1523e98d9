/*
 * Reaches Me the way a user does, through Asl's button4, and checks its three buttons: the store
 * page, the email form that builds a chooser around a send intent, and the reference screen.
 */
package ir.velvira.elahi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about screen, opened from the list, with its app page, email form and reference screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private final Me me;

    /**
     * Runs once per test, since JUnit creates a new instance for each, so every test starts from a
     * fresh Asl and Me.
     */
    public MeTest() {
        Asl asl = Robolectric.buildActivity(Asl.class).setup().get();
        asl.findViewById(R.id.button4).performClick();
        me = Robolectric.buildActivity(Me.class, shadowOf(asl).getNextStartedActivity()).setup().get();
    }

    private Intent click(int button) {
        me.findViewById(button).performClick();
        // Returns the intent that the click started, or null when it started none, which would
        // make the callers' checks throw.
        return shadowOf(me).getNextStartedActivity();
    }

    @Test
    public void appPageButtonAsksForTheStorePage() {
        Intent page = click(R.id.button1);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("cafebazaar.ir", page.getData().getHost());
    }

    @Test
    public void emailFormSendsTheTypedMailAndClears() {
        Intent intent = click(R.id.button2);
        // With default 0, this passes only if the extra is really present with value 100.
        assertEquals(100, intent.getIntExtra("btn", 0));
        Email email = Robolectric.buildActivity(Email.class, intent).setup().get();
        EditText recipient = email.findViewById(R.id.recipient);
        EditText subject = email.findViewById(R.id.subject);
        EditText body = email.findViewById(R.id.body);
        recipient.setText("reader@example.com");
        subject.setText("hello");
        body.setText("a question");
        email.findViewById(R.id.sendEmail).performClick();

        Intent chooser = shadowOf(email).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[] {"reader@example.com"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("a question", send.getStringExtra(Intent.EXTRA_TEXT));
        // Concatenating the three fields gives an empty string only if every one was cleared after
        // sending.
        assertEquals("", recipient.getText().toString() + subject.getText() + body.getText());
    }

    @Test
    public void refShowsTheReferences() {
        Intent intent = click(R.id.button3);
        assertEquals(100, intent.getIntExtra("btn", 0));
        Ref ref = Robolectric.buildActivity(Ref.class, intent).setup().get();
        // android.R.id.content holds the content view root, so its first child must be the
        // TextView that shows the reference text.
        ViewGroup content = ref.findViewById(android.R.id.content);
        assertEquals(ref.getString(R.string.ref), ((TextView) content.getChildAt(0)).getText().toString());
    }
}
