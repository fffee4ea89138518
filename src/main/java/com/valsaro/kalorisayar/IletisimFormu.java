/*
 * Shows the contact form without a title bar. On each tap of gonder it wraps the field's text, as
 * it reads at that moment, in an ACTION_SEND intent and offers it through a chooser. The text is
 * not checked, so empty text is sent as it is.
 */
package com.valsaro.kalorisayar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

/**
 * Contact form (action INFO): hands the typed request to a mail app through the chooser.
 */
public class IletisimFormu extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.iletisim);
		final EditText istekText = (EditText) findViewById(R.id.istekText);
		Button gonder = (Button) findViewById(R.id.gonder);
		gonder.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type asks for apps that handle mail.
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_TEXT, istekText.getText().toString());
				startActivity(Intent.createChooser(email, "E-posta uygulamas\u0131 se\u00e7in"));
			}
		});
	}
}
