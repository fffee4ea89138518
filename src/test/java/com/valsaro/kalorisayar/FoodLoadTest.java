/*
 * Covers the start-up load: whether the update question appears, and what each answer does to the
 * database and to the application's tumBesinler list. It also covers what happens with no network.
 * saved(n) seeds the database, and serve or noAnswer decides whether the update check is answered.
 * The last test calls DownloadImages directly to check the JPEG file cache under /sdcard.
 */
package com.valsaro.kalorisayar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Process;

import com.valsaro.kalorisayar.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FoodLoadTest {

	private static MyApplication application() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/** Saves n foods as an earlier run would have. */
	private static void saved(int n) {
		BesinlerDataSource datasource = new BesinlerDataSource(application());
		datasource.open();
		ArrayList<BesinlerXmlContent> foods = new ArrayList<BesinlerXmlContent>();
		// Ids run from 1 to n, so n saved foods give a row count of n.
		for (int i = 1; i <= n; i++) {
			foods.add(BesinlerDataSourceTest.food(i, "Besin " + i, "diger"));
		}
		datasource.createBesinler(foods);
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void updateFoundAndAcceptedDownloadsFoodsAndImages() throws Exception {
		AppHost app = new AppHost();
		AppHost.serve();
		app.start();
		assertEquals("Evet", ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).getText());
		app.answer("Evet");

		assertNull(app.dialog());
		// Accepting fills both the in-memory list and the database with 30 foods. Images are
		// stored as bytes that getBitmapFromByte decodes, 180 pixels wide for Elma.
		assertEquals(30, application().tumBesinler.size());
		BesinlerDataSource datasource = new BesinlerDataSource(application());
		datasource.open();
		assertEquals(30, datasource.getBesinCount());
		Bitmap image = datasource.getBitmapFromByte(datasource.readImagesFromDB("Elma"));
		assertEquals(180, image.getWidth());
		assertEquals("meyve", datasource.getAllBesinler().get(9).getTuru());
	}

	@Test
	public void updateFoundAndDeclinedReadsTheSavedFoods() throws Exception {
		saved(2);
		AppHost.serve();
		AppHost app = new AppHost();
		app.start();
		// Taps the dialog's button with this text instead of Evet, so the list is read from the
		// two saved foods, in their saved order.
		app.answer("Hay\u02ddr");

		assertNull(app.dialog());
		assertEquals(2, application().tumBesinler.size());
		assertEquals("Besin 2", application().tumBesinler.get(1).getIsim());
	}

	@Test
	public void updateAcceptedButNotDownloadedKeepsTheSavedFoods() throws Exception {
		saved(2);
		AppHost.serve();
		AppHost app = new AppHost();
		app.start();
		AppHost.noAnswer(); // the server is gone before the download
		app.answer("Evet");

		assertNull(app.dialog());
		// The failed download leaves the saved rows in place, and the list is read from them.
		assertEquals(2, application().tumBesinler.size());
		BesinlerDataSource datasource = new BesinlerDataSource(application());
		datasource.open();
		assertEquals(2, datasource.getAllBesinler().size());
	}

	@Test
	public void noUpdateReadsTheSavedFoods() throws Exception {
		saved(30);
		AppHost.serve();
		// No dialog is answered here; start alone must leave all 30 saved foods in the list.
		new AppHost().start();
		assertEquals(30, application().tumBesinler.size());
	}

	@Test
	public void noAnswerReadsTheSavedFoods() throws Exception {
		saved(1);
		AppHost.noAnswer();
		AppHost app = new AppHost();
		app.start();
		assertNull(app.dialog());
		assertEquals(1, application().tumBesinler.size());
	}

	@Test
	public void noNetworkAndNothingSavedAsksToCheckTheConnection() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) application()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With a null active network, nothing saved and a server that answers, the start ends on a
		// connection alert.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		AppHost.serve();
		AppHost app = new AppHost();
		app.start();

		assertTrue(message((AlertDialog) app.dialog()).contains("internet"));
		// The alert mentions the internet, ilkacilis is 1, and Tamam ends the process.
		assertEquals(1, application().ilkacilis);
		app.answer("Tamam");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void downloadedImagesAreCachedAsJpegAndReadBackScaled() throws Exception {
		AppHost.serve();
		new File("/sdcard").mkdir(); // the device's storage root, which this machine lacks
		File cached = new File("/sdcard/.KaloriSayar/.Images/muz.jpg");
		File missing = new File("/sdcard/.KaloriSayar/.Images/missing.jpg");
		cached.delete();
		missing.delete();
		DownloadImages images = new DownloadImages();
		// Fetching returns the image as served, 60 pixels wide.
		assertEquals(60, images.downloadImages("muz.jpg").getWidth());

		images.saveImages("muz.jpg");
		byte[] jpeg = Files.readAllBytes(cached.toPath());
		// The cached file begins with the JPEG start-of-image marker, FF D8.
		assertEquals((byte) 0xFF, jpeg[0]);
		assertEquals((byte) 0xD8, jpeg[1]);
		Bitmap read = images.decodeImagesFromFile("ignored", "muz.jpg");
		// The file is decoded at 360 × 250, six times the fetched width.
		assertEquals(360, read.getWidth());
		assertEquals(250, read.getHeight());
		// A name the server lacks gives null, leaves no cache file and decodes to null.
		assertNull(images.downloadImages("missing.jpg"));
		images.saveImages("missing.jpg"); // nothing is cached, so a later call tries again
		assertFalse(missing.exists());
		assertNull(images.decodeImagesFromFile("ignored", "missing.jpg"));
		cached.delete();
		missing.delete(); // Robolectric's decodeFile leaves an empty file
	}
}
