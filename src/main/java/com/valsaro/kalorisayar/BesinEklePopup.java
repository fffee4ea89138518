/*
 * Shows a list of portion sizes and, on a tap, adds the food passed in the extras to the shared
 * basket in MyApplication. Each nutrient is multiplied by the chosen portion and stored as a
 * dot-decimal string, together with the portion and the food's image, and then the popup closes.
 */
package com.valsaro.kalorisayar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class BesinEklePopup extends Activity {
	final Context context = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.besineklepopup);
	    final ListView list = (ListView)findViewById(R.id.porsiyonlist);
	    // The list order must match the position checks in the click handler below, because the
	    // multiplier is chosen by index and not by parsing this text.
	    String[] values = new String[] {
	    	"5 porsiyon",
	    	"4 porsiyon",
	    	"3 porsiyon",
	    	"2 porsiyon",
	    	"1.5 porsiyon",
	    	"1 porsiyon",
	    	"0.5 porsiyon",
	    	"0.25 porsiyon",
	    };
	    
	    final Bundle gelenveri=getIntent().getExtras();
	    final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	    android.R.layout.simple_list_item_1, values);
	    list.setAdapter(adapter);
	    
	    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    	// Stays 0 for a position outside 0 to 7, which cannot happen with these eight items.
	    	float deger=0;
	    	if (position==0){
	    		deger=5;
	    	}else if(position==1){
	    		deger=4;
	    	}else if(position==2){
	    		deger=3;
	    	}else if(position==3){
	    		deger=2;
	    	}else if(position==4){
	    		deger=1.5f;
	    	}else if(position==5){
	    		deger=1;
	    	}else if(position==6){
	    		deger=0.5f;
	    	}else if(position==7){
	    		deger=0.25f;
	    	}
	    	
		   	 // values are scaled by the portion and stored with a dot as decimal separator
		   	 ((MyApplication) BesinEklePopup.this.getApplication()).setIsimVariable(gelenveri.getString("isim"));
		   	 ((MyApplication) BesinEklePopup.this.getApplication()).setKaloriVariable(String.format("%.1f",
		   			 Float.parseFloat(gelenveri.getString("kalori"))*deger
	        		    ).replace(",", "."));
		   	 ((MyApplication) BesinEklePopup.this.getApplication()).setProteinVariable(String.format("%.1f",
		   			Float.parseFloat(gelenveri.getString("protein"))*deger
	        		    ).replace(",", "."));
		   	 ((MyApplication) BesinEklePopup.this.getApplication()).setYagVariable(String.format("%.1f",
		   			Float.parseFloat(gelenveri.getString("yag"))*deger
	        		    ).replace(",", "."));
		   	 ((MyApplication) BesinEklePopup.this.getApplication()).setKarbonVariable(String.format("%.1f",
		   			Float.parseFloat(gelenveri.getString("karbonhidrat"))*deger
	        		    ).replace(",", "."));
		   	 ((MyApplication) BesinEklePopup.this.getApplication()).setLifVariable(String.format("%.1f",
		   			Float.parseFloat(gelenveri.getString("lif"))*deger
	        		    ).replace(",", "."));
		   	 
	    
   	  ((MyApplication) BesinEklePopup.this.getApplication()).setPorsiyon(String.format("%.1f",
   			deger
   			).replace(",", "."));
   	  
   	  // The image is read again by name and stored with the other basket values, so the basket
   	  // keeps a bitmap at the same position as the name.
   	  final String imageName=gelenveri.getString("isim");
   	  Bitmap resimde;
		BesinlerDataSource datasource=new BesinlerDataSource(getDialogContext());
		datasource.open();
		resimde=datasource.getBitmapFromByte(datasource.readImagesFromDB(imageName));
		datasource.close();
	 
	    ((MyApplication) BesinEklePopup.this.getApplication()).setBm(resimde);
	    // Closes the popup and returns to the detail screen that started it.
	    onBackPressed();
	    }
	    
	    });
	    
}
	
	private Context getDialogContext() {
		Context context;
		if (getParent() != null) context = getParent();
		else context = this;
		return context;
		}
}
