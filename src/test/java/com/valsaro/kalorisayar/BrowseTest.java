/*
 * Checks browsing with the downloaded foods. Category lists come sorted with images, and a row
 * opens the detail with the food's values. The detail's basket icon adds a portion through
 * BesinEklePopup, and a second tap removes the food. The search tab filters names regardless of
 * case. One test starts from foods saved without images, and the last builds BesinEklePopup
 * directly to check how each portion row scales and formats the values.
 */
package com.valsaro.kalorisayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valsaro.kalorisayar.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	/**
	 * Reads each adapter item through toString, the name form the assertions compare against.
	 */
	private static List<String> rows(AppHost app, int listId) {
		ListAdapter adapter = ((ListView) app.find(listId)).getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i).toString());
		}
		return rows;
	}

	private static String text(AppHost app, int id) {
		return ((TextView) app.find(id)).getText().toString();
	}

	/**
	 * Tells which drawable resource the basket icon was last set from, iconbossepet or
	 * icondolusepet in these tests.
	 */
	private static int basketIcon(AppHost app) {
		return shadowOf(((ImageView) app.find(R.id.sepeteekle)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void categoryListsItsFoodsSortedWithImagesAndGoesBack() throws Exception {
		AppHost app = AppHost.withFoods();
		app.click(R.id.meyveler);

		// Names are expected in alphabetical order.
		assertEquals(Arrays.asList("Elma", "Muz", "Portakal"), rows(app, R.id.liste));
		ImageView firstImage = (ImageView) ((ListView) app.find(R.id.liste)).getAdapter()
				.getView(0, null, (ListView) app.find(R.id.liste)).findViewById(R.id.logo);
		assertNotNull(firstImage.getDrawable());
		app.click(R.id.back);
		assertNotNull(app.find(R.id.meyveler));
	}

	@Test
	public void detailShowsTheFoodAndGoesBackToItsList() throws Exception {
		AppHost app = AppHost.withFoods();
		app.click(R.id.corbalar);
		// Row 1 is the second name in sorted order, Mercimek çorbası.
		app.row(R.id.liste, 1, false);

		assertEquals("Mercimek çorbası", text(app, R.id.isim));
		assertEquals(Arrays.asList("60", "3.5", "1.5", "8.5", "2"), Arrays.asList(text(app, R.id.kalorideger),
				text(app, R.id.proteindeger), text(app, R.id.yagdeger), text(app, R.id.karbondeger),
				text(app, R.id.lifdeger)));
		assertTrue(text(app, R.id.aciklama).startsWith("Bitkisel protein"));
		assertNotNull(((ImageView) app.find(R.id.imageView1)).getDrawable());
		app.click(R.id.back);
		assertEquals(Arrays.asList("Domates çorbası", "Mercimek çorbası"), rows(app, R.id.liste));
	}

	@Test
	public void basketIconAddsAPortionAndRemovesTheFood() throws Exception {
		AppHost app = AppHost.withFoods();
		app.click(R.id.kahvaltilik);
		app.row(R.id.liste, 1, false);
		assertEquals(R.drawable.iconbossepet, basketIcon(app));
		// The icon opens the portion popup; portion row 3 is 2 portions, so 2 × 155 = 310 is
		// stored, and the popup closes back to the tab screen.
		app.click(R.id.sepeteekle);
		assertTrue(app.top() instanceof BesinEklePopup);
		app.row(R.id.porsiyonlist, 3, false);

		assertTrue(app.top() instanceof TabScreen);
		MyApplication basket = (MyApplication) RuntimeEnvironment.getApplication();
		assertEquals(Arrays.asList("Haşlanmış yumurta"), basket.getIsimVariable());
		assertEquals(Arrays.asList("310.0"), basket.getKaloriVariable());
		assertEquals(Arrays.asList("2.0"), basket.getPorsiyon());
		assertEquals(1, basket.getBm().size());
		assertEquals(R.drawable.icondolusepet, basketIcon(app));
		// A second tap on the filled icon removes the food from every basket list instead of
		// opening the popup.
		app.click(R.id.sepeteekle);
		assertTrue(basket.getIsimVariable().isEmpty());
		assertTrue(basket.getBm().isEmpty());
		assertEquals(R.drawable.iconbossepet, basketIcon(app));
	}

	@Test
	public void aFoodWhoseImageDidNotDownloadOpensAndGoesInTheBasket() throws Exception {
		AppHost.noAnswer(); // the image requests fail, as does the update check
		BesinlerDataSource datasource = new BesinlerDataSource(RuntimeEnvironment.getApplication());
		datasource.open();
		ArrayList<BesinlerXmlContent> foods = new ArrayList<BesinlerXmlContent>(
				Arrays.asList(BesinlerDataSourceTest.food(1, "Elma", "meyve")));
		// The same food goes into both tables, so it is listed and has an image row even though no
		// image was downloaded.
		datasource.createBesinler(foods);
		datasource.createResimler(foods);
		AppHost app = new AppHost();
		app.start();
		app.click(R.id.meyveler);
		assertEquals(Arrays.asList("Elma"), rows(app, R.id.liste));
		app.row(R.id.liste, 0, false);

		assertEquals("Elma", text(app, R.id.isim));
		assertEquals(R.drawable.iconbossepet, basketIcon(app));
		app.click(R.id.sepeteekle);
		// Portion row 5 is 1 portion.
		app.row(R.id.porsiyonlist, 5, false);
		MyApplication basket = (MyApplication) RuntimeEnvironment.getApplication();
		assertEquals(Arrays.asList("Elma"), basket.getIsimVariable());
		assertEquals(1, basket.getBm().size());
	}

	@Test
	public void searchFiltersNamesAndOpensTheDetail() throws Exception {
		AppHost app = AppHost.withFoods();
		app.tab(1);
		List<String> all = rows(app, R.id.liste);
		assertEquals(30, all.size());
		assertEquals("Ayran", all.get(0));
		assertEquals("Tereyağı", all.get(29));

		EditText filter = (EditText) app.find(R.id.editText1);
		// Matching ignores case: PORTAKAL finds both names containing Portakal, and a word found
		// in no name empties the list.
		filter.setText("PORTAKAL");
		assertEquals(Arrays.asList("Portakal", "Portakal suyu"), rows(app, R.id.liste));
		filter.setText("kebap");
		assertTrue(rows(app, R.id.liste).isEmpty());
		filter.setText("çorba");
		// With the çorba filter, row 1 is Mercimek çorbası, the same food as row 1 of the corbalar
		// list.
		app.row(R.id.liste, 1, false);
		assertEquals("Mercimek çorbası", text(app, R.id.isim));
		app.click(R.id.back);
		// Back from the detail returns to the search screen, not to the foods tab.
		assertNotNull(app.find(R.id.editText1));
	}

	@Test
	public void portionsMultiplyTheValuesAndStoreThemWithADot() throws Exception {
		// Used only to set up the app and its basket; the popups below are built straight from
		// intents.
		AppHost.withFoods();
		Locale.setDefault(new Locale("tr", "TR")); // writes "232,5"
		// Position i of the popup list adds portions[i] of the food.
		float[] portions = {5, 4, 3, 2, 1.5f, 1, 0.5f, 0.25f};
		for (int position = 0; position < portions.length; position++) {
			Intent intent = new Intent("android.intent.action.BESINEKLEPOPUP");
			intent.putExtra("isim", "Haşlanmış yumurta").putExtra("kalori", "155").putExtra("protein", "12.6")
					.putExtra("yag", "10.6").putExtra("karbonhidrat", "1.1").putExtra("lif", "0");
			ListView list = (ListView) Robolectric.buildActivity(BesinEklePopup.class, intent).setup().get()
					.findViewById(R.id.porsiyonlist);
			// Each tap adds one basket entry, with every value multiplied by that row's portion.
			list.performItemClick(null, position, position);
		}
		MyApplication basket = (MyApplication) RuntimeEnvironment.getApplication();
		// Under the Turkish locale the values are still stored with a dot; 0.25 × 155 = 38.75 is
		// kept to one decimal as 38.8, and the portion 0.25 as 0.3.
		assertEquals(Arrays.asList("775.0", "620.0", "465.0", "310.0", "232.5", "155.0", "77.5", "38.8"),
				basket.getKaloriVariable());
		assertEquals(Arrays.asList("5.0", "4.0", "3.0", "2.0", "1.5", "1.0", "0.5", "0.3"), basket.getPorsiyon());
		// The yag value for 1.5 portions: 1.5 × 10.6 = 15.9.
		assertEquals("15.9", basket.getYagVariable().get(4));
	}
}
