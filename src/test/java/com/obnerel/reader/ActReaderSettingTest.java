/*
 * Builds the settings activity through its full lifecycle with Robolectric and checks what its
 * rows do. The results are read from the queue of started activities, from the app's preference
 * file, and from the views on screen. Each start() call makes a fresh activity, so tests that call
 * it twice check what carries over to a new instance, such as stored preferences or a saved
 * barcode file.
 */
package com.obnerel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obnerel.commonsurport.barcode.ActSaveBarcode;
import com.sybera.actvity.recommend.ActRecommend;
import com.sybera.widget.uniformDialog.UniformDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import cc.appmaker.A665.R;

@RunWith(RobolectricTestRunner.class)
public class ActReaderSettingTest {
	private final Application mApp = RuntimeEnvironment.getApplication();
	/**
	 * The same preference file the screen writes to, read directly to check the stored values.
	 * Mode 0 is MODE_PRIVATE.
	 */
	private final SharedPreferences mSp = mApp.getSharedPreferences("sp_data", 0);

	private ActReaderSetting start() {
		// setup() runs create, start, resume and visible, so the views are filled in before the
		// activity is returned.
		return Robolectric.buildActivity(ActReaderSetting.class).setup().get();
	}

	private Intent next() {
		// Each call removes one recorded intent, oldest first, so calls must match the order of
		// the clicks.
		return shadowOf(mApp).getNextStartedActivity();
	}

	private String text(ActReaderSetting act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private int barcodeWidth(ActReaderSetting act) {
		// Assumes the image view holds a BitmapDrawable and returns the width of its bitmap.
		return ((BitmapDrawable) ((ImageView) act.findViewById(R.id.barcode_img)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void showsValuesAndSavedBarcode() throws Exception {
		// Writes 1536 bytes to the external cache, so the label should read 1536 / 1024 = 1.50KB.
		new FileOutputStream(new File(mApp.getExternalCacheDir(), "page")).write(new byte[1536]);
		ActReaderSetting act = start();
		assertEquals("版本:1.0", text(act, R.id.found_update));
		assertEquals("1.50KB", text(act, R.id.clear_cache_size));
		// Before any barcode file exists, the view shows an image 48 pixels wide.
		assertEquals(48, barcodeWidth(act));
		// A 200-pixel PNG at the save path, which a new activity is expected to show instead.
		try (FileOutputStream out = new FileOutputStream(ActSaveBarcode.getBarcodeImgSavePath(mApp))) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertEquals(200, barcodeWidth(start()));
	}

	@Test
	public void fontSizeChoiceIsStoredAndShown() {
		ActReaderSetting act = start();
		act.findViewById(R.id.cache_size).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		// The stored size comes from screen density, with the division done first: at 160 dpi, 160
		// / 40 * 8 = 32.
		assertEquals(mApp.getResources().getDisplayMetrics().densityDpi / 40 * 8, mSp.getInt("font_size", 0));
		// The chosen index is stored as well, which is how a new activity shows the same label.
		assertEquals(2, mSp.getInt("font_size_checked", 0));
		assertEquals("大号", text(act, R.id.cache_size));
		assertEquals("大号", text(start(), R.id.cache_size));
	}

	@Test
	public void saveFluxIsRemembered() {
		((CheckBox) start().findViewById(R.id.checkbox_save_flux)).performClick();
		// One click on the box, which starts unchecked, must store true under this key.
		assertTrue(mSp.getBoolean("save_liu_liang", false));
		assertTrue(((CheckBox) start().findViewById(R.id.checkbox_save_flux)).isChecked());
	}

	@Test
	public void productLinkOpensBrowser() {
		start().findViewById(R.id.product_by_TV).performClick();
		// The link row must start an intent whose data URI is the download address.
		assertEquals("http://www.studio.example", next().getDataString());
	}

	@Test
	public void barcodeIsSavedWithDownloadAddress() throws Exception {
		// The file is read straight after the click with no idling, so writing it must finish
		// within the click.
		start().findViewById(R.id.layout_barcode).performClick();
		Bitmap bmp = BitmapFactory.decodeFile(ActSaveBarcode.getBarcodeImgSavePath(mApp));
		int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());
		// Decodes the saved pixels with ZXing's QR reader, so the test checks the encoded text and
		// not the image bytes.
		BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bmp.getWidth(), bmp.getHeight(), pixels)));
		assertEquals("http://www.studio.example", new QRCodeReader().decode(binary).getText());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void recommendationOpensAndBackCloses() {
		start().findViewById(R.id.layout_app_recommendation).performClick();
		Intent intent = next();
		assertEquals(ActRecommend.class.getName(), intent.getComponent().getClassName());
		// The recommendation screen must be launched with NEW_TASK.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Replays the recorded intent into a real ActRecommend so its own views can be checked.
		ActRecommend recommend = Robolectric.buildActivity(ActRecommend.class, intent).setup().get();
		assertEquals("应用推荐", ((TextView) recommend.findViewById(R.id.recommend_title_TV)).getText().toString());
		recommend.findViewById(R.id.recommend_backBtn).performClick();
		assertTrue(recommend.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		ActReaderSetting act = start();
		// Tries cancel first: after that the same activity must still handle BACK, and confirming
		// must then finish it.
		for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			// BACK must be consumed and must show a confirmation dialog instead of finishing.
			assertTrue(act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(button).performClick();
			// Runs the posted work so the dialog's dismissal and any finish call take effect
			// before the asserts.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, act.isFinishing());
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void rowsStartTheirActions() throws Exception {
		ActReaderSetting act = start();
		act.findViewById(R.id.layout_share).performClick();
		Intent send = next().getParcelableExtra(Intent.EXTRA_INTENT);
		// 阅读器 is the app_name string this test build resolves.
		assertEquals("阅读器 下载地址:http://www.studio.example", send.getStringExtra(Intent.EXTRA_TEXT));
		act.findViewById(R.id.layout_aboutMe).performClick();
		act.findViewById(R.id.app_web_TV).performClick();
		// Two dialog intents were queued in click order, and both rows must give the same content.
		for (Intent about : new Intent[] {next(), next()}) {
			assertEquals(UniformDialogActivity.class.getName(), about.getComponent().getClassName());
			assertEquals("阅读器 版本:1.0", about.getStringExtra(UniformDialogActivity.KEY_CONTENT));
		}
		act.findViewById(R.id.layout_feedback).performClick();
		// The feedback row is expected to reach downloadMngr.
		assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, next().getAction());
		act.findViewById(R.id.layout_update).performClick();
		assertEquals("http://www.studio.example", next().getDataString());
		act.findViewById(R.id.layout_notify).performClick();
		// The notify row is expected to reach askMovie, which names this package.
		assertEquals(mApp.getPackageName(), next().getStringExtra(Settings.EXTRA_APP_PACKAGE));
		// Writes a file first, so clearing has something to remove.
		new FileOutputStream(new File(mApp.getExternalCacheDir(), "page")).write(new byte[10]);
		act.findViewById(R.id.layout_clear).performClick();
		assertEquals("0B", text(act, R.id.clear_cache_size));
	}
}
