/*
 * Shows two cache sizes and clears each one on tap: an image folder under external storage, and
 * the app's other caches as measured by DataCleanManager. initView fills both labels once.
 * onViewClick deletes the matching cache and writes 0MB into its label without measuring again.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.util.DataCleanManager;
import com.mitetix.mylibrary.util.ToastUtil;

import java.io.File;

@BindLayout(R.layout.activity_user_clear_buffer)
public class UserClearBufferActivity extends BaseActivity{

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.pic_cache)
    TextView mPicCache;
    @BindView(R.id.other_cache)
    TextView mOtherCache;

    /**
     * Folder whose size fills the image label and which the image row deletes; the path is built
     * from the external storage root.
     */
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory()+"/gridview/";


    @Override
    public void initView(Bundle savedInstanceState) {

        mTitle.setText("清除缓存");
        mBack.setVisibility(View.VISIBLE);

        // Both sizes share one try block, so a failure while measuring the image folder also
        // leaves the other label unset; the exception is only printed.
        try {
            File file = new File(IMAGE_DIR);
            mPicCache.setText("" + DataCleanManager.getFolderSizeStr(file));
            String totalCacheSize = DataCleanManager.getTotalCacheSize(mContext);
            mOtherCache.setText(totalCacheSize);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing to load here, because both sizes are read in initView.
     */
    @Override
    public void getData() {

    }

    @OnClick({R.id.action_back, R.id.img_storage_rel, R.id.other_storage_rel})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.img_storage_rel:
                // The label is set to 0MB directly instead of re-measuring the folder after the
                // delete.
                DataCleanManager.deleteImageDir(new File(IMAGE_DIR));
                ToastUtil.Short(
                        "清除图片缓存成功");
                mPicCache.setText("0MB");
                break;
            case R.id.other_storage_rel:

                // Clears the app's other caches through DataCleanManager, then resets that label
                // the same way.
                DataCleanManager.clearAllCache(mContext);
                ToastUtil.Short(
                        "清除其他缓存成功");
                mOtherCache.setText("0MB");
                break;
            default:
                break;
        }
    }

}
