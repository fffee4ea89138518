package com.valsaro.kalorisayar;

import android.app.ActivityGroup;
import android.view.View;

import java.util.ArrayList;

/**
 * An activity group that shows one embedded screen at a time and keeps the screens it showed, so
 * back returns to the previous one.
 */
public abstract class GroupHistory extends ActivityGroup {
	private final ArrayList<View> history = new ArrayList<View>();

	/** Shows the view and keeps it in the history. */
	public void replaceView(View view) {
		history.add(view);
		setContentView(view);
	}

	/** Shows the previous view, or finishes the group when there is none. */
	public void back() {
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else {
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}
}
