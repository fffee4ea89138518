/*
 * Drives the basket and info screens through AppHost as a user would. One helper fills the basket
 * with two foods from the kahvaltilik category and opens the basket tab, so rows, totals, sharing,
 * deleting and emptying can be checked. Another starts with no server answer, dismisses the
 * connection alert and opens the info screen, whose links and form are checked through the intents
 * handed to other apps.
 */
package com.valsaro.kalorisayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valsaro.kalorisayar.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BasketAndInfoTest {

	/** Puts 1 portion of Beyaz peynir and 2 of Haşlanmış yumurta in the basket and opens it. */
	private static AppHost basket() throws Exception {
		AppHost app = AppHost.withFoods();
		app.click(R.id.kahvaltilik);
		// Each pair is a list row and a portion row: row 0 with portion row 5 gives 1 portion, and
		// row 1 with portion row 3 gives 2, as the share text's 1.0 and 2.0 show.
		for (int[] food : new int[][] {{0, 5}, {1, 3}}) {
			app.row(R.id.liste, food[0], false);
			app.click(R.id.sepeteekle);
			app.row(R.id.porsiyonlist, food[1], false);
			// Returns from the food detail to the category list, so the next row tap lands on the
			// list again.
			app.click(R.id.back);
		}
		app.tab(2);
		return app;
	}

	private static List<String> totals(AppHost app) {
		return Arrays.asList(text(app, R.id.topkal), text(app, R.id.toppro), text(app, R.id.topyag),
				text(app, R.id.topkarbon), text(app, R.id.toplif));
	}

	private static String text(AppHost app, int id) {
		return ((TextView) app.find(id)).getText().toString();
	}

	@Test
	public void basketListsTheFoodsWithTotalsAndShares() throws Exception {
		AppHost app = basket();
		ListView list = (ListView) app.find(R.id.sepetlist);
		assertEquals(2, list.getAdapter().getCount());
		TextView portion = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.porsiyon);
		assertEquals("2.0", portion.getText().toString());
		// Totals are summed over the rows: kalori 264 + 2 × 155 = 574, protein 14.2 + 25.2 = 39.4,
		// yag 21.3 + 21.2 = 42.5, karbonhidrat 4.1 + 2.2 = 6.3.
		assertEquals(Arrays.asList("574.0", "39.4", "42.5", "6.3", "0.0"), totals(app));

		app.click(R.id.share);
		// Sharing goes out as a chooser, so the send intent is read from inside it.
		Intent send = app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Besin - Porsiyon - Kalori De\uf8fferi \nBeyaz peynir - 1.0 - 264.0\n"
				+ "Haşlanmış yumurta - 2.0 - 310.0\nToplam - 574.0", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.parse("android.resource://com.valsaro.kalorisayar/drawable/shareimade"),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void longPressDeletesOneRowAndTheTotalsFollow() throws Exception {
		AppHost app = basket();
		// A long press asks before deleting: the first answer keeps both rows, and the second
		// removes row 0, Beyaz peynir.
		app.row(R.id.sepetlist, 0, true);
		app.answer("Hay\u02ddr");
		assertEquals(2, ((ListView) app.find(R.id.sepetlist)).getAdapter().getCount());
		app.row(R.id.sepetlist, 0, true);
		app.answer("Evet");

		assertEquals(1, ((ListView) app.find(R.id.sepetlist)).getAdapter().getCount());
		// Only the 2 portions of Haşlanmış yumurta remain, 2 × 155 = 310, and the application's
		// name list drops the deleted food too.
		assertEquals(Arrays.asList("310.0", "25.2", "21.2", "2.2", "0.0"), totals(app));
		assertEquals(Arrays.asList("Haşlanmış yumurta"), ((MyApplication) app.top().getApplication()).getIsimVariable());
	}

	@Test
	public void emptyButtonClearsTheBasket() throws Exception {
		AppHost app = basket();
		// On the basket screen the view with id back empties the basket, both the shown list and
		// the application's bm list.
		app.click(R.id.back);
		assertEquals(0, ((ListView) app.find(R.id.sepetlist)).getAdapter().getCount());
		assertEquals(Arrays.asList("0.0", "0.0", "0.0", "0.0", "0.0"), totals(app));
		assertTrue(((MyApplication) app.top().getApplication()).getBm().isEmpty());
	}

	/** The app with nothing to load, on the info screen opened from the foods tab. */
	private static AppHost infoScreen() throws Exception {
		// With no answer and nothing saved, the start ends on the connection alert, which must be
		// dismissed before info can be tapped.
		AppHost.noAnswer();
		AppHost app = new AppHost();
		app.start();
		app.answer("Tamam");
		app.click(R.id.info);
		return app;
	}

	@Test
	public void infoScreenShowsUsageAndOpensThePagesAndTheContactForm() throws Exception {
		AppHost app = infoScreen();
		assertTrue(app.top() instanceof Iletisim);
		assertTrue(text(app, R.id.infotext).startsWith("1. Listede"));
		app.click(R.id.face);
		app.click(R.id.tweet);
		// Neither link resolves to a screen of this app, so AppHost records both intents in
		// outside, in tap order.
		assertEquals("www.facebook.com", app.outside.get(0).getData().getHost());
		assertEquals(Uri.parse("https://twitter.com/vendor_example"), app.outside.get(1).getData());
		app.click(R.id.iletisimbut);
		assertTrue(app.top() instanceof IletisimFormu);
		// The back key leaves the form; the back view then closes Iletisim and uncovers the tab
		// screen.
		app.back();
		app.click(R.id.back);
		assertTrue(app.top() instanceof TabScreen);
	}

	@Test
	public void contactFormHandsTheTextToAMailApp() throws Exception {
		AppHost app = infoScreen();
		app.click(R.id.iletisimbut);
		((EditText) app.find(R.id.istekText)).setText("Kinoa eklenebilir mi?");
		app.click(R.id.gonder);
		Intent chooser = app.outside.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Kinoa eklenebilir mi?", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void backOnATabAsksBeforeLeaving() throws Exception {
		AppHost app = AppHost.withFoods();
		// Visits tabs 2 down to 0, each time answering so that the process stays alive; the loop
		// ends on tab 0, the foods tab.
		for (int tab = 2; tab >= 0; tab--) {
			app.tab(tab);
			app.back();
			assertEquals("\u00abIKI\u015e", shadowOf((AlertDialog) app.dialog()).getTitle());
			app.answer("\u0131ptal");
			assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		}
		app.back(); // on Besinler, which closes its database first
		// This answer ends the process, which ShadowProcess records as killed.
		app.answer("\u00ab\u02ddk\u02dd\u02db");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
