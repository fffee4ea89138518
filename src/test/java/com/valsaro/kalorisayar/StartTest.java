/*
 * Starts the app with no server answer and checks the hand-over from the splash: only the tab
 * screen remains, it has three tabs, and the foods group is the current tab. After the connection
 * alert is dismissed, all eleven category buttons must be shown.
 */
package com.valsaro.kalorisayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TabHost;

import com.valsaro.kalorisayar.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashHandsOverToTheTabScreenWithTheFoodCategories() throws Exception {
		AppHost.noAnswer();
		AppHost app = new AppHost();
		app.start();

		// settle drops finishing screens, so the splash no longer counts.
		assertEquals(1, app.screens.size());
		assertTrue(app.top() instanceof TabScreen);
		TabHost tabs = (TabHost) app.top().findViewById(android.R.id.tabhost);
		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertTrue(((TabScreen) app.top()).getLocalActivityManager().getCurrentActivity() instanceof FirstGroup);
		// no update answer and nothing saved: the connection alert shows over the foods tab
		app.answer("Tamam");
		for (int id : new int[] {R.id.kahvaltilik, R.id.etler, R.id.sebzeler, R.id.meyveler, R.id.corbalar,
				R.id.fastfood, R.id.icecekler, R.id.tahillar, R.id.tatlilar, R.id.kuruyemis, R.id.diger}) {
			assertNotNull(app.find(id));
		}
	}
}
