/*
 * Feeds a list of strings into rows of item_mainfind_top_rv. convert binds nothing, so only the
 * list's length, which sets the row count, affects what appears.
 */
package com.mirenor.android.hongxin.ui.home.find.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;

import java.util.List;

public class MainFindTopAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    public MainFindTopAdapter(@Nullable List<String> data) {
        super(R.layout.item_mainfind_top_rv, data);
        this.mData = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item  ) {
    }

}
