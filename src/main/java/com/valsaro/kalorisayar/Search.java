/*
 * Shows every food name from the app-wide tumBesinler list in an alphabetical, filterable list and
 * opens the chosen food's detail screen. onCreate builds capitalized names, sorts them and binds
 * them to a first adapter. A TextWatcher on the edit box refills a second list with the names that
 * contain the typed text and swaps that list's adapter in, and esasadapter follows the swap so
 * clicks resolve against the rows on screen. A click looks the name back up in tumBesinler, packs
 * its fields into a Bundle and starts the detail activity through SearchGroup's local activity
 * manager. The back key asks for confirmation and then kills the process.
 */
package com.valsaro.kalorisayar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class Search extends Activity {
	/**
	 * Adapter whose items line up with the rows currently on screen; the click handler reads the
	 * chosen name from it, so it must be switched together with lv's adapter.
	 */
	ArrayAdapter<String> esasadapter;
	
	/**
	 * Full sorted list of display names; only onCreate adds to it, and the filter reads from it on
	 * every keystroke.
	 */
	ArrayList<String> isimlist = new ArrayList<String>();
	ListView lv;
	final Context context = this;
	
	/**
	 * Length of the filter text at the last change; names shorter than it are skipped before the
	 * contains test.
	 */
	int textlength=0;
	/**
	 * Backing list of adapter1; cleared and refilled on every text change, so it always holds the
	 * matches for the current filter.
	 */
	private ArrayList<String> array_sort= new ArrayList<String>();
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		
		AdView mainAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest();
		adRequest.setTesting(false);
		mainAdView.loadAd(adRequest);
		
		lv = (ListView)findViewById(R.id.liste);
		
		ImageView info = (ImageView) findViewById(R.id.info);
		info.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// iletisime gecmek icin iletisim activitysini cagiriyoruz 
				Intent intent = new Intent("android.intent.action.ILETISIM");
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		
		
		for(int i=0;i<((MyApplication) getApplication()).tumBesinler.size();i++){
			
			String str = ((MyApplication) getApplication()).tumBesinler.get(i).getIsim().toLowerCase();
			// Lowercases the name and then uppercases its first character, so "ELMA suyu" becomes
			// "Elma suyu"; names are expected to be non-empty, since charAt(0) throws on an empty
			// string.
			str = Character.toString(str.charAt(0)).toUpperCase() + str.substring(1);
	        isimlist.add(str);
		}
		// Case-insensitive order keeps "elma" and "Elma" together; the sort must finish before the
		// adapter wraps the list, because rows are shown in list order.
		Collections.sort(isimlist,String.CASE_INSENSITIVE_ORDER);
		
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	    android.R.layout.simple_list_item_1, android.R.id.text1, isimlist);
		
		esasadapter=adapter;
		esasadapter.setNotifyOnChange(true);
		
		lv.setFastScrollEnabled(true);
		lv.setScrollingCacheEnabled(true);
		
		// Second adapter over array_sort; because it wraps that list directly, the filter can
		// clear and refill array_sort and then reattach this adapter to show the result.
		final ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(
				this, android.R.layout.simple_list_item_1,
				android.R.id.text1, array_sort);
	
		lv.setAdapter(adapter);
		
		lv.setTextFilterEnabled(true);
		final EditText myFilter = (EditText) findViewById(R.id.editText1);
		myFilter.clearFocus();
		TextWatcher filterTextWatcher = new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				esasadapter = adapter1;	
				
				
				textlength = myFilter.getText().length();
				// Cleared first so that matches from the previous keystroke do not linger.
				array_sort.clear();
				for (int i = 0; i < isimlist.size(); i++)
				{
					// A case-insensitive substring test: typing "el" keeps "Elma" and "Karamel"
					// and drops "Armut"; the length check only skips names that are too short to
					// contain the text anyway.
					if (textlength <= isimlist.get(i).length())
					{
						if(isimlist.get(i).toLowerCase().contains(myFilter.getText().toString().toLowerCase())){
							array_sort.add(isimlist.get(i));
						}
						
					}
				}
				// Reattaching the adapter redraws the rows from the refilled array_sort; the
				// watcher calls no notifyDataSetChanged, so this call is what refreshes the list.
				lv.setAdapter(adapter1);
				
				
				
				
			}

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

		};
		myFilter.addTextChangedListener(filterTextWatcher);
		
		
		 lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
	        {
	          @Override
	          public void onItemClick(AdapterView<?> parent, View view,
	            int position, long id)
	          {
	        	  Bundle basketBundle = new Bundle();
	              
		            // Read from esasadapter rather than isimlist, so that the position matches the
		            // filtered rows while a filter is active.
		            String sec=esasadapter.getItem(position);
		            // Starts at 0, so a name with no match opens the first food; the loop keeps
		            // the last match, so with duplicate names the later entry wins. The comparison
		            // ignores case because the shown name was recapitalized in onCreate.
		            int besinindex=0;
		            for (int i = 0; i < ((MyApplication) getApplication()).tumBesinler.size(); i++) {
						if(((MyApplication) getApplication()).tumBesinler.get(i).getIsim().equalsIgnoreCase(sec)){
							besinindex=i;
						}
					}
		          
		            	 // Both nereden and ara carry "search"; the remaining keys copy the
		            	 // matched entry's stored fields, not the recapitalized display name.
		            	 basketBundle.putString("nereden", "search");
		            	 basketBundle.putString("isim", ((MyApplication) getApplication()).tumBesinler.get(besinindex).getIsim());
		            	 basketBundle.putString("kalori", ((MyApplication) getApplication()).tumBesinler.get(besinindex).getKalori());
		            	 basketBundle.putString("protein", ((MyApplication) getApplication()).tumBesinler.get(besinindex).getProtein());
		            	 basketBundle.putString("yag", ((MyApplication) getApplication()).tumBesinler.get(besinindex).getYag());
		            	 basketBundle.putString("karbon", ((MyApplication) getApplication()).tumBesinler.get(besinindex).getKarbonhidrat());
		            	 basketBundle.putString("lif", ((MyApplication) getApplication()).tumBesinler.get(besinindex).getLif());
		            	 basketBundle.putString("aciklama", ((MyApplication) getApplication()).tumBesinler.get(besinindex).getAciklama());
		            	 basketBundle.putString("ara", "search");
		            	
					Intent intent = new Intent("android.intent.action.BESINDETAY");
					intent.putExtras(basketBundle);

		          				// Starts the detail activity through SearchGroup.group's local
		          				// activity manager under the id "besin detay", then passes the new
		          				// window's decor view to replaceView, so the detail screen is
		          				// shown through that group rather than launched on its own.
		          				Window window = SearchGroup.group.getLocalActivityManager().startActivity("besin detay", intent);
		          				View view2 = window.getDecorView();
		          				SearchGroup.group.replaceView(view2);
	          }
	        }
		);
		 
		
		
		
	}
	
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
         boolean handled = false;
         
	         // Back is consumed here instead of reaching the default handling, which would finish
	         // the activity; the exit confirmation is shown instead.
	         if (keyCode == KeyEvent.KEYCODE_BACK) {
	             alertcikis("\u00abIKI\u015e","\u00ab\u02ddkmak istedi\uf8ffinize emin misiniz?");
	             handled = true;
         
         }
	         
	     // Any other key falls through to the default handling.
	     if (!handled) {
	         handled = super.onKeyDown(keyCode, event);
	     }
	     return handled;
	 }
	    
	    /**
	     * Uses the parent when this activity runs embedded inside another one, so the dialog is
	     * attached to the hosting activity's window; otherwise it uses this activity.
	     */
	    private Context getDialogContext() {
    	    Context context;
    	    if (getParent() != null) context = getParent();
    	    else context = this;
    	    return context;
    	}
    	    private void alertcikis(String hata, String aciklama)
    	       {
    	           
    	           AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getDialogContext());
    	           alertDialogBuilder.setTitle(hata);
    	           // Not cancelable, so the user must press one of the two buttons to close it.
    	           alertDialogBuilder.
    	            setMessage(aciklama)
    	            .setCancelable(false)
    	            .setNegativeButton("\u0131ptal",new DialogInterface.OnClickListener(){
    	              public void onClick(DialogInterface dialog,int id) {
    	                dialog.cancel();
    	              }
    	            })
    	            .setPositiveButton("\u00ab\u02ddk\u02dd\u02db",new DialogInterface.OnClickListener(){
    	              public void onClick(DialogInterface dialog,int id) {
    	                 // The positive button ends the whole process at once by killing its own
    	                 // pid, so no further activity lifecycle callbacks run.
    	                 dialog.cancel();
    	                 int pid = android.os.Process.myPid();
    	                 android.os.Process.killProcess(pid);
    	              }
    	            });
    	         
    	            AlertDialog alertDialog = alertDialogBuilder.create();
    	       
    	             alertDialog.show();
    	        
    	     } 

}
