/*
 * Shows a titled screen whose back button finishes it. The activity itself is the click listener,
 * so any view that is given this listener also closes the screen.
 */
package com.sybera.actvity.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sybera.R;

/** 应用推荐(推荐列表来自广告服务,此处为替身) */
public class ActRecommend extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_title);
		((TextView)findViewById(R.id.recommend_title_TV)).setText("应用推荐");
		findViewById(R.id.recommend_backBtn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
