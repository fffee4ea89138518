package com.valsaro.kalorisayar;

import com.valsaro.kalorisayar.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app in Robolectric from its launcher, against the vendor server
 * replacement, and saves target/start-0.png. Optional -Dsteps=a,b,... go on as a user would,
 * saving target/start-N.png after each: a view id name taps it, "tab:N" opens tab N, "row:N" and
 * "hold:N" tap or long-press row N of the shown list, "text:..." types into the shown search or
 * form field, "backkey" is the back key, any other word taps the dialog button with that text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
	@Test
	public void start() throws Exception {
		AppHost.serve();
		AppHost app = new AppHost();
		app.start();
		app.screenshot("target/start-0.png");
		String steps = System.getProperty("steps", "");
		int n = 0;
		for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
			int id = app.top().getResources().getIdentifier(step, "id", app.top().getPackageName());
			if (step.startsWith("tab:")) {
				app.tab(Integer.parseInt(step.substring(4)));
			} else if (step.startsWith("row:") || step.startsWith("hold:")) {
				int list = app.find(R.id.liste) != null ? R.id.liste
						: app.find(R.id.sepetlist) != null ? R.id.sepetlist : R.id.porsiyonlist;
				app.row(list, Integer.parseInt(step.replaceAll("\\D", "")), step.startsWith("hold:"));
			} else if (step.startsWith("text:")) {
				android.view.View field = app.find(R.id.editText1) != null ? app.find(R.id.editText1) : app.find(R.id.istekText);
				((android.widget.EditText) field).setText(step.substring(5));
				app.settle();
			} else if (step.equals("backkey")) {
				app.back();
			} else if (id != 0 && app.find(id) != null) {
				app.click(id);
			} else {
				app.answer(step);
			}
			app.screenshot("target/start-" + (++n) + ".png");
			System.out.println("step " + n + " " + step + ": " + app.top().getClass().getSimpleName()
					+ (app.outside.isEmpty() ? "" : ", handed out: " + app.outside));
		}
	}
}
