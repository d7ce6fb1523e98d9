/*
 * Collects a recipient, subject and body, and on send hands them to an email app. The button
 * listener calls sendEmail, which packs the three fields into an ACTION_SEND intent of type
 * message/rfc822 and opens a chooser, then clears the fields.
 */
package ir.velvira.elahi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.LogCatBroadcaster;

public class Email extends Activity {
	private EditText recipient;
	private EditText subject;
	private EditText body;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.email);

		recipient = findViewById(R.id.recipient);
		subject = findViewById(R.id.subject);
		body = findViewById(R.id.body);
		Button send = findViewById(R.id.sendEmail);
		send.setOnClickListener(new SendEmailClickListener());
	}

	protected void sendEmail() {
		// EXTRA_EMAIL expects a String array, so the single recipient is wrapped in one.
		String[] recipients = { recipient.getText().toString() };
		Intent email = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_EMAIL, recipients);
		email.putExtra(Intent.EXTRA_SUBJECT, subject.getText()
				.toString());
		email.putExtra(Intent.EXTRA_TEXT, body.getText().toString());
		try {
			// The chooser lets the user pick a mail app; if none can be started, the exception is
			// caught and only a toast is shown.
			startActivity(Intent.createChooser(email, ""));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(Email.this, "", Toast.LENGTH_LONG).show();

		}
	}

	class SendEmailClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			sendEmail();
			// Clearing is safe here because the field values were already copied into the intent
			// as strings.
			recipient.setText("");
			subject.setText("");
			body.setText("");
		}

	}

}
