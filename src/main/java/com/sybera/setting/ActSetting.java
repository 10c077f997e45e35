package com.sybera.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerel.barcodeencode.BarcodeUtil;
import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.barcode.ActSaveBarcode;
import com.obnerel.commonsurport.componet.postreport.util.YJRAnalysis;
import com.obnerel.commonsurport.imgload.ImageDecoder;
import com.obnerel.commonsurport.imgload.MyFilesManager;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.SystemUitl;
import com.obnerel.commonsurport.util.UIUtil;
import com.sybera.R;
import com.sybera.actvity.recommend.ActRecommend;

public abstract  class ActSetting extends Activity implements View.OnClickListener{
	private static final String TAG = "ActSetting";
	private LinearLayout mLayoutShare,mLayoutAboutMe,mLayoutFeedback,mLayoutUpdate,mLayoutBarcode,mLayoutRecommend,mLayoutClear,mLayoutNotify;
	private TextView mFontSizeShowTV;
	private TextView mTextViewVersion,mCacheSizeTV,downloadUrlTV,mAppWebTV,mProductByTV;
	/**
	 * Created in onCreate before initViews, because the checkbox state and the font size label are
	 * read from it during setup.
	 */
	private SPDataUtil mSpDataUtil;
	private CheckBox mSaveFluxCBX;
	private ImageView barcodeImgview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		mSpDataUtil = new SPDataUtil(getApplicationContext());
		// findViews runs inside initViews, so this must come before showFontSize and showBarcode,
		// which write into the found views.
		initViews();
		showFontSize();
		showBarcode();
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with addActEnd in onPause, so each visible period of this screen is reported as
		// one begin and end pair.
		YJRAnalysis.addActBegin();
	}

	@Override
	protected void onPause() {
		super.onPause();
		YJRAnalysis.addActEnd(this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		MLog.i(TAG, "onNewIntent()");
		super.onNewIntent(intent);
	}
	
	private void findViews(){
		// The view with id cache_size is the font size label, not the cache size; onClick uses
		// that id to open the font size dialog.
		mFontSizeShowTV = (TextView)findViewById(R.id.cache_size);
		mLayoutShare = (LinearLayout)findViewById(R.id.layout_share);
		mLayoutAboutMe = (LinearLayout)findViewById(R.id.layout_aboutMe);
		mLayoutFeedback = (LinearLayout)findViewById(R.id.layout_feedback);
		mLayoutUpdate = (LinearLayout)findViewById(R.id.layout_update);
		mLayoutBarcode = (LinearLayout)findViewById(R.id.layout_barcode);
		mLayoutRecommend = (LinearLayout)findViewById(R.id.layout_app_recommendation);
		mLayoutNotify = (LinearLayout)findViewById(R.id.layout_notify);
		mLayoutClear = (LinearLayout)findViewById(R.id.layout_clear);
		mCacheSizeTV = (TextView)findViewById(R.id.clear_cache_size);
		downloadUrlTV = (TextView)findViewById(R.id.download_url_tV);
		barcodeImgview = (ImageView)findViewById(R.id.barcode_img);
		mSaveFluxCBX = (CheckBox)findViewById(R.id.checkbox_save_flux);
		mTextViewVersion = (TextView)findViewById(R.id.found_update);
		mAppWebTV = (TextView)findViewById(R.id.app_web_TV);
		mProductByTV = (TextView)findViewById(R.id.product_by_TV);
	}
	
	private void initViews(){
		findViews();
		findViewById(R.id.recommend_backBtn).setVisibility(View.GONE);
		((TextView)findViewById(R.id.recommend_title_TV)).setText("设置");
		mTextViewVersion.setText("版本:"+PhoneParams.getAppSelfVersionName(getApplicationContext()));
		// The SD cache size is shown once at creation; clearCache later receives this same
		// TextView so the subclass can refresh it.
		mCacheSizeTV.setText(""+StringUtil.formatAppSize(MyFilesManager.getSDCacheSize(getApplicationContext())));
		// The stored save_liu_liang flag is applied before the listener is attached, so restoring
		// it does not trigger a save.
		mSaveFluxCBX.setChecked(mSpDataUtil.getBooleanValue("save_liu_liang"));
		mSaveFluxCBX.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				mSpDataUtil.saveBooleanValue("save_liu_liang", isChecked);
			}
		});
		
		// setFlags replaces the paint's flags, leaving only underline and anti-aliasing on this
		// text.
		mAppWebTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mAppWebTV.setText("CopyRight@"+getString(R.string.app_name));
		mAppWebTV.setOnClickListener(this);
		
		mProductByTV.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		mProductByTV.setOnClickListener(this);
		
		mLayoutShare.setOnClickListener(this);
		mLayoutAboutMe.setOnClickListener(this);
		mFontSizeShowTV.setOnClickListener(this);
		mLayoutFeedback.setOnClickListener(this);
		mLayoutUpdate.setOnClickListener(this);
		mLayoutBarcode.setOnClickListener(this);
		mLayoutRecommend.setOnClickListener(this);
		mLayoutClear.setOnClickListener(this);
		mLayoutNotify.setOnClickListener(this);
	}
	
	private void showFontSize(){
		// Default 1 means normal when nothing has been stored; any value other than 0 or 2 also
		// shows the normal label.
		int fontSizeCheckedItem = mSpDataUtil.getIntValue("font_size_checked",1);
		if(fontSizeCheckedItem == 0){
			mFontSizeShowTV.setText("小号");
		}else if(fontSizeCheckedItem == 2){
			mFontSizeShowTV.setText("大号");
		}else{
			mFontSizeShowTV.setText("正常");
		}
	}
	
	private void showBarcode(){
		downloadUrlTV.setText("下载地址:");
		String bmpFilePath = ActSaveBarcode.getBarcodeImgSavePath(getApplicationContext());
		MLog.i(TAG,"showBarcode() bmpFilePath="+bmpFilePath);
		// The bitmap is sampled for 7/8 of the screen, e.g. 1080x1920 gives a 945x1680 target; if
		// the decoder returns null the image view is left as it was.
		Bitmap bmp = ImageDecoder.decodeSampledBitmapFromFile(bmpFilePath, PhoneParams.getScreenWidth(this)*7/8,PhoneParams.getScreenHeight(this)*7/8);
		if(bmp!=null){
			barcodeImgview.setImageBitmap(bmp);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and a finish dialog is shown instead of closing the screen directly;
		// other keys keep the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			UIUtil.showFinishDialog(this, R.drawable.ic_launcher);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// Dispatch is by view id, so a view registered in initViews reacts only if it has a
		// matching branch here.
		int viewID = v.getId();
		if(viewID == R.id.app_web_TV){
			appCopyRihtClick();
		}else if(viewID == R.id.product_by_TV){
			SystemUitl.gotoBrowser(getApplicationContext(), "http://www.studio.example");
		}else if(viewID == R.id.layout_barcode){//二维码下载
			BarcodeUtil barcodeUtil = new BarcodeUtil();
			barcodeUtil.encodeBarcode("TEXT_TYPE", "http://www.studio.example",this);
		}else if(viewID == R.id.layout_notify){//应用推送消息
			askMovie();
		}else if(viewID == R.id.layout_aboutMe){
			aboutMe();
		}else if(viewID == R.id.layout_feedback){
			downloadMngr();
		}else if(viewID == R.id.layout_update){
			doCheckUpdate();
		}else if(viewID == R.id.layout_share){
			doShare();
		}else if(viewID == R.id.layout_app_recommendation){
			startRecommend();
		}else if(viewID == R.id.layout_clear){
			clearCache(mCacheSizeTV);
		}else if(viewID == R.id.cache_size){
			fontSizeDialog();
		}
	}
	
	private void fontSizeDialog(){
		// Integer division: a density of 480 gives a rate of 12, so small, normal and large store
		// 48, 72 and 96; any density below 40 gives 0 for all three.
		final int fontSizeRate = PhoneParams.getPhoneDensity(getApplicationContext())/40;
		// The saved index preselects the matching item, the same index showFontSize reads at
		// startup.
		int fontSizeCheckedItem = mSpDataUtil.getIntValue("font_size_checked",1);
		new AlertDialog.Builder(ActSetting.this)  
		.setTitle("字体大小选择")
		.setIcon(android.R.drawable.ic_dialog_info)                  
		.setSingleChoiceItems(new String[] {"小号", "正常","大号"}, fontSizeCheckedItem,     
				new DialogInterface.OnClickListener() {                  
			// which is the tapped item index, 0 to 2; each case stores the computed size under
			// font_size and the index under font_size_checked, then updates the label.
			public void onClick(DialogInterface dialog,int which) {
				switch (which) {
				case 0:
					mSpDataUtil.saveIntValue("font_size", fontSizeRate*4);
					mSpDataUtil.saveIntValue("font_size_checked",0);
					mFontSizeShowTV.setText("小号");
					break;
				case 1:
					mFontSizeShowTV.setText("正常");
					mSpDataUtil.saveIntValue("font_size", fontSizeRate*6);
					mSpDataUtil.saveIntValue("font_size_checked",1);
					break;
				case 2:
					mSpDataUtil.saveIntValue("font_size", fontSizeRate*8);
					mSpDataUtil.saveIntValue("font_size_checked",2);
					mFontSizeShowTV.setText("大号");
					break;
				default:
					break;
				}
				// 关闭Dialog                               
				dialog.dismiss();                                    
			}                                                        
		}
				)
				.setNegativeButton("取消", null).show();
	}
	/**
	 * 版权点击
	 */
	public abstract void appCopyRihtClick();
	
	/**
	 * 应用推荐
	 */
	private void startRecommend(){
		Intent intent = new Intent(getApplicationContext(),ActRecommend.class);
		// The activity is started from the application context, which Android only allows with
		// FLAG_ACTIVITY_NEW_TASK set.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplicationContext().startActivity(intent);
	}
	
	/**
	 * 清理缓存
	 * @param cacheSizeTV
	 */
	public abstract void  clearCache(TextView cacheSizeTV);
	
	/**
	 * 下载管理
	 */
	public abstract void downloadMngr();
	
	/**
	 * 检查应用更新
	 */
	public abstract void doCheckUpdate();
	
	/**
	 * 分享
	 */
	public abstract void doShare();
	
	/**
	 * 关于
	 */
	public abstract void aboutMe();
	
	/**
	 * 推送消息
	 */
	public abstract void askMovie();
	
}
