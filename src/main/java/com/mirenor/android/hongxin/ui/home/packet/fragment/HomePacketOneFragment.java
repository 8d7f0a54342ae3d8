/*
 * Shows a map around the device's one-shot location and the red packets, nearby users and land
 * record returned for that position. onResume clears the map and starts location;
 * onLocationChanged centres the camera, draws a 1000 m circle, prepares the count marker's view
 * with adjustCamera and calls httpHetPackets. That request's callback adds avatar markers as each
 * image loads, packet markers one second later, and sends message 1 to mHandler to place the count
 * marker and the luck bar. Marker taps open a packet dialog, load a user's card into the
 * ViewPager, or open today's packet list. mList and mRedPacketTempList are matched by index, and
 * mCurrentCardPos picks the entry in mRedUserTempList that card requests replace.
 */
package com.mirenor.android.hongxin.ui.home.packet.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyLandDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOffensiveActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserProfitShareActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.CityShopCircleActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.PacketLuckyValueActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.PacketRecordActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.TodayGetPacketsActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.CardPagerAdapter;
import com.mirenor.android.hongxin.ui.home.packet.view.ShadowTransformer;
import com.mirenor.android.hongxin.widget.CommonTimeOutUtils;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mirenor.android.hongxin.widget.DialogRedPacketCustom;
import com.mirenor.android.hongxin.widget.OnRedPacketDialogClickListener;
import com.mirenor.android.hongxin.widget.RedPacketViewHolder;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.ManorBean;
import com.mitetix.mylibrary.entity.RedPacketEntity;
import com.mitetix.mylibrary.entity.RedPacketUserBean;
import com.mitetix.mylibrary.entity.RedpackAuthBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 地图和红包
 */
@BindLayout(R.layout.fragment_home_packet_one)
public class HomePacketOneFragment extends BaseFragment implements AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        ViewPager.OnPageChangeListener, CardPagerAdapter.OnCardItemClick, CommonTimeOutUtils.OnCounterListener, DialogCommonView.OnOkCliclListener {

    /**
     * Packet built by showDialog and shown in the red packet dialog; the dialog's listener reads
     * its id to open the detail screen.
     */
    private RedPacketEntity entity;
    //定位蓝点图层
    private Marker locationMarker;
    private Marker checkinMarker;
    private AMap aMap;
    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    // 最后位置
    public static String mCurrentLocationPos = "";
    // 最后位置信息
    public static LatLng mCurrentLocation ;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    /**
     * Set to each successful location fix in onLocationChanged.
     */
    private LatLng checkinpoint;
    /**
     * The dialog, its inflated view and its holder are created together on the first
     * showRedPacketDialog call and reused after that.
     */
    private DialogRedPacketCustom mRedPacketDialog;
    private View mRedPacketDialogView;
    private RedPacketViewHolder mRedPacketViewHolder;
    /**
     * Created again each time a location fix fails, by initRefreshDialog.
     */
    private DialogCommonView mRefreshDialog;

    /**
     * Packet count from the last packet response, shown by the count marker's text when mHandler
     * handles message 1.
     */
    private int gCount = 0;
    /**
     * Count marker placed at TopLatlng; onMarkerClick compares a tapped marker with it to open
     * today's packet list.
     */
    private Marker mGMark;
    /**
     * Packets that had a comma-separated location, in the same order as the markers in mList, so
     * index i of one matches index i of the other.
     */
    private List<RedPacketEntity> mRedPacketTempList = new ArrayList<>();
    /**
     * Users with a usable location. The ViewPager cards are built from it, and mCurrentCardPos
     * indexes it.
     */
    private List<RedPacketUserBean> mRedUserTempList = new ArrayList<>();
    /**
     * Packet markers, filled by addPacketMarker in the same order as mRedPacketTempList.
     */
    private List<Marker> mList = new ArrayList<>();
    /**
     * Avatar markers, added in the order their images finish loading. This order can differ from
     * mRedUserTempList, so taps are matched by position and not by index.
     */
    private List<Marker> mUserMarkerList = new ArrayList<>();
    /**
     * Last successful fix, as latitude/longitude.
     */
    private LatLng mlocation;

    @BindView(R.id.map)
    TextureMapView mapView;

    @BindView(R.id.card_rel)
    RelativeLayout mCardRel;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.user_head)
    CircleImageView mLandHead;
    @BindView(R.id.land_address)
    TextView mLandAddress;
    @BindView(R.id.land_name)
    TextView mLandName;

    @BindView(R.id.progress)
    SeekBar mSeek;
    @BindView(R.id.top_progress_rel)
    RelativeLayout mTopProgressRel;
    @BindView(R.id.current_value_tv)
    TextView mCurrentValue;

    /**
     * Text view inside markerView. It is bound in adjustCamera and updated by message 1 before
     * that view is rendered into the count marker icon.
     */
    TextView mCanGetTv;
    /**
     * Search circle of 1000 m around the fix. It is reset to null whenever the map is cleared, so
     * the next fix adds a new circle instead of moving one the map has dropped.
     */
    private Circle mcircle;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Index into mRedUserTempList of the card being shown. It is set by page swipes and by
     * getCurrentCardUserId, and reset to 0 on resume.
     */
    private int mCurrentCardPos = 0;
    /**
     * Land record from the last packet response. It is static, so it can be read without a
     * fragment reference, and it is cleared in onDestroy.
     */
    public static ManorBean mManorBean;
    /**
     * Luck value from the last packet response. It is used directly as the SeekBar progress and
     * drives setTopProgressPos.
     */
    private int luckValue = 0;
    private UserInfoBean mUserInfo;
    /**
     * Counter whose timeOut callback is implemented empty below.
     */
    private CommonTimeOutUtils mMapInitCountDown;

    /**
     * Created without an explicit Looper, so it posts to the looper of the thread that builds the
     * fragment. Message 1 shows the packet summary, message 2 rebuilds the cards, and message 3
     * opens the guide link carried in msg.obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Relies on adjustCamera having already bound mCanGetTv and set TopLatlng;
                    // onLocationChanged calls it before requesting packets.
                    mCanGetTv.setText("今日可抢：" + gCount + "+");
                    // fromView renders markerView as it is now, so the text must be set on the
                    // line above first.
                    mGMark = aMap.addMarker(new MarkerOptions().position(TopLatlng).title("签到")
                            .icon(BitmapDescriptorFactory.fromView(markerView)));
                    mSeek.setProgress(luckValue);
                    mCurrentValue.setText(luckValue + "");
                    // Reposition the value label only after the SeekBar progress is updated,
                    // because the label position is computed from that progress.
                    setTopProgressPos();
                    break;
                case 2:
                    initCardAdapter(mRedUserTempList);
                    break;
                case 3:
                    Intent intent = new Intent();
                    intent.putExtra("title", "使用攻略");
                    intent.putExtra("link", (String) msg.obj);
                    intent.setClass(mActivity, UserOffensiveActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * Point on the circle's edge where the count marker is placed, computed by adjustCamera.
     */
    private LatLng TopLatlng = null;
    /**
     * View for the count marker, inflated by adjustCamera and rendered into a bitmap when message
     * 1 is handled.
     */
    private View markerView = null;

    /**
     * The MapView must get onCreate before getMap. Location is only set up here; it starts in
     * onResume.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        //创建地图
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
        }
        init();
        initLocation();
        initUserInfoStr();
        mViewPager.setOnPageChangeListener(this);
    }

    // 地图加载失败时的重新加载对话框
    private void initRefreshDialog() {
        mRefreshDialog = new DialogCommonView(mActivity, this);
        mRefreshDialog.show();
        mRefreshDialog.setEditDialogViewShow(false, false,
                "", "", "重新加载", "提示", "地图加载失败");
    }

    /**
     * Reuses the adapter but clears and refills its cards, then attaches a new ShadowTransformer
     * each time. setCurrentItem restores mCurrentCardPos, and it does not fetch again because
     * isScroll is false unless the user dragged.
     */
    private void initCardAdapter(List<RedPacketUserBean> list) {
        if (mCardAdapter == null) {
            mCardAdapter = new CardPagerAdapter(mActivity, this);
        }
        mCardAdapter.clearCard();
        for (int i = 0; i < list.size(); i++) {
            mCardAdapter.addCardItem(list.get(i));
        }
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side of the current one, so nearby cards stay built for
        // the scaling transformer.
        mViewPager.setOffscreenPageLimit(3);
        mCardShadowTransformer.enableScaling(true);
        mViewPager.setCurrentItem(mCurrentCardPos);
    }

    /**
     * Moves the value label above the SeekBar so it follows the thumb without leaving the bar's
     * width.
     */
    private void setTopProgressPos() {
        // 总共宽度
        int w = DensityUtils.getScreenWidth(mActivity) - DensityUtils.dpToPx(mActivity, 30);
        Log.e("w=====", w + "");
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) mTopProgressRel.getLayoutParams();
        //SeekBar进度
        int p = mSeek.getProgress();
        // 浮层文字的宽度
        int width = mTopProgressRel.getWidth();
        // p * w is computed in int before widening, so the division truncates. Example: a 1080 px
        // screen with 30 dp = 90 px gives w = 990; at progress 50, key = 495.
        double key = (p * w) / 100;
        // Near the right end the label is pinned flush right. Example: progress 98 gives key 970,
        // and 970 + 0.3 × 100 > 990 for a 100 px label, so leftMargin = 890.
        if (key + width * 0.3 > w) {
            Log.e("1111111", "22222222222222");
            //文字浮层在最右边，边距靠左
            margin.leftMargin = w - width * 1;
        } else if (key < width * 0.7) {
            //文字浮层在最左边，边距靠右
            Log.e("55555555555555", "666666666666");
            // Near the left end the label is pinned to 0. Example: progress 5 gives key 49, which
            // is below 0.7 × 100.
            margin.leftMargin = 0;
        } else {
            // 文字浮层在中间，边距一直调节
            Log.e("333333333333333", "44444444444444");
            // In the middle the label's left edge trails the thumb by 70% of its width. Example:
            // key 495 with a 100 px label gives 425.
            margin.leftMargin = (int) (key - width * 0.7);
        }
        mTopProgressRel.setLayoutParams(margin);
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Called from both initView and onResume; setting the same listeners and settings again
        // only replaces them.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        // The SeekBar only displays the luck value, so user dragging is turned off.
        mSeek.setEnabled(false);
        if (aMap != null) {
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setTiltGesturesEnabled(false);// 禁止手势倾斜
            mUiSettings.setRotateGesturesEnabled(false);// 禁止旋转

            mUiSettings.setGestureScaleByMapCenter(true);// 设置以地图中心为缩放原点
            // Zoom cannot go below 14; location fixes move the camera to zoom 14.8.
            aMap.setMinZoomLevel(14);// 地图最小层级
        }
    }

    /**
     * Reads the stored user JSON. If it is missing or cannot be parsed into a user, mUserInfo
     * stays null and every http* method below returns at once.
     */
    private void initUserInfoStr() {
        String info = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(info, UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");
    }

    // 根据ID获取名片信息
    private void httpGetCard(String userId) {
        // Loads one user's card and puts it into the card list at mCurrentCardPos, not at a
        // position looked up from userId.
        if(mUserInfo == null)
            return;
        mActivity.showProgress();
        UserManagerHttp mUserManagerHttp = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject result, JSONObject info) {
                super.onObjectData(result, info);
                mActivity.hideProgress();
                RedPacketUserBean bean = JSON.parseObject(info.getString("data"),
                        RedPacketUserBean.class);
                // Copies the location of the entry being replaced onto the new bean, because
                // getCurrentCardUserId matches avatar taps against that location.
                bean.setLocation(mRedUserTempList.get(mCurrentCardPos).getLocation());
                mRedUserTempList.set(mCurrentCardPos, bean);
                // The card adapter is rebuilt on mHandler's thread.
                mHandler.sendEmptyMessage(2);
                Log.e("名片信息----", JSON.toJSONString(bean));
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                mActivity.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
            }
        });
        mUserManagerHttp.userGetCards(mUserInfo.getToken(), userId);
    }

    // 获取所有红包
    private void httpHetPackets(String log, String lat) {
        // Fetches packets, users and the land record for a point. Note the order: longitude first,
        // then latitude; they are sent as a single "lng,lat" string.
        if(mUserInfo == null)
            return;
        mActivity.showProgress();
        UserManagerHttp mUserManagerHttp = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject result, JSONObject info) {
                super.onObjectData(result, info);
                mActivity.hideProgress();
                String redList = result.getString("red_list");
                String userList = result.getString("user_list");
                String manor = result.getString("manor");
                // Luck value and count are read before message 1 is sent, because the handler
                // reads both fields.
                luckValue = result.getInteger("lucky_value");
                gCount = result.getInteger("numbers");
                mHandler.sendEmptyMessage(1);
                Log.e("所有红包结果----", JSON.toJSONString(redList) + " " + luckValue + " " + gCount);
                List<RedPacketEntity> list = JSON.parseArray(redList, RedPacketEntity.class);
                List<RedPacketUserBean> userBeans = JSON.parseArray(userList, RedPacketUserBean.class);
                ManorBean manorBean = JSON.parseObject(manor, ManorBean.class);
                // Lists are emptied before refilling so that indexes stay matched with the markers
                // added next. Markers already on the map are removed only by callers clearing
                // aMap.
                mUserMarkerList.clear();
                mRedUserTempList.clear();
                addUserMarker(userBeans);
                mList.clear();
                mRedPacketTempList.clear();
                // Packet markers are added one second later, on a Handler bound to the thread
                // running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addPacketMarker(list);
                    }
                }, 1000);
                updateManor(manorBean);
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                mActivity.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
            }
        });
        // Coordinates are sent as one "longitude,latitude" string.
        mUserManagerHttp.getAllPackets(mUserInfo.getToken(), log + "," + lat);
    }

    // 获取外连接
    private void httpGetLink(){
        // Requests the guide link and sends it as message 3, which opens it in
        // UserOffensiveActivity titled 使用攻略.
        if(mUserInfo == null)
            return;
        mActivity.showProgress();
        UserManagerHttp mUserManagerHttp = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject result, JSONObject info) {
                super.onObjectData(result, info);
                mActivity.hideProgress();
                String link = result.getString("gonglue");
                Message msg = new Message();
                msg.what = 3;
                msg.obj = link;
                mHandler.sendMessage(msg);
                Log.e("获取外连接----", JSON.toJSONString(result));
            }

            @Override
            public void onError(String msg, String code) {
                super.onError(msg, code);
                ToastUtil.Short(msg);
                mActivity.hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mActivity.hideProgress();
            }
        });
        mUserManagerHttp.getArticleLinkUrl(mUserInfo.getToken());
    }

    // 更新地块信息
    private void updateManor(ManorBean manor) {
        // Stores the record in the static field that the land_detail click reads.
        mManorBean = manor;
        setLandHead(mLandHead, manor.getAvatar());
        mLandAddress.setText(manor.getDistrict());
        mLandName.setText(manor.getNickname());
    }

    /**
     * Linear search by id; returns null when no user in mRedUserTempList has that id.
     */
    private RedPacketUserBean getRedUserById(String userId){

        for (RedPacketUserBean mRedUserTempList : mRedUserTempList) {
            if (userId.equals(mRedUserTempList.getId())){
                return mRedUserTempList;
            }
        }
        return null;
    }
    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        mlocationClient = new AMapLocationClient(getContext());
        // 设置定位监听
        mlocationClient.setLocationListener(this);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getOption() {

        // Builds one high-accuracy, single-shot request with no cached fix. Address lookup is on
        // so that city and district are available for mCurrentLocationPos.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setLocationCacheEnable(false); //不使用缓存定位
        mOption.setOnceLocation(true); //单次定位
        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Each call sets new options and starts one fix, which arrives in onLocationChanged.
        mlocationClient.setLocationOption(getOption());
        mlocationClient.startLocation();//启动定位
    }

    /**
     * 销毁定位
     */
    private void destroyLocation() {
        // Null check and reset let this run more than once without error.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    @OnClick({R.id.refresh_iv, R.id.user_introduce_tv, R.id.invite_iv, R.id.shop_circle_iv,
            R.id.notice_iv, R.id.lucky_rel, R.id.record_iv, R.id.today_can_get, R.id.card_rel,
            R.id.land_detail})
    public void onViewClick(View view) {
        Intent i;
        switch (view.getId()) {
            // clear removes every marker and the circle, so mcircle is nulled so that the next fix
            // adds a new circle.
            case R.id.refresh_iv:
                if(aMap != null){
                    aMap.clear();
                }
                mcircle = null;
                startLocation();
                break;
            case R.id.user_introduce_tv:
                httpGetLink();
                break;
            case R.id.invite_iv:
                i = new Intent(mActivity, UserProfitShareActivity.class);
                startActivity(i);
                break;
            case R.id.shop_circle_iv:
                i = new Intent(mActivity, CityShopCircleActivity.class);
                startActivity(i);
                break;
            case R.id.notice_iv:
                sendBroadcastToMessage();
                break;
            case R.id.lucky_rel:
                i = new Intent(mActivity, PacketLuckyValueActivity.class);
                startActivity(i);
                break;
            case R.id.record_iv:
                i = new Intent(mActivity, PacketRecordActivity.class);
                startActivity(i);
                break;
            // Also opened by tapping the count marker in onMarkerClick.
            case R.id.today_can_get:
                i = new Intent(mActivity, TodayGetPacketsActivity.class);
                startActivity(i);
                break;
            // Tapping the card area hides it; onMarkerClick shows it again for an avatar tap.
            case R.id.card_rel:
                mCardRel.setVisibility(View.GONE);
                break;
            case R.id.land_detail:
                // Does nothing until a packet response has set the land record.
                if(mManorBean != null){
                    i = new Intent();
                    i.setClass(mActivity, UserMyLandDetailActivity.class);
                    i.putExtra("location", mManorBean.getArea_id());
                    startActivity(i);
                }
                break;
        }
    }

    /**
     * Spherical law of cosines with a 6371 km radius; returns metres.
     */
    public double getDistance(LatLng l1, LatLng l2) {
        double EARTH_RADIUS = 6371.0; //平均半径,单位千米
        // The factor multiplies degrees to get radians.
        double radLng1 = 0.017453292519943295d * l1.longitude;
        double radLng2 = 0.017453292519943295d * l2.longitude;
        double radLat1 = 0.017453292519943295d * l1.latitude;
        double radLat2 = 0.017453292519943295d * l2.latitude;
        // Example: two points 0.01° of latitude apart on one meridian are 1.745e-4 rad apart,
        // times 6371 km is about 1.112 km, so the result is about 1112 m.
        double result = (Math.acos((Math.sin(radLat1) * Math.sin(radLat2)) +
                ((Math.cos(radLat1) * Math.cos(radLat2)) * Math.cos(radLng2 - radLng1))) *
                EARTH_RADIUS) * 1000.0d;
        return result;
    }

    /**
     * 按半径（米）换算像素，计算圆上方标注的位置并创建其视图
     *
     * @param latLng latLng
     * @param radius radius
     */
    private void adjustCamera(LatLng latLng, int radius) {
        // Metres per screen pixel at the current zoom, so it must run after the camera is moved.
        float wholeArf = aMap.getScalePerPixel();
        // Example: a 1000 m radius at 2 m per pixel gives a 500 px radius.
        int pixelRadius = Math.round(radius / wholeArf);
        Projection projection = aMap.getProjection();
        Point center = projection.toScreenLocation(latLng);
        Point eastPoint = new Point(center.x + pixelRadius, center.y);
        Point westPoint = new Point(center.x - pixelRadius, center.y);
        // Screen y grows downward, so this point lies on the lower edge of the circle.
        Point southPoint = new Point(center.x, center.y + pixelRadius);
        Point northPoint = new Point(center.x, center.y - pixelRadius);
        Log.e("多少米11111", pixelRadius + "");
        projection.fromScreenLocation(eastPoint);
        projection.fromScreenLocation(westPoint);
        // Only this edge point is kept. It becomes the position of the count marker added when
        // message 1 is handled.
        TopLatlng = projection.fromScreenLocation(southPoint);
        projection.fromScreenLocation(northPoint);
        // Inflated fresh on each fix, so mCanGetTv always refers to the view that message 1
        // renders.
        markerView = LayoutInflater.from(mActivity).inflate(R.layout.map_marker_packet_can_get, mapView, false);
        mCanGetTv = (TextView) markerView.findViewById(R.id.today_can_get);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The flag stores the hidden value, so a resume while the fragment is hidden skips the map
        // reload in onResume.
        isFragmentShow = hidden;
        Log.e("onHiddenChanged---", hidden + "  00");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("fffffffffffffff", "fffffffffffffff");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the flag is false, which onPause always sets. It resets the map state,
        // the count marker position and the card index, then requests a new fix.
        if(!isFragmentShow){
            if(aMap != null){
                aMap.clear();
            }
            mcircle = null;
            TopLatlng = null;
            mCurrentCardPos = 0;
            init();
            startLocation();
            mCardRel.setVisibility(View.GONE);
        }
        //重新绘制加载地图
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("eeeeeeeeeeeeee", "eeeeeeeeeeeeeee");
        mapView.onPause();
        // Resetting the flag makes the next onResume reload the map.
        isFragmentShow = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
        // Static location and land fields are cleared so that no value outlives this fragment.
        mCurrentLocation = null;
        mManorBean = null;
        mCurrentLocationPos = null;
        destroyLocation();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Uses reflection to set the support Fragment's private child manager field to null
            // after detach. If the field is missing or cannot be written, a RuntimeException is
            // thrown out of onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 设置用户名称和头像
     */
    public void showDialog(String user_id, String packetId, String name, String head, String context, String receive_auth) {
        // Only the packet's name, avatar, content and id go into the dialog; the authorisation
        // value is logged.
        Log.e("领取红包权限", receive_auth + "");
        getRedUserById(user_id);
        entity = new RedPacketEntity(name, head, context);
        entity.setId(packetId);
        showRedPacketDialog(entity);
    }

    /**
     * 显示红包弹窗
     * 设置弹窗相关相关数据
     */
    public void showRedPacketDialog(RedPacketEntity entity) {
        // The view, holder and dialog are built once and reused. setCancelable(false) means it
        // closes only through the holder's buttons.
        if (mRedPacketDialogView == null) {
            mRedPacketDialogView = View.inflate(mActivity, R.layout.dialog_red_packet, null);
            mRedPacketViewHolder = new RedPacketViewHolder(mActivity, mRedPacketDialogView);
            mRedPacketDialog = new DialogRedPacketCustom(mActivity, mRedPacketDialogView, R.style.custom_dialog_2);
            mRedPacketDialog.setCancelable(false);
        }
        mRedPacketViewHolder.setData(entity);
        // A new listener is set on every call, so its callbacks refer to the packet shown now.
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                mRedPacketViewHolder.stopAnim();
                mRedPacketViewHolder.stopCounter();
                mRedPacketDialog.dismiss();
            }

            @Override
            public void onOpenClick() {
                // Opening only starts the holder's countdown; it does not navigate.
                mRedPacketViewHolder.startCounterDown();
            }

            @Override
            public void dialogCancle() {
                // Closes the dialog and opens the detail screen for this packet's id.
                mRedPacketViewHolder.stopAnim();
                mRedPacketDialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(mActivity, OpenPacketDetailActivity.class);
                intent.putExtra("redPacketId", entity.getId());
                startActivity(intent);
            }
        });
        mRedPacketDialog.show();
    }

    // 添加红包标志初始化
    void addPacketMarker(List<RedPacketEntity> info) {
        // Builds two lists from the packets that have a comma in their location, then adds one
        // marker per entry. Packets without a comma get no marker and are not added to
        // mRedPacketTempList.
        List<LatLng> markerOptionlst = new ArrayList<>();
        List<RedpackAuthBean> beans = new ArrayList<>();
        for (int i = 0; i < info.size(); i++) {
            String loaction = info.get(i).getLocation();
            if (loaction.contains(",")) {
                String sj = loaction.split(",")[0];
                String wj = loaction.split(",")[1];
                // Location is "longitude,latitude", and LatLng takes latitude first. Example:
                // "116.40,39.90" becomes LatLng(39.90, 116.40).
                markerOptionlst.add(new LatLng(Double.parseDouble(wj), Double.parseDouble(sj)));
                beans.add(new RedpackAuthBean(info.get(i).getRange(), info.get(i).getReceive_auth()));
                mRedPacketTempList.add(info.get(i));
            }
        }
        for (int i = 0; i < markerOptionlst.size(); i++) {
            View markerView = LayoutInflater.from(mActivity).inflate(R.layout.map_marker, mapView, false);
            ImageView imageView = (ImageView) markerView.findViewById(R.id.user_head);
            // receive_auth "1" takes priority; otherwise range "1" chooses between the two other
            // icons.
            if (beans.get(i).getReceive_auth().equals("1")) {
                imageView.setImageResource(R.drawable.redpick_04);
            } else if(beans.get(i).getRange().equals("1")){
                imageView.setImageResource(R.drawable.redpick_01);
            }else {
                imageView.setImageResource(R.drawable.redpick_02);
            }
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  hh:mm:ss");
            String str = format.format(new Date());
            // The view is rendered into a bitmap for the icon. The snippet is the time the marker
            // was added.
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .position(markerOptionlst.get(i))
                    .title("签到")
                    .snippet(str)
                    .icon(BitmapDescriptorFactory.fromView(markerView)));
            mList.add(marker);
        }
    }

    /**
     * Checks packet markers, then avatar markers, then the count marker. Returning true tells the
     * map the click is handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Index i in mRedPacketTempList gives the packet for the marker at index i in mList.
        for (int i = 0; i < mRedPacketTempList.size(); i++) {
            if (marker.equals(mList.get(i))) {
                showDialog(mRedPacketTempList.get(i).getUser_id(),mRedPacketTempList.get(i).getId(),
                        mRedPacketTempList.get(i).getNickname(),
                        mRedPacketTempList.get(i).getAvatar(),
                        mRedPacketTempList.get(i).getContent(),
                        mRedPacketTempList.get(i).getReceive_auth());
                break;
            }
        }

        // Avatar markers are not in list order, so the tapped marker's position is turned back
        // into a user id.
        for (int i = 0; i < mUserMarkerList.size(); i++) {
            if (marker.equals(mUserMarkerList.get(i))) {
                Log.e("用户头像", mUserMarkerList.get(i).getPosition().longitude + " " +
                        mUserMarkerList.get(i).getPosition().latitude + " " + i + " " +
                        marker.getPosition().longitude + " " + marker.getPosition().latitude);
                mCardRel.setVisibility(View.VISIBLE);
                // Besides finding the id, this sets mCurrentCardPos, which httpGetCard then
                // replaces.
                String markerID = getCurrentCardUserId("" + mUserMarkerList.get(i).getPosition().longitude,
                        "" + mUserMarkerList.get(i).getPosition().latitude);
                httpGetCard(markerID);
                break;
            }
        }
        if (marker.equals(mGMark)) {
            startActivity(new Intent(mActivity, TodayGetPacketsActivity.class));
        }
        // Returns true for every marker, including ones that match none of the checks.
        return true;
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Fetches only after a user drag, so setCurrentItem in initCardAdapter does not
            // trigger another card request and rebuild. Any exception, such as a bad index, is
            // caught and printed.
            if (isScroll) {
                isScroll = false;
                mCurrentCardPos = position;
                httpGetCard(mRedUserTempList.get(position).getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Marks the next page selection as started by the user.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            isScroll = true;
        }
    }

    @Override
    public void onCardClick(int position) {
        // Opens a packet only when the user on that card has a dynamic entry, using that entry's
        // id.
        if (mRedUserTempList.get(position).getDynamic() != null) {
            Intent intent = new Intent();
            intent.setClass(mActivity, OpenPacketDetailActivity.class);
            intent.putExtra("redPacketId", mRedUserTempList.get(position).getDynamic().getId());
            startActivity(intent);
        }
    }

    /**
     * Tapping a card's avatar fetches that user's profile, which updateView then routes.
     */
    @Override
    public void onHeadClick(int position) {
        httpGetPersonInfo(mRedUserTempList.get(position).getId());
    }

    // 根据用户ID获取个人信息
    private void httpGetPersonInfo(String userId) {
        // Uses the fragment's own progress methods, not the activity's methods used by the other
        // requests.
        if(mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp mUserManagerHttp = new UserManagerHttp(mActivity, new CommonResultListener() {

            @Override
            public void onObjectData(JSONObject result, JSONObject info) {
                super.onObjectData(result, info);
                hideProgress();
                UserInfoBean userInfo = JSON.parseObject(result.getString("user"), UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(info));
                updateView(userId, userInfo);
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
        mUserManagerHttp.getPersonInfo(mUserInfo.getToken(), userId);
    }

    // 根据用户类型打开对应的详情页
    private void updateView(String userId, UserInfoBean userInfo) {
        Intent intent;
        // Both conditions are needed: a VIP flag of "1" and a non-empty business id open
        // UserOtherDetailActivity; anything else opens UserMyDetailActivity.
        if ("1".equals(userInfo.getIs_vip()) && !TextUtils.isEmpty(userInfo.getBusinessId())) {
            intent = new Intent();
            intent.putExtra("uid", userId);
            intent.setClass(mActivity, UserOtherDetailActivity.class);
            startActivity(intent);
        } else {
            intent = new Intent();
            intent.putExtra("uid", userId);
            intent.setClass(mActivity, UserMyDetailActivity.class);
            startActivity(intent);
        }
    }

    // 用户位置对比 找出用在数据源中的Position
    private String getCurrentCardUserId(String longitude, String latitude) {
        // Compares the parsed marker coordinates with each user's "lng,lat" location by exact
        // double equality.
        try {
            for (int i = 0; i < mRedUserTempList.size(); i++) {
                // Set before each comparison, so after a match it holds the matching index. With
                // no match it ends at the last index, or stays unchanged if the list is empty.
                mCurrentCardPos = i;
                RedPacketUserBean tempBean = mRedUserTempList.get(i);
                String tempLoacl = tempBean.getLocation();
                String mLon = tempLoacl.split(",")[0];
                String mLat = tempLoacl.split(",")[1];
                double temp_Log = Double.parseDouble(longitude);
                double temp_lat = Double.parseDouble(latitude);
                if (temp_Log == Double.parseDouble(mLon) &&
                        temp_lat == Double.parseDouble(mLat)) {
                    Log.e("当前------", tempBean.getNickname()+ " " + tempBean.getId());
                    return tempBean.getId();
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // An empty string means no match or a number that could not be parsed.
        return "";
    }

    //触发动作 切换到消息页面
    private void sendBroadcastToMessage() {
        // Sends a broadcast with action changeTab and no extras.
        Intent intent = new Intent();
        intent.setAction("changeTab");
        mActivity.sendBroadcast(intent);
    }

    private boolean isItemClickAction;
    private boolean isLocationAction;
    //判断是否viewpager是手动滚动
    private boolean isScroll;
    /**
     * Read in onResume to decide whether to reload. onHiddenChanged stores the hidden state in it,
     * and onPause sets it to false.
     */
    private boolean isFragmentShow = false;

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 means a fix; any other code logs the code and message and offers a reload
        // dialog.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mlocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                // City and district come from the address lookup enabled in getOption.
                mCurrentLocationPos = amapLocation.getCity() + " " + amapLocation.getDistrict();
                mCurrentLocation = mlocation;
                checkinpoint = mlocation;
                isLocationAction = true;
                // The camera must move before adjustCamera, which converts metres to pixels at the
                // current zoom.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mlocation, 14.8f));
                // The 1000 m here matches the circle radius below, so the count marker sits on the
                // circle's edge.
                adjustCamera(mlocation, 1000);
                // Longitude first, matching httpHetPackets' parameter order.
                httpHetPackets("" + mlocation.longitude,
                        "" + mlocation.latitude);
                // Moves the existing circle if there is one, otherwise adds one. Callers null
                // mcircle after clearing the map so that a removed circle is not reused.
                if (mcircle != null) {
                    mcircle.setCenter(mlocation);
                } else {
                    mcircle = aMap.addCircle(new CircleOptions()
                            .center(mlocation).radius(1000) //设置圆形的半径
                            .strokeWidth(12f)   //设置圆形的边框粗细
                            .strokeColor(getResources().getColor(R.color.weather_progress_color)));//设置圆形的颜色
                }
                Log.e("当前定位位置---", amapLocation.getLongitude() + " " + amapLocation.getLatitude());
                // Adds the location pin at the circle's centre on every fix; this marker is not
                // stored in any field.
                aMap.addMarker(new MarkerOptions().position(mcircle.getCenter()).
                        title("签到").
                        snippet("哈哈哈").
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_icon)));
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
                // A failed fix shows a dialog whose reload button calls onSureClick.
                initRefreshDialog();
            }
        }
    }

    /**
     * Keeps users whose location is non-empty and contains a comma, adding them to
     * mRedUserTempList in order. It then starts one avatar load per user; each load adds its own
     * marker. Any exception stops the remaining work and is printed.
     */
    private void addUserMarker(List<RedPacketUserBean> info) {
        try {
            List<LatLng> markerOptionlst = new ArrayList<>();
            List<String> strList = new ArrayList<>();
            for (int i = 0; i < info.size(); i++) {
                String loaction = info.get(i).getLocation();
                if (!TextUtils.isEmpty(loaction) && loaction.contains(",")) {
                    String sj = loaction.split(",")[0];
                    String wj = loaction.split(",")[1];
                    // Same "longitude,latitude" parsing as the packet markers.
                    markerOptionlst.add(new LatLng(Double.parseDouble(wj), Double.parseDouble(sj)));
                    strList.add(info.get(i).getAvatar());
                    mRedUserTempList.add(info.get(i));
                }
            }
            for (int i = 0; i < markerOptionlst.size(); i++) {
                final View markerView = LayoutInflater.from(mActivity).inflate(R.layout.map_user_head_marker, mapView, false);
                final com.lzy.widget.CircleImageView imageView = (com.lzy.widget.CircleImageView) markerView.findViewById(R.id.user_head);
                final int finalI = i;
                Log.e("头像集合", strList.get(i) + "  00");
                imageView.setBorderOverlay(false);
                imageView.setBorderWidth(2);
                imageView.setBorderColor(mActivity.getResources().getColor(R.color.white));
                // Passes the view and position so the marker can be created once the avatar has
                // loaded.
                setUserHead(imageView, strList.get(i), markerOptionlst.get(finalI), markerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the avatar into the marker view and adds the marker only when the image is ready, so
     * the icon includes the picture.
     */
    private void setUserHead(final com.lzy.widget.CircleImageView head, String url, final LatLng latLng, final View markerView){
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//本地缓存
                .fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builder = Glide.with(mActivity).asDrawable().apply(options);
        // If url fails, the error request built from options is used instead, so the placeholder
        // avatar can still reach onResourceReady.
        Glide.with(mActivity).load(url).error(builder).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                head.setImageDrawable(resource);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  hh:mm:ss");
                String str = format.format(new Date());
                // fromView renders the view after the drawable is set, so the loaded avatar
                // appears in the icon.
                Marker userMark = aMap.addMarker(new MarkerOptions()
                        .position(latLng)
                        .title("签到")
                        .snippet(str)
                        .icon(BitmapDescriptorFactory.fromView(markerView)));
                // Added in completion order; this is why onMarkerClick matches avatar markers by
                // position.
                mUserMarkerList.add(userMark);
            }
        });
    }

    /**
     * Same Glide setup as setUserHead, for the land owner's avatar; the result is written to
     * mLandHead.
     */
    private void setLandHead(final CircleImageView head, String url){
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)//本地缓存
                .fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builder = Glide.with(mActivity).asDrawable().apply(options);
        Glide.with(mActivity).load(url).error(builder).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                mLandHead.setImageDrawable(resource);
            }
        });
    }

    //地图加载失败对话框点击重新加载按钮
    @Override
    public void onSureClick() {
        // Same reset as the refresh button: clear the map, null the circle, request a new fix.
        mRefreshDialog.dismiss();
        if(aMap != null){
            aMap.clear();
        }
        mcircle = null;
        startLocation();
    }

    //地图加载失败对话框点击取消按钮
    @Override
    public void onCancel() {
        mRefreshDialog.dismiss();
    }

    /**
     * Counter callback; it does nothing here.
     */
    @Override
    public void timeOut() {


    }
}
