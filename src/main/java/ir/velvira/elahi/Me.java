/*
 * Shows an about screen with three buttons. One opens the app's store page as a web link, one
 * opens the Email form, and one opens Ref. The last two pass an int extra "btn" with the value
 * 100.
 */
package ir.velvira.elahi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import unnamed.LogCatBroadcaster;

public class Me extends Activity {

	Button button, button2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogCatBroadcaster.start(this);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.me);
		// The buttons are looked up in this layout, so this call must come after setContentView.
		addListenerOnButton();
	}

	public void addListenerOnButton() {
		button = findViewById(R.id.button1);
		button.setOnClickListener(new OpenAppPageClickListener());
		// Only the first button is kept in a field; the other two are wired directly from
		// findViewById.
		findViewById(R.id.button2).setOnClickListener(new OpenEmailClickListener());
		findViewById(R.id.button3).setOnClickListener(new OpenRefClickListener());
	}

	class OpenAppPageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://cafebazaar.ir/app/com.example.angizeshikonkur/?l=fa"));
			startActivity(intent);
		}

	}

	class OpenEmailClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Me.this, Email.class);
			// The started activity receives the int extra "btn" with the value 100.
			intent.putExtra("btn", 100);
			startActivity(intent);

		}

	}

	class OpenRefClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {

			Intent intent = new Intent(Me.this, Ref.class);
			intent.putExtra("btn", 100);
			startActivity(intent);

		}

	}

}
