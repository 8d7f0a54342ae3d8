/*
 * Supplies image pages to the looping auto-switch widget from a list of LoopModel items.
 * getDataCount and getItem check every lookup against the list size. getView builds a new
 * full-size ImageView for each page and starts a Glide load of the item's URL, which fills the
 * view when the drawable arrives.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.AutoLoopSwitchBaseAdapter;
import com.mirenor.android.hongxin.widget.LoopModel;

import java.util.List;

public class AutoSwitchAdapter extends AutoLoopSwitchBaseAdapter {

    /**
     * Stays null when the no-argument constructor is used, and getDataCount then reports zero.
     */
    private List<LoopModel> mDatas;
    private Context mContext;

    public AutoSwitchAdapter() {

    }

    public AutoSwitchAdapter(Context context, List<LoopModel> data) {
        this.mContext = context;
        this.mDatas = data;
    }

    @Override
    public int getDataCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public View getView(int position) {
        // A new view is created on every call, and no earlier page view is reused.
        final ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LoopModel item = (LoopModel) getItem(position);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //glide 加载图片简单用法
        RequestOptions requestOptions = new RequestOptions();
        // These options belong to the error request built next, and its placeholder, error and
        // fallback drawables all use the same add icon.
        requestOptions.centerCrop()
                .placeholder(R.drawable.pthb_icon_add)
                .error(R.drawable.pthb_icon_add)
                .centerInside()
                .fallback(R.drawable.pthb_icon_add);
        // Glide runs this request only if the main load of the URL fails, so a failed page still
        // gets the add icon's options.
        RequestBuilder<Drawable> error = Glide.with(mContext).asDrawable().apply(requestOptions);
        // The target only receives the drawable, so the view is returned at once and gets its
        // image later, when onResourceReady sets it.
        Glide.with(mContext).load(item.getUrl()).error(error).into(new SimpleTarget<Drawable>() {

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
            }
        });
        return imageView;
    }

    @Override
    public void updateView(View view, int position) {

    }


    @Override
    public Object getItem(int position) {

        // A negative or too-large position gives null instead of throwing, and so does any
        // position on an empty or null list.
        if (position < 0 || position >= getDataCount())
            return null;

        return mDatas.get(position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public View getEmptyView() {
        // No separate view is supplied for an empty data set.
        return null;
    }
}
