/*
 * Displays a basket of chosen foods whose data lives in the application object as eight parallel
 * lists (image, name, calories, protein, fat, carbohydrate, fibre, portion), one index per item.
 * The activity adopts those lists in onCreate, so every removal or clear here changes the shared
 * basket. IconicAdapter draws one row per index and recomputes the header totals whenever a row is
 * drawn. Long-press removes one item after confirmation, the clear button empties all lists, the
 * share button sends a text summary, and the Back key asks before killing the process.
 */
package com.valsaro.kalorisayar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;

public class Sepet extends Activity{
	 /**
	  * Kept so the dialog builders inside anonymous listeners get the activity, since `this` there
	  * is the listener.
	  */
	 final Context context = this;
	 ListView list;
	 TextView topKalori,topProtein,topYag,topKarbon,topLif;
	 /**
	  * These empty lists are replaced in onCreate by the application's lists; all eight must stay
	  * the same length because every loop indexes them together.
	  */
	 ArrayList<Bitmap> bm=new ArrayList<Bitmap>();
	 ArrayList<String> isim=new ArrayList<String>();
	 ArrayList<String> kalori=new ArrayList<String>();
	 ArrayList<String> protein=new ArrayList<String>();
	 ArrayList<String> yag=new ArrayList<String>();
	 ArrayList<String> karbonhidrat=new ArrayList<String>();
	 ArrayList<String> lif=new ArrayList<String>();
	 ArrayList<String> porsiyon=new ArrayList<String>();
	 IconicAdapter adapter;
		/**
		 * Scratch accumulators: each total pass adds every item into them, writes the header, then
		 * sets them back to zero so the next pass starts clean.
		 */
		float topkal=0,toppro=0,topyag=0,topkarbo=0,topliff=0; 	


	
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
	  setContentView(R.layout.sepet);


	  AdView adview = (AdView) findViewById(R.id.adView);  
	  
      // A non-test ad request is built and loaded into the banner.
      AdRequest re = new AdRequest();  
      re.setTesting(false);
      adview.loadAd(re);
	  
      list=(ListView)findViewById(R.id.sepetlist);
      list.setCacheColorHint(Color.TRANSPARENT);
      list.requestFocus(0);
      topKalori=(TextView)findViewById(R.id.topkal);
      topProtein=(TextView)findViewById(R.id.toppro);
      topYag=(TextView)findViewById(R.id.topyag);
      topKarbon=(TextView)findViewById(R.id.topkarbon);
      topLif=(TextView)findViewById(R.id.toplif);
      
      
      ImageView info = (ImageView) findViewById(R.id.share);
  	info.setOnClickListener(new View.OnClickListener() {
  		public void onClick(View arg0) {
			
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			// Builds one line per item as name, portion and calories, then a total line.
			String shareBody="Besin - Porsiyon - Kalori De\uf8fferi \n";
			// Loops over bm but reads isim, porsiyon and kalori at the same index, relying on
			// all lists having equal length.
			for(int i=0;i<bm.size();i++)
				shareBody+=isim.get(i)+" - "+porsiyon.get(i)+" - "+kalori.get(i)+"\n";
			// Calories must parse as floats, otherwise parseFloat throws NumberFormatException;
			// e.g. "150" and "75.25" sum to 225.25 and print as 225.3.
			float sumkal=0;
			for(int i=0;i<bm.size();i++){
				sumkal+=Float.parseFloat(kalori.get(i));
			}
			shareBody+="Toplam - "+String.format("%.1f", sumkal );
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
			
			
			// A drawable resource URI is attached as the stream extra next to the text.
			Uri uri1 = Uri.parse("android.resource://com.valsaro.kalorisayar/drawable/shareimade");  

			sharingIntent.putExtra(android.content.Intent.EXTRA_STREAM,uri1);
			startActivity(Intent.createChooser(sharingIntent, "Sepeti \u02dbununla payla\u02db.."));
			
 		}
 	});
  	 ImageView back = (ImageView) findViewById(R.id.back);
 	back.setOnClickListener(new View.OnClickListener() {
 		// Empties every shared basket list, so the basket is cleared app-wide, not just on this
 		// screen.
 		public void onClick(View arg0) {
			
			((MyApplication)getApplication()).getBm().clear();
			((MyApplication)getApplication()).getKaloriVariable().clear();
			((MyApplication)getApplication()).getProteinVariable().clear();
			((MyApplication)getApplication()).getYagVariable().clear();
			((MyApplication)getApplication()).getKarbonVariable().clear();
			((MyApplication)getApplication()).getLifVariable().clear();
			((MyApplication)getApplication()).getIsimVariable().clear();
			((MyApplication)getApplication()).getPorsiyon().clear();
			// The adapter wraps the same calories list, so notifying is enough to show an empty
			// list.
			adapter.notifyDataSetChanged();
			 list.setAdapter(adapter);
				// With no rows left getView is not called, so the totals are zeroed and written
				// here directly.
				topkal = 0;
				toppro = 0;
				topyag = 0;
				topkarbo = 0;
				topliff = 0;
 		topKalori.setText(String.format("%.1f", topkal ));
 		topProtein.setText(String.format("%.1f", toppro ));
 		topYag.setText(String.format("%.1f", topyag ));
 		topKarbon.setText(String.format("%.1f", topkarbo ));
 		topLif.setText(String.format("%.1f", topliff ));
 		}
 	});

	  // Must run before the adapter is built at the next step, because the adapter binds to
	  // whatever list kalori refers to at construction time.
	  bm=((MyApplication)this.getApplication()).getBm();
	  kalori=((MyApplication)this.getApplication()).getKaloriVariable();
	  protein=((MyApplication)this.getApplication()).getProteinVariable();
	  yag=((MyApplication)this.getApplication()).getYagVariable();
	  karbonhidrat=((MyApplication)this.getApplication()).getKarbonVariable();
	  lif=((MyApplication)this.getApplication()).getLifVariable();
	  porsiyon=((MyApplication)this.getApplication()).getPorsiyon();
	  isim=((MyApplication)this.getApplication()).getIsimVariable();
	adapter = new IconicAdapter();
			adapter.notifyDataSetChanged();
			 list.setAdapter(adapter);
			 
			 
			 list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				public boolean onItemLongClick(AdapterView<?> parent, View view,
					final int position, long id) {

					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
	 
					// set title
					alertDialogBuilder.setTitle("");
	 
					// set dialog message
					alertDialogBuilder
						.setMessage("Silmek istedi\uf8ffinize eminmisiniz?")
						.setCancelable(false)
						.setPositiveButton("Evet",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
									// The same index is removed from all eight lists to keep them
									// aligned; skipping one would shift every later row's data.
									bm.remove(position);
									kalori.remove(position);
									protein.remove(position);
									yag.remove(position);
									karbonhidrat.remove(position);
									lif.remove(position);
									porsiyon.remove(position);
									isim.remove(position);
									adapter.notifyDataSetChanged();
									 list.setAdapter(adapter);
									// Totals are recomputed here because if the last item was
									// removed no row is drawn and getView would never update the
									// header; an empty basket leaves the sums at 0.0.
									for(int i=0;i<bm.size();i++){
										topkal+=Float.parseFloat(kalori.get(i));
										toppro+=Float.parseFloat(protein.get(i));
										topyag+=Float.parseFloat(yag.get(i));
										topkarbo+=Float.parseFloat(karbonhidrat.get(i));
										topliff+=Float.parseFloat(lif.get(i));
									}
								topKalori.setText(String.format("%.1f", topkal ));
								topProtein.setText(String.format("%.1f", toppro ));
								topYag.setText(String.format("%.1f", topyag ));
								topKarbon.setText(String.format("%.1f", topkarbo ));
								topLif.setText(String.format("%.1f", topliff ));
								
								// Reset so the next total pass, in getView or here, does not add
								// onto these sums.
								topkal = 0;
								toppro = 0;
								topyag = 0;
								topkarbo = 0;
								topliff = 0;
									dialog.cancel();
							}
						  })
						.setNegativeButton("Hay\u02ddr",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
									dialog.cancel();
							}
						});
	 
						// create alert dialog
						AlertDialog alertDialog = alertDialogBuilder.create();
	 
						// show it
						alertDialog.show();
					// Returning true consumes the long press so no ordinary item click follows it.
					return true;
				}
						
			 }); 
	 }
	 
	 
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)  {
		    boolean tamam=false;
		    // Back is intercepted and returns true, so the activity does not finish on its own;
		    // leaving only happens through the dialog.
		    if (keyCode == KeyEvent.KEYCODE_BACK) {
		        alert("\u00abIKI\u015e", "\u00ab\u02ddkmak istedi\uf8ffinize emin misiniz?");
		        tamam= true;
		    } else {
		        tamam=super.onKeyDown(keyCode, event);
		    }
		    return tamam;
		}
		
		/**
		 * Shows a non-cancelable two-button dialog titled hata with message aciklama; the negative
		 * button just closes it.
		 */
		private void alert(String hata,String aciklama)
		{
			 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
		                context);
		 
			        // set title
			        alertDialogBuilder.setTitle(hata);
		 
			        // set dialog message
			        alertDialogBuilder
			                .setMessage(aciklama)
			                .setCancelable(false)
			                .setNegativeButton("\u0131ptal",
			                                new DialogInterface.OnClickListener() {
			                                        public void onClick(
			                                                        DialogInterface dialog,
			                                                        int which) {
			                                                dialog.cancel();
			                                        }
			                                })
		 
			                .setPositiveButton("\u00ab\u02ddk\u02dd\u02db",
			                                new DialogInterface.OnClickListener() {
			                                        public void onClick(
			                                                        DialogInterface dialog,
			                                                        int id) {
			                                                dialog.cancel();
			                                                 // Confirming exit kills the app's own process
			                                                 // outright instead of finishing the activity.
			                                                 int pid = android.os.Process
			                                                .myPid();
			                                                android.os.Process
			                                                                .killProcess(pid);
			                                        }
			                                });
		 
			                // create alert dialog
			                AlertDialog alertDialog = alertDialogBuilder.create();
		 
			                // show it
			                alertDialog.show();
		}
		
		
	 /**
	  * Adapter over the calories list; the other columns are read from the sibling lists at the
	  * same position.
	  */
	 class IconicAdapter extends ArrayAdapter<String> {
		    IconicAdapter() {
		    // R.id.kalori is the TextView the base ArrayAdapter fills with each calories string.
		    super(Sepet.this, R.layout.sepetcontent,R.id.kalori, kalori); 
		    }
		    public View getView(int position, View convertView, ViewGroup parent) {
		         // The base call inflates or reuses a sepetcontent row and sets its calories text;
		         // the remaining views are filled below.
		         View row=super.getView(position, convertView, parent);
		         TextView kaloritext=(TextView)row.findViewById(R.id.kalori);
		         TextView proteintext=(TextView)row.findViewById(R.id.protein);
		         TextView yagtext=(TextView)row.findViewById(R.id.yag);
		         TextView karbonhidrattext=(TextView)row.findViewById(R.id.karbon);
		         TextView liftext=(TextView)row.findViewById(R.id.lif);
		         TextView porsiyontext=(TextView)row.findViewById(R.id.porsiyon);
		         // The view with id isim is an ImageView and receives the item's bitmap, not its
		         // name.
		         ImageView resim=(ImageView)row.findViewById(R.id.isim);
		    
		         kaloritext.setText(kalori.get(position));
		         proteintext.setText(protein.get(position));
		         yagtext.setText(yag.get(position));
		         karbonhidrattext.setText(karbonhidrat.get(position));
		         porsiyontext.setText(porsiyon.get(position));
		         liftext.setText(lif.get(position));
		         resim.setImageBitmap(bm.get(position));
		      
		        
		 		// Every row draw re-sums the whole basket, e.g. calories "120" and "80.5" show
		 		// 200.5; the cost grows with basket size times rows drawn.
		 		for(int i=0;i<bm.size();i++){
		 			topkal+=Float.parseFloat(kalori.get(i));
		 			toppro+=Float.parseFloat(protein.get(i));
		 			topyag+=Float.parseFloat(yag.get(i));
		 			topkarbo+=Float.parseFloat(karbonhidrat.get(i));
		 			topliff+=Float.parseFloat(lif.get(i));
		 		}
		 		// String.format uses the device's default locale, so the decimal separator follows
		 		// that locale.
		 		topKalori.setText(String.format("%.1f", topkal ));
		 		topProtein.setText(String.format("%.1f", toppro ));
		 		topYag.setText(String.format("%.1f", topyag ));
		 		topKarbon.setText(String.format("%.1f", topkarbo ));
		 		topLif.setText(String.format("%.1f", topliff ));
		 		
				topkal = 0;
				toppro = 0;
				topyag = 0;
				topkarbo = 0;
				topliff = 0;
		          return row;
		        }
		    }
			 }
