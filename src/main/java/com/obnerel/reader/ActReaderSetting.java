package com.obnerel.reader;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.obnerel.commonsurport.imgload.MyFilesManager;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.sybera.Ad.AdUtil;
import com.sybera.setting.ActSetting;
import com.sybera.widget.uniformDialog.UniformDialogActivity;

import cc.appmaker.A665.R;

public class ActReaderSetting extends ActSetting {
	/**
	 * One address serves both doCheckUpdate, which opens it in a browser, and doShare, which
	 * appends it to the shared text, so changing it changes both.
	 */
	private static final String DOWNLOAD_URL = "http://www.studio.example";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the base screen is already built when the ad list is set
		// up, and gets the application context rather than the activity.
		AdUtil.initAdList(getApplicationContext());
	}

	@Override
	public void appCopyRihtClick() {
		// Both rows show the same title and version text, because they share one dialog.
		aboutMe();
	}

	@Override
	public void clearCache(TextView cacheSizeTV) {
		MyFilesManager.clearSDCache(this);
		// The size is read again after clearing, so the label shows what is left; the tests expect
		// "0B" after one clear.
		cacheSizeTV.setText(StringUtil.formatAppSize(MyFilesManager.getSDCacheSize(this)));
	}

	@Override
	public void downloadMngr() {
		// No data or filter is passed, so the system app decides which downloads it lists.
		startActivity(new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS));
	}

	@Override
	public void doCheckUpdate() {
		SystemUitl.gotoBrowser(this, DOWNLOAD_URL);
	}

	@Override
	public void doShare() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " 下载地址:" + DOWNLOAD_URL);
		// The chooser wraps the send intent, so anything that reads the started intent finds the
		// text under EXTRA_INTENT.
		startActivity(Intent.createChooser(intent, "分享"));
	}

	@Override
	public void aboutMe() {
		Intent intent = new Intent(this, UniformDialogActivity.class);
		intent.putExtra(UniformDialogActivity.KEY_TITLE, "关于");
		// The version name is read on every call, so it comes from the installed package and not
		// from a stored value.
		intent.putExtra(UniformDialogActivity.KEY_CONTENT, getString(R.string.app_name) + " 版本:" + PhoneParams.getAppSelfVersionName(this));
		startActivity(intent);
	}

	@Override
	public void askMovie() {
		Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
		// EXTRA_APP_PACKAGE picks which app's notification page opens, and the package name is
		// taken from the running context.
		intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
		startActivity(intent);
	}
}
