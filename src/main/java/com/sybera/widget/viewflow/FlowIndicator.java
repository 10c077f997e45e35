/*
 * Contract for an indicator bound to a ViewFlow that receives its switch and scroll events.
 */
package com.sybera.widget.viewflow;

public interface FlowIndicator extends org.taptwo.android.widget.ViewFlow.ViewSwitchListener {
    public void setViewFlow(ViewFlow view);
    public void onScrolled(int h, int v, int oldh, int oldv);
}
