package com.valsaro.kalorisayar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

/**
 * Splash screen that moves on after a fixed delay.
 */
public class MainActivity extends Activity {
    private Thread acilisEkrani;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splashscreen);

        acilisEkrani = new Thread() {
            public void run() {
                try {
                    // 3000 ms is the fixed splash time. onDestroy interrupts the sleep when the
                    // splash is closed first (back), so the next screen is not opened then.
                    sleep(3000);
                    
                    startActivity(new Intent("android.intent.action.SPLASH"));

                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when interrupted, so the splash never stays on the back stack.
                    finish();
                }
            }
        };
        acilisEkrani.start();
    }

    @Override
    protected void onDestroy() {
        acilisEkrani.interrupt();
        super.onDestroy();
    }
}
