/*
 * Pages through the image URLs passed in the starting intent, one full-screen picture per page,
 * and keeps a "position/total" counter in step with the pager. initView reads the extras and
 * bounds them before it creates the adapter, so the adapter always sees a non-null list. The page
 * listener updates the counter on every swipe. The list is assigned only in initView, so the page
 * count stays fixed while the screen is open.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.ArrayList;

/**
 * Full-screen picture viewer. Extras: "imageList" (image URLs) and "index" (page to open at).
 * Shows "n/total" below the pictures; a tap on a picture closes the screen.
 */
@BindLayout(R.layout.activity_image_browse)
public class ImageBrowseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.image_browse_vp)
    ViewPager mViewPager;
    @BindView(R.id.image_browse_index_tv)
    TextView mIndexTv;

    /**
     * This is never null after initView; it is empty when the "imageList" extra is absent.
     */
    private ArrayList<String> mImageList;

    @Override
    public void initView(Bundle savedInstanceState) {
        mImageList = getIntent().getStringArrayListExtra("imageList");
        if (mImageList == null) {
            mImageList = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);
        // An index outside the list falls back to the first picture.
        if (index < 0 || index >= mImageList.size()) {
            index = 0;
        }
        mViewPager.setAdapter(new ImagePagerAdapter());
        mViewPager.addOnPageChangeListener(this);
        // Passing false skips the slide animation. showIndex is called directly afterwards, so the
        // counter is right even if no page change is reported for the opening page.
        mViewPager.setCurrentItem(index, false);
        showIndex(index);
    }

    @Override
    public void getData() {
    }

    private void showIndex(int position) {
        // An empty list shows no counter instead of "1/0".
        if (mImageList.isEmpty()) {
            mIndexTv.setText("");
        } else {
            // Positions start at zero, so page 0 of 4 reads "1/4".
            mIndexTv.setText((position + 1) + "/" + mImageList.size());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showIndex(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * One ImageView per URL, loaded with Glide; a tap finishes the activity.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key for each page is its ImageView, because instantiateItem returns the same
            // view it adds to the container.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page. destroyItem removes pages that ViewPager drops,
            // so a picture is loaded again when the user swipes back to it.
            ImageView imageView = new ImageView(mContext);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // A tap on any picture closes the viewer.
            imageView.setOnClickListener(v -> finish());
            Glide.with(mContext).load(mImageList.get(position)).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
