/*
 * Shows one food's nutrition details from the extras of the launching intent and lets the user add
 * it to, or remove it from, the shared basket held by MyApplication. onCreate fills the text views
 * from the extras and then starts OfflineReadFromStorage. That task shows a progress dialog, loads
 * the food image from BesinlerDataSource on a background thread into the resimde field, and then,
 * on the UI thread, sets the image and picks the basket icon by whether the name is already in the
 * basket. Tapping the basket either removes the food from every basket list or opens the portion
 * popup, passing the values under the keys that popup reads.
 */
package com.valsaro.kalorisayar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BesinDetay extends Activity {
	String isimde,kaloride,proteinde,yagde,karbonde,lifde,aciklamade,gelenHangisi,newismde;
	ImageView imageView,sepeteekle;
	final Context context = this;
	/**
	 * Written by doInBackground and read only in onPostExecute, which AsyncTask runs after the
	 * background step finishes.
	 */
	Bitmap resimde;
	
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.besindetay);
    final Bundle bundle=getIntent().getExtras();
    
	ImageView info=(ImageView)findViewById(R.id.info);
	info.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent("android.intent.action.ILETISIM");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		}
	});
    
    ImageView back=(ImageView)findViewById(R.id.back);
	back.setOnClickListener(new View.OnClickListener() {
		
		
@Override
public void onClick(View arg0) {
	// The "nereden" extra names the screen this one was opened from, and back is routed to that
	// screen's group. Any other value makes the button do nothing, and a missing extra makes
	// equals throw on null.
	if(bundle.getString("nereden").equals("hangibesin")){
	FirstGroup.group.back();
	}else if(bundle.getString("nereden").equals("search")){
		SearchGroup.group.back();
	}
	}
});

    isimde=bundle.getString("isim");
    kaloride=bundle.getString("kalori");
    proteinde=bundle.getString("protein");
    yagde=bundle.getString("yag");
    karbonde=bundle.getString("karbon");
    lifde=bundle.getString("lif");
    // Two blank lines are appended so the description text does not end flush with the bottom of
    // its view.
    aciklamade=bundle.getString("aciklama")+"\n\n";
    gelenHangisi=bundle.getString("ara");
		TextView isim=(TextView)findViewById(R.id.isim);
	   TextView kalori=(TextView)findViewById(R.id.kalori);
	   TextView kalorideger=(TextView)findViewById(R.id.kalorideger);
	   TextView protein=(TextView)findViewById(R.id.protein);
	   TextView proteindeger=(TextView)findViewById(R.id.proteindeger);
	   TextView yag=(TextView)findViewById(R.id.yag);
	   TextView yagdeger=(TextView)findViewById(R.id.yagdeger);
	   TextView karbon=(TextView)findViewById(R.id.karbon);
	   TextView karbondeger=(TextView)findViewById(R.id.karbondeger);
	   TextView lif=(TextView)findViewById(R.id.lif);
	   TextView lifdeger=(TextView)findViewById(R.id.lifdeger);
	   TextView aciklama=(TextView)findViewById(R.id.aciklama);
	   kalori.setText("Kalori\n(KCAL)");
	   protein.setText("Protein\n(GR)");
	   yag.setText("Yağ\n(GR)");
	   karbon.setText("K.hidrat\n(GR)");
	   lif.setText("Lif\n(GR)");
	   newismde=isimde;
		// capitalize the first letter of the name
		String capital = Character.toString(newismde.charAt(0)).toUpperCase();
		newismde=capital+newismde.substring(1);
		isim.setText(newismde);
		kalorideger.setText(kaloride);
		proteindeger.setText(proteinde);
		yagdeger.setText(yagde);
		karbondeger.setText(karbonde);
		lifdeger.setText(lifde);
	   aciklama.setText(aciklamade);
		imageView=(ImageView)findViewById(R.id.imageView1);
			   // Runs after the views are looked up, because onPostExecute writes into imageView
			   // and sepeteekle. sepeteekle is assigned on the next lines, which still happens
			   // before the task's UI callback runs.
			   new OfflineReadFromStorage().execute();
			   
			   sepeteekle=(ImageView)findViewById(R.id.sepeteekle);
			   sepeteekle.setClickable(true);
			   sepeteekle.setOnClickListener(new View.OnClickListener() {
			
			  @Override
			 public void onClick(View v) {
					// already in the basket: remove it, otherwise open the portion picker
					if(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().contains(isimde)){
				        ((MyApplication) BesinDetay.this.getApplication()).getKaloriVariable().remove(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().indexOf(isimde));
				        ((MyApplication) BesinDetay.this.getApplication()).getProteinVariable().remove(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().indexOf(isimde));
				        ((MyApplication) BesinDetay.this.getApplication()).getYagVariable().remove(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().indexOf(isimde));
				        ((MyApplication) BesinDetay.this.getApplication()).getKarbonVariable().remove(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().indexOf(isimde));
				        ((MyApplication) BesinDetay.this.getApplication()).getLifVariable().remove(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().indexOf(isimde));
				        ((MyApplication) BesinDetay.this.getApplication()).getPorsiyon().remove(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().indexOf(isimde));
				        ((MyApplication) BesinDetay.this.getApplication()).getBm().remove(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().indexOf(isimde));
				        ((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().remove(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().indexOf(isimde));
				        sepeteekle.setImageResource(R.drawable.iconbossepet);
					}else if(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().contains(isimde)==false){
						// The portion popup reads these keys, including "karbonhidrat" for the
						// carbohydrate value, and it does the actual insertion into the basket.
						Intent intent = new Intent("android.intent.action.BESINEKLEPOPUP");
						    Bundle bundle = new Bundle();
						    bundle.putString("isim", isimde);
							bundle.putString("kalori", kaloride);
							bundle.putString("protein", proteinde);
							bundle.putString("yag", yagde);
							bundle.putString("karbonhidrat", karbonde);
							bundle.putString("lif", lifde);
							intent.putExtras(bundle);
						    intent.setFlags(
						        Intent.FLAG_ACTIVITY_CLEAR_TOP);
						    
						    startActivity(intent);
						    // The icon switches to full as soon as the popup starts, before a
						    // portion has been chosen.
						    sepeteekle.setImageResource(R.drawable.icondolusepet);
					  }					
					}
					});
} 
	/**
	 * When this activity is embedded in a parent activity, dialogs are created on the parent,
	 * because the parent owns the window.
	 */
	private Context getDialogContext() {
		Context context;
		if (getParent() != null) context = getParent();
		else context = this;
		return context;
		}
	
	/**
	 * The generic types are unused: no URLs are passed, no progress is published, and the result
	 * is always null.
	 */
	public class OfflineReadFromStorage extends AsyncTask<String, String, String> {
		ProgressDialog dialogg;
		final ArrayList<String> isimlist=new ArrayList<String>();
		
	
		protected void onPreExecute() {	             
			// Runs on the UI thread before doInBackground, so the dialog covers the image load.
			dialogg = ProgressDialog.show(getDialogContext(),"","Lütfen bekleyiniz..");
		}

		protected void onPostExecute(String result) {
			imageView.setImageBitmap(resimde);
			// Re-checks basket membership so the icon matches the basket state at the moment the
			// load finishes.
			if(((MyApplication) BesinDetay.this.getApplication()).getIsimVariable().contains(isimde)){
				sepeteekle.setImageResource(R.drawable.icondolusepet);
			}else{
				sepeteekle.setImageResource(R.drawable.iconbossepet);
			}
			dialogg.dismiss();
			}
		protected String doInBackground(String... fUrl) {
			// Opens and closes its own data source on the worker thread, for this one image lookup
			// by food name.
			BesinlerDataSource datasource=new BesinlerDataSource(getDialogContext());
			datasource.open();
			resimde=datasource.getBitmapFromByte(datasource.readImagesFromDB(isimde));
	    	datasource.close();
				return null;
			
		}
	  
		
	}
}
