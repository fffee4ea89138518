package com.valsaro.kalorisayar;

import android.content.Intent;
import android.os.Bundle;

/**
 * The foods tab: hosts Besinler and the screens it opens.
 */
public class FirstGroup extends GroupHistory {
	public static FirstGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		replaceView(getLocalActivityManager()
				.startActivity("Besinler", new Intent(this, Besinler.class)).getDecorView());
	}
}
