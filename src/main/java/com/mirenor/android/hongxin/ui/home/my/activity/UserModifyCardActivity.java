/*
 * Lets the user edit a business card: it fills the form from the "cardBean" extra, then adds
 * pictures taken with the camera or picked from the gallery. Each picture is compressed on a
 * background thread, passed back to the UI thread through handler, shown as a grid row and
 * uploaded. An answered upload stores the server URL both on the picture's grid row and in
 * imagesMap, and deletIcon keeps the two in step. Publishing needs non-empty content and at least
 * one answered upload. It then sends the form fields with the URLs as JSON, broadcasts "editCard"
 * and finishes. datas, the adapter and permissionsChecker exist only after getData has run.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mitetix.mylibrary.entity.RedPacketCircleBean;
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
 * Implements the adapter's picture listener so the grid reports deletions through deletIcon.
 */
@BindLayout(R.layout.activity_user_publish_card)
public class UserModifyCardActivity extends BaseActivity implements GridViewAddImgesAdpter.OnPicListener{

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_right)
    TextView mRight;

    /**
     * Parsed from the "user_info" shared value in initUserInfoStr; while it is null, uploads and
     * publishing return without sending anything.
     */
    private UserInfoBean mUserInfo;

    @BindView(R.id.pic_num)
    TextView mPicNum;
    @BindView(R.id.packet_desc)
    EditText mPacketContent;

    @BindView(R.id.link_name)
    EditText mLinkName;
    @BindView(R.id.link_url)
    EditText mLinkUrl;
    @BindView(R.id.link_phone)
    EditText mLinkPhone;
    @BindView(R.id.link_address)
    EditText mLinkAddress;
    @BindView(R.id.left_money)
    EditText mLinkMoney;

    @BindView(R.id.title_view)
    RelativeLayout mTitleBg;

    private static final int REQUEST_CODE_PICK_CITY = 0;

    //照相获取图片
    private final int PHOTO_REQUEST_CAREMA = 1;
    //从相册中选择图片
    private final int PHOTO_REQUEST_GALLERY= 2;
    /**
     * Built over datas in getData, so rows appended to that list appear after
     * notifyDataSetChanged.
     */
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    /**
     * Grid rows, one map per picked picture holding its local compressed path under "path" and,
     * once its upload answers, its server URL under "url", as imagesMap holds it.
     */
    private List<Map<String, Object>> datas;
    //拍照临时文件
    private File tempFile;
    //图片存放目录
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/gridview/";
    //照片名称
    private final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Replaced each time showdialog runs; the button listeners dismiss whichever dialog this field
     * holds when they are clicked.
     */
    private Dialog dialog;
    //检查动态权限工具类
    private PermissionsChecker permissionsChecker;

    @BindView(R.id.gw)
    GridView gw;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("编辑商业名片");
        // With num 1 and init true, only the left margin is set, to a quarter of the screen width
        // (270 px on a 1080 px screen), and the counter text is left as the layout has it.
        initPicPos(1, true);
    }

    /**
     * Server URLs of uploaded pictures, in the order their uploads answered; gotoPublish requires
     * at least one and getUploadImgStr serializes them.
     */
    private List<String> imagesMap = new ArrayList<>();

    private void initUserInfoStr() {
        String userInfoStr = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userInfoStr, UserInfoBean.class);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // Expects the intent to carry extras with a "cardBean" parcelable, because the bundle
            // is used without a check.
            RedPacketCircleBean packetDetail = bundle.getParcelable("cardBean");
            updateView(packetDetail);
        }
    }

    /**
     * Fills title, URL, address, commission and phone. The link name and the card's existing
     * pictures are not loaded, so imagesMap starts empty and at least one new upload is needed
     * before publishing.
     */
    private void updateView(RedPacketCircleBean cardBean) {
        mPacketContent.setText(cardBean.getTitle());
        mLinkUrl.setText(cardBean.getUrl());
        mLinkAddress.setText(cardBean.getAddress());
        mLinkMoney.setText(cardBean.getCommission());
        mLinkPhone.setText(cardBean.getMobile());
    }

    @Override
    public void getData() {
        initUserInfoStr();
        // Created here, so photoPath and the adapter depend on getData having run first.
        datas = new ArrayList<Map<String, Object>>();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, this, this);
        gw.setAdapter(gridViewAddImgesAdpter);
        // Every cell opens the picker dialog, whatever its position.
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showdialog();
            }
        });
        permissionsChecker = new PermissionsChecker();
    }

    public void showdialog() {
        LayoutInflater factory = LayoutInflater.from(this);
        final View addImageView = factory.inflate(R.layout.dialog_add_picture, null);
        TextView tv_camera = (TextView) addImageView.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) addImageView.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) addImageView.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(addImageView);
        dialog.getWindow().setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the bottom dialog to the full display width.
        lp.width = display.getWidth(); //设置dialog宽度为屏幕的宽度
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gallery();
            }
        });
    }

    /*
    从相机获取
     */
    public void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent();
            File dir = new File(IMAGE_DIR);
            if (!dir.exists()) {
                dir.mkdir();
            }
            //检查是否有该动态权限
            if (permissionsChecker.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                permissionsChecker.checkPsOpen(mContext, Manifest.permission.CAMERA);
                return;
            }
            // The millisecond prefix gives each shot its own file. The field keeps the path for
            // onActivityResult, because the capture app writes to EXTRA_OUTPUT and returns no
            // image data.
            tempFile = new File(dir, System.currentTimeMillis() + "_" + PHOTO_FILE_NAME);


            if (Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(this, "com.mirenor.android.hongxin.fileProvider", tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, apkUri);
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
            Toast.makeText(this, "未找到存储卡，无法拍照！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    public boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 从相册获取
     */
    public void gallery() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PHOTO_REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed picks and captures are ignored.
        if (resultCode == RESULT_OK) {

            //选择系统相册
            if (requestCode == PHOTO_REQUEST_GALLERY) {

                if (intent != null) {
                    Uri mImageCaptureUri = intent.getData();
                    // The gallery returns a content URI, which FileUtil turns into a file path; a
                    // null path skips the picture without a message.
                    String filename = FileUtil.getRealFilePath(this, mImageCaptureUri);
                    if (filename != null) {
                        uploadImage(filename);
                    }
                }

                //选择相机拍照
            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                if (resultCode == 0) {
                    return;
                }
                if (hasSdcard()) {
                    // tempFile is set only when the capture started in this instance; if the
                    // activity was recreated meanwhile, the field is null and the error toast
                    // shows.
                    if (tempFile != null) {
                        uploadImage(tempFile.getPath());
                        Log.i("images", "拿到照片path=" + tempFile.getPath());
                    } else {
                        Toast.makeText(this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Created with the UI thread's looper, so handleMessage runs there. The compressed-path
     * message from uploadImage goes on to photoPath, and what 2, sent on each upload answer, hides
     * the progress shown by httpUploadImgs.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xAAAAAAAA) {
                photoPath(msg.obj.toString());
            } else if (msg.what == 2){
                hideProgress();
            }
        }
    };

    /**
     * Compresses off the UI thread and reports back only through handler. The message is sent even
     * when no compressed file was written, so that path still becomes a grid row and an upload
     * attempt.
     */
    private void uploadImage(final String path) {
        new Thread() {
            @Override
            public void run() {

                File file = new File(path);
                if (file.exists()) {
                    Log.d("images", "源文件存在" +path);
                } else {
                    Log.d("images", "源文件不存在" + path);
                }
                File dir = new File(IMAGE_DIR);
                if (!dir.exists()){
                    //创建优化后文件目录
                    dir.mkdir();
                }

                // The timestamp goes before the extension, as in temp_photo<millis>.jpg, so
                // successive pictures don't overwrite each other.
                File fileN = new File(dir + "/" + PHOTO_FILE_NAME.replace(".jpg", System.currentTimeMillis()+ ".jpg"));
                Log.e("压缩图片","------------");
                // Writes a compressed copy of the picture at quality 50 to fileN.
                NativeUtil.compressBitmap(path, fileN.getAbsolutePath(), 50);

                if (fileN.exists()) {
                    Log.d("images", "压缩后的文件存在" + fileN.getAbsolutePath());
                } else {
                    Log.d("images", "压缩后的不存在" +fileN.getAbsolutePath());
                }

                Message message = new Message();
                message.what = 0xAAAAAAAA;
                message.obj = fileN.getAbsolutePath();
                handler.sendMessage(message);
            }
        }.start();
    }

    /*
    选择的图片显示
     */
    public void photoPath(String path) {
        // The row is added before the upload starts so the picture shows at once; putUrl later
        // finds this row by its path and adds the server URL.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", path);
        datas.add(map);
        httpUploadImgs(path);
        gridViewAddImgesAdpter.notifyDataSetChanged();
    }

    /**
     * Places the count label below the picture grid. For 3 or more pictures it moves to a second
     * row 10 dp plus a quarter screen width down: with num 4 on a 1080 px screen, left is 4 dp +
     * 270 px, and num 5 uses the same left. Outside init, num 2 gives 810 px − 8 dp.
     */
    private void initPicPos(int num, boolean init){
        RelativeLayout.LayoutParams lp5 = (RelativeLayout.LayoutParams)mPicNum.getLayoutParams();
        if (num >= 3) {
            lp5.topMargin = DensityUtils.dpToPx(mContext, 10) + DensityUtils.getScreenWidth(mContext)*1/4;
            mPicNum.setText(num + "/5");
            if (num == 5) {
                lp5.leftMargin = DensityUtils.dpToPx(mContext, 4) +DensityUtils.getScreenWidth(mContext)*1/4;
            }else {
                lp5.leftMargin = DensityUtils.dpToPx(mContext, 4) + DensityUtils.getScreenWidth(mContext)*(num - 3)/4;
            }
        } else {
            if (init) {
                lp5.leftMargin = DensityUtils.getScreenWidth(mContext)*num/4;
            }else{
                mPicNum.setText(num + "/5");
                lp5.leftMargin = DensityUtils.getScreenWidth(mContext)*(num + 1)/4 - DensityUtils.dpToPx(mContext, (4*num));
            }
        }
        mPicNum.setLayoutParams(lp5);
    }

    @Override
    public void deletIcon(List<Map<String, Object>> datas, int postion) {
        // Keeps the URLs of the pictures left in the grid, whatever order the uploads answered in.
        imagesMap.retainAll(GridViewAddImgesAdpter.urls(datas));
    }

    /**
     * Clicks arrive through the binding class's debouncing listeners.
     */
    @OnClick({R.id.action_back, R.id.bublish_btn})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.bublish_btn:
                gotoPublish();
                break;
        }
    }

    /**
     * Checks the content first, then the pictures, and stops at the first failure with a toast.
     */
    private void gotoPublish() {
        String mCardContent = mPacketContent.getText().toString().trim();
        if (TextUtils.isEmpty(mCardContent)) {
            ToastUtil.Short("请输入发布内容");
            return;
        }
        // Counts only answered uploads, so a picture whose upload is still pending doesn't satisfy
        // this check.
        if (imagesMap.size() <= 0) {
            ToastUtil.Short("请至少上传一张图片");
            return;
        }
        httpPublishDetail(mCardContent);
    }

    /**
     * Wraps each URL in an UploadImgBean through setUrl; two URLs become a JSON array of two
     * objects in imagesMap order.
     */
    private String getUploadImgStr() {

        List<UploadImgBean> uploadImgBeans = new ArrayList<>();
        for (int i = 0; i < imagesMap.size(); i++) {
            UploadImgBean bean = new UploadImgBean();
            bean.setUrl(imagesMap.get(i));
            uploadImgBeans.add(bean);
        }

        String uploadImgStr = JSON.toJSONString(uploadImgBeans);

        Log.e("图片结合----", JSON.toJSONString(uploadImgBeans));
        return uploadImgStr;
    }

    /**
     * Each call shows progress, and the answer hides it through handler message 2 on both success
     * and error. Without user info nothing is uploaded, but the picture stays in the grid without
     * a URL.
     */
    private void httpUploadImgs(String file) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        File uploadFile = new File(file);
        UserManagerHttp http = new UserManagerHttp(mContext, new CommonResultListener(){
            @Override
            public void onObjectData(String string) {
                super.onObjectData(string);
                handler.sendEmptyMessage(2);
                httpResultCommonBean resultCommonBean = JSON.parseObject(string, httpResultCommonBean.class);
                // Assumes the response carries data with a URL; a failed upload keeps its grid row
                // without a URL and adds nothing to imagesMap.
                String path = resultCommonBean.getData().getUrl();
                // The URL is kept on the picture's own grid entry too, so deleting the picture takes
                // this URL with it, and a picture deleted before its upload answered adds none.
                if (GridViewAddImgesAdpter.putUrl(datas, file, path)) {
                    imagesMap.add(path);
                }
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                handler.sendEmptyMessage(2);
            }
        });
        http.uploadCommonImg(mUserInfo.getToken(), "https://api.example/api/common/upload" ,uploadFile, uploadFile.getAbsolutePath());
    }

    private void httpPublishDetail(String detail) {
        if (mUserInfo == null) {
            return;
        }

        // Reads all five contact fields at send time, so edits up to the tap are included.
        String mLinkInfoName = mLinkName.getText().toString().trim();
        String mLinkInfoUrl = mLinkUrl.getText().toString().trim();
        String mLinkInfoPhone = mLinkPhone.getText().toString().trim();
        String mLinkInfoAddress = mLinkAddress.getText().toString().trim();
        String mLinkInfoMenoy = mLinkMoney.getText().toString().trim();
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject resultData, JSONObject object) {
                super.onObjectData(resultData, object);

            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                // On success the toast is shown, listeners are told through the broadcast, and the
                // screen closes. On error progress is hidden and the screen stays open for another
                // try.
                hideProgress();
                ToastUtil.Short("修改成功");
                sendPublishDetailBroadcast();
                finishActivity();
            }

            @Override
            public void onError(String result, String errCode) {
                super.onError(result, errCode);
                ToastUtil.Short(result);
                hideProgress();
            }
        });
        // Argument order matters: after the content and the picture JSON come phone, address,
        // commission, URL and name.
        userManagerHttp.userPublishCard(mUserInfo.getToken(), detail,getUploadImgStr(),mLinkInfoPhone,mLinkInfoAddress,mLinkInfoMenoy,mLinkInfoUrl,mLinkInfoName);
    }

    /***
     * 编辑发布更新详情页
     */
    private void sendPublishDetailBroadcast() {
        // An implicit broadcast with the "editCard" action and no extras, so receivers learn only
        // that a card changed.
        Intent intent = new Intent();
        intent.setAction("editCard");
        sendBroadcast(intent);
    }
}
