package com.valsaro.kalorisayar.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import vendor.VendorServer;

/**
 * Runs the app as its host would: from the launcher, with every started intent resolved through
 * the manifest, and the user's taps and keys sent to what is on the screen.
 */
public class AppHost {
	private static int serverPort;
	/** The app's own screens, oldest first. */
	public final List<Activity> screens = new ArrayList<Activity>();
	/** Intents the app handed to other apps (browser, chooser). */
	public final List<Intent> outside = new ArrayList<Intent>();

	/** Points the JVM's HTTP proxy at the vendor server replacement, started once. */
	public static void serve() throws IOException {
		if (serverPort == 0) {
			serverPort = new VendorServer(Paths.get("stubs/server")).start(0);
		}
		proxy(serverPort);
	}

	/** Points the proxy at a port where nothing answers. */
	public static void noAnswer() throws IOException {
		try (ServerSocket socket = new ServerSocket(0)) {
			proxy(socket.getLocalPort());
		}
	}

	private static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** The app started against the server replacement, with "Evet" to its update question. */
	public static AppHost withFoods() throws Exception {
		serve();
		AppHost app = new AppHost();
		app.start();
		app.answer("Evet");
		return app;
	}

	/** Launches the launcher activity and waits for its splash to hand over. */
	public Activity start() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		open(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName()));
		Activity splash = screens.get(0);
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		settle();
		return top();
	}

	private void open(Intent intent) throws ClassNotFoundException {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		if (info == null) {
			outside.add(intent);
			return;
		}
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		screens.add(Robolectric.buildActivity(type, intent).setup().get());
	}

	/** Runs what is queued on the main thread and opens the screens that were started. */
	public void settle() throws ClassNotFoundException {
		shadowOf(Looper.getMainLooper()).idle();
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			open(next);
			shadowOf(Looper.getMainLooper()).idle();
		}
		screens.removeIf(Activity::isFinishing);
	}

	public Activity top() {
		return screens.get(screens.size() - 1);
	}

	public Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private View root() {
		return dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
	}

	/** The shown view with this id, looking into embedded screens too. */
	public View find(int id) {
		return find(root(), id);
	}

	private static View find(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void click(int id) throws ClassNotFoundException {
		find(id).performClick();
		settle();
	}

	/** Taps the dialog's button that carries this text. */
	public void answer(String text) throws ClassNotFoundException {
		AlertDialog alert = (AlertDialog) dialog();
		for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
			if (alert.getButton(which).getText().toString().equals(text)) {
				alert.getButton(which).performClick();
			}
		}
		settle();
	}

	public void tab(int index) throws ClassNotFoundException {
		((TabHost) screens.get(0).findViewById(android.R.id.tabhost)).getTabWidget()
				.getChildTabViewAt(index).performClick();
		settle();
	}

	/** Taps (or long-presses) a row of the shown list with this id. */
	public void row(int listId, int position, boolean longPress) throws ClassNotFoundException {
		ListView list = (ListView) find(listId);
		if (longPress) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		} else {
			list.performItemClick(null, position, position);
		}
		settle();
	}

	/** The back key, sent to the innermost shown screen first, as focus would route it. */
	public void back() throws ClassNotFoundException {
		List<View> decors = new ArrayList<View>();
		decors(root(), decors);
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			for (int i = decors.size() - 1; i >= 0; i--) {
				if (decors.get(i).dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK))) {
					break;
				}
			}
		}
		settle();
	}

	private static void decors(View view, List<View> found) {
		if (!view.isShown()) {
			return;
		}
		if (view.getClass().getSimpleName().equals("DecorView")) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				decors(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** Saves what the screen shows, with a shown dialog drawn over it, as a PNG. */
	public void screenshot(String file) throws IOException {
		View screen = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.drawColor(Color.WHITE);
		screen.draw(canvas);
		if (dialog() != null) {
			View window = dialog().getWindow().getDecorView();
			canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
			window.draw(canvas);
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
