/*
 * Base adapter for ListView and GridView that holds a data list and a LayoutInflater, leaving
 * getView to subclasses.
 */
package com.mitetix.mylibrary.weidgt;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView通用适配器基类：持有数据列表与LayoutInflater，子类实现getView
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected LayoutInflater mInflater;
    protected List<T> mDatas;

    public CommonAdapter(Context context, List<T> datas) {
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 用新的列表替换数据并刷新（传入原列表本身也可以）
     */
    public void refreshDate(List<T> datas) {
        // The adapter keeps the caller's list itself, not a copy, so later changes to that list
        // appear after the next notifyDataSetChanged.
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加一页数据并刷新
     */
    public void loadMore(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        // Adds to the held list, which may be the caller's own, so the caller sees the new items.
        // A null argument throws NullPointerException.
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }
}
