/* Replaces the outside ViewFlow library: only its listener interface is used here. */
package org.taptwo.android.widget;

import android.view.View;

/**
 * A plain class with no view behaviour in this stub, unlike the library's ViewFlow, which extends
 * AdapterView.
 */
public class ViewFlow {

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}
}
