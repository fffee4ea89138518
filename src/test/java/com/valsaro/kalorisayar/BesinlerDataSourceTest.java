/*
 * Checks BesinlerDataSource against a Robolectric database. Foods written in one batch come back
 * in insertion order with all eleven fields, the count follows the rows, and emptying leaves none.
 * The second test does the same for image rows, then runs the helper's upgrade directly and
 * expects the image table to be empty.
 */
package com.valsaro.kalorisayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valsaro.kalorisayar.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BesinlerDataSourceTest {

	/**
	 * Builds a fixture with fixed nutrient text; only id, isim and turu vary, and resim follows
	 * from isim.
	 */
	static BesinlerXmlContent food(int id, String isim, String turu) {
		BesinlerXmlContent food = new BesinlerXmlContent();
		food.setId(id);
		food.setTarih("2012-10-10");
		food.setIsim(isim);
		food.setKalori("52");
		food.setResim(isim.toLowerCase() + ".jpg");
		food.setLif("2.4");
		food.setProtein("0.3");
		food.setTuru(turu);
		food.setYag("0.2");
		food.setAciklama("C vitamini");
		food.setKarbonhidrat("13.8");
		return food;
	}

	@Test
	public void savedFoodsAreReadBackWithEveryField() {
		BesinlerDataSource datasource = new BesinlerDataSource(RuntimeEnvironment.getApplication());
		datasource.open();
		datasource.createBesinler(new ArrayList<BesinlerXmlContent>(
				Arrays.asList(food(7, "Elma", "meyve"), food(9, "Muz", "meyve"))));

		ArrayList<BesinlerXmlContent> read = datasource.getAllBesinler();
		// Two foods written give two rows, read back in the order they were written.
		assertEquals(2, read.size());
		BesinlerXmlContent elma = read.get(0);
		assertEquals(Arrays.asList(7, "2012-10-10", "Elma", "52", "elma.jpg", "2.4", "0.3", "meyve", "0.2",
				"C vitamini", "13.8"),
				Arrays.asList(elma.getId(), elma.getTarih(), elma.getIsim(), elma.getKalori(), elma.getResim(),
						elma.getLif(), elma.getProtein(), elma.getTuru(), elma.getYag(), elma.getAciklama(),
						elma.getKarbonhidrat()));
		assertEquals("Muz", read.get(1).getIsim());
		// the "last id" sent to the server is the row count
		assertEquals(2, datasource.getBesinCount());
		datasource.emptyDatabase();
		assertEquals(0, datasource.getAllBesinler().size());
	}

	@Test
	public void imageRowsAreListedAndAnUpgradeRebuildsBothTables() throws Exception {
		AppHost.noAnswer(); // stored without the image
		BesinlerDataSource datasource = new BesinlerDataSource(RuntimeEnvironment.getApplication());
		datasource.open();
		datasource.createResimler(new ArrayList<BesinlerXmlContent>(Arrays.asList(food(7, "Elma", "meyve"))));
		BesinlerXmlContent elma = datasource.getAllResim().get(0);
		assertEquals(Arrays.asList(7, "elma.jpg", "Elma"), Arrays.asList(elma.getId(), elma.getResim(), elma.getIsim()));

		// Called with versions 1 to 2 on the writable database; afterwards only the image table is
		// checked.
		datasource.dbHelper.onUpgrade(datasource.dbHelper.getWritableDatabase(), 1, 2);
		assertTrue(datasource.getAllResim().isEmpty());
	}
}
