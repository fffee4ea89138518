/*
 * Shows the foods of one category as a list with pictures, for a screen hosted inside FirstGroup.
 * onCreate wires the header buttons, reads the category from the intent and starts
 * OfflineReadFromStorage. Its background step filters MyApplication.tumBesinler by type, builds
 * display names and loads one bitmap per name from the resimler1 table. Its post step builds the
 * adapter from those two lists. A click looks the chosen name up again in tumBesinler and opens
 * the detail screen inside the group with that food's values.
 */
package com.valsaro.kalorisayar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class HangiBesin extends Activity {
	BesinlerArrayAdapter adapter;
	ListView list;
	String gelenveri;
	/**
	 * Bitmaps added by the task in the same order as the adapter's names, so position j of both
	 * lists is the same food.
	 */
	ArrayList<Bitmap> resim;
	/**
	 * Names exactly as stored, kept because readImagesFromDB matches the isim column with them;
	 * the adapter shows the capitalized copies in isimlist instead.
	 */
	ArrayList<String> isim = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		resim = new ArrayList<Bitmap>();
		resim.clear();
		isim.clear();
		setContentView(R.layout.hangibesin);
		ImageView info = (ImageView) findViewById(R.id.info);

		info.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent("android.intent.action.ILETISIM"); // intent
																				// belirliyoruz

				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				FirstGroup.group.back();
			}
		});

		list = (ListView) findViewById(R.id.liste);

		Bundle gel = getIntent().getExtras();
		// The category that each food's turu is compared with, ignoring case.
		gelenveri = gel.getString("gelenveri");

		// Started last, because doInBackground needs gelenveri and onPostExecute needs list.
		new OfflineReadFromStorage().execute();

	}

	/**
	 * Returns the host activity when this one is embedded in a group, else this activity; dialogs
	 * and the adapter are built with it.
	 */
	private Context getDialogContext() {
		Context context;
		if (getParent() != null)
			context = getParent();
		else
			context = this;
		return context;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is handed to FirstGroup.group.back() and consumed by returning true, so the default
		// handling that would finish this activity does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			FirstGroup.group.back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void alertcikis(String hata, String aciklama) {

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				getDialogContext());

		// set title
		alertDialogBuilder.setTitle(hata);

		// set dialog message
		alertDialogBuilder
				.setMessage(aciklama)
				.setCancelable(false)
				.setNegativeButton("ıptal", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
						dialog.cancel();
					}
				})
				.setPositiveButton("«˝k˝˛", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, close
						// current activity
						dialog.cancel();
						// Ends the whole process, not just this screen.
						int pid = android.os.Process.myPid();
						android.os.Process.killProcess(pid);
					}
				});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	public class OfflineReadFromStorage extends AsyncTask<String, String, String> {
		ProgressDialog dialogg;
		/**
		 * Display names, built in doInBackground and read in onPostExecute on the UI thread.
		 */
		final ArrayList<String> isimlist = new ArrayList<String>();

		protected void onPreExecute() {
			dialogg = ProgressDialog.show(getDialogContext(), "",
					"L\u00b8tfen bekleyiniz..");

		}

		protected void onPostExecute(String result) {
			dialogg.dismiss();

			// Runs after doInBackground, so isimlist and resim are complete and in matching order
			// here.
			adapter = new BesinlerArrayAdapter(getDialogContext(), isimlist, resim);
			list.setAdapter(adapter);

			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Bundle bundle = new Bundle();	
					
					String besin = adapter.getItem(position);
					int besinindex = 0;
					
					// Scans every food and keeps the last one whose name matches ignoring case; if
					// none matches, besinindex stays 0 and the first food's values are sent.
					for (int i = 0; i < ((MyApplication)getApplication()).tumBesinler.size(); i++)
					{
						if (((MyApplication)getApplication()).tumBesinler.get(i).getIsim().equalsIgnoreCase(besin))
						{
							besinindex = i;
						}
						
					}
					bundle.putString("nereden", "hangibesin");
					
					bundle.putString("isim", ((MyApplication)getApplication()).tumBesinler.get(besinindex).getIsim());
					bundle.putString("kalori", ((MyApplication)getApplication()).tumBesinler.get(besinindex).getKalori());
					bundle.putString("protein", ((MyApplication)getApplication()).tumBesinler.get(besinindex).getProtein());
					bundle.putString("yag", ((MyApplication)getApplication()).tumBesinler.get(besinindex).getYag());
					bundle.putString("karbon", ((MyApplication)getApplication()).tumBesinler.get(besinindex).getKarbonhidrat());
					bundle.putString("lif", ((MyApplication)getApplication()).tumBesinler.get(besinindex).getLif());
					bundle.putString("aciklama", ((MyApplication)getApplication()).tumBesinler.get(besinindex).getAciklama());
							
					
					bundle.putString("ara", "besin");

					Intent mIntent = new Intent("android.intent.action.BESINDETAY");
					mIntent.putExtras(bundle);
					// The detail screen is started through the group's LocalActivityManager under
					// the id "besin detay" and its decor view replaces the group's content, so the
					// back handling of the group applies there too.
					Window w = FirstGroup.group.getLocalActivityManager()
							.startActivity("besin detay", mIntent);

					View v = w.getDecorView();
					FirstGroup.group.replaceView(v);
				}
			});
		}

		protected String doInBackground(String... params) {
			BesinlerDataSource datasource = new BesinlerDataSource(
					getDialogContext());
			// The database is opened here, on the worker thread, and closed at the end of this
			// method.
			datasource.open();		
			
			for (int i = 0; i < ((MyApplication)getApplication()).tumBesinler.size(); i++)
			{
				if (((MyApplication)getApplication()).tumBesinler.get(i).getTuru().equalsIgnoreCase(gelenveri))
				{
					isim.add(((MyApplication)getApplication()).tumBesinler.get(i).getIsim());
				}
				
			}	
			

			for (int m = 0; m < isim.size(); m++)
			{
			// Lowercases the name and uppercases its first letter, for example "ELMA" gives "elma"
			// and then "Elma".
			String str=isim.get(m).toLowerCase();
			str = Character.toString( str.charAt(0)).toUpperCase() + str.substring(1);
			isimlist.add(str);
			}

			// Both lists hold the same names differing only in case, and the sort is stable, so
			// after sorting isim.get(j) and isimlist.get(j) still name the same food.
			Collections.sort(isim, String.CASE_INSENSITIVE_ORDER);
			Collections.sort(isimlist, String.CASE_INSENSITIVE_ORDER);

			for (int j = 0; j < isim.size(); j++) {
				Log.e("resim", isim.get(j));
				
				// Looks the picture up by stored name and scales it; a row without image bytes
				// adds null.
				resim.add(datasource.getBitmapFromByte(datasource.readImagesFromDB(isim.get(j))));
				
			}
			// Cleared so the activity's isim list does not carry these names into a later run.
			isim.clear();
			datasource.close();
			return null;
		}
	}
}
