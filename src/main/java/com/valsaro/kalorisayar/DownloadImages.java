package com.valsaro.kalorisayar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads images and caches them as JPEG files under /sdcard/.KaloriSayar/.Images/.
 */
public class DownloadImages {
	
public Bitmap downloadImages(String photoFileName)
	{
		Bitmap im =null;
        try
        {
        	BitmapFactory.Options bmOptions;
        	bmOptions = new BitmapFactory.Options();
        	// inSampleSize 2 halves each dimension, so a 720x500 source decodes at 360x250, about
        	// a quarter of the memory.
        	bmOptions.inSampleSize = 2;
        URL url = new URL("http://kalorisayar.vendor.example/images//" + photoFileName);
         try {
            im = BitmapFactory.decodeStream(url.openConnection().getInputStream(), null, bmOptions);
        } catch (IOException e) {
            e.printStackTrace();
        }
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
        }
		return im;
	}
   /**
    * photoFilePath is ignored, because the path is built from photoName alone. RGB_565 uses 2
    * bytes per pixel. A missing or unreadable file gives null.
    */
   public Bitmap decodeImagesFromFile(String photoFilePath, String photoName){

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap bitmap = BitmapFactory.decodeFile("/sdcard/.KaloriSayar/.Images/" + photoName, options);
        if (bitmap == null) {
        	return null;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
        bitmap = Bitmap.createScaledBitmap(bitmap, 180, 125, true);}
        else {
		bitmap = Bitmap.createScaledBitmap(bitmap, 360, 250, true);}
        return bitmap;

    }
    
    /**
     * Creates the folder pair if needed and downloads only when no file with that name exists yet.
     * If the download fails, no file is written, so a later call tries again.
     */
    public void saveImages(String photoFileName)
    {
    	 boolean exists = (new File("/sdcard/.KaloriSayar/").exists());
    	 if (!exists){new File("/sdcard/.KaloriSayar/").mkdir();
    	 new File("/sdcard/.KaloriSayar/.Images/").mkdir();}
    	 
    	 if (!(new File("/sdcard/.KaloriSayar/.Images/").exists())){new File("/sdcard/.KaloriSayar/.Images/").mkdir();}
         File file = new File("/sdcard/.KaloriSayar/.Images/", photoFileName);
         Bitmap im = file.exists() ? null : downloadImages(photoFileName);
         if (im != null) {
        	 try {
				FileOutputStream fOut = new FileOutputStream(file);
				im.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
				fOut.flush();
				fOut.close();
				 } catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
         }

     }
}
