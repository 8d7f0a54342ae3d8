/*
 * Adapter that binds each string in its list to the text view of one row.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;

import java.util.List;

/**
 * Plain text rows for the attend/invite tabs; each row shows its string.
 */
public class HomeSingleTwoFragmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * A null list is accepted.
     */
    public HomeSingleTwoFragmentAdapter(@Nullable List<String> data) {
        super(R.layout.item_home_single_two, data);
        // For a null argument mData keeps the list the base constructor set, so getData() and
        // addData work on an empty list instead of null.
        this.mData = data != null ? data : this.mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The view is looked up on every bind; BaseViewHolder caches it by id after the first
        // lookup.
        TextView text = helper.getView(R.id.item_text);
        text.setText(item);
    }
}
