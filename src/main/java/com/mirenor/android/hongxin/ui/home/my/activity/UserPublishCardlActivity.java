/*
 * Lets the user write and publish a business card made of a description, pictures and optional
 * contact fields. A picture comes from the camera or the gallery through showdialog, is compressed
 * on a worker thread in uploadImage, and is handed back to the main thread through handler.
 * photoPath then adds it to the grid's datas and uploads it with httpUploadImgs, whose returned
 * URL lands in imagesMap. gotoPublish needs non-empty text and at least one URL in imagesMap, then
 * sends every field with the URLs as one JSON string. The user's token comes from mUserInfo, read
 * from saved preferences in getData; while it is null, neither network call does anything.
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
 * 用户自己发布商户详情
 */
@BindLayout(R.layout.activity_user_publish_card)
public class UserPublishCardlActivity extends BaseActivity implements GridViewAddImgesAdpter.OnPicListener {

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
    @BindView(R.id.link_phone)
    EditText mLinkPhone;
    @BindView(R.id.link_address)
    EditText mLinkAddress;
    @BindView(R.id.left_money)
    EditText mLinkMoney;

    /**
     * Rebuilt on each showdialog call; the click listeners dismiss whichever dialog is current.
     */
    private Dialog dialog;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    /**
     * Grid entries, one map per picture holding its local path; the adapter shares this list, so
     * additions show after notifyDataSetChanged. Created in getData, so no picture can be added
     * before that runs.
     */
    private List<Map<String, Object>> datas;

    /**
     * Set just before the camera is launched and read back in onActivityResult to find the shot.
     */
    private File tempFile;// 照片文件存放


    /**
     * Created on demand by camera and uploadImage; mkdir makes only this last directory level.
     */
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory()
            + "/gridview/";
    private final String PHOTO_FILE_NAME = "temp_photo.jpg";// 照片名称

    private final static int REQUEST_CODE_PICK_CITY = 0;


    /**
     * Server URLs of uploaded pictures in the order their uploads answered; gotoPublish needs at
     * least one and getUploadImgStr serializes them.
     */
    private List<String> imagesMap = new ArrayList<>();
    //照相机 requestCode
    private final int PHOTO_REQUEST_CAREMA = 1;
    //调用系统相册 requestCode
    private final int PHOTO_REQUEST_GALLERY = 2;


    private PermissionsChecker permissionsChecker; // 权限检测器

    /**
     * Parsed from the "user_info" preference; while null, both network calls return at once.
     */
    private UserInfoBean mUserInfo;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("发布商业名片");
        // With first set, this only moves the counter to one quarter of the screen width and
        // leaves its text unchanged.
        initPicPos(1, true);
    }

    private void initUserInfoStr() {
        String userInfo = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userInfo, UserInfoBean.class);
    }

    @Override
    public void getData() {
        // Runs first so the token is ready before any picture can be uploaded.
        initUserInfoStr();
        datas = new ArrayList<>();
        // The adapter receives datas itself and this activity as its listener, so deletIcon calls
        // come back here.
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, UserPublishCardlActivity.this, this);
        gw.setAdapter(gridViewAddImgesAdpter);
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every grid tap opens the picker, whatever position was tapped.
                showdialog();
            }
        });
        permissionsChecker = new PermissionsChecker();
    }

    /**
     * Description: 拍照选择对话框
     */
    public void showdialog() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView camera = (TextView) itemView.findViewById(R.id.tv_camera);
        TextView gallery = (TextView) itemView.findViewById(R.id.tv_gallery);
        TextView cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(itemView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Stretches the dialog to the full display width; the gravity set above anchors it at the
        // bottom.
        p.width = (int) d.getWidth();
        dialog.getWindow().setAttributes(p);
        dialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first so the dialog is not left open behind the camera.
                dialog.dismiss();
                camera();
            }
        });
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gallery();
            }
        });
    }

    /**
     * Description: 相机
     */
    public void camera() {
        // The photo file is written to external storage, so nothing happens without mounted media.
        if (hasSdcard()) {
            Intent intent = new Intent();
            File dir = new File(IMAGE_DIR);
            if (!dir.exists()) {
                dir.mkdir();
            }
            //判断相机权限
            if (permissionsChecker.lacksPermissions(mContext, Manifest.permission.CAMERA)) {
                permissionsChecker.checkPsOpen(mContext, Manifest.permission.CAMERA);
            } else {
                // The millisecond prefix gives each shot a new file, such as
                // "<millis>_temp_photo.jpg".
                tempFile = new File(dir, System.currentTimeMillis() + "_" + PHOTO_FILE_NAME);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //判断安卓的版本是否是7.0及以上
                    //这句是添加图片读写权限
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //这句是设置7.0传递
                    Uri uriForFile = FileProvider.getUriForFile(this, "com.mirenor.android.hongxin.fileProvider", tempFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
                    intent.setAction("android.media.action.IMAGE_CAPTURE");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                } else {//7.0以下使用原来的方式来获取uri
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                    intent.setAction("android.media.action.IMAGE_CAPTURE");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                }
            }
        } else {
            Toast.makeText(this, "未找到存储卡，无法拍照！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 判断sdcard是否被挂载
     */
    public boolean hasSdcard() {
        // True only for MEDIA_MOUNTED; read-only media counts as absent.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Description: 从相册获取图片
     */
    public void gallery() {
        // Result arrives as a content URI, which onActivityResult turns into a file path.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and shots are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                // 从相册返回的数据
                if (data != null) {
                    Uri uri = data.getData();
                    // When the URI cannot be resolved to a path, the picture is dropped without a
                    // message.
                    String pathImage = FileUtil.getRealFilePath(this, uri);
                    if (pathImage != null) {
                        uploadImage(pathImage);
                    }

                }

            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                // 从相机返回的数据
                if (resultCode != 0) {
                    if (hasSdcard()) {
                        // tempFile is set only after the camera permission was present, so null
                        // means no shot was prepared in this activity instance.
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

    }

    /**
     * 获取照片压缩
     */
    private void uploadImage(final String path) {

        // Compression is file work done off the UI thread; its result goes back through handler
        // because datas and the adapter must be touched on the main thread.
        new Thread() {
            @Override
            public void run() {
                File imgsFile = new File(path);
                // These existence checks only log; compression and the message go ahead either
                // way.
                if (imgsFile.exists()) {   //文件存在
                    Log.d("images", "源文件存在" + path);
                } else {   //文件不存在
                    Log.d("images", "源文件不存在" + path);

                }

                File dir = new File(IMAGE_DIR);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                //图片的目标路径
                File newPath = new File(dir + "" + "/temp_photo" + System.currentTimeMillis() + ".jpg");

                Log.e("压缩图片", "------------");
                //图片压缩过程
                //图片的源路径
                String srcPath = path;
                //图片的目标路径
                String desPath = newPath.getAbsolutePath();
                NativeUtil.compressBitmap(srcPath, desPath, 50);

                File desFile = new File(desPath);
                if (desFile.exists()) {   //文件存在
                    Log.d("images", "压缩后的文件存在" + desPath);
                } else {   //文件不存在
                    Log.d("images", "压缩后的不存在" + desPath);
                }

                // Always carries desPath, even when the log above found no compressed file.
                Message msg = new Message();
                msg.what = 0xAAAAAAAA;
                msg.obj = desPath;
                handler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Created during field initialization on the main thread, so handleMessage runs there.
     * 0xAAAAAAAA carries a compressed path ready to add; 0x02 means an upload answered and the
     * progress indicator can hide.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xAAAAAAAA) {
                photoPath(msg.obj.toString());

            } else if (msg.what == 0x02) {
                hideProgress();
            }
        }
    };

    public void photoPath(String path) {
        Map<String, Object> photoMap = new HashMap<String, Object>();
        photoMap.put("path", path);//注意此处的key值必须为path
        // The grid entry is added before the upload, so the picture shows even if the upload
        // fails; only a successful upload adds its URL to imagesMap.
        datas.add(photoMap);
        httpUploadImgs(path);
        gridViewAddImgesAdpter.notifyDataSetChanged();
    }

    /**
     * 调整下面的为图片数量的位置
     */
    private void initPicPos(int picCount, boolean first) {
        RelativeLayout.LayoutParams picPos = (RelativeLayout.LayoutParams) mPicNum.getLayoutParams();
        if (picCount >= 3) {
            picPos.topMargin = DensityUtils.dpToPx(mContext, 10) + DensityUtils.getScreenWidth(mContext) * 1 / 4;
            mPicNum.setText(picCount + "/5");
            if (picCount == 5) {
                picPos.leftMargin = DensityUtils.dpToPx(mContext, 4) + DensityUtils.getScreenWidth(mContext) / 4;
            } else {
                picPos.leftMargin = DensityUtils.dpToPx(mContext, 4) + DensityUtils.getScreenWidth(mContext) * (picCount - 3) / 4;
            }
        } else {
            if (first) {
                picPos.leftMargin = DensityUtils.getScreenWidth(mContext) * picCount / 4;

            } else {
                mPicNum.setText(picCount + "/5");
                picPos.leftMargin = DensityUtils.getScreenWidth(mContext) * (picCount + 1) / 4 - DensityUtils.dpToPx(mContext, picCount * 4);
            }
        }
        mPicNum.setLayoutParams(picPos);
    }

    @Override
    public void deletIcon(List<Map<String, Object>> list, int pos) {
        // Keeps the URLs of the pictures left in the grid, whatever order the uploads answered in.
        imagesMap.retainAll(GridViewAddImgesAdpter.urls(list));
    }

    /**
     * Reached through the listeners set up in the view binding.
     */
    @OnClick({R.id.action_back, R.id.bublish_btn})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.bublish_btn:
                gotoPublish();
                break;
        }
    }

    /**
     * 开始发布商业详情
     */
    private void gotoPublish() {
        // Trimming makes whitespace-only text count as empty.
        String publishContent = mPacketContent.getText().toString().trim();
        if (TextUtils.isEmpty(publishContent)) {
            ToastUtil.Short("请输入发布内容");
            return;
        }
        // Counts uploaded URLs, not grid pictures, so a picture whose upload has not answered or
        // failed does not satisfy this.
        if (imagesMap.size() <= 0) {
            ToastUtil.Short("请至少上传一张图片");
            return;
        }
        httpPublishDetail(publishContent);
    }

    /**
     * 上传之后的文件名字符串组合
     */
    private String getUploadImgStr() {
        // One bean per URL in imagesMap order; two URLs give a JSON array of two objects.
        List<UploadImgBean> uploadImgBeans = new ArrayList<>();
        for (int i = 0; i < imagesMap.size(); i++) {
            UploadImgBean uploadImgBean = new UploadImgBean();
            uploadImgBean.setUrl(imagesMap.get(i));
            uploadImgBeans.add(uploadImgBean);
        }
        Log.e("图片结合----", JSON.toJSONString(uploadImgBeans));
        return JSON.toJSONString(uploadImgBeans);
    }

    /**
     * 上传图片
     */
    private void httpUploadImgs(String path) {
        // Without a token the picture stays in the grid with no URL and no progress is shown.
        if (mUserInfo == null) {
            return;
        }
        // Hidden again by message 0x02, which both callbacks send.
        showProgress();
        // The file sent is the compressed copy made by uploadImage.
        File uploadFile = new File(path);
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(String result) {
                super.onObjectData(result);
                // Progress is hidden before parsing, so it goes away even if the answer cannot be
                // read.
                handler.sendEmptyMessage(0x02);
                httpResultCommonBean uploadImgEntity = JSON.parseObject(result, httpResultCommonBean.class);
                String imgUrl = uploadImgEntity.getData().getUrl();
                // The URL is kept on the picture's own grid entry too, so deleting the picture takes
                // this URL with it, and a picture deleted before its upload answered adds none.
                if (GridViewAddImgesAdpter.putUrl(datas, path, imgUrl)) {
                    imagesMap.add(imgUrl);
                }
            }

            @Override
            public void onError(String errMsg, String code) {
                super.onError(errMsg, code);
                ToastUtil.Short(errMsg);
                handler.sendEmptyMessage(0x02);
            }
        }).uploadCommonImg(mUserInfo.getToken(), "https://app-server.example/api/common/upload", uploadFile, uploadFile.getAbsolutePath());
    }

    private void httpPublishDetail(String content) {
        if (mUserInfo == null) {
            return;
        }
        // These contact fields are optional; empty trimmed strings are sent as they are.
        final String userName = mLinkName.getText().toString().trim();
        final String merchant_url = mLinkUrl.getText().toString().trim();
        final String merchant_tel = mLinkPhone.getText().toString().trim();
        final String merchant_addr = mLinkAddress.getText().toString().trim();
        final String merchant_price = mLinkMoney.getText().toString().trim();

        // Hidden directly in onSuccess and onError, not through handler.
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject object1) {
                super.onObjectData(object, object1);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("发布成功");
                // Receivers registered for the "publishCard" action learn that a card was
                // published.
                sendPublishDetailBroadcast();
                // Result code 2000 tells a caller that started this screen for a result that
                // publishing succeeded.
                setResult(2000);
                finishActivity();
            }

            @Override
            public void onError(String errMsg, String code) {
                super.onError(errMsg, code);
                ToastUtil.Short(errMsg);
                hideProgress();
            }
        }).userPublishCard(mUserInfo.getToken(), content, getUploadImgStr(),
                merchant_tel, merchant_addr, merchant_price, merchant_url, userName);
    }

    private void sendPublishDetailBroadcast() {
        Intent intent = new Intent();
        intent.setAction("publishCard");
        sendBroadcast(intent);
    }
}
