/*
 * Shows a grid of food-category images, opens the matching list screen for each, and on the first
 * start of the process loads the food records into the tumBesinler list kept on the application
 * object. With a network present it first asks a server whether records past the locally stored
 * count exist. A "true" reply prompts the user, and accepting downloads the full JSON array, after
 * which a second task empties and refills the local database while one shared progress dialog
 * stays up. Declining, a "false" or unreadable reply, a failed download or having no network reads
 * the records from the database instead, and an empty result ends the process after an alert.
 */
package com.valsaro.kalorisayar;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;

public class Besinler extends Activity {
	Activity activity;
	/**
	 * Opened in onCreate and closed only by the exit dialog; the background tasks use it to count,
	 * read, empty and refill the stored foods.
	 */
	private BesinlerDataSource datasource; 
	/**
	 * Parsed reply of the full download; it stays null if the download throws before parsing,
	 * which getBesinlerOnline checks before copying records.
	 */
	JSONArray butunBesinler;
	/**
	 * Number of stored foods, read just before the update check and sent as the lastid query
	 * value.
	 */
	int lastId;
	private long fileSize = 0;
	private Handler progressBarHandler = new Handler();
	/**
	 * Progress dialog shared by two tasks: GetJsonBesinler shows it, and either its failure branch
	 * or SaveToDatabaseAndBackground dismisses it.
	 */
	ProgressDialog dialog;
	
	
	/**
	 * Builds the screen, starts the one-time data load and wires each category image to open
	 * HangiBesin with a category key.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removing the title bar must happen before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.besinler);
		AdView adview = (AdView)findViewById(R.id.adView);
		AdRequest re = new AdRequest();
	    re.setTesting(false);
	    adview.loadAd(re);
		
		
		// The data source must be open before the tasks started below count or read from it.
		datasource = new BesinlerDataSource(this);
		datasource.open();
		ImageView info = (ImageView) findViewById(R.id.info);
		ImageView kahvaltilik = (ImageView) findViewById(R.id.kahvaltilik);
		ImageView etler = (ImageView) findViewById(R.id.etler);
		ImageView sebzeler = (ImageView) findViewById(R.id.sebzeler);
		ImageView meyveler = (ImageView) findViewById(R.id.meyveler);
		ImageView corbalar = (ImageView) findViewById(R.id.corbalar);
		ImageView fastfood = (ImageView) findViewById(R.id.fastfood);
		ImageView icecekler = (ImageView) findViewById(R.id.icecekler);
		ImageView tahillar = (ImageView) findViewById(R.id.tahillar);
		ImageView tatlilar = (ImageView) findViewById(R.id.tatlilar);
		ImageView kuruyemis = (ImageView) findViewById(R.id.kuruyemis);
		ImageView diger = (ImageView) findViewById(R.id.diger);

		
		// One Bundle and one Intent are shared by all category listeners; each click overwrites
		// the gelenveri key before attaching the bundle, so only the latest chosen category
		// travels with the intent.
		final Bundle hangibesin = new Bundle();
		final Intent intent = new Intent().setClass(this, HangiBesin.class);

		
		// ilkacilis for limiting async download one time on application start
		if (((MyApplication) this.getApplication()).ilkacilis == 0) {
			
			// when online
			if (isNetworkAvailable()) {
				// get last id from table and action update method asynctask
				lastId =datasource.getBesinCount();
				// The flag is set right after starting the check, so a later onCreate in the same
				// process skips this block even while the check is still running.
				new CheckUpdates().execute();
				((MyApplication) this.getApplication()).ilkacilis = 1;

				// When dont have internet load offline saved data from
				// the database
			} else {
				((MyApplication) this.getApplication()).ilkacilis = 1;
				// Without a network the stored records are read; if there are none the user is
				// alerted and the process ends.
				new OfflineReadFromStorage().execute();
			}

		}

		
		// The listeners below differ only in the gelenveri value; each starts HangiBesin under the
		// id show_city in FirstGroup.group's local activity manager with CLEAR_TOP, and its decor
		// view replaces the group's current view.
		sebzeler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "sebze");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		kahvaltilik.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "kahvalti");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		corbalar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "corba");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		tatlilar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "tatli");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		tahillar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "tahil");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		fastfood.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "fastfood");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		icecekler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "icecekler");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		diger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "diger");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		kuruyemis.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "kuruyemis");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		meyveler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "meyve");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		etler.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hangibesin.putString("gelenveri", "et");
				intent.putExtras(hangibesin);
				View view = FirstGroup.group
						.getLocalActivityManager()
						.startActivity("show_city",
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
						.getDecorView();
				FirstGroup.group.replaceView(view);
			}

		});
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Uses a new local Intent for the custom action, not the shared category intent.
				Intent intent = new Intent("android.intent.action.ILETISIM");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			} // onClick

		});
	}// onCreate

	// Load online data
	public void getBesinlerOnline() throws ClientProtocolException, IOException, JSONException {
		// Runs on GetJsonBesinler's background thread; the whole reply body is read, parsed as one
		// array, and each element is appended to the application's tumBesinler.
		try {

			URL besinlerUrl = new URL(
					"http://calories.example/kalorisayar.php?tarih=10.10.2012");

			URLConnection tc = besinlerUrl.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					tc.getInputStream()));

			String line;
			StringBuffer sb = new StringBuffer();
			// Lines are joined without their line breaks and the body is parsed only once reading
			// ends.
			while ((line = in.readLine()) != null) {
				sb.append(line);
			}
			in.close();
			butunBesinler = new JSONArray(sb.toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// a failed download reaches the caller, so nothing is saved in place of the foods
			throw e;
		}

		// nothing was downloaded
		if (butunBesinler == null) {
			return;
		}

		// Each element needs all eleven keys; a missing one makes get throw JSONException, which
		// GetJsonBesinler treats as a failed download, and id must parse as an int.
		for (int i = 0; i < butunBesinler.length(); i++) {
			BesinlerXmlContent temp = new BesinlerXmlContent();
			temp.setId(Integer.parseInt(butunBesinler.optJSONObject(i).get("id")
					.toString()));
			temp.setTarih(butunBesinler.optJSONObject(i).get("tarih")
					.toString());
			temp.setIsim(butunBesinler.optJSONObject(i).get("isim").toString());
			temp.setKalori(butunBesinler.optJSONObject(i).get("kalori")
					.toString());
			temp.setResim(butunBesinler.optJSONObject(i).get("resim")
					.toString());
			temp.setLif(butunBesinler.optJSONObject(i).get("lif")
					.toString());
			temp.setProtein(butunBesinler.optJSONObject(i).get("protein")
					.toString());
			temp.setTuru(butunBesinler.optJSONObject(i).get("turu")
					.toString());
			temp.setYag(butunBesinler.optJSONObject(i).get("yag").toString());
			temp.setAciklama(butunBesinler.optJSONObject(i).get("aciklama")
					.toString());
			temp.setKarbonhidrat(butunBesinler.optJSONObject(i).get("karbonhidrat").toString());
			((MyApplication) this.getApplication()).tumBesinler.add(temp);
		}
	}

	/**
	 * Replaces the stored foods with the in-memory list: the table is emptied, then food rows and
	 * then images are written, both from the whole of tumBesinler.
	 */
	public void saveToDatabaseAndBackground() {
		// The saved foods are replaced only now, after a complete download.
		datasource.emptyDatabase();
		datasource.createBesinler(((MyApplication) this.getApplication()).tumBesinler);
		datasource.createResimler(((MyApplication) this.getApplication()).tumBesinler);
		}
	
	
	/**
	 * Runs the database replacement off the UI thread; its onPostExecute dismisses the dialog
	 * GetJsonBesinler opened, so it must only start after that dialog exists.
	 */
	public class SaveToDatabaseAndBackground extends AsyncTask<String, String, String> {
		@Override
	    protected void onPreExecute() {
			
	    }
		@Override
	    protected void onPostExecute(String result) {	 
			dialog.dismiss();
	    }

		@Override
		protected String doInBackground(String... params) {
			
			saveToDatabaseAndBackground();
			return null;
		}
	}

	
	/**
	 * Downloads the full list behind the shared progress dialog; doInBackground returns "true" on
	 * success and null when any of the three caught exceptions occurs, and onPostExecute uses that
	 * to choose between saving and the offline read.
	 */
	public class GetJsonBesinler extends AsyncTask<String, String, String> {
		@Override
	    protected void onPreExecute() {
			dialog = ProgressDialog.show(getDialogContext(), "", "Besinler y\u00b8kleniyor, l\u00b8tfen bekleyiniz..");
	    }
		@Override
	    protected void onPostExecute(String result) {	 
			// Saving runs as a separate task started from the UI thread after the download
			// finishes, so the shared progress dialog stays open until the save is done. A failed
			// download (null result) keeps the saved foods and reads them as the offline path does.
			if (result != null) {
				new SaveToDatabaseAndBackground().execute();
			} else {
				dialog.dismiss();
				new OfflineReadFromStorage().execute();
			}
	    }

		@Override
		protected String doInBackground(String... params) {
			try {
				getBesinlerOnline();
				return "true";
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Asks the server whether records beyond lastId exist; the first element of the JSON array
	 * reply, read as a string, is kept in resultt, and any connection, read or parse failure
	 * leaves it null.
	 */
	public class CheckUpdates extends AsyncTask<String, String, String> {
		String resultt;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... arg0) {

			BufferedReader in = null;
			try {
				URL besinlerUrl = new URL(
						"http://calories.example/checkupdates.php?lastid="+lastId);

				URLConnection tc = besinlerUrl.openConnection();
				in = new BufferedReader(new InputStreamReader(tc
						.getInputStream()));

			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			String line;
			StringBuffer sb = new StringBuffer();
			try {
				// in is null when opening the connection failed; sb then stays empty, parsing the
				// empty string throws JSONException, and resultt stays null.
				while (in != null && (line = in.readLine()) != null) {
					sb.append(line);
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			try {
				// Only element 0 is read; a reply of ["true"] gives resultt the value "true".
				resultt = new JSONArray(sb.toString()).getString(0);

			} catch (JSONException e) {

				e.printStackTrace();
			}

			return resultt;

		}

		@Override
		protected void onPostExecute(String result) {

			// Reads the field resultt, which holds the same value as result; "true" asks the user
			// to update, null or "false" loads stored records, and any other string starts neither
			// path.
			if ("true".equals(resultt)) {
				alertGuncellemeKontrol("Yeni g\u00b8ncelleme var ! ",
						"G\u00b8ncelleme yap\u02ddls\u02ddn m\u02dd?");

			} else if (resultt == null || resultt.equals("false")) {
				new OfflineReadFromStorage().execute();
			}

		}

	}
	/**
	 * Replaces the application's tumBesinler with every stored food, read on a background thread
	 * behind its own dialog rather than the shared one.
	 */
	public class OfflineReadFromStorage extends AsyncTask<String, String, String> {
		ProgressDialog dialogg;
		@Override
	    protected void onPreExecute() {
			dialogg = ProgressDialog.show(getDialogContext(), "", "L\u00b8tfen bekleyiniz..");
	    }
		@Override
	    protected void onPostExecute(String result) {	 
			// An empty list after the read means no foods are stored; the alert then ends the
			// process once confirmed.
			if (((MyApplication) Besinler.this
					.getApplication()).tumBesinler.size()==0){
				dialogg.dismiss();
				alert("",
						"L\u00b8tfen internet ba\uf8fflant\u02ddn\u02ddz\u02dd kontrol edin!");
			}
			else {
				dialogg.dismiss();
			}
			
		}
		@Override
		protected String doInBackground(String... params) {
			((MyApplication) Besinler.this
					.getApplication()).tumBesinler = datasource.getAllBesinler();
			return null;
		}
	}
	
	/**
	 * Non-cancelable prompt: the negative button reads stored records, the positive starts the
	 * full download.
	 */
	private void alertGuncellemeKontrol(String hata, String aciklama) {

		Context ctx = getDialogContext();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
		alertDialogBuilder.setTitle(hata);
		alertDialogBuilder.setMessage(aciklama).setCancelable(false)
				.setNegativeButton("Hay\u02ddr", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								new OfflineReadFromStorage().execute();
								dialog.cancel();
							}
						})
				.setPositiveButton("Evet", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								
								// The table is emptied by the save step, once the download is complete.
								new GetJsonBesinler().execute();
								dialog.cancel();
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * Non-cancelable notice whose only button kills the process by its own pid; shown when no
	 * stored foods exist.
	 */
	private void alert(String hata, String aciklama){

		Context ctx = getDialogContext();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
		alertDialogBuilder.setTitle(hata);
		alertDialogBuilder.setMessage(aciklama).setCancelable(false)
				.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								int pid = Process.myPid();
								Process.killProcess(pid);
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	
	/**
	 * Returns the parent activity when this one is embedded in another (getParent non-null),
	 * otherwise this activity; every dialog here is built on this context.
	 */
	private Context getDialogContext() {
	    Context context;
	    if (getParent() != null)
	        context = getParent();
	    else
	        context = this;
	    return context;
	}
	
	/**
	 * Counts as online whenever the system reports an active network entry; the server itself is
	 * not contacted here.
	 */
	private boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null;
	}
	/**
	 * Back is consumed by returning true and replaced by an exit confirmation; other keys get the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			alertcikis("\u00abIKI\u015e","\u00ab\u02ddkmak istedi\uf8ffinize emin misiniz?");
			res = true;

		} else {
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}
	/**
	 * The positive button closes the data source and then kills the process; the negative button
	 * only closes the dialog.
	 */
	private void alertcikis(String hata, String aciklama) {

		Context ctx = getDialogContext();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
		alertDialogBuilder.setTitle(hata);
		alertDialogBuilder.setMessage(aciklama).setCancelable(false)
				.setNegativeButton("\u0131ptal", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						})
				.setPositiveButton("\u00ab\u02ddk\u02dd\u02db", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
								datasource.close();
								int pid = Process.myPid();
								Process.killProcess(pid);
							}
						});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

}// Besinler
