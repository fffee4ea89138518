package com.valsaro.kalorisayar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Data access for the "besinler2" food table and the "resimler1" image table. Call open() before
 * any query method and close() when done.
 */
public class BesinlerDataSource {

	// Database fields
	private SQLiteDatabase database;
	MySQLiteHelper dbHelper;
	ArrayList<BesinlerXmlContent> butunBesinlerArray = new ArrayList<BesinlerXmlContent>();
	/**
	 * Lists the column names in the order cursorToBesin reads by index. Reordering them shifts
	 * every field it fills.
	 */
	private String[] allColumns = { "id", "resim", "isim", "tarih", "turu",
			"kalori", "protein", "yag", "karbonhidrat", "lif", "aciklama",
			"image" };
	private String[] allColumnsWithoutImage = { "id", "resim", "isim", "tarih",
			"turu", "kalori", "protein", "yag", "karbonhidrat", "lif",
			"aciklama" };
	private String[] resimlerColumns = { "id", "resim", "isim", "image" };

	public BesinlerDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
	}

	// Veritabanýný açmamýzý saðlayacak metodumuz (Yazabilmek için)
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	// Veritabanýný kapatmamýzý saðlayacak metodumuz
	public void close() {
		dbHelper.close();
	}

	// Veritabaný(tablo)na kayýtlarýmýzý ekleyecek metodumuz (Insert)
	// ArrayList aldýðýný unutmayalým :)
	public void createBesinler(ArrayList<BesinlerXmlContent> besinler) {
		// Inserts one row per element. The cursor it opens is closed straight away, so the
		// re-query returns nothing to the caller.
		for (int i = 0; i < besinler.size(); i++) {
			// Bir ContentValues nesnesi yaratýyoruz
			ContentValues values = new ContentValues();

			// Oraya yeni kaydýmýzýn deðelerini verdiðmiz(Bildðiniz gibi aslýnda
			// bir map)
			// yapýyý oluþturuyoruz

			values.put("id", besinler.get(i).getId());

			values.put("resim", besinler.get(i).getResim());
			values.put("isim", besinler.get(i).getIsim());
			// getTarih() is stored as its toString() form, and a null date throws here before the
			// insert.
			values.put("tarih", besinler.get(i).getTarih().toString());
			values.put("turu", besinler.get(i).getTuru());
			values.put("kalori", besinler.get(i).getKalori());
			values.put("protein", besinler.get(i).getProtein());
			values.put("yag", besinler.get(i).getYag());
			values.put("karbonhidrat", besinler.get(i).getKarbonhidrat());
			values.put("lif", besinler.get(i).getLif());
			values.put("aciklama", besinler.get(i).getAciklama());

			// Veriyi veri tabanýna ekliyoruz ve geriye eklediðimiz en son "row"
			// un
			// indeksini döndürüyoruz

			long insertId = database.insert("besinler2", null, values);

			// eklediðimiz son kaydý çektiðimiz kýsým
			Cursor cursor = database.query("besinler2", allColumnsWithoutImage,
					MySQLiteHelper.COLUMN_ID + " = " + insertId, null, null, null, null);
			cursor.moveToFirst();

			cursor.close();
		}
	}

	/**
	 * Fetches each image over the network and stores its bytes with the row. An IOException is
	 * swallowed, so that row is still inserted with no "image" value.
	 */
	public void createResimler(ArrayList<BesinlerXmlContent> besinler) {
		for (int i = 0; i < besinler.size(); i++) {
			// Bir ContentValues nesnesi yaratýyoruz
			ContentValues values = new ContentValues();

			// Oraya yeni kaydýmýzýn deðelerini verdiðmiz(Bildðiniz gibi aslýnda
			// bir map)
			// yapýyý oluþturuyoruz

			values.put("id", besinler.get(i).getId());

			values.put("resim", besinler.get(i).getResim());
			values.put("isim", besinler.get(i).getIsim());

			try {
				// The double slash before the file name is part of the URL as written. The same
				// base appears in DownloadImages, so keep the two in step.
				URL url = new URL(
						"http://kalorisayar.vendor.example/images//"
								+ besinler.get(i).getResim());
				URLConnection connection = url.openConnection();
				InputStream inputStream = connection.getInputStream();

				byte[] byteImage = read(inputStream);
				values.put("image", byteImage);
			} catch (IOException e) {
			}

			// Veriyi veri tabanýna ekliyoruz ve geriye eklediðimiz en son "row"
			// un
			// indeksini döndürüyoruz

			long insertId = database.insert("resimler1", null, values);

			// eklediðimiz son kaydý çektiðimiz kýsým
			Cursor cursor = database.query("resimler1", resimlerColumns, MySQLiteHelper.COLUMN_ID
					+ " = " + insertId, null, null, null, null);
			cursor.moveToFirst();

			cursor.close();

		}
	}

	/**
	 * Reads the stream to its end and always closes it. On a read error it logs and returns
	 * whatever bytes arrived so far, possibly an empty array.
	 */
	public static byte[] read(InputStream inputStream) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream(8 * 1024);

		try {
			byte[] buffer = new byte[2048];
			int count;

			while ((count = inputStream.read(buffer)) != -1) {
				bos.write(buffer, 0, count);
			}
		} catch (IOException e) {
			Log.e("Downloader", "File could not be downloaded", e);
		} finally {
			try {
				inputStream.close();
			} catch (IOException ignore) {
			}
		}

		return bos.toByteArray();
	}

	// Veritabanýnda kaydýmýzý silmek istediðimiz zaman kullanacaðýmýz metod
	// (delete)
	public void deleteBesin(BesinlerXmlContent besin) {

		// The id is concatenated into the WHERE clause, which is only valid because it is numeric.
		long id = besin.getId();

		System.out.println("Comment deleted with id: " + id);

		// id satýnda bizim verdiðmiz id ye eþit kaydý siliyoruz

		database.delete("besinler2", MySQLiteHelper.COLUMN_ID + " = " + id, null);
	}

	/**
	 * Returns an empty list when the table is empty, since isAfterLast is true right after
	 * moveToFirst on zero rows.
	 */
	public ArrayList<BesinlerXmlContent> getAllBesinler() {
		ArrayList<BesinlerXmlContent> besinler = new ArrayList<BesinlerXmlContent>();

		Cursor cursor = database.query("besinler2", allColumnsWithoutImage,
				null, null, null, null, null);

		// Bütün kayýtlarý geziyoruz ve bunlarý BesinlerXmlContent türündeki nesnemize kopyalýyoruz.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			BesinlerXmlContent besin = cursorToBesin(cursor);
			besinler.add(besin);
			cursor.moveToNext();
		}

		// Kullanýldðýktan sonra cursorumu kapatýyorum.
		cursor.close();

		return besinler;
	}

	/**
	 * resimlerColumns has only four columns, so only id, resim and isim are read; the image bytes
	 * are read with readImagesFromDB.
	 */
	public ArrayList<BesinlerXmlContent> getAllResim() {
		ArrayList<BesinlerXmlContent> besinler = new ArrayList<BesinlerXmlContent>();

		Cursor cursor = database.query("resimler1", resimlerColumns, null, null,
				null, null, null);

		// Bütün kayýtlarý geziyoruz ve bunlarý BesinlerXmlContent türündeki nesnemize kopyalýyoruz.
		cursor.moveToFirst();

		while (!cursor.isAfterLast()) {
			BesinlerXmlContent besin = new BesinlerXmlContent();
			besin.setId(cursor.getInt(0));
			besin.setResim(cursor.getString(1));
			besin.setIsim(cursor.getString(2));
			besinler.add(besin);

			cursor.moveToNext();
		}

		// Kullanýldðýktan sonra cursorumu kapatýyorum.
		cursor.close();

		return besinler;
	}
	
	/**
	 * Returns the "image" blob of the first row whose isim matches. With no match, getBlob on the
	 * empty cursor throws.
	 */
	byte[] readImagesFromDB(String imageName) {

		Cursor cur = database.rawQuery("select * from resimler1 where isim=?",
				new String[] { imageName });
		cur.moveToFirst();

		byte[] byteImage = cur.getBlob(cur.getColumnIndex("image"));

		cur.close();

		return byteImage;
	}
	
	/**
	 * Same as readImagesFromDB, but matches on the resim file name instead of the display name.
	 */
	byte[] readImagesFromDBByResimAdi(String resimName) {

		Cursor cur = database.rawQuery("select * from resimler1 where resim=?",
				new String[] { resimName });
		cur.moveToFirst();

		byte[] byteImage = cur.getBlob(cur.getColumnIndex("image"));

		cur.close();

		return byteImage;
	}
	
	/**
	 * Scales every image to 180x125 on all versions. Only above SDK 11 does a scaling failure get
	 * logged, and then the unscaled bitmap is returned. A row stored without an image gives null.
	 */
	Bitmap getBitmapFromByte(byte[] byteImage){
		if (byteImage == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(byteImage, 0, byteImage.length);
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
		bitmap = Bitmap.createScaledBitmap(bitmap, 180, 125, true);}
		else
		{
			try {
				bitmap = Bitmap.createScaledBitmap(bitmap, 180, 125, true);} catch (Exception e)
		        {
		            Log.e("bitmap",e.toString());
		        }
		}
		return bitmap;
		
		
	}
	
	/**
	 * Reopens a writable handle first, so this works even if open() was never called. Only
	 * besinler2 is cleared, and resimler1 keeps its rows.
	 */
	public void emptyDatabase(){
		this.database = this.dbHelper.getWritableDatabase();
		this.database.execSQL("DELETE FROM besinler2");
	}

	/**
	 * Returns the row count of besinler2, which the update check sends as the last id. For example,
	 * ids 3, 7 and 9 give 3, and an empty table gives 0.
	 */
	public int getBesinCount() {
		int count = 0;
		String selectQuery = "SELECT COUNT(*) FROM besinler2";

		Cursor cursor = this.database.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				count = cursor.getInt(0);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return count;
	}

	// Cursorü alýp BesinlerXmlContent nesnesine çeviren metodumuz

	private BesinlerXmlContent cursorToBesin(Cursor cursor) {
		BesinlerXmlContent besin = new BesinlerXmlContent();
		besin.setId(cursor.getInt(0));
		besin.setResim(cursor.getString(1));
		besin.setIsim(cursor.getString(2));
		besin.setTarih(cursor.getString(3));
		besin.setTuru(cursor.getString(4));
		besin.setKalori(cursor.getString(5));
		besin.setProtein(cursor.getString(6));
		besin.setYag(cursor.getString(7));
		besin.setKarbonhidrat(cursor.getString(8));
		besin.setLif(cursor.getString(9));
		besin.setAciklama(cursor.getString(10));
		return besin;
	}
}
