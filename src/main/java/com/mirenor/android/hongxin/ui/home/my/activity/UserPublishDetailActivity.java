/*
 * Lets the user write a personal post, attach pictures from the camera or gallery, and publish it.
 * A picked or captured picture is compressed on a worker thread, and its path goes through the
 * main-thread handler to photoPath, which adds it to the grid and starts its upload. Each upload
 * answer stores the returned URL in imagesMap, and deletions from the grid prune that list through
 * deletIcon. Publishing needs non-empty text and at least one uploaded URL. It sends the text, the
 * URLs as JSON and the link fields, then broadcasts "publishDetail" and closes.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.GridViewAddImgesAdpter;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UploadImgBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.httpResultCommonBean;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.util.FileUtil;
import com.mitetix.mylibrary.util.PermissionsChecker;
import com.mitetix.mylibrary.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

/**
 * 个人动态发布
 */
@BindLayout(R.layout.activity_user_publish_detail)
public class UserPublishDetailActivity extends BaseActivity implements GridViewAddImgesAdpter.OnPicListener {

    @BindView(R.id.gw)
    GridView gw;

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.title_view)
    RelativeLayout mTitleBg;
    @BindView(R.id.action_right)
    TextView mRight;
    @BindView(R.id.action_title)
    TextView mTitle;

    @BindView(R.id.pic_num)
    TextView mPicNum;

    @BindView(R.id.packet_desc)
    EditText mPacketContent;

    @BindView(R.id.link_name)
    EditText mLinkName;
    @BindView(R.id.link_url)
    EditText mLinkUrl;

    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Holds the picker sheet from the latest showdialog call, so its button listeners can dismiss
     * it.
     */
    private Dialog dialog;
    private final int PHOTO_REQUEST_CAREMA = 1;/* 拍照 */
    private final int PHOTO_REQUEST_GALLERY = 2;/* 从相册中选择 */
    /**
     * Camera shots and compressed copies both go into this one folder on external storage.
     */
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/gridview/";
    private final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Set by camera() just before the capture starts and read back in onActivityResult, where it
     * names the file the camera wrote.
     */
    private File tempFile;
    /**
     * One map per picture, keyed "path", shared with the grid adapter, so each change must be
     * followed by notifyDataSetChanged.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    private PermissionsChecker permissionsChecker;
    private UserInfoBean mUserInfo;
    /**
     * 上传成功后返回的地址
     */
    private List<String> imagesMap = new ArrayList<>();

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("发布个人动态");

        // With num 1 and isLeft true, only the left margin moves, to a quarter of the screen
        // width; the text is not changed in this case.
        initPicPos(1,true);
    }

    private void initUserInfoStr(){
        // If no "user_info" value is stored, mUserInfo may stay null, and both network methods
        // then return without sending anything.
        String uerInfo = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(uerInfo, UserInfoBean.class);
    }


    @Override
    public void getData() {
        initUserInfoStr();


        // datas is created here, so photoPath must not run before getData has run.
        datas = new ArrayList<>();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this, this);
        gw.setAdapter(gridViewAddImgesAdpter);
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Every cell opens the same picker sheet; the clicked position is not used.
                showdialog();
            }
        });

        permissionsChecker = new PermissionsChecker();

    }

    public void showdialog() {
        final View inflate = LayoutInflater.from(UserPublishDetailActivity.this).inflate(R.layout.dialog_add_picture, null);
        TextView tvcamera = (TextView) inflate.findViewById(R.id.tv_camera);
        TextView tvgallery = (TextView) inflate.findViewById(R.id.tv_gallery);
        TextView tvcancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        // A new dialog is built on each tap, and the dialog field is overwritten with it.
        dialog = new Dialog(UserPublishDetailActivity.this, R.style.custom_dialog);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the bottom sheet to the full display width.
        lp.width = d.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        tvcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tvgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gallery();
            }
        });

    }

    /**
     * 拍照
     */
    public void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent();
            // 确保文件夹存在
            File vFile = new File(IMAGE_DIR);
            if (!vFile.exists()) {
                // mkdir creates only the last folder level and ignores failure.
                vFile.mkdir();
            }

            // 检测是否有相机权限
            if (permissionsChecker.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                // Without camera permission this asks for it and returns, so the user has to tap
                // the camera option again after granting it.
                permissionsChecker.checkPsOpen(mContext, Manifest.permission.CAMERA);
                return;
            }

            // The millisecond prefix keeps each capture from overwriting the previous one.
            tempFile = new File(vFile, System.currentTimeMillis() + "_" + PHOTO_FILE_NAME);

            // API 24 及以上通过 FileProvider 提供 Uri
            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(this, "com.mirenor.android.hongxin.fileProvider", tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }

        } else {
            Toast.makeText(UserPublishDetailActivity.this, "未找到存储卡，无法拍照！", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从相册获取
     */
    public void gallery() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker and camera results do nothing.
        if (resultCode == RESULT_OK) {
            // 如果是直接从相册获取
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    // 得到图片的全路径
                    Uri uri = data.getData();
                    // If the gallery URI can't be resolved to a file path, the pick is dropped
                    // without a message.
                    String path = FileUtil.getRealFilePath(this, uri);
                    if (path != null) {
                        uploadImage(path);
                    }
                }
                // 如果是调用相机拍照时
            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                if (resultCode == 0) {
                    //取消拍照
                } else {
                    if (hasSdcard()) {
                        if (tempFile != null) {
                            // The camera wrote to the file whose URI camera() passed in
                            // EXTRA_OUTPUT, so the path of tempFile is the captured image.
                            uploadImage(tempFile.getPath());
                            Log.i("images", "拿到照片path=" + tempFile.getPath());
                        } else {
                            Toast.makeText(UserPublishDetailActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(UserPublishDetailActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    //调用压缩类压缩
    private void uploadImage(final String path) {
        // 启动线程压缩图片
        new Thread() {
            // Runs off the main thread so native compression doesn't block the UI; results must go
            // back through the handler.
            public void run() {
                if (new File(path).exists())
                    Log.d("images", "源文件存在" + path);
                else
                    Log.d("images", "源文件不存在" + path);
                // 首先判断文件夹是否存在
                File dir = new File(IMAGE_DIR);
                if (!dir.exists()) {
                    //创建文件夹
                    dir.mkdir();
                }
                //以时间戳命名，防止图片名字重复
                File newFile = new File(dir + "/" + PHOTO_FILE_NAME.substring(0, 10) + System.currentTimeMillis() + PHOTO_FILE_NAME.substring(10));
                Log.e("压缩图片", "------------");
                // From here on only the compressed copy's path is used; the original is left in
                // place.
                NativeUtil.compressBitmap(path,newFile.getAbsolutePath(),50);

                if (newFile.exists())
                    Log.d("images", "压缩后的文件存在" + newFile.getAbsolutePath());
                else
                    Log.d("images", "压缩后的不存在" + newFile.getAbsolutePath());
                Message msg = new Message();
                msg.what = 0xAAAAAAAA;
                msg.obj = newFile.getAbsolutePath();
                // datas and the adapter are only touched on the main thread, so the copy's path is
                // posted rather than used here.
                handler.sendMessage(msg);
            }
        }.start();
    }

    // 用来刷新图片列表
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is created with the activity on the main thread, so this runs there: the
            // compression code adds the picture, and code 2, sent by each upload answer, hides the
            // progress indicator.
            if (msg.what == 0xAAAAAAAA) {
                photoPath(msg.obj.toString());
            }else if (msg.what == 2){
                hideProgress();
            }

        }
    };

    public void photoPath(String photoPath) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", photoPath);
        // The entry is added before its upload starts, so the picture shows at once and its URL is
        // attached to it later by putUrl.
        datas.add(map);
        httpUploadImgs(photoPath);
        gridViewAddImgesAdpter.notifyDataSetChanged();
    }


    /**
     * 调整图片数量提示的位置
     */
    private void initPicPos(int num,boolean isLeft) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mPicNum.getLayoutParams();
        if (num >= 3) {
            // For 3 or more pictures the label drops one row (10dp plus a quarter of the screen
            // width). With num 3 it sits 4dp from the left; with num 4, 4dp plus a quarter.
            layoutParams.topMargin = DensityUtils.dpToPx(mContext, 10) + 1 * DensityUtils.getScreenWidth(mContext) / 4;
            mPicNum.setText(num + "/5");
            if (num == 5) {
                // With 5 pictures the label is placed like 4, at 4dp plus a quarter of the screen
                // width.
                layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 4) + 1 * DensityUtils.getScreenWidth(mContext) / 4;
            } else {
                layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 4) + (num - 3) * DensityUtils.getScreenWidth(mContext) / 4;
            }
        } else {
            if (isLeft){
                layoutParams.leftMargin = num * DensityUtils.getScreenWidth(mContext) / 4;
            }else {
                mPicNum.setText(num + "/5");
                // For example, num 2 gives three quarters of the screen width minus 8dp.
                layoutParams.leftMargin = (num + 1) * DensityUtils.getScreenWidth(mContext) / 4 - DensityUtils.dpToPx(mContext, 4 * num);
            }

        }
        mPicNum.setLayoutParams(layoutParams);
    }

    /**
     * Called by the grid adapter through OnPicListener when a picture is removed; pos is not used
     * here.
     */
    @Override
    public void deletIcon(List<Map<String, Object>> maps, int pos) {
        // Keeps the URLs of the pictures left in the grid, whatever order the uploads answered in.
        imagesMap.retainAll(GridViewAddImgesAdpter.urls(maps));
    }

    @OnClick({R.id.action_back, R.id.bublish_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.action_back:
                finish();
                break;
            case R.id.bublish_btn:
                gotoPublish();
                break;
        }
    }


    /**
     * 发布
     */
    private void gotoPublish() {
        // Trimmed first, so content made only of whitespace counts as empty.
        String packetStr = mPacketContent.getText().toString().trim();

        if (TextUtils.isEmpty(packetStr)) {
            ToastUtil.Short("请输入发布内容");
            return;
        }

        // Only pictures whose upload has already answered count, so publishing right after adding
        // a picture can still be refused.
        if (imagesMap.size() <= 0){
            ToastUtil.Short("请至少上传一张图片");
            return;
        }
        httpPublishDetail(packetStr);
    }

    private String getUploadImgStr(){
        List<UploadImgBean> uploadImgeBeans = new ArrayList<>();
        // Builds one UploadImgBean per URL, in imagesMap order; for two URLs the result is a JSON
        // array of two objects.
        for (int i = 0;i < imagesMap.size();i++){
            UploadImgBean uploadImgeBean = new UploadImgBean();
            uploadImgeBean.setUrl(imagesMap.get(i));
            uploadImgeBeans.add(uploadImgeBean);
        }
        Log.e("图片结合----",JSON.toJSONString(uploadImgeBeans));
        return JSON.toJSONString(uploadImgeBeans);
    }


    private void httpUploadImgs(String imgPath){
        // Without stored user info, nothing is uploaded, but the picture stays in the grid without
        // a URL.
        if (mUserInfo == null){
            return;
        }
        // Every upload shows the progress indicator, and each success or error answer sends code 2
        // to hide it.
        showProgress();
        File upFile = new File(imgPath);
        new UserManagerHttp(mContext, new CommonResultListener(){
            @Override
            public void onObjectData(String jsonData) {
                super.onObjectData(jsonData);
                // Progress is hidden before the answer is parsed.
                handler.sendEmptyMessage(2);
                httpResultCommonBean resultCommonBean = JSON.parseObject(jsonData,httpResultCommonBean.class);
                String url = resultCommonBean.getData().getUrl();
                // The URL is kept on the picture's own grid entry too, so deleting the picture takes
                // this URL with it, and a picture deleted before its upload answered adds none.
                if (GridViewAddImgesAdpter.putUrl(datas, imgPath, url)) {
                    imagesMap.add(url);
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                handler.sendEmptyMessage(2);
            }
        }).uploadCommonImg(mUserInfo.getToken(),
                "https://api.example/api/common/upload",upFile,upFile.getAbsolutePath());
    }


    /**
     * 生成带着色的状态选择 Drawable
     */
    private Drawable createDrawableSelector(Context context, Drawable drawableNormal, int colorId) {

        // 1 通过颜色资源文件获取颜色值
        int checkedColor = ContextCompat.getColor(context, colorId);
        // Both colours come from the same resource, so the pressed and default tints are the same.
        int normalColor = ContextCompat.getColor(context, colorId);

        // 2 不同状态下对应的颜色值
        int[] colors = new int[]{checkedColor, normalColor};

        // 3 不同状态的数组
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        // An empty state set matches every state, so it must come after the pressed entry to act
        // as the fallback.
        states[1] = new int[]{};

        // 4 生成ColorStateList
        ColorStateList colorStateList = new ColorStateList(states, colors);

        // 5 生成StateListDrawable
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(states[0], drawableNormal);
        // Both states use the same drawable; only the tint list tells them apart.
        stateListDrawable.addState(states[1], drawableNormal);

        // 6 包装一下
        Drawable wrapDrawable = DrawableCompat.wrap(stateListDrawable.getConstantState() == null
                ? stateListDrawable
                : stateListDrawable.getConstantState().newDrawable()).mutate();
        // 7 设置着色
        DrawableCompat.setTintList(wrapDrawable, colorStateList);
        // The wrapper is mutated before tinting, so the tint doesn't spread to other users of the
        // drawable's shared state.
        return wrapDrawable;
    }



    private void httpPublishDetail(String packetStr){
        if (mUserInfo == null){
            return;
        }
        String linkName = mLinkName.getText().toString().trim();
        // Link name and URL are trimmed and sent as they are, including when empty.
        String linkUrl = mLinkUrl.getText().toString().trim();
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener(){
            @Override
            public void onObjectData(JSONObject resultData, JSONObject extra) {
                super.onObjectData(resultData, extra);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("发布成功");
                // The broadcast goes out before the screen closes, so listeners for
                // "publishDetail" can refresh; it carries no extras.
                sendPublishDetailBroadcast();
                finishActivity();

            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                // On error the screen stays open with the text and pictures kept, so the user can
                // try again.
                hideProgress();
            }
        }).publishMyDetail(mUserInfo.getToken(),packetStr,
                getUploadImgStr(),linkName,linkUrl);
    }

    private void sendPublishDetailBroadcast(){
        Intent intent = new Intent("publishDetail");
        sendBroadcast(intent);
    }



}
