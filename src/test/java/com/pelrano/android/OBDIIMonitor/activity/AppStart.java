/*
 * Serves as a manual run rather than a check. It asserts nothing, so it fails only when launching,
 * connecting, clicking or writing the image throws, and its output is the printed text and the
 * PNG.
 */
package com.pelrano.android.OBDIIMonitor.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrano.android.stubs.Elm327Adapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric (see README.md): the Application from the manifest and
 * BluetoothChat from the launcher intent; the ELM327 stand-in is bonded and picked from the device
 * list, and monitoring is switched on. After app.seconds (default 20) it prints the text of the
 * views on the pager's pages and writes the screen to target/app-start.png. The reply table is
 * elm327.replies, or the sample in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
	@Test
	public void start() throws Exception {
		// Both settings come from system properties, so a run can change them without code edits;
		// a non-numeric app.seconds makes parseInt throw before the app starts.
		File replies = new File(System.getProperty("elm327.replies", Elm327Adapter.SAMPLE_TABLE.getPath()));
		int seconds = Integer.parseInt(System.getProperty("app.seconds", "20"));

		BluetoothChat chat = UserDriver.launch();
		UserDriver.connect(chat, replies);
		BluetoothChat.getInstance().monitorToggle.performClick();
		// The condition is never true, so the wait is bounded only by the seconds given.
		UserDriver.run(() -> false, seconds);

		View[] pages = {chat.firstPage, chat.carStatusPage, chat.secondPage, chat.thirdPage, chat.carCheckPage};
		for (int i = 0; i < pages.length; i++) {
			System.out.println("== page " + i);
			print(pages[i]);
		}
		View screen = chat.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; with the configured xhdpi qualifiers, a
		// full-screen window is 720 by 1280 pixels.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// FileOutputStream does not create directories, so target must already exist.
		try (OutputStream png = new FileOutputStream("target/app-start.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, png);
		}
		System.out.println("== screen written to target/app-start.png");
	}

	/**
	 * Walks the view tree depth first and prints each TextView that has an id as name: text, with
	 * returns dropped and newlines turned into " | " so each view stays on one line.
	 */
	private static void print(View view) {
		// Views without an id are skipped because getResourceEntryName needs a real resource id.
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText().toString().replace("\r", "").replace("\n", " | "));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
