/*
 * Finds the launcher through the package manager instead of naming a class, so it follows whatever
 * the manifest declares. The qualifier fixes a window of 360 by 900 dp to draw.
 */
package com.obnerel.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/** Starts the manifest's launcher activity and writes its window to target/screen.png: mvn -B test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Needs a launcher entry in the manifest to resolve an intent.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Loads the resolved class by name and narrows it to Activity, which throws if the class
		// is not an Activity.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		View window = Robolectric.buildActivity(launcher, intent).setup().get().getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size from setup(). A zero width or height
		// would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist
		// there.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
