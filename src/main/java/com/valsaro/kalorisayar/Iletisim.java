/*
 * Shows the information screen: a fixed help text, buttons that open two social pages in a viewer,
 * a back button, and two header buttons that start other screens by action name. Each listener
 * only starts an intent or goes back, so no state is shared between them beyond the activity
 * itself. The alert helper builds a two-button dialog whose positive button ends the whole
 * process.
 */
package com.valsaro.kalorisayar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class Iletisim extends Activity {
	
	EditText textTo;
	Button buttonSend;	
	/**
	 * Kept so the anonymous listeners and the alert builder can reach this activity as a Context.
	 */
	final Context context = this;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.info);
        
        ImageView info = (ImageView) findViewById(R.id.info);
        
        // Starts the screen registered for the ILETISIM action; with CLEAR_TOP, if that activity
        // is already in the task, the activities above it are closed and it is brought to the
        // front instead of stacking another copy.
        info.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent intent = new Intent("android.intent.action.ILETISIM"); //yeni intent belirliyoruz
				// baþka bir sayfaya yönlenirken activity sayfasý durduruluyor   			
					
	    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);		    			
	    			startActivity(intent);}
			});
        
        ImageView back = (ImageView) findViewById(R.id.back);
        
        back.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Uses the normal back handling, so this screen finishes and the previous one
				// shows again.
				onBackPressed();
				
			}
			});
        
              ImageView facebook = (ImageView) findViewById(R.id.face);        
              ImageView twitter = (ImageView) findViewById(R.id.tweet);                
              

              facebook.setOnClickListener(new View.OnClickListener() {
		          @Override
			 	public void onClick(View v) {
		        	  
		          // The page address is fixed in code; ACTION_VIEW lets the system pick an app
		          // such as a browser to open it.
		          Uri uri = Uri.parse("http://www.facebook.com/pages/example-page/000000000000000");
		          Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
		          startActivity(myIntent);
		          }

			});
              
              twitter.setOnClickListener(new View.OnClickListener() {
  		          @Override
  			 	public void onClick(View v) {
  		        	  
  		          // Same pattern as the button above, with its own fixed address.
  		          Uri uri = Uri.parse("https://twitter.com/vendor_example");
  		          Intent myIntent = new Intent(Intent.ACTION_VIEW, uri);
  		          startActivity(myIntent);
  		          }

  			});
              
              // The help text is fixed in code; escapes such as \n\n separate its numbered
              // paragraphs.
              TextView textView = (TextView) findViewById(R.id.infotext);
              textView.setText("1. Listede yiyeceklerin 100 gram\u02ddna denk gelen kalori, protein, karbonhidrat, ya\uf8ff ve lif de\uf8fferleri verilmi\u02dbtir. (Baz\u02dd besinlerde \u02c6zel olarak belirtildi\uf8ffi grama denk gelen de\uf8fferler verilmi\u02dbtir)\n\n" + 
			                  "2. KaloriSayar uygulamas\u02ddnda g\u00b8nl\u00b8k hayatta s\u02ddkl\u02ddkla kulland\u02dd\uf8ff\u02ddm\u02ddz 150 yiyecek ve i\u00c1ecek incelenmi\u02dbtir. Bu \u00b8r\u00b8nler 7 ana ba\u02dbl\u02ddk alt\u02ddnda kategorize edilmi\u02dbtir. Bunlar Meyveler, Sebzeler, Et \u0130r\u00b8nleri, \u0131\u00c1ecekler, Tah\u02ddllar, Fastfood ve Tatl\u02ddlardan olu\u02dbmaktad\u02ddr. KaloriSayar uygulamas\u02ddnda 150 ayr\u02dd \u00b8r\u00b8n i\u00c1in kalori, protein, karbonhidrat, ya\uf8ff ve lif de\uf8fferleri verilmi\u02dbtir. Ayr\u02ddca t\u00b8m \u00b8r\u00b8nler i\u00c1in i\u00c1erisinde hangi vitamin ve mineralleri bar\u02ddnd\u02ddrd\u02dd\uf8ff\u02dd ile hangi hastal\u02ddklar\u02ddn tedavisinde kullan\u02ddlabilece\uf8ffi bilgisi verilmi\u02dbtir.\n\n" +
			                 "3. KaloriSayar uygulamas\u02ddnda Sepet Tabbar\u02dd sayes\u02ddnde istedi\uf8ffiniz \u00b8r\u00b8nlerin toplam kalori, protein, karbonhidrat, ya\uf8ff ve lif de\uf8fferlerine ula\u02dbabilirsiniz. B\u02c6ylece bir \u02c6\uf8ff\u00b8nde ka\u00c1 kalori ald\u02dd\uf8ff\u02ddn\u02ddz\u02dd kolayl\u02ddkla hesaplayabilirsiniz.\n\n" +
			    			"Di\uf8ffer \u00b8r\u00b8nlerimizi g\u02c6rmek i\u00c1in:     \n" +
			    			"http://www.vendor.example\n\n");
              
              
              ImageView istekoneri = (ImageView) findViewById(R.id.iletisimbut);
              // Made clickable explicitly so the image view reacts to taps as a button.
              istekoneri.setClickable(true);
              istekoneri.setOnClickListener(new View.OnClickListener() {
      		          @Override
      			 	public void onClick(View v) {
      		          	
      		        	Intent intent = new Intent("android.intent.action.INFO"); //yeni intent belirliyoruz  			
      					
      	    			// CLEAR_TOP closes the activities above the INFO screen if it is already
      	    			// in the task, as the inline note says.
      	    			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  //sayfa yenilendiðinde diðer tüm sayfalar kapatýlacak	    			
      	    			startActivity(intent);
      		         
      		          }
      			});
        
        
	}	
		
	private void alert(String hata, String aciklama){
		// Built on the stored context, which is this activity, so the dialog belongs to this
		// screen.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		 
		// set title
		alertDialogBuilder.setTitle(hata);
		 
		// set dialog message
		alertDialogBuilder
			.setMessage(aciklama)
			.setCancelable(false)
			.setNegativeButton("ıptal",new DialogInterface.OnClickListener() {
				// The dialog is not cancelable by back or outside taps, so one of these two
				// buttons must close it.
				public void onClick(DialogInterface dialog,int id) {
					// if this button is clicked, just close
					// the dialog box and do nothing
					dialog.cancel();
				}
			})
		.setPositiveButton("«˝k˝˛",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				// if this button is clicked, close
				// current activity
				dialog.cancel();
				 // Kills this app's own process by its id, which ends every screen of the app at
				 // once, not only this activity.
				 int pid = android.os.Process.myPid();
				    android.os.Process.killProcess(pid);
			}
		}); 
		 
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		 
		// show it
		alertDialog.show();
	}
}
