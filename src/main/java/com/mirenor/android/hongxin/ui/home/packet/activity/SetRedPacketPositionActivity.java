/*
 * Lets the user pick where a red packet can be claimed and how wide the area is, on an AMap map,
 * and returns that choice to the calling screen. initView binds the map and reads the incoming
 * "range" extra, and getData wires the map listeners and requests one high-accuracy location fix.
 * Three things can set the chosen point: the fix, a city/district picked and geocoded, or the user
 * dragging the map, since each settled camera move overwrites mlocation with the map centre. All
 * overlays are redrawn by clearing the map and re-adding a marker, plus a 1000 m circle only for
 * the one-kilometre range. The confirm button packs tag, posTag, the point and an area label into
 * the result with code 2001.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.mirenor.android.hongxin.R;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.RedPacketEntity;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.util.ToastUtil;

/**
 * @description 设置红包领取范围和位置 调用高德地图SDK
 */
@BindLayout(R.layout.activity_set_packet_position)
public class SetRedPacketPositionActivity extends BaseActivity implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener {
    /**
     * The map view needs every Activity lifecycle call forwarded, which onResume, onPause,
     * onSaveInstanceState and onDestroy below do.
     */
    @BindView(R.id.map)
    TextureMapView mapView;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.guo_tv)
    TextView mGuoTv;
    @BindView(R.id.shi_tv)
    TextView mShiTv;
    @BindView(R.id.qu_tv)
    TextView mQuTv;
    @BindView(R.id.one_tv)
    TextView mOneTv;
    @BindView(R.id.today_can_get)
    TextView mCanGetTv;
    @BindView(R.id.select_pos_tv)
    TextView mSelectPos;//修改位置
    @BindView(R.id.title_view)
    RelativeLayout mTitleBg;
    /**
     * Stays null if the map view was not bound, yet init() and the location callback use it
     * without a check.
     */
    private AMap aMap;//高德地图
    private Marker mGMark;
    private AMapLocationClient mlocationClient;//定位客户端
    /**
     * The point returned as "location". The location fix, onCameraChangeFinish and the geocode
     * result all write it, so whichever ran last wins.
     */
    private LatLng mlocation;
    private AMapLocationClientOption mLocationOption;
    private UserInfoBean mUserInfo;
    private RedPacketEntity entity;
    private boolean isLocationAction = false;// 是否已完成定位
    private boolean isItemClickAction = false;//是否点击item
    private Marker locationMarker; // 选择的点
    private LatLng checkinpoint;    // 签到的点 拿到当前位置的经纬度
    private Marker checkinMarker;
    /**
     * The 1000 m circle overlay. Every aMap.clear() removes it from the map, so refresh sets this
     * to null so that the next fix adds a new circle instead of moving a removed one.
     */
    private Circle mcircle;// 签到覆盖物

    private Thread thread;
    /**
     * Returned as "publishArea". The default matches posTag 3, and only the range buttons change
     * it, not the "range" extra.
     */
    private String tag = "全市";
    private int posTag = 3;// 1是一公里,2是全区,3是全市,4是全国
    /**
     * The "city district" text from the last successful fix. It is the areaInfo fallback when the
     * picker label still shows its placeholder.
     */
    private String mCurrentLocationPos = "";
    /**
     * Null until the first camera move has finished, so updateSelectPos only recolours the buttons
     * before then and draws nothing.
     */
    private LatLng target = null; // 当前中心点的经纬度  可用于地图定位

    /**
     * mapView.onCreate must run before getMap() and before any other map lifecycle call. The range
     * extra defaults to 3 (city) when absent.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
        }
        initTitleView();

        Intent intent = getIntent();
        if (intent != null) {
            posTag = intent.getIntExtra("range", 3);
        }
        updateSelectPos(posTag);

    }

    /**
     * init() registers the camera listener before the fix starts, so the camera move made by
     * onLocationChanged reaches onCameraChangeFinish.
     */
    @Override
    public void getData() {
        init();
        initLocation();
        startLocation();

        //令topMargin为屏幕宽度的一半减去15dp
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mCanGetTv.getLayoutParams();
        // Places the confirm label half a screen width down, less 15dp. For example, on a 1080 px
        // wide screen where 15dp converts to 45 px, topMargin = 540 - 45 = 495 px.
        params.topMargin = DensityUtils.getScreenWidth(mContext) / 2 - DensityUtils.dpToPx(mContext, 15);
        mCanGetTv.setLayoutParams(params);
        initUserInfoStr();
    }

    private void initTitleView() {
        mTitle.setText("选择位置");
        mBack.setVisibility(View.VISIBLE);
    }

    private void init() {
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放控件
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);

    }


    private void initUserInfoStr() {
        // Parses the JSON saved under "user_info" and logs only whether a non-null bean came back.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");
    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(mContext);
        //设置定位回调监听
        mlocationClient.setLocationListener(this);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getOption() {
        // With a single fix and caching off, each startLocation call, including the one from
        // refresh, gives one fresh result through onLocationChanged. Requests time out after 30000
        // ms.
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        option.setNeedAddress(true);//返回逆地理地址信息
        option.setLocationCacheEnable(false); //不使用缓存定位
        option.setOnceLocation(true);  //获取一次定位结果
        return option;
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
     * @description:销毁定位
     */
    private void destroyLocation() {
        // The null check and the reset to null make a repeated destroy call do nothing.
        if (null != mlocationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
    }

    /**
     * One handler dispatches on the clicked view id for the back, range, refresh, city-picker and
     * confirm views.
     */
    @OnClick({R.id.guo_rel, R.id.shi_rel, R.id.qu_rel, R.id.one_rel,
            R.id.action_back, R.id.today_can_get, R.id.refresh_iv, R.id.select_pos_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back://点击返回
                finishActivity();
                break;
            // Each range button sets both the returned label and the numeric code, then recolours
            // the buttons and redraws the overlays around the current centre.
            case R.id.guo_rel:
                tag = "全国";
                posTag = 4;
                updateSelectPos(posTag);
                break;
            case R.id.shi_rel:
                tag = "全市";
                posTag = 3;
                updateSelectPos(posTag);
                break;
            case R.id.qu_rel:
                tag = "全区/县";
                posTag = 2;
                updateSelectPos(posTag);
                break;
            case R.id.one_rel:
                tag = "一公里";
                posTag = 1;
                updateSelectPos(posTag);
                break;
            // clear() removes the circle and markers, so mcircle is reset and a new fix is
            // requested. The label goes back to the placeholder, so confirm falls back to the
            // located city and district.
            case R.id.refresh_iv:
                if (aMap != null) aMap.clear();// 清除地图选择 范围清除
                mcircle = null;
                startLocation();
                mSelectPos.setText("点击切换城市");
                break;
            case R.id.select_pos_tv:
                selectAddress(); //省市区三级联动
                break;
            // Builds the result. "location" is written longitude first, so longitude 120.0 and
            // latitude 30.0 give "120.0,30.0". It is omitted when no point has been set yet.
            case R.id.today_can_get://确定
                Intent intent = new Intent();
                intent.putExtra("publishArea", tag);
                if (mlocation != null) {
                    intent.putExtra("location", mlocation.longitude + "," + mlocation.latitude);
                }
                intent.putExtra("range", posTag);
                // A label other than the placeholder means the picker was used, so its "city
                // district" text is sent. Otherwise the last fix's text is sent, or an empty
                // string if there was no fix.
                if (!"点击切换城市".equalsIgnoreCase(mSelectPos.getText().toString())) {
                    intent.putExtra("areaInfo", mSelectPos
                            .getText().toString());
                } else {
                    if (!TextUtils.isEmpty(mCurrentLocationPos)) {
                        intent.putExtra("areaInfo", mCurrentLocationPos);
                    } else {
                        intent.putExtra("areaInfo", "");
                    }
                }
                // The caller tells this result apart by code 2001.
                setResult(2001, intent);
                finishActivity();
                break;
        }
    }

    /**
     * 状态改变色值
     */
    private void updateSelectPos(int posTag) {
        // Exactly one of the four labels gets white text on the main-colour background and the
        // other three get gray on white. Any other value leaves the colours unchanged but still
        // redraws below.
        switch (posTag) {
            case 1: // 一公里
                mOneTv.setTextColor(mContext.getResources().getColor(R.color.white));
                mOneTv.setBackgroundResource(R.drawable.main_color_btn_bg);

                mQuTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mQuTv.setBackgroundResource(R.drawable.white_btn_bg);

                mShiTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mShiTv.setBackgroundResource(R.drawable.white_btn_bg);

                mGuoTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mGuoTv.setBackgroundResource(R.drawable.white_btn_bg);
                break;
            case 2: // 全区
                mQuTv.setTextColor(mContext.getResources().getColor(R.color.white));
                mQuTv.setBackgroundResource(R.drawable.main_color_btn_bg);

                mOneTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mOneTv.setBackgroundResource(R.drawable.white_btn_bg);

                mShiTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mShiTv.setBackgroundResource(R.drawable.white_btn_bg);

                mGuoTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mGuoTv.setBackgroundResource(R.drawable.white_btn_bg);
                break;
            case 3: // 全市
                mShiTv.setTextColor(mContext.getResources().getColor(R.color.white));
                mShiTv.setBackgroundResource(R.drawable.main_color_btn_bg);

                mQuTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mQuTv.setBackgroundResource(R.drawable.white_btn_bg);

                mOneTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mOneTv.setBackgroundResource(R.drawable.white_btn_bg);

                mGuoTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mGuoTv.setBackgroundResource(R.drawable.white_btn_bg);
                break;
            case 4: // 全国
                mShiTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mShiTv.setBackgroundResource(R.drawable.white_btn_bg);

                mQuTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mQuTv.setBackgroundResource(R.drawable.white_btn_bg);

                mOneTv.setTextColor(mContext.getResources().getColor(R.color.dark_gray_first));
                mOneTv.setBackgroundResource(R.drawable.white_btn_bg);

                mGuoTv.setTextColor(mContext.getResources().getColor(R.color.white));
                mGuoTv.setBackgroundResource(R.drawable.main_color_btn_bg);
                break;
        }

        // This is the same redraw as in onCameraChangeFinish: clear all overlays, add the 1000 m
        // circle only for range 1, then put the marker on the centre. Any exception is printed and
        // swallowed.
        try {
            if (target != null && aMap != null) {
                aMap.clear();
                if (posTag == 1) {
                    mcircle = aMap.addCircle(new CircleOptions().center(target).radius(1000).strokeWidth(5).strokeColor(getResources()
                            .getColor(R.color.text_color)));
                    //绘制一个半径为1000的圆
                    System.out.println(target.latitude + "jinjin------" + target.longitude);
                }
                // The marker stands on the map centre, as onCameraChangeFinish draws it.
                aMap.addMarker(new MarkerOptions().position(target)
                        .title("签到").snippet("哈哈哈")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_icon)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 计算两个坐标点间的距离
     */
    public double getDistance(LatLng firstPoint, LatLng secondPonit) {
        // Converts both points to radians and applies the spherical law of cosines with an earth
        // radius of 6371 km, giving metres. For two equator points 1° of longitude apart,
        // acos(cos(0.017453)) = 0.017453 rad × 6371000 ≈ 111195 m.
        double firstPointLongitude = firstPoint.longitude * (Math.PI / 180);
        double secondPonitLongitude = secondPonit.longitude * (Math.PI / 180);
        double firstPointLatitude = firstPoint.latitude * (Math.PI / 180);
        double secondPonitLatitude = secondPonit.latitude * (Math.PI / 180);
        double distance = Math.acos(Math.sin(firstPointLatitude) * Math.sin(secondPonitLatitude) + Math.cos(firstPointLatitude) * Math.cos(secondPonitLatitude) * Math.cos(secondPonitLongitude - firstPointLongitude)) * 6371 * 1000;
        return distance;
    }

    /**
     * 定位监听
     *
     * @param location
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A null result is ignored. A failed one only logs and shows a toast, leaving mlocation
        // and the overlays untouched.
        if (location != null) {
            // An error code of 0 means the fix succeeded.
            if (location.getErrorCode() == 0) {
                //解析定位结果，
                mlocation = new LatLng(location.getLatitude(),
                        location.getLongitude());
                // Stored as "city district" so confirm can send it when no city was picked.
                mCurrentLocationPos = location.getCity() + " " + location.getDistrict();

                checkinpoint = mlocation;
                isLocationAction = true;
                // Zooms to 14.5 around the fix. When this camera move ends, onCameraChangeFinish
                // clears the overlays added below and redraws them for the current range.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mlocation, 14.5f));
                // A circle left over from an earlier fix is moved rather than duplicated. This one
                // has stroke width 3, while the redraw paths use 5.
                if (mcircle != null) {
                    mcircle.setCenter(mlocation);
                } else {
                    mcircle = aMap.addCircle(new CircleOptions()
                            .center(mlocation).radius(1000).strokeWidth(3)
                            .strokeColor(getResources().getColor(R.color.text_color)));
                    //绘制一个半径1000的圆
                }
                // The marker goes on the circle centre, which is the fix just stored.
                aMap.addMarker(new MarkerOptions().position(mcircle.getCenter())
                        .title("签到").snippet("哈哈哈")
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_icon)));
            } else {
                //定位失败
                Log.e("AmapErr", "定位失败," + location.getErrorCode() + ": "
                        + location.getErrorInfo());
                // The toast shows the same code and message that were logged.
                ToastUtil.showLongToast("定位失败," + location.getErrorCode() + ": "
                        + location.getErrorInfo());
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs whenever the camera settles, whether from a drag, a zoom or a programmatic move, so
        // the map centre always becomes the candidate point.
        target = cameraPosition.target;
        // Clearing drops every overlay, so the circle and marker are rebuilt on each settle rather
        // than moved.
        aMap.clear();
        if (posTag == 1) {
            mcircle = aMap.addCircle(new CircleOptions().center(target).radius(1000).strokeWidth(5).strokeColor(getResources()
                    .getColor(R.color.text_color)));
            //绘制一个半径为1000的圆
            System.out.println(target.latitude + "jinjin------" + target.longitude);
            aMap.addMarker(new MarkerOptions().position(mcircle.getCenter())
                    .title("签到").snippet("哈哈哈")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_icon)));
        } else {
            aMap.addMarker(new MarkerOptions().position(target)
                    .title("签到").snippet("哈哈哈")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_icon)));

        }

        // Dragging the map therefore changes the point that confirm returns.
        mlocation = target;
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Returning true consumes the click, so AMap's default marker handling, such as showing
        // the title and snippet window, does not run.
        return true;
    }

    /**
     * @descrpition 必须重写以下方法，管理地图声明周期
     */

    @Override
    public void onResume() {
        // super runs first, then the map view is resumed.
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        // The map view pauses together with the Activity.
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map view saves its own state into the same bundle that initView passes back to
        // mapView.onCreate.
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }


    @Override
    public void onDestroy() {
        // Tears down the map view, then stops and releases the location client so no fix is
        // delivered afterwards.
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        destroyLocation();
    }

    /*****
     * @descrpition 设置drawable色值颜色。自定义颜色
     */
    private Drawable createDrawableSelector(Context context, Drawable drawable, int colorRes) {
        // Both the pressed and the default state map to the same colour, so the tint looks the
        // same whether pressed or not.
        final ColorStateList tintList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        }, new int[]{
                ContextCompat.getColor(context, colorRes),
                ContextCompat.getColor(context, colorRes),
        });

        // The same drawable is used for both states. A new drawable is taken from the constant
        // state when there is one, and it is mutated so the tint does not spread to other users of
        // the source drawable.
        final StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
        stateListDrawable.addState(new int[]{}, drawable);
        Drawable.ConstantState contentState = stateListDrawable.getConstantState();
        Drawable wrapDrawable = DrawableCompat.wrap(contentState == null ? stateListDrawable : contentState.newDrawable()).mutate();
        DrawableCompat.setTintList(wrapDrawable, tintList);
        return wrapDrawable;
    }

    /**
     * @descrpition 选择城市，省市区三级联动
     */
    private void selectAddress() {
        // A new picker is built on each click. Its preset province, city and district are only the
        // initial wheel positions, and any error while building or showing it is printed and
        // ignored.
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
                    // The label uses a space and the geocode query does not. For example, city
                    // "A市" and district "B区" give the label "A市 B区" and the query "A市B区".
                    mSelectPos.setText(city + " " + district);
                    getLatlon(city + district);
                    Log.e("111111111111111", city + " " + district + " " + code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 地址名转化为经纬度 Geocoding地理/逆地理编码功能，将地址描述（如北京市朝阳区阜通东大街6号）转换成对应的经纬度坐标
     *
     * @param mAddress
     */
    private void getLatlon(final String mAddress) {
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // Only result code 1000 is handled. Other codes are dropped with no message and
                // leave the point unchanged.
                if (rCode == 1000) {
                    if (result != null && result.getGeocodeAddressList() != null
                            && result.getGeocodeAddressList().size() > 0) {
                        // Only the first geocode match is used.
                        GeocodeAddress address = result.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//纬度
                        double longititude = address.getLatLonPoint().getLongitude();//经度
                        String code = address.getAdcode();//获取经纬地址的地理编码

                        Log.e("地理编码", code + "");
                        Log.e("纬度latitude", latitude + "");
                        Log.e("经度longititude", longititude + "");

                        LatLng latlon = new LatLng(latitude, longititude);//坐标
                        mlocation = latlon;
                        // changeLatLng keeps the current zoom. The camera move's finish handler
                        // will then set mlocation again to the new centre.
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latlon)); //将地图中心瞬间移动到指定位置
                        // The redraw mirrors updateSelectPos: circle for range 1 only, then the
                        // marker on the geocoded point.
                        aMap.clear();
                        if (posTag == 1) {
                            mcircle = aMap.addCircle(new CircleOptions().center(latlon).radius(1000).strokeWidth(5).strokeColor(getResources()
                                    .getColor(R.color.text_color)));
                        }
                        // The marker stands on the geocoded point (no circle exists outside the
                        // one-kilometre range before a fix).
                        aMap.addMarker(new MarkerOptions().position(latlon)
                                .title("签到").snippet("哈哈哈")
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dingwei_icon)));
                    } else {
                        // Reached when the search succeeded but matched no address.
                        ToastUtil.Short("地址名出错");
                    }
                }
            }

        });
        // The address is trimmed before the query is built.
        GeocodeQuery query = new GeocodeQuery(mAddress.trim(), "29");// 第一个参数表示地址，第二个参数表示查询城市区域
        // The call returns at once, and the result arrives later in onGeocodeSearched above.
        geocoderSearch.getFromLocationNameAsyn(query);//根据地址名称获取相应的位置经纬度信息，异步返回数据
    }


}
