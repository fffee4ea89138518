package com.valsaro.kalorisayar;

import android.content.Intent;
import android.os.Bundle;

/**
 * The search tab: hosts Search and the screens it opens.
 */
public class SearchGroup extends GroupHistory {
	public static SearchGroup group;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		group = this;
		replaceView(getLocalActivityManager()
				.startActivity("Search", new Intent(this, Search.class)).getDecorView());
	}
}
