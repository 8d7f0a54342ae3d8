/*
 * Shows the signed-in user's profile and sends each edit to the server. The cached user JSON in
 * shared preferences supplies the token and uid; the latest profile is then fetched and written
 * into the views by updateView. Each edit sends a modify request whose success posts handler
 * message 3, which shows a toast and reloads the profile. An avatar change goes through several
 * steps: camera or gallery, a square UCrop crop, compression on a background thread into
 * IMAGE_DIR, and an upload. The returned URL is stored in imagePath and then saved through the
 * modify request. Every network method returns early while mUserInfo is null.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.BottomPopupOption;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mirenor.android.hongxin.widget.DialogUserBirthday;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.httpResultCommonBean;
import com.mitetix.mylibrary.util.FileUtil;
import com.mitetix.mylibrary.util.PermissionsChecker;
import com.mitetix.mylibrary.util.SharedPreUtils;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.dialog.DyLoadingDialog;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.bither.util.NativeUtil;

/**
 * Implements the callback interfaces of the edit dialog, the gender popup, view clicks and the
 * birthday dialog, so all of them report back into this activity.
 */
public class UserInfoActivity extends FragmentActivity implements DialogCommonView.OnEditClickListener, BottomPopupOption.onPopupWindowItemClickListener, View.OnClickListener, DialogUserBirthday.UserBirthdayDialogInterface {
    /**
     * Bound in initView; apart from the title, their text comes from updateView or from the edit
     * callbacks.
     */
    TextView mTitle, mUserName, mSignName, mSex, mBirthday, mAddress, mPhone, mTag;
    ImageView mBack;
    CircleImageView mHead;
    public DyLoadingDialog mLoadingDialog;
    private DialogCommonView mCommonDialog;
    private BottomPopupOption mSexBottomPop;
    private DialogUserBirthday mBirthdayDialog;
    //推荐人手机号相关
    private TextView mReferPhoneBtn, mReferPhoneEt;
    //邀请码
    private String qrcode;
    /**
     * Parsed from the cached preference JSON; its token, uid and mobile are reused for every
     * request and for the phone label, and only its VIP flag is refreshed from the server.
     */
    private UserInfoBean mUserInfo;
    /**
     * Used only by camera() to check for and request the camera permission.
     */
    private PermissionsChecker permissionsChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        permissionsChecker = new PermissionsChecker();
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.action_title);
        mBack = (ImageView) findViewById(R.id.action_back);
        mHead = (CircleImageView) findViewById(R.id.head_iv);
        mUserName = (TextView) findViewById(R.id.user_name);
        mSignName = (TextView) findViewById(R.id.sign_name);
        mSex = (TextView) findViewById(R.id.sex_name);
        mBirthday = (TextView) findViewById(R.id.bir_name);
        mAddress = (TextView) findViewById(R.id.address_name);
        mPhone = (TextView) findViewById(R.id.phone_name);
        mTag = (TextView) findViewById(R.id.tag_name);
        mReferPhoneBtn = (TextView) findViewById(R.id.phone_sure);
        // Although it is typed as a TextView, this view's trimmed text is what the phone_sure
        // click sends as the referrer mobile.
        mReferPhoneEt = (TextView) findViewById(R.id.dialog_comment_et);

        // Runs before getData, because initUserInfoStr reads the cached user through
        // SharedPreUtils.
        SharedPreUtils.config(this);
        mLoadingDialog = new DyLoadingDialog(this);
        mTitle.setText("个人信息");
        mBack.setVisibility(View.VISIBLE);
        // The popup and the edit dialog are built before any click listener is set, since the
        // click handlers show them directly.
        initSexBottomPop();//初始化性别弹窗
        mCommonDialog = new DialogCommonView(this, this);
        mReferPhoneBtn.setOnClickListener(this);
        getData();
    }

    /**
     * Sets the click listeners first, then loads the cached user and requests the fresh profile.
     */
    public void getData() {
        initListener();
        initUserInfoStr();
    }

    protected String getStringShareValue(String key) {
        // Reads a string by key from the preference store named by the first argument.
        return SharedPreUtils.getString("dubracelet_dfkj", key);
    }

    private void initListener() {
        mBack.setOnClickListener(this);
        findViewById(R.id.code_rel).setOnClickListener(this);//邀请码
        findViewById(R.id.head_rel).setOnClickListener(this);//头像
        findViewById(R.id.name_rel).setOnClickListener(this);//昵称
        findViewById(R.id.sign_rel).setOnClickListener(this);//个性签名
        findViewById(R.id.phone_rel).setOnClickListener(this);//手机
        findViewById(R.id.address_rel).setOnClickListener(this);//地区
        findViewById(R.id.sex_rel).setOnClickListener(this);//性别
        findViewById(R.id.bir_rel).setOnClickListener(this);//生日
        findViewById(R.id.about_rel).setOnClickListener(this);//关于
    }

    //读取本地缓存的用户信息，然后请求最新的个人信息
    private void initUserInfoStr() {
        // When the cached text parses to null, mUserInfo stays null, httpGetPersonInfo returns
        // without a request, and the views keep their layout defaults.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");
        httpGetPersonInfo();
    }

    private void initSexBottomPop() {
        mSexBottomPop = new BottomPopupOption(this);
        mSexBottomPop.setItemClickListener(this);
        // Item order defines the gender codes: position 0 (男) becomes "1" and position 1 (女)
        // becomes "2" in onItemClick.
        mSexBottomPop.setItemText("男", "女");
    }

    /**
     * Fetches the server profile and passes it to updateView; the loading dialog is hidden on
     * success, on a server error and on a network error.
     */
    private void httpGetPersonInfo() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp mHttpHelper = new UserManagerHttp(this, new CommonResultListener() {

            @Override
            public void onObjectData(JSONObject data, JSONObject data2) {
                super.onObjectData(data, data2);
                hideProgress();
                // Parses the response's "user" object as a separate bean; the views are filled
                // from it, while mUserInfo keeps its cached token, uid and mobile.
                String user = data.getString("user");
                UserInfoBean userinfo = JSON.parseObject(user, UserInfoBean.class);
                Log.e("个人信息----", user);
                //需要从个人信息中重新给VIP赋值
                mUserInfo.setIs_vip(userinfo.getIs_vip());
                updateView(userinfo);
            }

            @Override
            public void onError(String msg, String error) {
                super.onError(msg, error);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        // The request uses the cached token and uid, not values from the fresh bean.
        mHttpHelper.getPersonInfo(mUserInfo.getToken(), mUserInfo.getUid());
    }

    public void showProgress() {
        mLoadingDialog.show();
    }

    public void hideProgress() {
        mLoadingDialog.cancle();
    }

    /**
     * 用户信息修改
     * nickname 昵称
     * avatar 头像图片地址
     * bio 个人简介
     * gender 性别 1.男  2.女
     * birthday Y.m格式
     * city 城市
     * referrer_mobile 推荐人手机号
     */
    private void httpModifyUserInfo(String nickName, String avatar, String bio, String gender, String birthday, String city, String referrer_mobile) {
        // Callers pass "" for every field they are not changing, so each call normally carries one
        // edited value. On success, message 3 shows a toast and reloads the profile, so the views
        // end up showing what the server stored.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp mHttpHelper = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onError(String msg, String error) {
                super.onError(msg, error);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        mHttpHelper.modifyUserInfo(mUserInfo.getToken(), nickName, avatar, bio, gender, birthday, city, referrer_mobile);
    }

    /**
     * Writes the server bean into the views and keeps its qrcode for the invite-code screen.
     */
    private void updateView(UserInfoBean bean) {
        qrcode = bean.getQrcode();
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .centerInside()
                .fallback(R.drawable.avatar);
        // This error request is given no model, so when the avatar URL fails to load, the avatar
        // drawable from these options is what appears.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(this).asDrawable().apply(options);
        Glide.with(this).load(bean.getAvatar()).error(thumbnailRequest).into(mHead);
        mUserName.setText(bean.getNickname());
        if (TextUtils.isEmpty(bean.getBio())) {
            mSignName.setText("这家伙比较懒，还没有签名...");
        } else {
            mSignName.setText(bean.getBio());
        }
        // Only "2" (compared ignoring case) shows 女; any other value, including null, shows 男.
        mSex.setText("2".equalsIgnoreCase(bean.getGender()) ? "女" : "男");
        String birthday = bean.getBirthday();
        try {
            // The birthday is stored as "Y.m". For example, "1990.05" splits into "1990" and "05"
            // and is shown as "1990-05". A value with no dot, or a null value, throws here, and
            // the catch then shows the raw value instead.
            String yer = birthday.split("\\.")[0];
            String m = birthday.split("\\.")[1];
            mBirthday.setText(yer + "-" + m);
        } catch (Exception e) {
            e.printStackTrace();
            mBirthday.setText(birthday);
        }
        mAddress.setText(bean.getCity());
        mPhone.setText(mUserInfo.getMobile());
        // Fixed text; the bean has no field for it here.
        mTag.setText("运动、健身、旅游");
        // The field is overwritten only when the server has a referrer, so text the user typed
        // stays when there is none.
        if (!TextUtils.isEmpty(bean.getReferrer_mobile())) {
            mReferPhoneEt.setText(bean.getReferrer_mobile());
        }
    }


    /**
     * 自定义弹出框(底部可以添加其他视图)
     */
    private Dialog dialog;

    /**
     * Opens the avatar source sheet at the bottom of the screen at full display width; each choice
     * dismisses the sheet before starting its action.
     */
    public void showdialog() {
        View view = LayoutInflater.from(UserInfoActivity.this).inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        dialog = new Dialog(UserInfoActivity.this, R.style.custom_dialog);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        Display d = getWindowManager().getDefaultDisplay();
        //获取窗口属性
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Setting the width to the display width makes the sheet span the whole screen; the
        // gravity set above pins it to the bottom.
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);

        dialog.show();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //调用照相机拍照
                camera();
            }
        });

        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                //打开相册
                gallery();
            }
        });
    }

    /**
     * These request codes are matched in onActivityResult to tell a camera result from a gallery
     * result.
     */
    private final int PHOTO_REQUEST_CAREMA = 1;
    private final int PHOTO_REQUEST_GALLERY = 2;
    /**
     * Directory under the external storage root; it holds camera shots, crop outputs and
     * compressed uploads.
     */
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/gridview/";
    private final String PHOTO_FILE_NAME = "temp_photo.jpg"; // 照相机拍照得到的图片
    /**
     * Set by camera() just before the capture intent starts, and read in onActivityResult to find
     * the photo; it stays null when camera() returned early.
     */
    private File tempFile;

    /**
     * Created on the main thread, so work posted here from the compression thread or from
     * callbacks runs on the UI thread. The codes are: 0xAAAAAAAA, a compressed file ready to
     * upload; 2, upload done; 3, modify done; 4, city picked.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xAAAAAAAA) {
                // photoPath touches Glide and the views, which is why it is reached through this
                // handler instead of from the compression thread.
                photoPath(msg.obj.toString());
            } else if (msg.what == 2) {
                //头像上传完成后修改用户头像
                httpModifyUserInfo("", imagePath, "", "", "", "", "");
            } else if (msg.what == 3) {
                ToastUtil.Short("修改成功");
                httpGetPersonInfo();
            } else if (msg.what == 4) {
                String city = (String) msg.obj;
                // imagePath is "" until an avatar upload finishes in this activity; after that, a
                // city change also resends that avatar URL.
                httpModifyUserInfo("", imagePath, "", "", "", city, "");
            }
        }
    };

    /**
     *拍照*/
    public void camera() {          // 调用照相机拍照，结果在onActivityResult中接收
        // Starts the capture only when external storage is mounted, the image directory exists,
        // and the camera permission is granted.
        if (hasSdcard()) {
            Intent intent = new Intent();
            File file = new File(IMAGE_DIR);
            if (!file.exists()) {
                // mkdir creates only the last directory level, and its result is not checked.
                file.mkdir();
            }
            // Without the permission, this asks for it and returns; the user has to tap the camera
            // option again after granting it.
            if (permissionsChecker.lacksPermissions(this, Manifest.permission.CAMERA)) {//判断相机权限
                permissionsChecker.checkPsOpen(this, Manifest.permission.CAMERA);//检查开启权限
                return;
            }
            // The millisecond prefix gives every shot its own file, so earlier photos are not
            // overwritten.
            tempFile = new File(file, System.currentTimeMillis() + "_" + PHOTO_FILE_NAME);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(this, "com.mirenor.android.hongxin.fileProvider", tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                //调用系统的拍照功能
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }

        } else {
            Toast.makeText(UserInfoActivity.this, "未找到存储卡，无法拍照！", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true only for the MEDIA_MOUNTED state; a read-only mount or a missing card returns
     * false.
     */
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 从图库获取图片
     */
    public void gallery() {         // 从相册中取图片，结果在onActivityResult中接收
        // Lets the user pick an image from the shared media store; the chosen Uri comes back in
        // onActivityResult under PHOTO_REQUEST_GALLERY.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled camera, gallery or crop screen returns a result other than RESULT_OK and is
        // ignored here.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {// 从相册返回的数据
                if (data != null) {
                    Uri uri = data.getData();
                    // The media Uri is resolved to a file path for UCrop; if no path is found, the
                    // original content Uri is cropped instead.
                    String img_path = FileUtil.getRealFilePath(this, uri);
                    //获取到相册的图片地址后进行裁剪
                    Uri uri1 = img_path != null ? Uri.fromFile(new File(img_path)) : uri;
                    startCrop(uri1);
                }
            } else if (requestCode == PHOTO_REQUEST_CAREMA) {// 从照相机返回的数据
                //拍照如果取消不做操作
                if (resultCode == 0) {
                    return;
                }
                if (hasSdcard()) {
                    if (tempFile != null) {
                        // The camera app has written the photo to tempFile, the file named in
                        // EXTRA_OUTPUT by camera(), so that file is cropped.
                        Uri uri = Uri.fromFile(new File(tempFile.getPath()));
                        startCrop(uri);
                        Log.i("images", "拿到照片path=" + tempFile.getPath());
                    } else {
                        Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(UserInfoActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }

            }
            // UCrop reports back under its own request code, with the destination Uri from
            // startCrop; that file's path is handed to uploadImage.
            if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null) {
                uploadImage(FileUtil.getRealFilePath(UserInfoActivity.this, UCrop.getOutput(data)));
            }
        }
    }

    /**
     * Compression runs on a new thread; the finished path is posted to the handler, which moves on
     * to photoPath on the main thread.
     */
    private void uploadImage(final String path) {
        new Thread() {
            @Override
            public void run() {
                //压缩图片
                File imageFile = new File(path);
                if (imageFile.exists()) {
                    Log.d("images", "源文件存在" + path);
                } else {
                    Log.d("images", "源文件不存在" + path);
                }
                File file = new File(IMAGE_DIR);
                if (!file.exists()) {
                    file.mkdir();
                }
                // A new timestamped name keeps the compressed copy separate from the crop output,
                // which sits in the same directory.
                File newFile = new File(file + "/" + "temp_photo" + System.currentTimeMillis() + ".jpg");
                Log.e("压缩图片", "------------");
                // Writes a JPEG at quality 50 from the cropped PNG into newFile.
                NativeUtil.compressBitmap(path, newFile.getAbsolutePath(), 50);
                if (newFile.exists()) {
                    Log.d("images", "压缩后的文件存在" + newFile.getAbsolutePath());
                } else {
                    Log.d("images", "压缩后的不存在" + newFile.getAbsolutePath());
                }

                // The message is sent whether or not the compressed file exists; the log lines
                // above are the only check.
                Message msg = new Message();
                msg.what = 0xAAAAAAAA;
                msg.obj = newFile.getAbsolutePath();
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Server URL of the avatar most recently uploaded in this activity; it stays "" until an
     * upload succeeds.
     */
    private String imagePath = "";

    /**
     * 调用用户图片上传接口
     */
    public void photoPath(String path) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        File file = new File(path);
        Glide.with(this).load(file).into(mHead);
        UserManagerHttp mHttpHelper = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(String data) {
                super.onObjectData(data);
                httpResultCommonBean bean = JSON.parseObject(data, httpResultCommonBean.class);
                // The uploaded file's URL is read from the response's data object.
                imagePath = bean.getData().getUrl();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onError(String msg, String error) {
                super.onError(msg, error);
                ToastUtil.Short(msg);
                hideProgress();
            }
        });
        mHttpHelper.uploadCommonImg(mUserInfo.getToken(), "https://api.example/api/common/upload", file, file.getAbsolutePath());
    }

    /**
     * Set by onClick just before the edit dialog opens, so onNameEdit knows which field the
     * entered text belongs to.
     */
    private int mDialogTag = 0;//dialog的tag,0表示昵称、1表示个性签名、2表示手机号、3表示地址

    @Override
    public void onNameEdit(String content) {
        mCommonDialog.dismiss();
        switch (mDialogTag) {
            case 0://0表示昵称
                httpModifyUserInfo(content, "", "", "", "", "", "");
                break;
            case 1://改个性签名
                httpModifyUserInfo("", "", content, "", "", "", "");
                break;
            case 2://手机号
                break;
            case 3://地址
                httpModifyUserInfo("", "", "", "", "", content, "");
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // The label changes before the server confirms. The gender code is position + 1: for
        // example, position 1 sends "2", which updateView also shows as 女.
        mSex.setText(position == 0 ? "男" : "女");
        mSexBottomPop.dismiss();
        //gender 1.男  2.女
        httpModifyUserInfo("", "", "", "" + (position + 1), "", "", "");
    }

    @Override
    public void canclePop() {
        mSexBottomPop.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.code_rel:
                Intent intent = new Intent(this, UserMyInviteCodeActivity.class);
                // qrcode comes from the last updateView, so it is still null if the profile has
                // not loaded.
                intent.putExtra("qrcode", qrcode);
                startActivity(intent);
                break;
            case R.id.head_rel:
                showdialog();
                break;
            case R.id.name_rel: //dialog
                mDialogTag = 0;
                mCommonDialog.show();
                // The text is cleared each time the dialog opens, so input left from the nickname
                // edit does not carry into the signature edit, or the other way round.
                mCommonDialog.clearText();
                mCommonDialog.setEditDialogViewShow(true, true, "输入用户名", "取消", "确定", "修改用户名");
                break;
            case R.id.sign_rel://dialog
                mDialogTag = 1;
                mCommonDialog.show();
                mCommonDialog.clearText();
                mCommonDialog.setEditDialogViewShow(true, true, "输入个性签名", "取消", "确定", "修改签名");
                break;
            case R.id.phone_rel:
                mDialogTag = 2;
                break;
            case R.id.address_rel://city
                //获取省市区
                selectAddress();
                break;
            case R.id.bir_rel://dialog
                // A new dialog is built on every tap, and this field holds it so that onDateSelect
                // can cancel it.
                mBirthdayDialog = new DialogUserBirthday(this, this);
                mBirthdayDialog.show();
                break;
            case R.id.sex_rel:
                mSexBottomPop.showPopupWindow();
                break;
            case R.id.about_rel://关于
            {
                // A VIP flag of "1" opens the screen for existing members; any other value opens
                // the purchase screen.
                if ("1".equals(mUserInfo.getIs_vip())) {
                    startActivity(new Intent(this, UserHasVipActivity.class));
                } else {
                    startActivity(new Intent(this, UserVipActivity.class));
                }
            }
            break;
            case R.id.phone_sure:
                // After trimming, an empty value only shows a toast, and no request is sent.
                String phone = mReferPhoneEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.Short("请输入推荐人手机号");
                    return;
                }
                httpModifyUserInfo("", "", "", "", "", "", phone);
                break;
        }
    }

    @Override
    public void onDateSelect(String date, String hour) {
        mBirthday.setText(date + "." + hour);
        mBirthdayDialog.cancel();
        //birthday date Y.m 格式
        httpModifyUserInfo("", "", "", "", date + "." + hour, "", "");
    }

    /**
     * Opens a province/city/district picker starting on the preset region; the city name from the
     * selection updates the label and is sent through handler message 4.
     */
    private void selectAddress() {
        try {
            CityPicker cityPicker = new CityPicker.Builder(this)
                    .textSize(14)
                    .title("地址选择")
                    .titleBackgroundColor("#FFFFFF")
                    .confirTextColor("#696969")
                    .cancelTextColor("#696969")
                    .province("福建省")
                    .city("厦门市")
                    .district("湖里区")
                    .textColor(Color.parseColor("#000000"))
                    .provinceCyclic(true)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .visibleItemsCount(7)
                    .itemPadding(10)
                    .onlyShowProvinceAndCity(false)
                    .build();

            cityPicker.show();
            //监听方法，获取选择结果
            cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
                @Override
                public void onSelected(String... citySelected) {
                    //省份
                    String province = citySelected[0];
                    //城市
                    String city = citySelected[1];
                    //区县
                    String district = citySelected[2];
                    //邮编
                    String code = citySelected[3];
                    mAddress.setText(city);
                    //city string
                    Message msg = new Message();
                    // 0x0000004 equals 4, so the handler's city branch handles this message.
                    msg.what = 0x0000004;//修改地址
                    msg.obj = city;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startCrop(@NonNull Uri uri) {
        // The name is "scv" plus a yyyyMMdd_HHmmss timestamp plus ".png", so two crops started in
        // the same second share a file name.
        String destinationFileName = "scv" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis())) + ".png";
        String destination = IMAGE_DIR + "/" + destinationFileName;
        // The gallery path can reach this point without camera() having created the directory.
        new File(IMAGE_DIR).mkdir();
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File((destination))));
        uCrop = basisConfig(uCrop);
        uCrop = advancedConfig(uCrop);
        uCrop.start(this);
    }

    // 配置剪切参数（宽高比、最大尺寸）
    private UCrop basisConfig(@NonNull UCrop uCrop) {
        // Fixes the crop frame at 1:1 and limits the output to 640×640 pixels.
        uCrop = uCrop.withAspectRatio(1, 1);
        try {
            uCrop = uCrop.withMaxResultSize(640, 640);
        } catch (NumberFormatException E) {
        }
        return uCrop;
    }

    //更多配置
    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        //设置裁剪图片可操作的手势
        options.setAllowedGestures(3, 3, 3);

        //是否隐藏底部容器，默认显示
        options.setHideBottomControls(true);

        //是否可以自由拉伸裁剪框，默认不可以
        options.setFreeStyleCropEnabled(false);

        // The crop is saved as PNG, which is lossless, so the quality setting has no effect; the
        // size reduction happens later in uploadImage.
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //设置图片压缩质量
        options.setCompressionQuality(100);

        //设置标题栏颜色
        options.setToolbarColor(getResources().getColor(R.color.black_on));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.black_on));
        return uCrop.withOptions(options);
    }
}
