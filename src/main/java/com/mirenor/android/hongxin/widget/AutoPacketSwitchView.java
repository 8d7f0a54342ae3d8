/*
 * A concrete loop-switch view that gives its base class a 3000 ms switch interval and no failure
 * view. After each adapter is set, it posts message 3 to the inherited handler. Its switch
 * callback only casts the item to LoopModel.
 */
package com.mirenor.android.hongxin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AutoPacketSwitchView extends AutoPacketLoopSwitchBaseView {

    public AutoPacketSwitchView(Context context) {
        super(context);
    }

    public AutoPacketSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPacketSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoPacketSwitchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSwitch(int nextPosition, Object loopItem) {
        LoopModel object = (LoopModel) loopItem;
    }


    @Override
    protected View getFailtView() {
        return null;
    }

    /**
     * Interval in milliseconds handed back to the base class, so 3000 means one switch every three
     * seconds.
     */
    @Override
    protected long getDurtion() {
        return 3000;
    }


    public void setCanAutoScroll(boolean canAutoScroll) {
        setPCanAutoScroll(canAutoScroll);
    }

    @Override
    public void setAdapter(AutoLoopSwitchBaseAdapter adapter) {
        super.setAdapter(adapter);
        // Queued only after super.setAdapter has stored the adapter, so whatever the handler does
        // for message 3 runs with the new adapter in place.
        mHandler.sendEmptyMessage(3);
    }
}
