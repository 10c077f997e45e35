/*
 * Checks that SearchCompleteTextView filters its suggestions by the typed prefix. Typing the
 * shared first character must leave the two titles that start with it, in list order.
 */
package com.obnerel.reader.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchCompleteTextViewTest {

	@Test
	public void typingPrefixFiltersSuggestions() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		SearchCompleteTextView search = new SearchCompleteTextView(act);
		// Called by hand because the view is created in code, not inflated from XML.
		search.onFinishInflate();
		act.setContentView(search);
		AutoCompleteAdapter adapter = new AutoCompleteAdapter(act, Arrays.asList("西游记", "西厢记", "水浒传"));
		search.setAdapter(adapter);
		search.setThreshold(1);
		search.getAutoCompleteTextView().setText("西");
		// ArrayAdapter filters on a worker thread and publishes on the main looper, so the test
		// sleeps and idles up to 40 times (about two seconds) until two items remain.
		for (int i = 0; i < 40 && adapter.getCount() != 2; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, adapter.getCount());
		assertEquals("西厢记", adapter.getItem(1));
	}
}
