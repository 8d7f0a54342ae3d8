/*
 * Lets the user compose a red packet (text, pictures, position, total amount, count, audience and
 * an optional link), pay for it and publish it. Pictures from the camera or gallery are compressed
 * on a worker thread, handed to the main-thread handler, added to the grid list datas and
 * uploaded, with each returned URL collected in imagesMap. The publish button validates the form,
 * fetches the wallet balance and opens the pay dialog; its callback onPayClick posts the packet.
 * The returned red_id is routed by handler message codes to WeChat, Alipay or a third startPay
 * mode, and success arrives as the Alipay result message, the third mode's server callback, or a
 * "0" string on EventBus after WeChat.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.Manifest;
import android.app.Activity;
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
import android.text.InputType;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.GridViewAddImgesAdpter;
import com.mirenor.android.hongxin.ui.home.packet.fragment.HomePacketOneFragment;
import com.mirenor.android.hongxin.widget.BottomPopupOption;
import com.mirenor.android.hongxin.widget.DialogPacketAuth;
import com.mirenor.android.hongxin.widget.DialogPublishPayView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UploadImgBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.httpResultCommonBean;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.util.FileUtil;
import com.mitetix.mylibrary.util.PermissionsChecker;
import com.mitetix.mylibrary.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens to the picture grid's delete callback, the pay dialog, the bottom popup and the audience
 * dialog, so those widgets call back into the methods below.
 */
@BindLayout(R.layout.activity_publish_custom_packet_content)
public class PublishCustomPacketContentActivity extends BaseActivity implements GridViewAddImgesAdpter.OnPicListener, DialogPublishPayView.OnPayCliclListener,BottomPopupOption.onPopupWindowItemClickListener, DialogPacketAuth.OnAuthSelectListener {

    /**
     * Request code for a city picker result, which writes the picked_city extra into the position
     * text.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;

    @BindView(R.id.publish_packet_pos)
    TextView mPosition;
    @BindView(R.id.gw)
    GridView gw;
    /**
     * Grid model: one map per picture, keyed "path" for the local compressed file; putUrl adds the
     * uploaded URL to the matching entry.
     */
    private List<Map<String, Object>> datas;
    private GridViewAddImgesAdpter gridViewAddImgesAdpter;
    /**
     * Rebuilt on each showdialog call; the button listeners dismiss it through this field.
     */
    private Dialog dialog;
    private PermissionsChecker permissionsChecker;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_right)
    TextView mRight;
    @BindView(R.id.publish_packet_num)
    EditText mPacketNums;
    @BindView(R.id.publish_packet_money)
    EditText mPacketMoney;
    @BindView(R.id.pic_num)
    TextView mPicNum;
    @BindView(R.id.publish_packet_class)
    TextView mPacketClass;
    @BindView(R.id.packet_title)
    EditText mPacketTitle;
    @BindView(R.id.packet_desc)
    EditText mPacketContent;
    @BindView(R.id.link_name)
    EditText mLinkName;
    @BindView(R.id.link_address)
    EditText mLinkUrl;
    @BindView(R.id.permission)
    TextView permission;
    @BindView(R.id.more_set_rel)
    RelativeLayout mMoreSetRel;
    @BindView(R.id.more_set_icon)
    ImageView mSetIcon;
    @BindView(R.id.more_set_lin)
    LinearLayout mMoreSetLin;
    /**
     * Created anew in initPayDialog each time the form passes validation; onPayClick dismisses it.
     */
    private DialogPublishPayView mPayDialog;
    private BottomPopupOption mAuthBottomPop;
    /**
     * Audience dialog; the user's choice comes back through onSelect.
     */
    private DialogPacketAuth mDilaog;
    /**
     * Parsed from shared preferences in getData; when it is null, every http method below returns
     * early without sending a request.
     */
    private UserInfoBean mUserInfo;

    //启动相机标识
    private final int PHOTO_REQUEST_CAREMA = 1;
    //启动相册标识
    private final int PHOTO_REQUEST_GALLERY = 2;
    //获取的图片路径：
    private final String IMAGE_DIR= Environment.getExternalStorageDirectory() + "/gridview/";
    private final String PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Camera target, set just before the camera is launched and read back in onActivityResult to
     * find the photo.
     */
    private File tempFile;

    /**
     * Coordinates as "longitude,latitude", from the position picker or, if still empty at pay
     * time, from the home fragment's current location.
     */
    private String location;
    /**
     * Area text from the position picker; httpPublishPacket falls back to the home fragment's
     * current position text when it is empty.
     */
    private String areaInfo;
    private String linkName;
    private String linkUrl;
    /**
     * Created in initView; startWxPay sends payment requests through it, so initView must have run
     * first.
     */
    private IWXAPI api;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText(packetTitle());
        mRight.setText("导入");
        mRight.setTextSize(13);

        // Both fields get a phone-style keypad, which does not restrict input to a well-formed
        // number, so gotoPublish parses and checks both values itself.
        mPacketMoney.setInputType(InputType.TYPE_CLASS_PHONE);
        mPacketNums.setInputType(InputType.TYPE_CLASS_PHONE);
        initBottomPop();

        // Places the picture counter for one slot: with count 1 and plus true its left margin is a
        // quarter of the screen width, e.g. 270 px on a 1080 px screen.
        initPicPos(1,true);

        mDilaog=new DialogPacketAuth(mContext,this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }
    /**
     * 红包类型 sent to the server: 1 自定义红包. The shop packet screen overrides it and the title.
     */
    protected int packetType() {
        return 1;
    }

    /**
     * Bar title set in initView; a subclass can override it together with packetType.
     */
    protected String packetTitle() {
        return "发布红包";
    }

    private void initUserInfoStr() {
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
    }

    /**
     * Builds the bottom popup with four audience labels and registers this activity for its clicks
     * and cancel.
     */
    private void initBottomPop() {
        mAuthBottomPop = new BottomPopupOption(mContext);
        mAuthBottomPop.setItemClickListener(this);
        mAuthBottomPop.setItemText("不限","只发给粉丝","只发给男生","只发给女生");

    }

    /**
     * Opens the pay dialog with the wallet balance from httpGetMyWallet and the form's total
     * rounded to two places. It runs only after gotoPublish has parsed the same fields, so the
     * parses here see values already checked.
     */
    private void initPayDialog(String money) {
        String numStr=mPacketNums.getText().toString().trim();
        String moneyStr=mPacketMoney.getText().toString().trim();

       int num= Integer.parseInt(numStr);
        float totalMoney= Float.parseFloat(moneyStr);
        // The BigDecimal is built from the float's shortest decimal text, so rounding to 2 places
        // half-up works on the typed digits; for example "1.005" becomes 1.01.
        BigDecimal b=new BigDecimal(Float.toString(totalMoney));
        double finalMoney=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        mPayDialog = new DialogPublishPayView(mContext, this);
        mPayDialog.show();

        // The balance goes through unchanged and the total as its double text, e.g. a typed "10"
        // shows as "10.0" and "12.5" as "12.5".
        mPayDialog.setMoney(money,""+finalMoney);
    }

    /**
     * Builds the grid over the empty datas list, makes every grid tap open the picture-source
     * dialog, and registers for EventBus; onDestroy unregisters, so the two calls must stay
     * paired.
     */
    @Override
    public void getData() {
        initUserInfoStr();
        datas = new ArrayList<Map<String, Object>>();
        gridViewAddImgesAdpter = new GridViewAddImgesAdpter(datas, PublishCustomPacketContentActivity.this, this);
        gw.setAdapter(gridViewAddImgesAdpter);
        //点击加号按钮，出现选择拍照还是从相册获取对话框
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showdialog();
            }
        });
        permissionsChecker = new PermissionsChecker();

        EventBus.getDefault().register(this);

    }

    /**
     * 选择拍照还是从相册中获取图片
     */
    public void showdialog() {
        // A bottom dialog stretched to the display width; each choice dismisses it before
        // launching the camera or the gallery.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Display.getWidth gives the full display width in pixels, so the dialog spans the screen.
        p.width = d.getWidth();
        dialog.getWindow().setAttributes(p);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                gallery();
            }
        });
    }

    /**
     * 拍照获取图片
     */
    public void camera() {
        // Launches the camera to write into a timestamped file under IMAGE_DIR; onActivityResult
        // then compresses and uploads that file. Without camera permission it only asks through
        // checkPsOpen and returns, so the user must tap again once permission is granted.
        if (hasSdcard()) {
            Intent intent = new Intent();
            File dir=new File(IMAGE_DIR);
            if(!dir.exists()){
                dir.mkdir();
            }
            if (permissionsChecker.lacksPermissions(mContext,Manifest.permission.CAMERA)){
                permissionsChecker.checkPsOpen(mContext,Manifest.permission.CAMERA);
                return;
            }
            //把文件地址转换成Uri格式
            tempFile=new File(dir,System.currentTimeMillis()+
                    "_" + PHOTO_FILE_NAME);
            if (Build.VERSION.SDK_INT >= 24) {
                //如果是7.0android以上版本，用下面的方法保存
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri=FileProvider.getUriForFile(this,"com.mirenor.android.hongxin.fileProvider",tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }else {
                //否则使用传统的照片保存生成uri实例的方法
                intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(tempFile));
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }


        }
        else{
            Toast.makeText(this, "未找到存储卡，无法拍照！", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * True only when external storage is mounted read-write; both the camera launch and the camera
     * result check it.
     */
    public boolean hasSdcard(){
        String state=Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){
            return true;
        }else{
            return false;
        }
    }
    /**
     * 从相册获取图片
     */
    public void gallery(){
        //激活系统图库，选择一张图片
        Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back as a content Uri under PHOTO_REQUEST_GALLERY, and
        // onActivityResult resolves it to a file path.
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * OK results are routed by request code to picture upload or the city text; the position
     * picker answers request 2000 with its own result code 2001, so that case is checked outside
     * the RESULT_OK branch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case PHOTO_REQUEST_GALLERY:
                    //从相册返回的数据
                    if (data != null) {
                        String img_path = FileUtil.getRealFilePath(this, data.getData());
                        // When the Uri cannot be resolved to a path, the pick is dropped without a
                        // message.
                        if (img_path == null) break;
                        uploadImage(img_path);
                    }

                    break;
                case PHOTO_REQUEST_CAREMA:
                    //拍照返回的数据
                    if (resultCode != 0) {
                        if (hasSdcard()) {
                            if (tempFile != null) {
                                // tempFile still holds the path set in camera() before launch.
                                uploadImage(tempFile.getPath());
                                Log.i("images", "拿到照片path=" + tempFile.getPath());
                            } else {
                                Toast.makeText(this,"相机异常请稍后再试！",Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(this, "未找到存储卡，无法存储照片！",Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case REQUEST_CODE_PICK_CITY:
                    if (data != null) {
                        String city = data.getStringExtra("picked_city");
                        mPosition.setText(city);
                    }
                    break;


            }
        } else if (requestCode == 2000 && resultCode == 2001) {
            // range falls back to 3 when the extra is missing, the same default as the field.
            String publishArea = data.getStringExtra("publishArea");
            location = data.getStringExtra("location");
            areaInfo = data.getStringExtra("areaInfo");
            range = data.getIntExtra("range", 3);

            Log.e("返回数据---", "location:" + location + "，areaInfo :" + areaInfo + " ，range:" + range);
            mPosition.setText(publishArea);
            // Range 1 clears the chosen audience and resets auth to 0, because onSelect maps the
            // audience index differently when range is 1.
            if (range==1) {
                permission.setText("");
                auth = 0;

                initWheelData(range);
            }

        }
    }

    /**
     * Compresses the picture at quality 50 into a new timestamped file in IMAGE_DIR on a worker
     * thread, then posts that file to handler so photoPath runs on the main thread. The source
     * file is left in place, and the message is sent whether or not the compressed file exists.
     */
    private void uploadImage(final String path) {
        new Thread(){
            @Override
            public void run() {
                File f=new File(path);
                if(f.exists()){
                    Log.d("images","源文件存在"+path);
                }else{
                    Log.d("images","源文件不存在"+path);
                }
                File dir=new File(IMAGE_DIR);
                if(!dir.exists()){
                    dir.mkdir();
                }
                File file=new File(dir+"/temp_photo"+System.currentTimeMillis()+".jpg");
                Log.e("压缩图片","------------");
                //根据路径压缩图片并写入新文件
                NativeUtil.compressBitmap(path,file.getAbsolutePath(),50);
                if(file.exists()){
                    Log.d("images","压缩后的文件存在"+file.getAbsolutePath());
                }else{
                    Log.d("images","压缩后的不存在"+file.getAbsolutePath());
                }
                Message msg=new Message();
                // This code marks a compressed file and must match the check in handleMessage.
                msg.what=0xaaaaaaaa;
                msg.obj=file;
                handler.sendMessage(msg);
            }
        }.start();


    }
    /**
     * Created with the activity on the main thread, so every message here runs on the UI thread
     * even when sent from worker threads or network callbacks. Codes: the compressed-file code, 2
     * to hide progress, 3, 4 and 6 to pay a created packet by WeChat, Alipay or the third startPay
     * mode, and 5 for the Alipay result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==0xaaaaaaaa){
                File file=(File)msg.obj;
                String filePath = file.getAbsolutePath();//获取相片的保存路径
                photoPath(filePath);
            }else if(msg.what==2){
                hideProgress();
            } else if (msg.what == 3) {
                String orderNo = (String) msg.obj;
                // Starts payment mode "3" for the order, reads the signed WeChat fields from the
                // JSON text in the result field and hands them to startWxPay; the outcome returns
                // later through onEvent.
                new UserManagerHttp(mContext, new CommonResultListener(){
                    @Override
                    public void onObjectData(JSONObject object,JSONObject headers) {
                        super.onObjectData(object,headers);

                        Log.e("微信支付---", JSON.toJSONString(object));
                        JSONObject jsonObject= JSON.parseObject(object.getString("result"));

                        String appId=jsonObject.getString("appid");
                        String nonceStr=jsonObject.getString("noncestr");
                        String packageStr=jsonObject.getString("package");
                        String partnerid=jsonObject.getString("partnerid");
                        String prepayid=jsonObject.getString("prepayid");
                        String sign=jsonObject.getString("sign");
                        String timestamp=jsonObject.getString("timestamp");

                        startWxPay(appId,nonceStr,packageStr,partnerid,prepayid,sign,timestamp);
                    }
                }).startPay(mUserInfo.getToken(), orderNo, "3");
            } else if (msg.what == 4) {
                String orderNo = (String) msg.obj;
                // Mode "2": the result field holds the Alipay order string, which is passed
                // unchanged to payV2.
                new UserManagerHttp(mContext, new CommonResultListener(){
                    @Override
                    public void onObjectData(JSONObject object,JSONObject headers) {
                        super.onObjectData(object,headers);
                        String type=object.getString("type");
                        String params=object.getString("result");


                        startAliPay(params);
                    }
                }).startPay(mUserInfo.getToken(), orderNo, "2");
            } else if (msg.what == 5) {
                // Result map from PayTask.payV2, posted by the worker thread in startAliPay.
                Map<String,String> payResult = (Map<String,String>) msg.obj;
                // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                String resultInfo = payResult.get("memo");
                String resultStatus = payResult.get("resultStatus");
                // Only status "9000" counts as success; any other status shows a failure toast,
                // and the activity finishes in both cases.
                if ("9000".equalsIgnoreCase(resultStatus)) {
                    ToastUtil.Short("红包创建成功");


                } else {
                    ToastUtil.Short("支付失败");
                }
                finishActivity();
            } else if (msg.what==6){
                String orderNo=(String)msg.obj;
                // Mode "1" has no client-side payment step: the packet is reported created as soon
                // as this server call succeeds.
                new UserManagerHttp(mContext,new CommonResultListener() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        ToastUtil.Short("红包创建成功");

                        finishActivity();
                    }
                }).startPay(mUserInfo.getToken(),orderNo,"1");
            }

        }
    };
    /**
     * Holds server URLs in the order uploads succeed, separate from datas, which holds local paths
     * for the grid and each picture's URL once uploaded. getUploadImgStr and gotoPublish read only
     * this list.
     */
    private List<String> imagesMap = new ArrayList<>();

    /***
     * 使用照片的路径设置相应的ImageView的图片显示
     * @param path 照片路径
     */
    public void photoPath(String path) {
        // Adds the compressed path to the grid list and starts its upload in the same step, so the
        // grid shows the picture before its URL is known.
        Map<String, Object> item = new HashMap<String, Object>();
        item.put("path", path);
        datas.add(item);

        httpUploadImgs(path);
        gridViewAddImgesAdpter.notifyDataSetChanged();
    }


    /**
     * Sent to the position picker and with the packet; only the position picker result changes it,
     * and the value 1 switches the audience mapping in onSelect.
     */
    private int range = 3;

    /**
     * Positions the counter text in quarters of the screen width. From count 3 up it moves down a
     * quarter plus 10 dp and shows "count/5"; on a 1080 px screen count 3 gives a left margin of 4
     * dp, counts 4 and 5 give 4 dp plus 270 px. Below 3 with plus only the margin moves, to count
     * quarters; without plus the text updates and the margin is (count+1) quarters less count×4
     * dp.
     */
    private void initPicPos(int count, boolean plus) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPicNum.getLayoutParams();
        if (count >= 3) {
            lp.topMargin = DensityUtils.dpToPx(mContext, 10) + DensityUtils.getScreenWidth(mContext) * 1 / 4;
            mPicNum.setText(count+"/5");
            if (count == 5) {
                lp.leftMargin = DensityUtils.dpToPx(mContext, 4) + DensityUtils.getScreenWidth(mContext) * 1 / 4;
            } else {
                lp.leftMargin = DensityUtils.dpToPx(mContext,4)+ DensityUtils.getScreenWidth(mContext) * (count - 3) / 4;
            }
        }else{
            if (plus) {
                lp.leftMargin = DensityUtils.getScreenWidth(mContext) * (count) / 4;
            } else {
                mPicNum.setText(count+"/5");
                lp.leftMargin = DensityUtils.getScreenWidth(mContext) * (count + 1) / 4 - DensityUtils.dpToPx(mContext, (count) * 4);
            }
        }
        mPicNum.setLayoutParams(lp);
    }


    /**
     * Delete callback from the grid adapter; only imagesMap changes here, the entries in list are
     * left as the adapter passed them.
     */
    @Override
    public void deletIcon(List<Map<String, Object>> list, int position) {
        Log.e("当前删除的这一项---",position+" "+imagesMap);
        // Keeps the URLs of the pictures left in the grid, whatever order the uploads answered in.
        imagesMap.retainAll(GridViewAddImgesAdpter.urls(list));

    }


    /**
     * Publishing, position, class and audience taps all start here; the position screen gets the
     * current range and answers under request 2000.
     */
    @OnClick({R.id.action_back, R.id.bublish_btn, R.id.publish_packet_pos_rel, R.id.action_right,
            R.id.publish_packet_class_rel, R.id.permission_rel,
            R.id.more_set_rel})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.action_right:
                startActivity(new Intent(mContext,PacketImportActivity.class));
                break;
            case R.id.bublish_btn:
                gotoPublish();
                break;
            case R.id.publish_packet_pos_rel:
                Intent i = new Intent();
                i.setClass(mContext, SetRedPacketPositionActivity.class);
                i.putExtra("range", range);
                startActivityForResult(i, 2000);
                break;

            case R.id.publish_packet_class_rel:
                httpGetPacketClass();
                break;
            case R.id.permission_rel:
                mDilaog.show();
                initWheelData(range);
                break;
            case R.id.more_set_rel:
                // The row's tag records the state, "0" collapsed and "1" expanded; it is read as
                // text, so the layout must give the row an initial tag.
                if ("0".equalsIgnoreCase(mMoreSetRel.getTag().toString())) {
                    mMoreSetRel.setTag("1");
                    mMoreSetLin.setVisibility(View.VISIBLE);
                    mSetIcon.setRotation(0);
                } else {
                    mMoreSetRel.setTag("0");
                    mMoreSetLin.setVisibility(View.GONE);
                    mSetIcon.setRotation(180);
                }
                break;
        }

    }

    /**
     * Audience code sent as text with the packet: the selected index, shifted up by one for
     * indexes 1 and above when range is 1, and reset to 0 when range 1 is picked.
     */
    private int auth = 0;

    /**
     * Fills the audience dialog with four options whose indexes 0 to 3 come back as newVal in
     * onSelect; the list is the same whatever range is passed.
     */
    private void initWheelData(int range) {
        List<String> data = new ArrayList<>();
        data.add("不限");

        data.add("只发给粉丝 0.2元/个");

        data.add("只发给男生");

        data.add("只发给女生");
        mDilaog.setData(data);
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast; only when all
     * pass does it fetch the wallet, which opens the pay dialog. Pictures count only once their
     * upload has answered, since the check reads imagesMap rather than datas.
     */
    private void gotoPublish() {
        String content = mPacketContent.getText().toString().trim();
        String publishPos = mPosition.getText().toString().trim();
        String moneyStr = mPacketMoney.getText().toString().trim();
        String numStr = mPacketNums.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("请输入红包内容");
            return;
        }
        if (imagesMap.size()<=0) {
            ToastUtil.Short("请至少上传一张图片");

            return;
        }
        if (TextUtils.isEmpty(publishPos)) {
            ToastUtil.Short("请选择红包位置");
            return;
        }
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtil.Short("请输入红包金额");
            return;
        }
        // A leading dot such as ".5" is refused before parsing, although parseFloat would accept
        // it.
        if (".".equals(moneyStr.substring(0,1))) {
            ToastUtil.Short("请输入正确格式的红包金额");
            return;
        }
        float money;
        try {
            money = Float.parseFloat(moneyStr);
        } catch (NumberFormatException e) {
            ToastUtil.Short("请输入正确格式的红包金额");
            return;
        }
        // The total must be at least 1 yuan; e.g. "0.99" stops here.
        if (money<1){
            ToastUtil.Short("红包金额太小");
            return;
        }

        if (TextUtils.isEmpty(numStr)) {
            ToastUtil.Short("请输入红包数量");
            return;
        }
        int num;
        try {
            num = Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
            ToastUtil.Short("红包个数不正确");
            return;
        }
        if (num<=0) {
            ToastUtil.Short("红包个数不正确");
            return;
        }
        // Each packet must get at least 0.1: 1 yuan over 11 packets gives about 0.09 and is
        // refused, while 1 over 10 passes because 0.1f widened to double is slightly above 0.1.
        if ((money / num)<0.1) {
            ToastUtil.Short("单个红包最低0.1元");
            return;
        }
        httpGetMyWallet();

    }

    /**
     * Fetches packet classes, only logs the returned list and hides the progress shown here.
     */
    private void httpGetPacketClass() {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object,JSONObject headers) {
                super.onObjectData(object,headers);
                hideProgress();
                Log.e("红包分类结果----", JSON.toJSONString(object.getString("list")));
            }

            @Override
            public void onError(String msg, String result) {
                super.onError(msg, result);
                ToastUtil.Short(msg);
                hideProgress();
            }
        }).getPacketClass(mUserInfo.getToken());
    }

    /**
     * Uploads one compressed file; the progress shown here is hidden through handler message 2 on
     * both success and error.
     */
    private void httpUploadImgs(String filePath) {
        if (mUserInfo==null) return;
        showProgress();
        File file=new File(filePath);

        UserManagerHttp userManagerHttp = new UserManagerHttp(mContext, new CommonResultListener() {

            @Override
            public void onObjectData(String object) {
                super.onObjectData(object);
                handler.sendEmptyMessage(2);
                httpResultCommonBean bean= JSON.parseObject(object,httpResultCommonBean.class);
                String url=bean.getData().getUrl();
                // The URL is appended only when the upload response arrives, so a failed upload
                // leaves the picture in the grid with no URL here.
                // The URL is kept on the picture's own grid entry too, so deleting the picture takes
                // this URL with it, and a picture deleted before its upload answered adds none.
                if (GridViewAddImgesAdpter.putUrl(datas, filePath, url)) {
                    imagesMap.add(url);
                }
            }

            @Override
            public void onError(String msg, String result) {
                super.onError(msg, result);
                ToastUtil.Short(msg);
                handler.sendEmptyMessage(2);
            }
        });

        userManagerHttp.uploadCommonImg(mUserInfo.getToken(),"https://api-server.example/api/common/upload",file,file.getAbsolutePath());
    }

    /**
     * Turns imagesMap, in upload-response order, into a JSON array with one UploadImgBean per URL.
     */
    private String getUploadImgStr() {
        List<UploadImgBean> list=new ArrayList<>();
        for (int i=0;i<imagesMap.size();i++){
            UploadImgBean bean=new UploadImgBean();
            String   src=imagesMap.get(i);
            bean.setUrl(src);
            list.add(bean);
        }
        Log.e("图片结合----", JSON.toJSONString(list));
        return JSON.toJSONString(list);
    }

    /**
     * Creates the packet on the server; the red_id in the response becomes the order number, and
     * payType, set by onPayClick, picks handler code 3, 4 or 6 for the payment step.
     */
    private void httpPublishPacket(String content, String location,String money,String num,String range) {
        if (mUserInfo == null) return;
        // Link name and address come from the "more settings" fields and may be empty.
        linkName=mLinkName.getText().toString().trim();
        linkUrl=mLinkUrl.getText().toString().trim();
        if (TextUtils.isEmpty(areaInfo)){
            areaInfo = HomePacketOneFragment.mCurrentLocationPos;
        }

        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object,JSONObject headers) {
                super.onObjectData(object,headers);
                String orderNo = object.getString("red_id");
                Log.e("红包分类结果----", JSON.toJSONString(orderNo) + " " + payType);
                Message message = new Message();
                message.obj = orderNo;
                if (payType == 1) {
                    message.what = 3;
                } else if (payType == 2) {
                    message.what = 4;
                } else {
                    message.what = 6;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
            }

            @Override
            public void onError(String msg, String result) {
                super.onError(msg, result);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).publishPacket(mUserInfo.getToken(), packetType(), content, location, money, num, getUploadImgStr(), "" + range, areaInfo,linkName,linkUrl,imagesMap,auth+"");
    }

    /**
     * Reads the wallet's money field and opens the pay dialog with it as the balance.
     */
    private void httpGetMyWallet() {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object,JSONObject headers) {
                super.onObjectData(object,headers);
                hideProgress();
                String money = object.getString("money");
                initPayDialog(money);
            }

            @Override
            public void onError(String msg, String result) {
                super.onError(msg, result);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getMyWallet(mUserInfo.getToken());
    }

    /**
     * Requests an area list with arguments "1" and "" and only logs the area_list text.
     */
    private void httpGetArea() {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object,JSONObject headers) {
                super.onObjectData(object,headers);
                hideProgress();
                Log.e("身份------", object.getString("area_list"));
            }

            @Override
            public void onError(String msg, String result) {
                super.onError(msg, result);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getAreaList(mUserInfo.getToken(), "1", "");
    }

    /**
     * Set from the pay dialog: 1 goes to WeChat, 2 to Alipay and any other value to the third
     * startPay mode; read when the publish response arrives.
     */
    private int payType = 0;

    /**
     * Refuses a total not above zero, e.g. "0.00"; otherwise closes the dialog and publishes with
     * the current form text, first filling location from the home fragment's current position when
     * the picker gave none.
     */
    @Override
    public void onPayClick(int payType, String money) {
        this.payType = payType;

        BigDecimal b1 = new BigDecimal(money);
        BigDecimal b2 = new BigDecimal("0");
        float cha = b1.subtract(b2).floatValue();
        if (cha <= 0) {
            ToastUtil.Short("支付总金额需要大于0元");
            return;
        }
        mPayDialog.dismiss();
        if (TextUtils.isEmpty(location)) {
            if (HomePacketOneFragment.mCurrentLocation != null) {

                // Longitude comes first, matching the order the position picker's location uses in
                // this field.
                location = HomePacketOneFragment.mCurrentLocation.longitude + "," + HomePacketOneFragment.mCurrentLocation.latitude;

                httpPublishPacket(mPacketContent.getText().toString().trim(), location + "", mPacketMoney.getText().toString().trim(), mPacketNums.getText().toString().trim(), range + "");
            } else {
                ToastUtil.Short("定位失败");
            }
        } else {
            httpPublishPacket(mPacketContent.getText().toString().trim(), location + "", mPacketMoney.getText().toString().trim(), mPacketNums.getText().toString().trim(), range + "");
        }
    }

    @Override
    public void canclePop() {
        mAuthBottomPop.dismiss();
    }

    @Override
    public void onItemClick(int id) {

    }

    /**
     * With range 1, index 0 stays 0 and indexes 1, 2 and 3 become 2, 3 and 4; otherwise auth is
     * the index itself. The chosen label is shown in the permission row.
     */
    @Override
    public void onSelect(int newVal, String text) {
        mDilaog.dismiss();
        if (range==1) {

            if (newVal>=1){
                auth = newVal+1;
            }else{
                auth=newVal;
            }
        } else {
            auth=newVal;
        }
        Log.e("ccccccccccccc", "" + newVal);

        permission.setText(text);
    }

    /**
     * Copies the server's signed fields into a PayReq and sends it through api on a worker thread;
     * any exception is only logged, and the payment outcome arrives through onEvent.
     */
    private void startWxPay(String appId,String nonceStr,String packageStr,String partnerid,String prepayid,String sign,String timeStamp) {
        Log.e("参数---",appId);
        Runnable wechatPayRunable = new Runnable() {
            @Override
            public void run() {
                try{
                    PayReq request = new PayReq();


                    request.appId = appId;
                    request.partnerId = partnerid;
                    request.prepayId= prepayid;
                    request.nonceStr= nonceStr;

                    request.timeStamp= timeStamp;
                    request.packageValue = packageStr;
                    request.sign= sign;
                    request.extData = "app data"; // optional
                    Log.e("正常调起支付----", "111111111111");

                    api.sendReq(request);
                }catch(Exception e){
                    Log.e("PAY_GET", "异常："+e.getMessage());

                }
            }
        };

        Thread wechatPayThread = new Thread(wechatPayRunable);
        wechatPayThread.start();
    }

    /**
     * Receives String events posted on the default EventBus while registered; only "0" is taken as
     * a created packet and closes the screen.
     */
    @Subscribe
    public void onEvent(String str) {
        Log.e("创建成功", "bbbbbbbbbb");
        if ("0".equals(str)){
            ToastUtil.Short("红包创建成功");
            finishActivity();
        }
    }

    /**
     * payV2 blocks until the payment screen returns, so it runs on a worker thread and the result
     * map travels back as handler message 5.
     */
    public void startAliPay(final String params) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PublishCustomPacketContentActivity.this);
                final Map<String, String> result = alipay.payV2(params,true);
                Log.i("msp", JSON.toJSONString(result));

                Message msg = new Message();
                msg.what = 5;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Removes the EventBus subscription made in getData.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
