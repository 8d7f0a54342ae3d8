/*
 * Lets the user put a land plot up for sale. Land details load from the server on the UI's start,
 * keyed by the "location" extra, and load again when a district is picked by hand. Network
 * callbacks either update the views directly or post a Message to mHandler, which opens the rules
 * page or starts a new land query. mPersonInfo holds the last loaded land and feeds the avatar tap
 * and the sale request. The sale request needs the cached login and a loaded land, and it checks
 * the typed price before it is sent.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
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
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.MyRecycleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout is inflated through BindLayout, and the BindView fields are filled by the generated
 * binding class before initView runs. The class implements the location, VIP-purchase and payment
 * callbacks with empty bodies.
 */
@BindLayout(R.layout.activity_user_sale_land_detail)
public class UserSaleLandDetailActivity extends BaseActivity implements AMapLocationListener, DialogUserOpenVip.OnBuyClickListener, DialogPublishPayView.OnPayCliclListener {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_right)
    TextView mRight;

    @BindView(R.id.land_bg)
    MyRecycleImageView mLandBg;  //领地背景
    @BindView(R.id.item_user_id)
    TextView mUserName;  //领主昵称  领地名
    @BindView(R.id.vip_icon)
    TextView mLandFlag;  //领地标签
    @BindView(R.id.item_user_sign)
    TextView mLandAddress;  //领地地址
    @BindView(R.id.iv)
    CircleImageView mHead;  //领主头像
    @BindView(R.id.money_land_tv)
    TextView mPrice;  //领地标价



    /**
     * This box and mNoIv act as a pair. A tap marks one with "1" and the other with "0" in its
     * view tag, and httpSaleLand sends the tag of this one.
     */
    @BindView(R.id.sale_sure_iv)
    ImageView mYesIv;
    @BindView(R.id.sale_cancel_iv)
    ImageView mNoIv;
    @BindView(R.id.money_et)
    EditText mMoneyEt;

    private AMapLocationClient mlocationClient; //高德定位
    private AMap aMap;

    private UserInfoBean mUserInfo;
    /**
     * Filled from the "location" Intent extra and sent as the location argument of the first land
     * query. getStringExtra gives null when the extra is absent.
     */
    private String location = "";

    /**
     * Set only by updateManorView. It stays null until a land response arrives, and the avatar tap
     * and the sale submit do nothing before then.
     */
    private ManorBean mPersonInfo; //当前领地

    private List<UserVipBuyBean> mVipBeans = new ArrayList<>();


    /**
     * Each what code runs one action. 1 opens UserOffensiveActivity with the rules link in obj. 2
     * queries land by area with an empty location, using the district name that selectAddress puts
     * in obj. 7 reloads the current land by its area id.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = (String) msg.obj;
            switch (msg.what) {
                case 1:  //跳转外链
                    Intent intent = new Intent();
                    intent.putExtra("title", "领地规则");
                    intent.putExtra("link", (String) msg.obj);
                    intent.setClass(mContext, UserOffensiveActivity.class);
                    startActivity(intent);
                    break;
                case 2: //手动选择接卸
                    String areaId = (String) msg.obj;
                    httpGetLandInfo("",areaId);


                    break;
                case 7:
                    // mPersonInfo must already be loaded here, because its area id is passed as
                    // the location argument.
                    httpGetLandInfo(mPersonInfo.getArea_id(),"");

                    break;
            }
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("出售领主");
        mBack.setVisibility(View.VISIBLE);
        mRight.setText("规则");
        mRight.setTextSize(14);
        mRight.setVisibility(View.VISIBLE);

        // The local drawable stays in place until updateManorView starts the Glide load of the
        // land image.
        mLandBg.setImageResource(R.drawable.a);
    }

    @Override
    public void getData() {

        initUserInfoStr();
    }



    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

    }

    @Override
    public void vipBuy(int position) {

    }

    /**
     * Every HTTP helper returns early when mUserInfo is null, so if "user_info" is missing or
     * cannot be parsed, no request is ever made from this screen.
     */
    private void initUserInfoStr() {
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        if(getIntent() != null){
            location = getIntent().getStringExtra("location");
            httpGetLandInfo(location,"");
        }

    }


    @OnClick({R.id.action_back, R.id.action_right, R.id.iv,R.id.other_land,R.id.sale_sure_iv,R.id.sale_cancel_iv,R.id.submit_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back://返回
                finish();
                break;
            case R.id.action_right://规则
                httpGetLink();
                break;
            case R.id.iv://领主
                // Tapping the avatar before any land has loaded is ignored, since the owner's user
                // id comes from mPersonInfo.
                if (mPersonInfo != null) {
                    httpGetPersonInfo(mPersonInfo.getUser_id());
                }
                break;
            case R.id.other_land: //手动选择接卸
                selectAddress();
                break;
            case R.id.sale_sure_iv:
                mYesIv.setImageResource(R.drawable.icon_check_box_select);
                mYesIv.setTag("1");
                mNoIv.setImageResource(R.drawable.icon_check_box);
                mNoIv.setTag("0");

                break;
            case R.id.sale_cancel_iv:
                mYesIv.setImageResource(R.drawable.icon_check_box);
                mYesIv.setTag("0");
                mNoIv.setImageResource(R.drawable.icon_check_box_select);
                mNoIv.setTag("1");

                break;
            case R.id.submit_tv:
                httpSaleLand();

                break;
        }
    }


    /**
     * Asks the server for article links, reads the "lingzhu" entry of the result and posts it as a
     * what=1 message, which opens the rules page. On an error response the server message is shown
     * as a toast, and on a network failure only the progress indicator is hidden.
     */
    private void httpGetLink() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp groointHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject rstObj, JSONObject jObj) {
                super.onObjectData(rstObj, jObj);
                hideProgress();
                String url = rstObj.getString("lingzhu");
                Message message = new Message();
                message.what = 1;
                message.obj = url;
                mHandler.sendMessage(message);

                Log.e("获取外连接----", JSON.toJSONString(rstObj));
            }

            @Override
            public void onError(String rstMsg, String rstCode) {
                super.onError(rstMsg, rstCode);
                ToastUtil.Short(rstMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        groointHttp.getArticleLinkUrl(mUserInfo.getToken());
    }


    /**
     * 获取个人信息
     */
    private void httpGetPersonInfo(String uid) {
        // Fetches the profile of the user with id uid and passes it to updateView, which opens one
        // of two profile screens. The user object is parsed from the "user" field of the result.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp groointHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject rstObj, JSONObject jObj) {
                super.onObjectData(rstObj, jObj);
                hideProgress();
                UserInfoBean userInfoBean = JSON.parseObject(rstObj.getString("user"), UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(jObj));
                updateView(uid, userInfoBean);


            }

            @Override
            public void onError(String rstMsg, String rstCode) {
                super.onError(rstMsg, rstCode);
                ToastUtil.Short(rstMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        groointHttp.getPersonInfo(mUserInfo.getToken(), uid);
    }

    /**
     * 获取领地信息
     */
    private void httpGetLandInfo(String aliLocation,String area_id) {
        // Either argument may be empty. The start passes a location, the district picker passes
        // only an area. The land is parsed from the "data" field of the full response (jObj), not
        // from rstObj, and then rendered.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp groointHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject rstObj, JSONObject jObj) {
                super.onObjectData(rstObj, jObj);
                hideProgress();
                ManorBean userInfoBean = JSON.parseObject(jObj.getString("data"), ManorBean.class);
                Log.e("httpGetLandInfo()-",JSON.toJSONString(jObj));
                updateManorView(userInfoBean);

            }

            @Override
            public void onError(String rstMsg, String rstCode) {
                super.onError(rstMsg, rstCode);
                ToastUtil.Short(rstMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        groointHttp.getLandInfo(mUserInfo.getToken(), aliLocation, area_id);
    }


    /**
     * The parameter has the same name as the field, so the explicit this assignment is what makes
     * the new land current for later taps and for the sale.
     */
    private void updateManorView(ManorBean mPersonInfo) {
        this.mPersonInfo = mPersonInfo;
        mUserName.setText(mPersonInfo.getNickname());
        mLandAddress.setText(mPersonInfo.getDistrict());

        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.pthb_icon_add)
                .error(R.drawable.pthb_icon_add)
                .fallback(R.drawable.pthb_icon_add);
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        // If loading the land image fails, Glide runs the error request built just above, whose
        // options carry the placeholder, error and fallback drawable.
        Glide.with(mContext).load(mPersonInfo.getImage()).error(builder).into(mLandBg);

        RequestOptions optionsHead = new RequestOptions();
        optionsHead.centerCrop().placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builderHead = Glide.with(mContext).asDrawable().apply(optionsHead);
        Glide.with(mContext).load(mPersonInfo.getAvatar()).error(builderHead).into(mHead);

        // The price is shown as it stands, with a yuan sign in front. For example, a price of 200
        // shows as "¥200".
        mPrice.setText("¥" + mPersonInfo.getPrice());




    }

    /**
     * A VIP user (is_vip "1") who also has a non-empty businessId opens UserOtherDetailActivity.
     * Anyone else, including a VIP with an empty businessId, opens UserMyDetailActivity. Both
     * screens get the same "uid" extra.
     */
    private void updateView(String uid, UserInfoBean userInfoBean) {
        if ("1".equals(userInfoBean.getIs_vip()) && !TextUtils.isEmpty(userInfoBean.getBusinessId())) {
            Intent intent = new Intent();
            intent.putExtra("uid", uid);
            intent.setClass(mContext, UserOtherDetailActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("uid", uid);
            intent.setClass(mContext, UserMyDetailActivity.class);
            startActivity(intent);
        }
    }

    //手动选择接卸
    private void selectAddress() {
        // The picker opens preset to the province, city and district named in the builder, and
        // shows 7 rows per wheel.
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF") //标题背景颜色
                .confirTextColor("#696969") //确认文本颜色
                .cancelTextColor("#696969") //取消文本颜色
                .province("福建省")
                .city("厦门市")
                .district("湖里区")
                .textColor(Color.parseColor("#000000")) // 文字颜色
                .provinceCyclic(true) //省份滚轮是否可以循环滚动
                .cityCyclic(false) //城市滚轮是否可以循环滚动
                .districtCyclic(false) //地区滚轮是否可以循环滚动
                .visibleItemsCount(7) //设置滚轮可见的条目数量 建议奇数
                .itemPadding(10) //条目间距
                .onlyShowProvinceAndCity(false)
                .build();
        // The picker is shown before the listener is attached. onSelected only fires once the user
        // confirms, so the listener is in place by then.
        cityPicker.show();

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //地区
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];

                // Only the district name goes on. Handler case 2 sends it as the area argument of
                // the land query, and the other picked values are only logged.
                Message message = new Message();
                message.what = 2;
                message.obj = district;
                mHandler.sendMessage(message);

                Log.e("111111111111111",city+" "+district+" "+code);
            }
        });
    }

    @Override
    public void onPayClick(int payType, String pswd) {

    }

    /**
     * 领主出售领地
     */
    private void httpSaleLand() {
        // The checks run in this order: a login and a loaded land, a non-empty trimmed price, no
        // leading ".", and a parsed value above zero. For example, ".5" is stopped by the dot
        // check, while "0.00" gets through the dot check and is then stopped because it parses to
        // 0.
        if (mUserInfo == null || mPersonInfo == null) {
            return;
        }
        // The tag is null until one of the two boxes has been tapped, and it is sent as it stands.
        String yesOrNo = (String) mYesIv.getTag();
        String price = mMoneyEt.getText().toString().trim();
        if(TextUtils.isEmpty(price)){
            ToastUtil.Short("请输入出售价格");
            return;
        }

        if(".".equals(price.substring(0,1))){
            ToastUtil.Short("请输入正确格式的出售价格");
            return;

        }
        if(Float.parseFloat(price) <= 0){
            ToastUtil.Short("出售价格不能小于0");
            return;
        }

        showProgress();
        UserManagerHttp groointHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                ToastUtil.Short("领地设置成功");
                finishActivity();
            }

            @Override
            public void onError(String rstMsg, String rstCode) {
                super.onError(rstMsg, rstCode);
                ToastUtil.Short(rstMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        // The land's nickname and area id come from mPersonInfo, the price goes as the trimmed
        // text, not the parsed float, and the flag is the yes-box tag.
        groointHttp.saleLand(mUserInfo.getToken(), mPersonInfo.getNickname(), yesOrNo, price,mPersonInfo.getArea_id());
    }

}
