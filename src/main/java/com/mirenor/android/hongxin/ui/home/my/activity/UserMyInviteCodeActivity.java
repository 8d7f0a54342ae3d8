/*
 * Shows the user's invite QR code image and saves it to the device gallery. getData parses the
 * stored "user_info" JSON and then loads the image from the "qrcode" intent extra, or from the
 * server's user record when the extra is empty. The create button asks the server again. The save
 * button takes the displayed bitmap, writes it as a JPEG under DCIM/Camera, inserts it into
 * MediaStore and broadcasts a media scan. showProgress and hideProgress bracket each network call
 * and each save.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.MyRecycleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Describe 用户邀请码
 */
@BindLayout(R.layout.activity_user_my_code)
public class UserMyInviteCodeActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;

    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.invite_code)
    MyRecycleImageView mCode;

    /**
     * Holds the token and uid for server calls and is null when no user info is stored; both
     * request methods then return without doing anything.
     */
    private UserInfoBean mUserInfo;

    private String qrcode;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("用户邀请二维码");
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void initUserInfoStr() {
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");
        qrcode = getIntent().getStringExtra("qrcode");
        // An empty or missing extra falls back to the server; otherwise the extra is treated as an
        // image source and loaded directly.
        if(TextUtils.isEmpty(qrcode)){
            httpGetPersonInfo();
        }else{
            RequestOptions options = new RequestOptions();
            // Disk and memory caching are both off, so each load fetches the image again instead
            // of showing a cached copy.
            options.diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().skipMemoryCache(true);
            Glide.with(UserMyInviteCodeActivity.this).load(qrcode).apply(options).into(mCode);
        }
    }

    private void httpGetPersonInfo() {
        // The early return comes before showProgress, so no progress indicator is left showing
        // when there is no user.
        if (mUserInfo == null) return;
        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject result, JSONObject extra) {
                super.onObjectData(result, extra);
                hideProgress();
                // The QR code URL sits inside the "user" object of the result, which is parsed
                // into a UserInfoBean to read it.
                UserInfoBean user = JSON.parseObject(result.getString("user"), UserInfoBean.class);
                String img = user.getQrcode();
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().skipMemoryCache(true);
                Glide.with(UserMyInviteCodeActivity.this).load(img).apply(options).into(mCode);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        mHttp.getPersonInfo(mUserInfo.getToken(), mUserInfo.getUid());
    }

    /**
     * Asks the server for an invite code image with the user's token and shows the URL returned in
     * "img_url". Its progress handling matches httpGetPersonInfo.
     */
    private void httpGetInviteCode() {
        if (mUserInfo == null) return;

        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject result, JSONObject extra) {
                super.onObjectData(result, extra);
                hideProgress();
                String codeStr = result.getString("img_url");
                Log.e("二维码信息----", codeStr);
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().skipMemoryCache(true);
                Glide.with(UserMyInviteCodeActivity.this).load(codeStr).apply(options).into(mCode);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        mHttp.getInviteCode(mUserInfo.getToken());
    }

    @OnClick({R.id.action_back, R.id.create_tv, R.id.save_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.create_tv:
                httpGetPersonInfo();
                break;
            case R.id.save_tv:
                showProgress();
                // The image view may hold no image or a drawable that is not a bitmap, for example
                // before loading finishes. In that case the progress is hidden and nothing is
                // saved.
                if (!(mCode.getDrawable() instanceof BitmapDrawable)) {
                    hideProgress();
                    break;
                }
                BitmapDrawable bd = (BitmapDrawable) mCode.getDrawable();
                Bitmap b = bd.getBitmap();
                // The current time in milliseconds is the file name, so 1234567890123 gives
                // 1234567890123.jpg.
                saveBmp2Gallery(b, "" + System.currentTimeMillis());
                break;
        }
    }

    /**
     * Writes the bitmap as a JPEG file, then also inserts it into MediaStore and asks the media
     * scanner to index the file. The success toast and hideProgress run even if writing the file
     * failed, because the exception is only printed.
     */
    public void saveBmp2Gallery(Bitmap bmp, String picName) {
        String fileName = null;
        File file = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;

        // 声明文件对象
        FileOutputStream outStream = null;
        try {
            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            // JPEG quality 90 on the 0 to 100 scale.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so the file handle is released even if compression
            // throws.
            try {
                if (outStream != null) {
                    outStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // insertImage stores the bitmap as its own MediaStore entry, with the file path as its
        // title.
        MediaStore.Images.Media.insertImage(getContentResolver(), bmp, fileName, null);

        // The scan broadcast makes the gallery index the file that was just written under
        // DCIM/Camera.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        sendBroadcast(intent);
        ToastUtil.Short("图片保存成功");
        hideProgress();
    }
}
