/*
 * Binds a list of image URL strings to icon rows and loads each image with Glide. Every URL first
 * has each occurrence of the sequence \";}} removed. The cleaned URL is stored as a tag on the
 * row's ImageView, so the row's current binding can be checked later. That tag drives two guards:
 * the placeholder appears only when a row switches to another URL, and a drawable that arrives
 * late is dropped if the row has been bound again since.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.base.CommonAdapter;

import java.util.List;

public class CardIconAdapter extends CommonAdapter<String> {

    public CardIconAdapter(Context context, List<String> datas) {
        super(context,datas);
    }

    @Override
    public View getView(final int i, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = mInflater.inflate(R.layout.item_card_image, parent, false);
            holder = new ViewHolder();
            view.setTag(holder);

            holder.mIcon = view.findViewById(R.id.item_shop_image);
            holder.mIconLin = view.findViewById(R.id.item_shop_image_lin);
        }else {
            holder= (ViewHolder)view.getTag();
        }

        // Reads the URL that the recycled icon was last bound to. A newly inflated row has no such
        // tag, so the comparison below fails and the row gets the placeholder.
        String b = (String)holder.mIcon.getTag(R.id.icon_uri);

        // Reset to the placeholder only when the row now shows a different image
        if (!mDatas.get(i).replace("\";}}","").equals(b)){

            holder.mIcon.setImageResource(R.drawable.pthb_icon_add);
        }
        // Example: a row bound to a.jpg is reused for b.jpg. The tags differ, so the placeholder
        // is shown and the tag becomes b.jpg. When a.jpg finishes loading later, its callback sees
        // b.jpg and skips it. Rebinding a row to the same URL keeps its current drawable and
        // avoids a flash of the placeholder.
        holder.mIcon.setTag(R.id.icon_uri,mDatas.get(i).replace("\";}}",""));

        //请求配置
        RequestOptions requestOptions = new RequestOptions();
        // Placeholder, error and fallback all use the add icon, and dontAnimate drops Glide's
        // transition, so a recycled row changes image without a fade.
        requestOptions.centerCrop()
                .placeholder(R.drawable.pthb_icon_add)
                .error(R.drawable.pthb_icon_add)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有版本的图片
                .fallback(R.drawable.pthb_icon_add);

        // Glide runs this request only if the main load fails.
        RequestBuilder<Drawable> error = Glide.with(mContext).asDrawable().apply(requestOptions);


        // These final copies let the anonymous target compare against the URL this bind asked for,
        // not the one the holder shows later.
        final ViewHolder finalHolder = holder;
        final String url = mDatas.get(i).replace("\";}}","");
        Log.e("------------",mDatas.get(i).replace("\";}}",""));
        // The target is not a view target, so Glide does not tie this request to the ImageView.
        // The drawable is set by hand once it is ready, only if the icon is still bound to this URL.
        Glide.with(mContext).load(mDatas.get(i).replace("\";}}","")).error(error).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                if (url.equals(finalHolder.mIcon.getTag(R.id.icon_uri))) {
                    finalHolder.mIcon.setImageDrawable(resource);
                }

            }
        });

        return view;


    }


    /**
     * Returns the default display's width in pixels, read through WindowManager on every call.
     */
    public static int getWidth(Context mContext){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();

        return width;
    }

    private void setImageSize ( ImageView view){
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = getWidth(mContext);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
    }

    /**
     * Holds the row's looked-up child views and is kept as the row view's tag, so findViewById
     * runs only when a row is inflated.
     */
    class ViewHolder {

        private ImageView mIcon;
        private LinearLayout mIconLin;
    }

}
