package com.mirenor.android.hongxin.base;

import android.content.Context;

import java.util.List;

/**
 * App-side adapter base: the library's CommonAdapter plus the Context its subclasses read as
 * mContext.
 */
public abstract class CommonAdapter<T> extends com.mitetix.mylibrary.weidgt.CommonAdapter<T> {

    protected Context mContext;

    public CommonAdapter(Context context, List<T> datas) {
        super(context, datas);
        mContext = context;
    }
}
