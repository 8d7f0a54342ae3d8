/*
 * Static helpers for checking phone numbers, formatting timestamps, adding list empty views and
 * swapping background bitmaps.
 */
package com.mitetix.mylibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mitetix.mylibrary.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具
 */
public class CommonUtil {

    /**
     * 是否是大陆手机号码
     */
    public static boolean isMobileNO(String mobile) {
        // Matches the whole string: a 1, then a digit from 3 to 9, then nine more digits, eleven
        // in all. For example, "13812345678" passes and "12812345678" does not.
        return !TextUtils.isEmpty(mobile) && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 秒级时间戳转为日期文字
     */
    public static String times(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Non-numeric text throws NumberFormatException. The seconds are multiplied by 1000
        // because Date takes milliseconds, so "0" gives the epoch in the device's time zone.
        long seconds = Long.parseLong(time.trim());
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * 给ListView设置空视图，空视图加到ListView的父布局中
     */
    public static void setEmptyView(ListView listView, View emptyView) {
        // The view starts hidden, and ListView shows it only while its adapter is empty.
        emptyView.setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) listView.getParent();
        // With no parent, the view is registered but never added to a layout, so it never appears
        // on screen.
        if (parent != null) {
            parent.addView(emptyView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView.setEmptyView(emptyView);
    }

    /**
     * 设置背景图片，并回收之前的背景图片
     */
    public static void setAndRecycleBackground(View view, int resId) {
        Drawable old = view.getBackground();
        // Only a bitmap that this method decoded for the view is its own: one from a layout or the
        // resources is shared with other views through the drawable cache.
        boolean own = old == view.getTag(R.id.own_background);
        // The new bitmap is decoded and set before the old one is recycled, so the view never
        // draws a recycled bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(view.getResources(), resId);
        view.setBackground(new BitmapDrawable(view.getResources(), bitmap));
        // The tag marks the new drawable as this view's own; the next call and MyRecycleImageView
        // both check this tag.
        view.setTag(R.id.own_background, view.getBackground());
        if (own && old instanceof BitmapDrawable && ((BitmapDrawable) old).getBitmap() != null) {
            ((BitmapDrawable) old).getBitmap().recycle();
        }
    }
}
