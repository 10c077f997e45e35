/*
 * Shows the given words in the platform's one-line dropdown rows, filtered by ArrayAdapter's
 * built-in filter.
 */
package com.obnerel.reader.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 搜索提示词
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

	public AutoCompleteAdapter(Context context, List<String> words) {
		super(context, android.R.layout.simple_dropdown_item_1line, words);
	}
}
