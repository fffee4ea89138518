package com.valsaro.kalorisayar;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

/**
 * The tab screen that the splash starts (action SPLASH): foods, search and basket.
 */
public class TabScreen extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		TabHost tabHost = (TabHost) findViewById(android.R.id.tabhost);
		addTab(tabHost, "besinler", "Besinler", R.drawable.tab_home,
				new Intent(this, FirstGroup.class));
		addTab(tabHost, "ara", "Ara", R.drawable.tab_search,
				new Intent(this, SearchGroup.class));
		// CLEAR_TOP restarts the basket each time its tab opens, so it shows the basket as it is.
		addTab(tabHost, "sepet", "Sepet", R.drawable.tab_sepet,
				new Intent(this, Sepet.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	private void addTab(TabHost tabHost, String tag, String title, int icon, Intent intent) {
		View indicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator,
				tabHost.getTabWidget(), false);
		((ImageView) indicator.findViewById(R.id.icon)).setImageResource(icon);
		((TextView) indicator.findViewById(R.id.title)).setText(title);
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator).setContent(intent));
	}
}
