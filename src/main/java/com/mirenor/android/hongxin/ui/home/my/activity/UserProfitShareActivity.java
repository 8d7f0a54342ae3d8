/*
 * Runs an invite-friends screen: it sizes a header image to the screen width, shows how many users
 * were invited, pages through the invited users with pull-up load-more, opens a rules page and
 * shares an invite link to WeChat chat or Moments through the Umeng share SDK. getData parses the
 * stored user info and creates the adapter, which onStart then clears before it reloads the count
 * and the first page. Every request method returns early when mUserInfo is null, and every shown
 * callback hides the progress view. A share success, from the Umeng listener or from a local
 * "wxShare" broadcast, posts message 2 to mHandler, which reports it to the server.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserInviteAdapter;
import com.mirenor.android.hongxin.widget.DialogInViteUser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.InviteUserBean;
import com.mitetix.mylibrary.entity.ShareBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.DensityUtils;
import com.mitetix.mylibrary.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收益-分享
 */
@BindLayout(R.layout.activity_user_profit_share)
public class UserProfitShareActivity extends BaseActivity implements DialogInViteUser.OnShareClickListener, OnLoadmoreListener {

    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_right)
    TextView mRightTv;
    @BindView(R.id.head_pic)
    ImageView mHeadPic;
    @BindView(R.id.invite_user_num)
    TextView mInviteNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.inc_rcv)
    RecyclerView mIncRcv;
    @BindView(R.id.scroll)
    ScrollView mScrollView;
    /**
     * Created in initAdapter; onStart and refreshAdapter dereference it, so initAdapter must have
     * run before onStart.
     */
    private UserInviteAdapter adapter;
    /**
     * Starts empty for the adapter, then is reassigned to each parsed page before that page is
     * passed to refreshAdapter.
     */
    List<InviteUserBean> mDatas = new ArrayList<>();
    /**
     * One-based page index: reset to 1 in onStart, raised by onLoadmore, and lowered again when
     * that load fails, but never below 1.
     */
    private int pageNum = 1;
    private UserInfoBean mUserInfo;
    private DialogInViteUser mInviteUserDialog;
    /**
     * Holds the platform picked in shareTo until httpGetShareLink's callback passes it to
     * shareToWx; it is a platform, not a link.
     */
    private SHARE_MEDIA shareUrl;
    private WxShareReceiver mReceiver;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("邀请好友");
        mRightTv.setText("规则");
        mRightTv.setTextSize(14);
        mRightTv.setVisibility(View.VISIBLE);

        // Passing this activity as the listener routes the dialog's choices into shareTo.
        mInviteUserDialog = new DialogInViteUser(mContext, this);
        setItemImageHeight();
        initReceiver();
    }

    private void initReceiver(){
        mReceiver = new WxShareReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action string must match the one WxShareReceiver checks.
        intentFilter.addAction("wxShare");
        // Only this app's WXEntryActivity reports a share, so no other app can fake one.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in initView, so the guard covers a destroy that happens before
        // initView ran.
        if(mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }


    /**
     * 设置图片的比例高度
     */
    private void setItemImageHeight() {
        // The cast requires the header image's parent to be a FrameLayout; any other parent makes
        // this throw ClassCastException.
        FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) mHeadPic.getLayoutParams();
        // Usable width is the screen width minus 20dp of margin.
        double width = (double) (DensityUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 20));
        // Height follows the width by a fixed ratio: a 1080px screen at density 3 gives 20dp =
        // 60px, width 1020, height (int)(1020 * 0.47851852) = 488.
        imgParams.height = (int) (width * 0.47851852);
        mHeadPic.setLayoutParams(imgParams);

    }




    private void initAdapter(){

        adapter = new UserInviteAdapter(mDatas);
        bindInviteRecycleview(mIncRcv, adapter);

        // Load-more is allowed even while the list cannot yet fill the screen, pull-down refresh
        // is off, and automatic load-more is off, so a new page needs a pull-up gesture.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadmore(false);
        mRefreshLayout.setOnLoadmoreListener(this);
        // Posted 10 ms later so that it runs after the current work on this thread, scrolling the
        // outer ScrollView back to the top.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mScrollView.scrollTo(0, 0);
                mScrollView.scrollBy(0, 0);
                mScrollView.fullScroll(View.FOCUS_UP);
            }
        }, 10);

    }

    private void refreshAdapter(List<InviteUserBean> mDatas){

        // Stops the load-more indicator first, so it ends even when the page comes back empty.
        mRefreshLayout.finishLoadmore();
        // A null or empty page adds nothing and leaves the load-more settings as they were.
        if (mDatas != null && mDatas.size() > 0) {
            adapter.addData(mDatas);
            bindInviteRecycleview(mIncRcv, adapter);
            mRefreshLayout.setEnableLoadmore(true);
            // Once a page has arrived, load-more is no longer offered while the content does not
            // fill the view.
            mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
            mRefreshLayout.setEnableRefresh(true);

        }


    }


    @Override
    public void getData() {
        // The permission request, the user info and the adapter all have to be ready before
        // onStart sends its requests.
        initPermission();
        initUserInfoStr();
        initAdapter();
    }


    /**
     * 分享权限
     */
    private void initPermission() {
        // Runtime permission requests exist only from API 23 onward, so older systems skip this
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS},
                    123);

        }

    }


    private void initUserInfoStr() {
        // Reads the stored user info as JSON under the key "user_info"; if no object results,
        // mUserInfo stays null and every request method returns without calling the server.
        String userStr = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userStr, UserInfoBean.class);
        // the user info holds the login token, so only its presence is logged
        Log.e("用户信息", (mUserInfo != null) + "   000");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // every start loads the list again from its first page (the answer is appended)
        pageNum = 1;
        // Clears the shown rows so that the first page, which is appended, does not stack onto
        // rows from an earlier start.
        adapter.setNewData(new ArrayList<InviteUserBean>());

        // Both requests read mUserInfo, so neither one sends anything when no user info was
        // stored.
        httpGetInviteInfo();
        httpGetInviteList();
    }

    @OnClick({R.id.action_back, R.id.invite_user, R.id.invite_user_desc, R.id.action_right})
    public void onViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.invite_user:
                mInviteUserDialog.show();
                break;
            // The title-bar button and the description view both fetch and open the rules link.
            case R.id.action_right:
            case R.id.invite_user_desc://规则
                httpGetLink();
                break;
        }
    }

    @Override
    public void shareTo(int type) {
        mInviteUserDialog.dismiss();
        UMImage image = new UMImage(this,R.drawable.logo_80);
        UMImage thumb = new UMImage(this, R.drawable.logo_80);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片
        // Type 0 shares to WeChat chat and 1 to Moments, both after fetching the link; type 2
        // opens the invite-code screen without any request.
        switch (type) {
            case 0://微信
                shareUrl = SHARE_MEDIA.WEIXIN;
                httpGetShareLink();
                break;
            case 1://朋友圈
                shareUrl = SHARE_MEDIA.WEIXIN_CIRCLE;
                httpGetShareLink();
                break;
            case 2:
                startActivity(new Intent(mContext, UserMyInviteCodeActivity.class));
                break;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is raised before the request; if the request fails, the error callbacks lower
        // it again, so a failed page 2 is asked for again on the next pull.
        pageNum++;
        // Schedules the indicator to stop after 10 seconds in case no answer arrives;
        // refreshAdapter stops it sooner on success.
        mRefreshLayout.finishLoadmore(10000);
        Log.e("11111111111111111", "666666666666");
        httpGetInviteList();

    }

    /**
     * 获取被邀请人信息
     */
    private void httpGetInviteInfo() {
        // Returning before showProgress keeps the progress view from staying up when no request is
        // sent.
        if (mUserInfo == null) {
            return;
        }
        showProgress();

        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject errObject) {
                super.onObjectData(object, errObject);
                hideProgress();
                // The count is unboxed to int, so the response object must carry a "count" field.
                int invite_count = object.getInteger("count");
                Log.e("邀请数量结果----", JSON.toJSONString(invite_count));
                // A count of 3 shows "成功邀请3人".
                mInviteNum.setText("成功邀请" + invite_count + "人");

            }

            @Override
            public void onError(String message, String err) {
                super.onError(message, err);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getInviteUserInfo(mUserInfo.getToken());
    }

    /**
     * 获取被邀请人列表
     */
    private void httpGetInviteList() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();

        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject errObject) {
                super.onObjectData(object, errObject);
                hideProgress();
                // The "list" field holds a JSON array that is parsed into InviteUserBean rows.
                String str = object.getString("list");
                mDatas = JSON.parseArray(str, InviteUserBean.class);
                Log.e("邀请记录结果----", JSON.toJSONString(str));
                refreshAdapter(mDatas);

            }

            @Override
            public void onError(String message, String err) {
                super.onError(message, err);
                ToastUtil.Short(message);
                hideProgress();
                // Undoes the increment from onLoadmore and marks the load as failed, while leaving
                // page 1 untouched.
                if (pageNum > 1) pageNum--;
                mRefreshLayout.finishLoadmore(false);
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
                if (pageNum > 1) pageNum--;
                mRefreshLayout.finishLoadmore(false);
            }
        }).getInviteList(mUserInfo.getToken(), pageNum, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to Umeng's share API so that its platform callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 规则
     */
    private void httpGetLink() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();

        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject errObject) {
                super.onObjectData(object, errObject);
                hideProgress();
                // The "yaoqing" field holds the rules page link, which is handed to mHandler as
                // message 1.
                String yaoqingUrl = object.getString("yaoqing");
                Message message = new Message();
                message.what = 1;
                message.obj = yaoqingUrl;
                mHandler.sendMessage(message);
                Log.e("获取外连接----", JSON.toJSONString(object));

            }

            @Override
            public void onError(String message, String err) {
                super.onError(message, err);
                ToastUtil.Short(message);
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
     * Message 1 opens UserOffensiveActivity with a fixed title and the received link as extras;
     * message 2 reports a completed share through httpGetShareHistory.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://邀请攻略
                    Intent intent = new Intent();
                    intent.putExtra("title", "邀请攻略");
                    intent.putExtra("link", (String) msg.obj);
                    intent.setClass(mContext, UserOffensiveActivity.class);
                    startActivity(intent);
                    break;
                case 2:
                    httpGetShareHistory();
                    break;
            }
        }
    };


    /**
     * 分享外链
     */
    private void httpGetShareLink() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();

        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject errObject) {
                super.onObjectData(object, errObject);
                hideProgress();
                // Round-trips the response through a JSON string so it can be mapped onto
                // ShareBean, which supplies the url, title and content.
                ShareBean bean = JSON.parseObject(JSON.toJSONString(object), ShareBean.class);
                // Uses the platform that shareTo stored before it started this request.
                shareToWx(shareUrl, bean);

            }

            @Override
            public void onError(String message, String err) {
                super.onError(message, err);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getShareUrl(mUserInfo.getToken(), "0", "");
    }

    /**
     * 分享数据
     *
     * @param shareUrl
     * @param bean
     */
    private void shareToWx(SHARE_MEDIA shareUrl, ShareBean bean) {
        UMImage image = new UMImage(this,R.mipmap.logo_80);
        UMImage thumb =  new UMImage(this, R.mipmap.logo_80);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片

        // Builds a web-page card from the fetched url, title and description, with the logo as its
        // thumbnail.
        UMWeb web = new UMWeb(bean.getUrl());
        web.setTitle(bean.getTitle());//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(bean.getContent());//描述

        // Launches the share on the chosen platform; its outcome arrives at umShareListener.
        new ShareAction(this)
                .setPlatform(shareUrl)//传入平台
                .withMedia(web)
                .setCallback(umShareListener)//回调监听器
                .share();

    }

    /**
     * A successful share shows a toast and posts message 2, so the server is told about it; an
     * error or a cancel only shows a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.Short("分享成功");
            mHandler.sendEmptyMessage(2);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.Short("分享失败");
            Log.e("分享失败信息", JSON.toJSONString(platform));

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.Short("分享取消");
        }
    };


    /**
     * 分享成功回调
     */
    private void httpGetShareHistory() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();

        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onEndResponse(JSONObject object) {
                super.onEndResponse(object);
                hideProgress();
                ToastUtil.Short(object.getString("msg"));

            }

            @Override
            public void onError(String message, String err) {
                super.onError(message, err);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).shareHistory(mUserInfo.getToken());
    }


    /**
     * Registered through LocalBroadcastManager in initReceiver and unregistered in onDestroy; a
     * "wxShare" broadcast also posts message 2.
     */
    class WxShareReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("wxShare".equals(intent.getAction())){
                mHandler.sendEmptyMessage(2);
            }
        }
    }
}
