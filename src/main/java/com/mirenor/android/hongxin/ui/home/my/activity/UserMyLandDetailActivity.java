/*
 * Shows one land area's detail: its owner, cover image, price and sale state, plus the flows to
 * buy the area, change its cover and open its rules page. The signed-in user is read from shared
 * preferences, then the land is fetched by the area id from the intent and fetched again on every
 * resume. Buying runs wallet query, then pay dialog, then the first step that returns a new manor
 * id, then a second step by WeChat Pay, Alipay or no payment, then a reload of the land. Changing
 * the cover runs pick or shoot, compress on a worker thread, upload, then a cover update. Network
 * callbacks and worker threads hand results to the two Handlers as message codes. An EventBus
 * string "0" triggers the same reload.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import android.widget.EditText;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.DialogPublishPayView;
import com.mirenor.android.hongxin.widget.DialogUserOpenVip;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.ManorBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.UserVipBuyBean;
import com.mitetix.mylibrary.entity.httpResultCommonBean;
import com.mitetix.mylibrary.util.FileUtil;
import com.mitetix.mylibrary.util.PermissionsChecker;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.MyRecycleImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the listener for the location client, the VIP dialog and the pay dialog. Of these
 * callbacks only onPayClick has a body.
 */
@BindLayout(R.layout.activity_user_myland_detail)
public class UserMyLandDetailActivity extends BaseActivity implements AMapLocationListener, DialogUserOpenVip.OnBuyClickListener, DialogPublishPayView.OnPayCliclListener {


    /**
     * Created in initLocation, configured for a single high-accuracy fix in startLocation, and
     * released in onDestroy.
     */
    private AMapLocationClient mlocationClient;

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_right)
    TextView mRight;
    @BindView(R.id.item_user_id)
    TextView mUserName;
    @BindView(R.id.item_user_sign)
    TextView mLandAddress;
    @BindView(R.id.vip_icon)
    TextView mLandFlag;
    @BindView(R.id.iv)
    CircleImageView mHead;
    @BindView(R.id.land_bg)
    MyRecycleImageView mLandBg;
    @BindView(R.id.sale_land_rel)
    RelativeLayout mSaleLandRel;
    @BindView(R.id.sale_cancel_iv)
    ImageView mNoIv;
    /**
     * The two sale check boxes mark their state in the view tag: "1" means checked and "0" means
     * unchecked.
     */
    @BindView(R.id.sale_sure_iv)
    ImageView mYesIv;
    @BindView(R.id.bottom_rel)
    LinearLayout mBottomRel;
    @BindView(R.id.money_land_tv)
    TextView mPrice;
    @BindView(R.id.money_et)
    EditText mMoneyEt;
    /**
     * The tag set by updateManorView picks what a tap does: "1" starts a purchase, "2" is the
     * owner's sale entry, and "0" means not for sale.
     */
    @BindView(R.id.sale_tv)
    TextView mSaleTv;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    /**
     * Parsed from the cached "user_info" preference. Every http* method returns at once while this
     * is null.
     */
    private UserInfoBean mUserInfo;
    /**
     * The land currently on screen, replaced on each successful land fetch. It is null until the
     * first response arrives, so onResume falls back to the intent's area id until then.
     */
    private ManorBean mPersonInfo;
    private AMap aMap;
    private PermissionsChecker permissionsChecker; // 权限检测器
    /**
     * Area id taken from the intent extra "location". The first land fetch uses it.
     */
    private String location = "";
    private List<UserVipBuyBean> mVipBeans = new ArrayList<>();
    private Dialog dialog;
    private List<String> imagesMap = new ArrayList<>();
    /**
     * Request codes for startActivityForResult. onActivityResult matches on them to tell a camera
     * shot from a gallery pick.
     */
    private final int PHOTO_REQUEST_CAREMA = 1;// 相机
    private final int PHOTO_REQUEST_GALLERY = 2;// 相册
    /**
     * Working folder for camera output and compressed copies. camera() and uploadImage create it
     * with mkdir, which makes only the last path level.
     */
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/gridview/";
    // 照片文件名
    private final String PHOTO_FILE_NAME = "temp_photo.jpg";
    //拍照路径
    private File tempFile;
    /**
     * A new dialog is built for each purchase. onPayClick dismisses it once the amount passes the
     * check.
     */
    private DialogPublishPayView mPayDialog;
    /**
     * WeChat API handle created in initView. startWxPay sends payment requests through it.
     */
    private IWXAPI api;
    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("领主");
        mBack.setVisibility(View.VISIBLE);
        mRight.setText("规则");
        mRight.setTextSize(14);
        mRight.setVisibility(View.VISIBLE);
        // Default background shown until the land's own cover loads in updateManorView.
        mLandBg.setImageResource(R.drawable.a);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
    }

    @Override
    public void getData() {
        // initLocation must run first, because startLocation uses the client that it creates.
        initLocation();
        startLocation();
        // Loads the user before the first land request, since that request returns early without a
        // user.
        initUserInfoStr();
        // Only camera() uses this checker.
        permissionsChecker = new PermissionsChecker();
        // Registers for onEvent; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }


    private void initUserInfoStr() {
        //从本地取用户信息数据
        String userStr = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userStr, UserInfoBean.class);
        Log.e("用户信息", (mUserInfo == null ? null : mUserInfo.getUid()) + "   000");
        if (getIntent() != null) {
            location = getIntent().getStringExtra("location");
            // Fetches by area id with an empty area name. An absent extra passes null as the id.
            httpGetLandInfo(location, "");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once a land is loaded, its area id wins over the intent's. After picking another
        // district and returning, that district is the one refreshed.
        httpGetLandInfo(mPersonInfo != null ? mPersonInfo.getArea_id() : location, "");
    }

    //初始化定位
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(mContext);
        //设置定位监听
        mlocationClient.setLocationListener(this);
    }

    /**
     * 开始定位
     *
     */
    private void startLocation() {
        // 设置定位参数
        mlocationClient.setLocationOption(getOption());
        // 启动定位
        mlocationClient.startLocation();
    }


    /**
     * 默认的定位参数
     *
     */
    private AMapLocationClientOption getOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 使用高精度定位模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Network timeout in milliseconds, here 30000 ms, which is 30 seconds.
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setLocationCacheEnable(false);//不使用缓存定位
        // One-shot mode: the client delivers a single fix to onLocationChanged rather than
        // repeated updates.
        mOption.setOnceLocation(true);//单次定位
        return mOption;
    }


    /**
     * One click handler for every bound control, dispatched by view id.
     */
    @OnClick({R.id.action_back, R.id.other_land, R.id.action_right,R.id.land_bg,R.id.exchange_rel,R.id.sale_cancel_iv,R.id.sale_sure_iv,R.id.sale_tv,R.id.iv})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv:
                if (mPersonInfo != null) {
                    // Fetches the owner's profile; updateView then picks which profile screen to
                    // open.
                    httpGetPersonInfo(mPersonInfo.getUser_id());
                }
                break;
            case R.id.exchange_rel:
                Intent intent = new Intent(UserMyLandDetailActivity.this, UserLandExchangeActivity.class);
                startActivity(intent);
                break;
            case R.id.action_back:
                finish();
                break;
            case R.id.land_bg:
                //判断是否是领主
                if(mUserInfo != null && mPersonInfo != null && mUserInfo.getUid().equals(mPersonInfo.getUser_id())){
                    // Only the land's current owner gets the picture dialog for changing the
                    // cover.
                    showdialog();
                }
                break;
            case R.id.action_right:
                httpGetLink();
                break;
            case R.id.other_land:
                selectAddress();
                break;
            case R.id.sale_cancel_iv:
                // The two check boxes are exclusive: each tap selects one and clears the other,
                // for both image and tag.
                mYesIv.setImageResource(R.drawable.icon_check_box);
                mYesIv.setTag("0");
                mNoIv.setImageResource(R.drawable.icon_check_box_select);
                mNoIv.setTag("1");
                break;
            case R.id.sale_sure_iv:
                mYesIv.setImageResource(R.drawable.icon_check_box_select);
                mYesIv.setTag("1");
                mNoIv.setImageResource(R.drawable.icon_check_box);
                mNoIv.setTag("0");
                break;
            case R.id.sale_tv:
                //1 成为领主 2出售领地 0暂不出售
                if("1".equals(mSaleTv.getTag().toString())){//去支付
                    // Starts the purchase chain. The wallet balance is needed before the pay
                    // dialog can show.
                    httpGetMyWallet();
                }else{
                    //判断是否是领主
                    if(mUserInfo.getUid().equals(mPersonInfo.getUser_id())){//有资格出售领主
                        Intent intentSale = new Intent();
                        intentSale.setClass(mContext,UserSaleLandDetailActivity.class);
                        intentSale.putExtra("location",mPersonInfo.getArea_id());
                        startActivity(intentSale);
                    }
                }
                break;
        }
    }

    /**
     * 获取外链getArticleLinkUrl
     */

    private void httpGetLink() {
        if (mUserInfo == null) {
            return;
        }
        // Each request in this class shows progress first, and each of its error and
        // network-failure callbacks hides it again.
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject mDataObj, JSONObject rootObj) {
                super.onObjectData(mDataObj, rootObj);
                hideProgress();
                // The link is read from the "lingzhu" field of the response data and handed to the
                // main-thread handler.
                String resultStr = mDataObj.getString("lingzhu");
                Message message = new Message();
                message.what = 1;
                message.obj = resultStr;
                mHandler.sendMessage(message);
                Log.e("获取外连接----", JSON.toJSONString(mDataObj));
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
        }).getArticleLinkUrl(mUserInfo.getToken());
    }

    /**
     * 调起微信支付的方法
     **/
    private void startWxPay(String appid,String noncestr,String packageName,String partnerid,String prepayid, String sign, String timestamp) {
        Log.e("参数---",appid);

        new Thread(new Runnable() {
            public void run() {
                try {
                    //调起微信APP的对象
                    PayReq req = new PayReq();
                    //应用appid
                    req.appId               = appid;
                    //商户号
                    req.partnerId           = partnerid;
                    //预支付订单
                    req.prepayId            = prepayid;
                    //随机串
                    req.nonceStr            = noncestr;
                    //时间戳
                    req.timeStamp           = timestamp;
                    //扩展字段
                    req.packageValue        = packageName;
                    //签名
                    req.sign                = sign;

                    req.extData			    = "app data"; // optional
                    //启动微信支付
                    Log.e("正常调起支付----","111111111111");
                    // The request goes out through the api handle created in initView.
                    api.sendReq(req);
                } catch(Exception e) {
                    Log.e("PAY_GET", "异常：" + e.getMessage());
                }
            }
        }).start();
    }
    /**
     * 支付宝支付业务
     *
     */
    public void startAliPay(String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its
        // result map comes back to mHandler as code 8 so the UI work happens on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(UserMyLandDetailActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", JSON.toJSONString(result));

                Message message = new Message();
                message.what = 8;
                message.obj = result;
                mHandler.sendMessage(message);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Loads a user's profile by id. The id is passed on unchanged so the chosen screen opens for
     * that same user.
     */
    private void httpGetPersonInfo(String id) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject mDataObj, JSONObject rootObj) {
                super.onObjectData(mDataObj, rootObj);
                hideProgress();
                // The profile sits in the "user" field of the response data.
                UserInfoBean info = JSON.parseObject(mDataObj.getString("user"), UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(rootObj));
                updateView(id,info);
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
        }).getPersonInfo(mUserInfo.getToken(),id);
    }

    /**
     * 获取领地信息
     */
    private void httpGetLandInfo(String areaID, String area) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject mDataObj, JSONObject rootObj) {
                super.onObjectData(mDataObj, rootObj);
                hideProgress();
                // Parses the whole "data" field of the root object as the ManorBean rather than
                // using mDataObj.
                ManorBean info = JSON.parseObject(rootObj.getString("data"), ManorBean.class);
                Log.e("httpGetLandInfo()-", JSON.toJSONString(rootObj));
                updateManorView(info);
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
        }).getLandInfo(mUserInfo.getToken(), areaID, area);
    }

    /**
     * Stores the land as mPersonInfo, so later clicks, cover changes and purchases act on this
     * land.
     */
    private void updateManorView(ManorBean manor) {
        mPersonInfo = manor;
        mUserName.setText(manor.getNickname());
        mLandAddress.setText((manor.getDistrict()));
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.pthb_icon_add)
                .error(R.drawable.pthb_icon_add)
                .fallback(R.drawable.pthb_icon_add);
        // This error request loads no model of its own, so a failed cover load resolves to the
        // drawables set in options.
        RequestBuilder<Drawable> thumbnailRequest = Glide.with(mContext).asDrawable().apply(options);
        Glide.with(mContext).load(manor.getImage()).error(thumbnailRequest).into(mLandBg);

        RequestOptions options1 = new RequestOptions();
        options1.centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .fallback(R.drawable.avatar);
        RequestBuilder<Drawable> thumbnailRequest1 = Glide.with(mContext).asDrawable().apply(options1);
        // The avatar follows the same fallback pattern, using the default avatar drawable.
        Glide.with(mContext).load(manor.getAvatar()).error(thumbnailRequest1).into(mHead);

        // The price string is shown as the server sends it, after a currency sign.
        mPrice.setText("¥" + manor.getPrice());
        //1 待出售
        if("1".equals(manor.getStatus())){
            mSaleTv.setBackgroundColor(mContext.getResources().getColor(R.color.yellow));
            //判断当前用户是否是领主 否-点击成为新领主
            if(mUserInfo.getUid().equals(manor.getUser_id())){
                mSaleTv.setText("出售领地");
                mSaleTv.setTag("2");
            }else{
                mSaleTv.setText("我要成为新领主");
                mSaleTv.setTag("1");
            }
        }else{
            mSaleTv.setText("暂不出售");
            mSaleTv.setBackgroundColor(mContext.getResources().getColor(R.color.dark_gray_second));
            mSaleTv.setTag("0");
        }
        // The title switches to the district name, replacing the initial title.
        mTitle.setText(manor.getDistrict());
    }
    private void updateView(String id, UserInfoBean info) {
        // A user who is VIP ("1") and has a non-empty business id opens the other-user detail
        // screen. Everyone else opens the plain detail screen, and both screens get the uid.
        if ("1".equals(info.getIs_vip()) && !TextUtils.isEmpty(info.getBusinessId())) {//vip加具备生意的
            Intent intent = new Intent();
            intent.putExtra("uid", id);
            intent.setClass(mContext, UserOtherDetailActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("uid", id);
            intent.setClass(mContext, UserMyDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows a province, city and district picker that starts at a fixed default. The chosen
     * district reaches mHandler as code 2.
     */
    private void selectAddress() {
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
                //区县（如果设置了显示区县的话）
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];
                // Only the district name is sent on; mHandler code 2 shows it as the title and
                // looks the land up by that name.
                Message message = new Message();
                message.what = 2;
                message.obj = district;
                mHandler.sendMessage(message);

                Log.e("111111111111111", city + " " + district + " " + code);
            }
        });
    }

    /**
     * Reads the wallet balance from the "money" field and opens the pay dialog with that balance
     * and the shown land's price.
     */
    private void httpGetMyWallet() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject mDataObj, JSONObject rootObj) {
                super.onObjectData(mDataObj, rootObj);
                hideProgress();
                String money = mDataObj.getString("money");
                initPayDialog(money,mPersonInfo.getPrice());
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
        }).getMyWallet(mUserInfo.getToken());
    }

    /**
     * 支付的弹窗
     */
    private void initPayDialog(String surplus,String price) {
        // The activity is passed as the dialog's pay listener, so the user's choice comes back to
        // onPayClick.
        mPayDialog = new DialogPublishPayView(mContext, this);
        mPayDialog.setMoney(surplus, "" + price);
        mPayDialog.show();
    }
    //支付类型 1微信 2支付宝
    private int payType = 0;
    /**
     * Stores the chosen pay type for httpBecomeManorFirst to read later. The amount must parse as
     * a decimal; "0" or "0.00" becomes 0.0 and only shows a toast, while "12.5" closes the dialog
     * and starts the purchase. A non-numeric string makes the BigDecimal constructor throw.
     */
    @Override
    public void onPayClick(int payType, String money) {
        this.payType = payType;
        BigDecimal b2 = new BigDecimal(money);
        BigDecimal b3 = new BigDecimal("0");
        float b4 = b2.subtract(b3).floatValue();
        if (b4 <= 0) {
            ToastUtil.Short("支付总金额需要大于0元");
        } else {
            mPayDialog.dismiss();
            // The payType stored above chooses the second step once the new manor id returns.
            httpBecomeManorFirst();
        }
    }

    /**
     * 成为领主第一步，获取新领主id
     */
    private void httpBecomeManorFirst() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject mDataObj, JSONObject rootObj) {
                super.onObjectData(mDataObj, rootObj);
                hideProgress();
                String newManorId = mDataObj.getString("new_manor_id");
                Log.e("httpBecomeManorFirst()-", JSON.toJSONString(newManorId));
                Message message = new Message();
                message.obj = newManorId;
                if (payType == 1) {
                    message.what = 3;
                } else if (payType == 2) {
                    message.what = 4;
                } else {
                    message.what = 6;
                }
                mHandler.sendMessage(message);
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
        }).becomeManorFirst(mUserInfo.getToken(), mPersonInfo.getArea_id());
    }

    /**
     * Receives every String posted on the default bus. Only "0" counts as a finished purchase: it
     * shows a toast and reloads the land through code 7.
     */
    @Subscribe
    public void onEvent(String event) {
        Log.e("创建成功", "bbbbbbbbbb");
        if ("0".equals(event)) {
            ToastUtil.Short("成为领主成功");
            mHandler.sendEmptyMessage(7);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in getData.
        EventBus.getDefault().unregister(this);
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void vipBuy(int type) {

    }

    /**
     * The one fix requested in startLocation arrives here; the body does nothing with it.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
    }

    /**
     * Main-thread router for results: 1 opens rules, 2 looks up a picked district, 3/4/6 run the
     * second purchase step, 5 launches Alipay, 7 reloads, and 8 handles the Alipay result. Worker
     * threads and callbacks post here so views are touched only on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://获取外链
                    String resultStr = (String) msg.obj;
                    Intent intent = new Intent();
                    intent.putExtra("title", "领地规则");
                    intent.putExtra("link", resultStr);
                    intent.setClass(mContext, UserOffensiveActivity.class);
                    startActivity(intent);
                    break;
                case 2://选地区名字
                    String area = (String) msg.obj;
                    mTitle.setText(area);
                    httpGetLandInfo("", area);
                    break;
                case 3://成为新领主 微信
                    String manorId = (String) msg.obj;
                    // WeChat uses its own request method with pay way "3", because the response
                    // carries WeChat payment fields.
                    httpBecomeManorSecondByWx(manorId, "3");
                    break;
                case 4://成为新领主 支付宝
                    String manorIdOr = (String) msg.obj;
                    // Pay way "2" asks for an Alipay order; the reply comes back as type "2" and
                    // then as code 5.
                    httpBecomeManorSecond(manorIdOr, "2");
                    break;
                case 5:
                    // Order string from the second step's type "2" reply, handed to the Alipay
                    // SDK.
                    String payStr = (String) msg.obj;//需要支付
                    startAliPay(payStr);
                    break;
                case 6://成为新领主 不需要支付
                    String manorIdSelf = (String) msg.obj;//不需要支付
                    // Pay way "1" completes the purchase without any external payment.
                    httpBecomeManorSecond(manorIdSelf, "1");
                    break;
                case 7://重新获取领地信息
                    httpGetLandInfo(mPersonInfo.getArea_id(), "");
                    break;
                case 8://支付宝后
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    String resultInfo = result.get("memo"); // 获得操作相行的结果
                    String resultStatus = result.get("resultStatus");
                    // A resultStatus of "9000" counts as success and reloads the land. Any other
                    // status hides the progress left up since the second step and reports failure.
                    if ("9000".equalsIgnoreCase(resultStatus)) {
                        ToastUtil.Short("成为领主成功");
                        httpGetLandInfo(mPersonInfo.getArea_id(), "");
                    } else {
                        hideProgress();
                        ToastUtil.Short("支付失败");
                    }
                    break;
            }
        }
    };
    /**
     * 成为领主
     */
    private void httpBecomeManorSecond(String manorId, String payWay) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject mDataObj, JSONObject rootObj) {
                super.onObjectData(mDataObj, rootObj);
                String msg = rootObj.getString("msg");
                String data = rootObj.getString("data");
                int code = rootObj.getInteger("code");
                JSONObject obj = JSON.parseObject(data);
                String result = obj.getString("result");
                String type = obj.getString("type");

                //type1 成功 2:支付信息
                //3未实现
                if ("1".equals(type)) {
                    ToastUtil.Short(msg);
                    //1-成功
                    if (code == 1) {
                        mHandler.sendEmptyMessage(7);
                    } else {
                        hideProgress();
                    }
                } else if ("2".equals(type)) {
                    Message message = new Message();
                    message.obj = result;
                    message.what = 5;
                    mHandler.sendMessage(message);
                } else if ("3".equals(type)) {
                    hideProgress();
                }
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
        }).becomeManorSecond(mUserInfo.getToken(), manorId, payWay);
    }

    /**
     * 成为领主
     */
    private void httpBecomeManorSecondByWx(String manorId, String payWay) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject mDataObj, JSONObject rootObj) {
                super.onObjectData(mDataObj, rootObj);
                hideProgress();
                String result = mDataObj.getString("result");
                JSONObject payInfoJson = JSON.parseObject(result);
                String appid = payInfoJson.getString("appid");
                String noncestr = payInfoJson.getString("noncestr");
                String packageName = payInfoJson.getString("package");
                String partnerid = payInfoJson.getString("partnerid");
                String prepayid = payInfoJson.getString("prepayid");
                String sign = payInfoJson.getString("sign");
                String timestamp = payInfoJson.getString("timestamp");
                startWxPay(appid,noncestr, packageName,partnerid, prepayid, sign, timestamp);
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
        }).becomeManorSecond(mUserInfo.getToken(), manorId, payWay);
    }
    /**
     * 上传公用图片
     */
    private void httpUploadImgs(String uri) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        File file = new File(uri);
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(String dataStr) {
                super.onObjectData(dataStr);
                httpResultCommonBean httpResultBean = JSON.parseObject(dataStr, httpResultCommonBean.class);
                httpResultCommonBean.DataBean data = httpResultBean.getData();
                String url = data.getUrl();
                Message message = new Message();
                message.obj = url;
                message.what = 3;
                // Posted to handler, not mHandler: code 3 means different things on the two
                // handlers.
                handler.sendMessage(message);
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
        }).uploadCommonImg(mUserInfo.getToken(), "https://upload.example/api/common/upload", file, file.getAbsolutePath());
    }

    /**
     * 修改领主背景
     */
    private void httpModifyCover(String cover) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                // Code 2 shows the success toast and reloads the land whose cover changed.
                handler.sendEmptyMessage(2);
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
        }).modifyLandBg(mUserInfo.getToken(), cover, mPersonInfo.getArea_id());
    }

    /**
     * Runs the cover-change chain on the main thread. The code posted by uploadImage starts the
     * upload of the compressed file, 3 receives the uploaded URL, and 2 confirms and reloads.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0xaaaaaaaa) {
                File uri = (File) msg.obj;
                photoPath(uri.getAbsolutePath());
            } else if (msg.what == 2) {//修改成功
                ToastUtil.Short("修改成功");
                httpGetLandInfo(mPersonInfo.getArea_id(), "");
            } else if (msg.what == 3) {
                String url = (String) msg.obj;
                httpModifyCover(url);
            }
        }
    };

    /**
     * Entry point for the compressed file's path into the upload step.
     */
    public void photoPath(final String imagePath) {
        httpUploadImgs(imagePath);
    }

    /**
     * Compresses the picked or shot image on a worker thread into a new timestamped file under
     * IMAGE_DIR. The result is posted to handler, which moves on to the upload step.
     */
    private void uploadImage(final String imagePath) {
        new Thread() {
            @Override
            public void run() {
                // These existence checks only write logs; the flow goes on either way.
                if (new File(imagePath).exists()) {
                    Log.d("images", "源文件存在" + imagePath);
                } else {
                    Log.d("images", "源文件不存在" + imagePath);
                }
                File files = new File(IMAGE_DIR);
                if (!files.exists()) {
                    files.mkdir();
                }
                // The millisecond timestamp gives each compressed copy its own name, so an earlier
                // copy is not overwritten.
                File outPutFile = new File(files + "/temp_photo" + System.currentTimeMillis() + ".jpg");
                // 压缩图片
                Log.e("压缩图片", "------------");
                NativeUtil.compressBitmap(imagePath, outPutFile.getAbsolutePath(), 50);
                if (outPutFile.exists()) {
                    Log.d("images", "压缩后的文件存在" + outPutFile.getAbsolutePath());
                } else {
                    Log.d("images", "压缩后的不存在" + outPutFile.getAbsolutePath());
                }
                Message message = new Message();
                message.what = 0xaaaaaaaa;
                message.obj = outPutFile;
                // The output File is posted even when compression left no file behind.
                handler.sendMessage(message);
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks fall through, so nothing is uploaded for them.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PHOTO_REQUEST_GALLERY) {
                if (data != null) {
                    Uri uri = data.getData();
                    // 由图库返回的照片路径
                    String photoPath = FileUtil.getRealFilePath(this, uri);
                    if (photoPath != null) {
                        uploadImage(photoPath);
                    }
                }
            } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                if (resultCode != 0)// 0:取消 -1:成功
                {
                    if (hasSdcard()) {
                        // tempFile is set only in camera(), right before the capture intent
                        // starts.
                        if (tempFile != null) {
                            uploadImage(tempFile.getPath());
                            // 由相机返回的照片路径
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
     * Shows a full-width dialog at the bottom of the screen with camera, gallery and cancel
     * options. Each option closes the dialog before acting.
     */
    public void showdialog() {
        // 2、通过inflate方法把xml文件转换为view对象
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_picture, null);
        //3、设置点击事件
        TextView tv_camera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tv_gallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        //4、创建自定义对话框
        dialog = new Dialog(this, R.style.custom_dialog);
        // 设置对话框内容
        dialog.setContentView(view);
        // 对话框 从底部弹出
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        //5、对话框的一些属性设置
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // Sets the dialog width to the screen width so it spans the whole bottom edge.
        p.width = d.getWidth(); // 宽度设置为屏幕
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.show();

        //6、点击事件监听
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

    /**
     * Launches the camera to write into a new file under IMAGE_DIR. Without mounted storage it
     * only toasts. Without the CAMERA permission it asks for it and returns, so the user has to
     * tap again after granting.
     */
    public void camera() {
        if (hasSdcard()) {
            Intent intent = new Intent();
            File files = new File(IMAGE_DIR);
            if (!files.exists()) {
                files.mkdir();
            }
            String[] mPermissionList = new String[]{Manifest.permission.CAMERA};
            //检查权限
            if (permissionsChecker.lacksPermissions(mContext, mPermissionList[0])) {
                permissionsChecker.checkPsOpen(mContext, mPermissionList[0]);
                return;
            }
            // The name has the form "<millis>_temp_photo.jpg", so each shot gets a fresh file.
            tempFile = new File(files, System.currentTimeMillis() + "_" + PHOTO_FILE_NAME);
            if (Build.VERSION.SDK_INT >= 24) {
                // 授予临时读取Uri权限
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 注意7.0以上需要以下代码
                Uri contentUri = FileProvider.getUriForFile(this, "com.mirenor.android.hongxin.fileProvider", tempFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // 结果在onActivityResult中处理
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } else {
                // 指定拍照输出文件
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                // 调用摄像头的action
                intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // 结果在onActivityResult中处理
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            }
        } else {
            Toast.makeText(this, "未找到存储卡，无法拍照！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when the state equals MEDIA_MOUNTED; a read-only mount returns false.
     */
    public boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Opens the system image picker over external media. The result comes back to onActivityResult
     * under PHOTO_REQUEST_GALLERY.
     */
    public void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

}
