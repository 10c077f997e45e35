/*
 * Search box container that inflates a layout holding an AutoCompleteTextView and a delete area,
 * adds it as its only child, and passes adapter and threshold settings through to the text view.
 * The child views are created in onFinishInflate, which runs when this view is inflated from XML,
 * so setAdapter, setThreshold and getAutoCompleteTextView need that step to have run first.
 */
package com.obnerel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cc.appmaker.A665.R;

public class SearchCompleteTextView extends RelativeLayout {
	
	LinearLayout mHintLayout;
	
	RelativeLayout mDelLayout;
	
	private AutoCompleteTextView mAutoCmTV;
	
	public SearchCompleteTextView(Context context) {
		super(context);
	}
	
	public SearchCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public SearchCompleteTextView(Context context, AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}
	
	private void initViews(){
		// Inflated with no parent, so the layout's own root layout attributes are dropped and
		// addView gives the inflated tree default layout parameters.
		View searchView = LayoutInflater.from(getContext()).inflate(R.layout.search_atuo_layout, null);
		mAutoCmTV = (AutoCompleteTextView) searchView.findViewById(R.id.searchText);
		mDelLayout = (RelativeLayout)searchView.findViewById(R.id.searchDelete_layout);
		addView(searchView);
	}
	
	public void setAdapter(AutoCompleteAdapter adapter){
		mAutoCmTV.setAdapter(adapter);
	}
	
	public void setThreshold(int threshold){
		mAutoCmTV.setThreshold(threshold);
	}
	
	public AutoCompleteTextView getAutoCompleteTextView(){
		return mAutoCmTV;
	}

}
