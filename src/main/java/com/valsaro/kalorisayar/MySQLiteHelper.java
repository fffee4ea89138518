/*
 * Creates and versions the kalorisayar.db SQLite file with two tables: one for food rows, with
 * nutrient values stored as text and a timestamp that SQLite fills by default, and one for image
 * rows with an optional blob. SQLiteOpenHelper calls onCreate when the file does not yet exist and
 * onUpgrade when DATABASE_VERSION is above the stored version. The table and column constants are
 * public so other classes can build queries against the same names.
 */
package com.valsaro.kalorisayar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
	public static final String TABLE_BESINLER = "besinler2";

	public static final String TABLE_RESIMLER = "resimler1";
	
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_RESIM = "resim";
	public static final String COLUMN_ISIM = "isim";
	public static final String COLUMN_TARIH = "tarih";
	public static final String COLUMN_KALORI = "kalori";
	public static final String COLUMN_PROTEIN = "protein";
	public static final String COLUMN_KARBONHIDRAT = "karbonhidrat";
	public static final String COLUMN_YAG = "yag";
	public static final String COLUMN_LIF = "lif";
	public static final String COLUMN_TURU = "turu";
	public static final String COLUMN_ACIKLAMA = "aciklama";
	
	public static final String COLUMN_RESIMJPG = "image";

	private static final String DATABASE_NAME = "kalorisayar.db";
	/**
	 * Raising this number makes SQLiteOpenHelper run onUpgrade on existing installs, which drops
	 * both tables and loses their rows.
	 */
	private static final int DATABASE_VERSION = 1;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table "
			+ TABLE_BESINLER + "(" + COLUMN_ID
			+ " integer primary key, " + COLUMN_RESIM + " text not null, "
			+ COLUMN_ISIM + " text not null, "
			+ COLUMN_TARIH + " datetime default current_timestamp, "
			+ COLUMN_TURU + " text not null, "
			+ COLUMN_KALORI + " text not null, "
			+ COLUMN_PROTEIN + " text not null, "
			+ COLUMN_YAG + " text not null, "
			+ COLUMN_KARBONHIDRAT + " text not null, "
			+ COLUMN_LIF + " text not null, "
			+ COLUMN_ACIKLAMA + " text not null );";
	
	/**
	 * Only the image column may be null here; resim and isim are required, and id is an integer
	 * primary key, so SQLite assigns it when an insert leaves it out.
	 */
	private static final String DATABASERESIMLER_CREATE = "create table "
		+ TABLE_RESIMLER + "("
		+ COLUMN_ID + " integer primary key, "
		+ COLUMN_RESIM + " text not null, "
		+ COLUMN_ISIM + " text not null ,  "
		+ COLUMN_RESIMJPG + " blob );"; 
		

	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		// SQLiteOpenHelper runs onCreate inside a transaction, so if either statement fails,
		// neither table is kept.
		database.execSQL(DATABASE_CREATE);
		database.execSQL(DATABASERESIMLER_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(MySQLiteHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Both tables are dropped, since onCreate creates both again.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_BESINLER);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESIMLER);
		// Recreates the schema from the current statements, leaving both tables empty.
		onCreate(db);
	}

}
