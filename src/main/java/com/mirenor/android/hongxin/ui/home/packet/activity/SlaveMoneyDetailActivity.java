/*
 * Shows the commission page for one business share: how much commission it has in total, how much
 * is left, how many people it has reached, and a paged list of those people. getData reads the
 * logged-in user and the BusinessId extra, then calls httpGetBusiness, whose response fills the
 * text views, sets the progress bar and builds the invite list and the share dialog.
 * Pull-to-refresh resets the shared page counter to 1 and load-more increments it, so the next
 * response either rebuilds the list adapter or appends to it. Sharing is a two-step flow: shareTo
 * records the target platform in shareUrl, then httpShareBusiness fetches the link and passes it
 * to the Umeng ShareAction. The comment button loads the comments, arranges them into a two-level
 * tree and shows them in a DialogFocusDetailComment, which calls back into sendComment.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.interact.adapter.ShopIconAdapter;
import com.mirenor.android.hongxin.ui.home.my.activity.UserFocusDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketDetailBottomAdapter;
import com.mirenor.android.hongxin.ui.home.packet.adapter.SlaveMoneyInviteAdapter;
import com.mirenor.android.hongxin.widget.DialogFocusDetailComment;
import com.mirenor.android.hongxin.widget.DialogSlaveMoneyInVite;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mirenor.android.hongxin.widget.ScrollListView;
import com.lzy.widget.PullZoomView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.BusinessDetailListBean;
import com.mitetix.mylibrary.entity.CommentBean;
import com.mitetix.mylibrary.entity.CommentSecondBean;
import com.mitetix.mylibrary.entity.CommentThirdBean;
import com.mitetix.mylibrary.entity.RedPacketDetailBean;
import com.mitetix.mylibrary.entity.ShareBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 白嫖金
 * 抢红包界面
 */
@BindLayout(R.layout.activity_slave_money_detail)
public class SlaveMoneyDetailActivity extends BaseActivity implements DialogFocusDetailComment.OnShareClickListener,  DialogSlaveMoneyInVite.OnShareClickListener, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_left_tv)
    TextView mBackTv;
    @BindView(R.id.pzv)
    PullZoomView pzv;
    @BindView(R.id.title_money_tv)
    TextView mRobMoney;
    @BindView(R.id.user_head)
    CircleImageView mUserHead;
    @BindView(R.id.shop_name)
    TextView mNickname;
    @BindView(R.id.heart_num)
    TextView mHeartNum;
    @BindView(R.id.icon_gv)
    ScrollGridView mIconGv;


    @BindView(R.id.slave_money)
    TextView  mSlaveMoney;
    @BindView(R.id.tv_total_people)
    TextView  mTvTotalPeople;
    @BindView(R.id.tv_messge)
    TextView  mTvMessage;
    @BindView(R.id.left_money)
    TextView  mLeftMoney;
    @BindView(R.id.invite_list)
    ScrollListView  mInviteList;
    @BindView(R.id.shop_link)
    TextView  mLinkUrl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout  mRefreshLayout;
    @BindView(R.id.progress)
    SeekBar seekBar;
    @BindView(R.id.tv_type)
    TextView tv_type;
    PacketDetailBottomAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recy;

    /**
     * Filled only by the red-packet detail request; the business flow driven by getData never
     * reads it.
     */
    private RedPacketDetailBean mDetailBean;

    private ShopIconAdapter mAdapter;

    private DialogFocusDetailComment mCommentDialog;
    /**
     * Rebuilt on every successful httpGetBusiness response, so it always carries the
     * share_commission from the latest load; it stays null until the first success.
     */
    private DialogSlaveMoneyInVite mSlaveMoneyDialog;

    /**
     * Parsed once in getData; each request method checks it and returns without a request while it
     * is null, because every call needs its token.
     */
    private UserInfoBean mUserInfo;
    private SlaveMoneyInviteAdapter mInviteAdapter;
    /**
     * Written by shareTo and read later in httpShareBusiness's success callback, so it must be set
     * before that request returns.
     */
    private SHARE_MEDIA shareUrl;
    /**
     * Taken from the "BusinessId" intent extra and reused by every request on this page (detail,
     * like, comments, posting and share link); it is null if the extra was not supplied.
     */
    private String BusinessId;















    /**
     * Shared by both shareToWx overloads; each outcome shows a short toast and logs the platform
     * serialized as JSON.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.Short("分享成功");
            Log.e("分享成功", JSON.toJSONString(platform) + "s");
        }

        // 分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        // 分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.Short("分享失败");
            Log.e("分享失败信息", JSON.toJSONString(platform) + "s");
        }

        // 分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.Short("分享取消");
            Log.e("分享取消", JSON.toJSONString(platform) + "s");
        }
    };

    /**
     * Sets up the pull-zoom header, enables both pull-to-refresh and load-more with this activity
     * as the listener, and locks the progress bar.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initZoomView();
        mBack.setVisibility(View.VISIBLE);
        mBack.setImageResource(R.drawable.icon_return);
        // Load-more only fires once the content fills the screen, so a short invite list cannot
        // trigger a page-2 request.
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        //设置不可拖动SeekBar
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes every touch before the SeekBar's own handler runs, so
                // the user cannot drag the thumb and its position only changes through setProgress
                // in httpGetBusiness.
                return true;
            }
        });

    }
    /**
     * The order matters: the user info must be loaded before httpGetBusiness, since that request
     * returns early when mUserInfo is null.
     */
    @Override
    public void getData() {
        initPermission();

        initUserInfoStr();
        Intent bundle = getIntent();
        if (bundle != null) {
            BusinessId = bundle.getStringExtra("BusinessId");
            Log.e("BusinessId",""+ BusinessId);
        // Loads page 1, because page starts at 1 and nothing has changed it yet.
        httpGetBusiness(BusinessId);
        }
    }

    /**
     * The earning string is handed to the dialog as it arrives from the server, with no number
     * formatting.
     */
    private void initShareDialog(String  earning) {

        mSlaveMoneyDialog = new DialogSlaveMoneyInVite(mContext,SlaveMoneyDetailActivity.this,earning);
    }
    /**
     * Page sent with each business request; 1 means a fresh list and any higher value means the
     * response is appended.
     */
    private int page = 1;
    /**
     * When page is 1 a new adapter replaces the old list, which is how a refresh drops rows loaded
     * earlier; for later pages the rows are appended, which relies on an adapter built by an
     * earlier page-1 response.
     */
    private void initInviteAdapter(List<BusinessDetailListBean> userInfoList) {
        if (page==1){
            mInviteAdapter = new SlaveMoneyInviteAdapter(mContext,userInfoList);
            mInviteList.setAdapter(mInviteAdapter);
        }else{
            mInviteAdapter.loadMore(userInfoList);
        }
    }

    /**
     * Runtime permission prompts exist only from API 23 (M), so older versions skip the request;
     * 123 is the request code passed with the prompt.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS,
                    }, 123);
        }
    }

    /**
     * The header zooms when pulled, with parallax off, a sensitivity of 1.5 and a zoom time of
     * 500; the listeners below only print positions to standard output and change nothing.
     */
    private void initZoomView() {
        pzv.setIsParallax(false);
        pzv.setIsZoomEnable(true);
        pzv.setSensitive(1.5f);
        pzv.setZoomTime(500);

        pzv.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll( int l, int t, int oldl, int oldt) {
                System.out.println("onScroll   t:" + t + "  oldt:" + oldt);
            }

            @Override
            public void onHeaderScroll(int currentY, int maxY) {
                System.out.println("onHeaderScroll   currentY:" + currentY + "  maxY:" + maxY);
            }

            @Override
            public void onContentScroll( int l, int t, int oldl, int oldt) {
                System.out.println("onContentScroll   t:" + t + "  oldt:" + oldt);
            }
        });

        pzv.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            @Override
            public void onPullZoom(int originHeight, int currentHeight) {
                System.out.println("onPullZoom  originHeight:" + originHeight + "  currentHeight:" + currentHeight);
            }

            @Override
            public void onZoomFinish() {
                System.out.println("onZoomFinish");
            }
        });
    }

    /**
     * Reads the JSON stored under "user_info" and maps it to UserInfoBean; if nothing is stored
     * the result is null and every request method stays inert.
     */
    private void initUserInfoStr() {
        String userInfoStr = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userInfoStr,UserInfoBean.class);
    }

    private void updateView(String robMoney,RedPacketDetailBean detailBean) {
        mRobMoney.setText(robMoney);
        mNickname.setText(detailBean.getNickname());
        mHeartNum.setText(detailBean.getLikes());
        UserInfoBean user = detailBean.getUser();
        Glide.with(mContext)
                .load(user.getAvatar()).into(mUserHead);
    }

    private void initBottomHData() {
        List<UserInfoBean> stringList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            UserInfoBean bean = new UserInfoBean();

            stringList.add(bean);//垫脚布
        }
        initData(stringList);
    }

    private void initData(List<UserInfoBean> datas) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(layoutManager);
        //设置Adapter
        adapter = new PacketDetailBottomAdapter(datas);
        recy.setAdapter(adapter);

    }

    /**
     * One handler for all bound clicks, dispatched on the view id.
     */
    @OnClick({R.id.action_back,R.id.share_get_money,R.id.slave_invite,R.id.user_head
    ,R.id.heart_rel,R.id.comment_rel,R.id.wechat_friend_rel,R.id.wechat_friend_circle_rel
    })
    void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.share_get_money://分享获得佣金
            case R.id.slave_invite://邀请邀请朋友
                // Both buttons fall through to the same dialog. The dialog is created only in
                // initShareDialog, so these clicks do nothing until httpGetBusiness has succeeded
                // at least once.
                if (mSlaveMoneyDialog != null) {
                    mSlaveMoneyDialog.show();
                }
                break;
            case R.id.user_head://店主
                // Opens the user detail screen with no extras, so it does not pass along which
                // user was tapped.
                startActivity(new Intent(mContext,UserFocusDetailActivity.class));
                break;
            case R.id.heart_rel://点赞
                // Likes the current business with type "0"; the counter on screen is only raised
                // after the server reports success.
                httpSetVote(BusinessId,"0");
                break;
            case R.id.comment_rel://评论
                // Only starts the request; the dialog opens from the response, so nothing is shown
                // if the request fails or the user is not logged in.
                getRedPacketComments();
                break;
            case R.id.wechat_friend_rel://分享好友
                shareToWx(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.wechat_friend_circle_rel://分享朋友圈
                shareToWx(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            default:
                break;
        }
    }
    /**
     * Shares a fixed web page with a fixed title and description, using the app logo as thumbnail;
     * the result is reported through umShareListener.
     */
    private void shareToWx(SHARE_MEDIA share_mediaType) {
        UMImage image = new UMImage(SlaveMoneyDetailActivity.this, R.mipmap.logo_80);//资源文件
        UMImage thumb = new UMImage(this, R.mipmap.logo_80);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        // This second assignment replaces the one above, so QUALITY is the style left on the
        // image.
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片
        UMWeb  web = new UMWeb("http://www.baidu.com");
        web.setTitle("大红包 快来领取的商业名片!");//标题
        web.setThumb(thumb);
        web.setDescription("my description");//描述
        new ShareAction(SlaveMoneyDetailActivity.this)
                .setPlatform(share_mediaType)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Turns the flat comment list into the shape the dialog expects: each comment becomes a
     * second-level bean carrying its replies, and only comments whose pid is "0" are kept as
     * top-level rows. Example: comment id "5" with pid "0" and two entries in its comment_list
     * becomes one row holding two replies; a comment with pid "5" is built too but dropped, since
     * only its parent's comment_list is shown.
     */
    private void initCommentDatas(List<CommentBean> mList) {
        List<CommentBean> allComments = new ArrayList<>();   //全部评论
        ArrayList<CommentSecondBean> sList = new ArrayList<>();
        allComments.addAll(mList);
        for (int i = 0; i < mList.size(); i++) {
            CommentBean bean = mList.get(i);
            CommentSecondBean beanSecond = new CommentSecondBean();   //填充二级评论的Bean

            // The comment's own id is passed as the pid to look for, so the search returns the
            // replies nested under this comment.
            ArrayList<CommentThirdBean> mSecondarylevel = searchHasPid(allComments, bean.getId());

            //填充二级评论的Bean
            beanSecond.setId(bean.getId());
            beanSecond.setContent(bean.getContent());
            beanSecond.setPid(bean.getPid());
            beanSecond.setmBean(mSecondarylevel);
            beanSecond.setUser(bean.getUser());
            beanSecond.setUser_id(bean.getUser_id());

            // "0".equals is used instead of calling equals on getPid, so a null pid simply means
            // the comment is not top-level.
            if ( "0".equals(bean.getPid()) ) {    //填充顶层
                sList.add(beanSecond);
            }
        }
        // A new dialog is created on every load, and it is shown before initAdapter is called so
        // the adapter is set on the visible dialog.
        mCommentDialog = new DialogFocusDetailComment(mContext,this);
        mCommentDialog.show();
        mCommentDialog.initAdapter(sList);

    }

    /**
     * Despite the parameter name, the match is on each entry's id, not its pid; for every entry
     * with that id, its comment_list children are copied into CommentThirdBean objects, and the
     * result is empty when no id matches.
     */
    private ArrayList<CommentThirdBean> searchHasPid(List<CommentBean>  mList, String pid) {
        ArrayList<CommentThirdBean> sList = new ArrayList<>();
        CommentThirdBean beanThird;

        for (int i=0; i < mList.size(); i++) {
            // TextUtils.equals treats two nulls as equal, so a null pid matches entries with a
            // null id.
            if (!TextUtils.equals(pid, mList.get(i).getId())) {
                continue;
            }
            // Assumes each matched entry has a non-null comment_list; an empty list adds nothing.
            for (int j=0; j < mList.get(i).getComment_list().size(); j++){
                beanThird = new CommentThirdBean();
                beanThird.setContent(mList.get(i).getComment_list().get(j).getContent());
                beanThird.setCreatetime(mList.get(i).getComment_list().get(j).getCreatetime());
                beanThird.setId(mList.get(i).getComment_list().get(j).getId());
                beanThird.setPid(mList.get(i).getComment_list().get(j).getPid());
                beanThird.setUser(mList.get(i).getComment_list().get(j).getUser());
                sList.add(beanThird);
            }
        }
        return sList;
    }
    /**
     * Posts a top-level comment: the empty string passed as pid marks it as a reply to nobody.
     */
    @Override
    public void sendComment(String content) {
        // Empty input shows a toast and leaves the dialog open so the user can keep typing.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }
        // The dialog is closed before the request, so a failed post only shows the error toast,
        // and the comment list is not reloaded after a success.
        mCommentDialog.dismiss();
        httpCommentRedPacketInfo(BusinessId,content,"");

    }

    /**
     * Called by the invite dialog: 0 picks the chat share and 1 the moments share, and any other
     * value does nothing.
     */
    @Override
    public void shareTo(int type) {

        switch (type) {
            case 0://微信
                shareUrl = SHARE_MEDIA.WEIXIN;
                httpShareBusiness();
                break;
            case 1:
                shareUrl = SHARE_MEDIA.WEIXIN_CIRCLE;
                httpShareBusiness();
                break;
                default:
                    break;
        }
    }
    /**
     * Posts a reply under the tapped comment by passing that comment's id as pid; the empty-input
     * rule is the same as in the top-level version.
     */
    @Override
    public void sendComment(CommentSecondBean position, String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }
        mCommentDialog.dismiss();
        httpCommentRedPacketInfo(BusinessId,content,position.getId());
    }
    @Override
    public void onSecondZan(CommentSecondBean position, int i) {

    }

    @Override
    public void onSecondComment(CommentSecondBean position, int i) {

    }

    @Override
    public void onHead(String user_id) {

    }

    @Override
    public void onSubComment( String head, String name) {

    }

    @Override
    public void onSubZan(String name) {

    }


    //**********************************************************************************************网络请求******************************************************
    private void httpGetRedPacketInfo(String BusinessId) {
        if (mUserInfo==null){
            return;
        }
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(SlaveMoneyDetailActivity.this, new CommonResultListener() {

            @Override
            public void onObjectData(JSONObject result, JSONObject fullResultJson) {
                super.onObjectData(result, fullResultJson);
                hideProgress();
                String detailStr = result.getString("detail");
                mDetailBean = JSON.parseObject(detailStr,RedPacketDetailBean.class);
                String robMoney = result.getString("rob_money");
                updateView(robMoney,mDetailBean);
                Log.e("红包信息结果----" , JSON.toJSONString(result));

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
        userManagerHttp.openRedPacketDetail(mUserInfo.getToken(),BusinessId);
    }
    /**
     * Sends one comment for this business; pid is "" for a top-level comment or the parent
     * comment's id for a reply. The first "0" argument is passed through unchanged.
     */
    private void httpCommentRedPacketInfo(String BusinessId,String content,String pid) {
        if (mUserInfo==null){
            return;
        }
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(SlaveMoneyDetailActivity.this, new CommonResultListener() {

            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("评论成功");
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
        userManagerHttp.userComment(mUserInfo.getToken(),"0",BusinessId,content,pid);
    }
    //获取评论信息
    private void getRedPacketComments() {
        // Like every request here, it needs a logged-in user, shows the progress indicator, and
        // hides it again on success, on server error and on network error.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(SlaveMoneyDetailActivity.this, new CommonResultListener() {

            @Override
            public void onObjectData(JSONObject result, JSONObject fullResultJson) {
                super.onObjectData(result, fullResultJson);
                hideProgress();
                // The comment array sits under "list" in the response and is handed straight to
                // initCommentDatas.
                List<CommentBean> list = JSON.parseArray(result.getString("list"), CommentBean.class);
                Log.e("评论信息结果----" , JSON.toJSONString(list));
                initCommentDatas(list);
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
        userManagerHttp.getComments(mUserInfo.getToken(), BusinessId);
    }
    // focus_user_id
    private void httpSetFollow(String focus_user_id) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(SlaveMoneyDetailActivity.this, new CommonResultListener() {

            @Override
            public void onSuccess() {
                super.onSuccess();

                hideProgress();
                ToastUtil.Short("关注成功");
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
        userManagerHttp.setFollow(mUserInfo.getToken(), focus_user_id);
    }
    //点赞
    private void httpSetVote(String Id,String type) {
        // Id is the business id and type is the like type, which onViewClick sends as "0".
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(SlaveMoneyDetailActivity.this, new CommonResultListener() {

            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("点赞成功");
                // Raises the counter on screen by reading its current text as an integer and
                // writing back one more, so "12" becomes "13" without reloading from the server.
                int i = Integer.parseInt(mHeartNum.getText().toString());
                mHeartNum.setText(i + 1 + "");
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
        userManagerHttp.setLikes(mUserInfo.getToken(),Id,type);
    }
    //分享链接
    private void httpGetShareLink() {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(mContext, new CommonResultListener() {

            @Override
            public void onObjectData(JSONObject result, JSONObject fullResultJson) {
                super.onObjectData(result, fullResultJson);
                hideProgress();
                ShareBean sb = JSON.parseObject(JSON.toJSONString(result),ShareBean.class);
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
        userManagerHttp.getShareUrl(mUserInfo.getToken(),"0","");
    }
    /**
     * Same share as the one-argument version, but the link, title and description come from the
     * server response.
     */
    private void shareToWx(SHARE_MEDIA share_mediaType, String url, String description,String iconUrl,String title) {
        UMImage image = new UMImage(SlaveMoneyDetailActivity.this, R.mipmap.logo_80);//资源文件
        UMImage thumb = new UMImage(this, R.mipmap.logo_80);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景的图片
        // The web card built here is what gets shared; its thumbnail is the local logo.
        UMWeb  web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setThumb(thumb);
        web.setDescription(description);//描述
        new ShareAction(SlaveMoneyDetailActivity.this)
                .setPlatform(share_mediaType)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    //获取分享列表内容和邀请人数数量和收益信息
    private void httpGetBusiness(String BusinessId) {
        // Loads one page of the business detail; the current value of page goes with the request,
        // so onRefresh and onLoadmore set page before calling it.
        if (mUserInfo==null){
            return;
        }
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(mContext, new CommonResultListener() {

            @Override
            public void onObjectData(JSONObject result, JSONObject fullResultJson) {
                super.onObjectData(result, fullResultJson);
                hideProgress();
                // All numbers arrive as strings and are shown as received, apart from the two
                // commission values parsed below.
                String list   = result.getString("list");
                String commission   = result.getString("commission");
                String count   = result.getString("count");
                String nickname   = result.getString("nickname");
                String avatar   = result.getString("avatar");
                String dec_commission   = result.getString("dec_commission");
                String share_commission   = result.getString("share_commission");


                // The total commission, the amount left and the people count are shown with a "¥"
                // or "人" added; the business nickname goes into the title view.
                mSlaveMoney.setText("总计:¥"+commission);
                mLeftMoney.setText("¥"+dec_commission); //剩余金额
                mTvTotalPeople.setText(count+"人");
                mRobMoney.setText(nickname);
                mTvMessage.setText("获得佣金="+share_commission+ "x有效浏览人数");


                // Replaces the invite dialog on every load, including load-more pages, so it
                // always shows the latest share_commission.
                initShareDialog(share_commission);



                // Fraction of the commission still left, for example dec_commission "2.5" of
                // commission "10" gives 0.25.
                double Dprogress = Double.parseDouble(dec_commission)/Double.parseDouble(commission) ;//百分比
                Log.e("Dprogress",Dprogress+"s");
                // The int cast truncates, so 0.333 becomes 33 rather than 33.3.
                int dxProgress = (int) (Dprogress * 100) ;
                Log.e("Dprogress2",dxProgress+"s");
                // Converts the remaining share into the share already paid out: 0.25 left gives
                // 25, so the bar shows 75, and 0 left gives 100.
                int progress  = 100 - dxProgress;
                // Only a fully spent commission (progress exactly 100) is labelled finished; any
                // other value, including 99 from truncation, shows in progress.
                if (progress == 100){
                    tv_type.setText("已完成");
                }else {
                    tv_type.setText("进行中");}
                seekBar.setProgress(progress);
                Glide.with(mContext)
                        .load(avatar).into(mUserHead);
                Log.e("分享列表",list);
                // Each page's rows are parsed from the "list" string, and initInviteAdapter
                // decides by page whether they replace or extend the list.
                List<BusinessDetailListBean> list2 = JSON.parseArray(list, BusinessDetailListBean.class);

                initInviteAdapter(list2);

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
        userManagerHttp.businessDetail(mUserInfo.getToken(), BusinessId,page);
    }
    /**
     * Asks the server for the share link of this business, then shares it to the platform saved in
     * shareUrl by shareTo.
     */
    private void httpShareBusiness() {
        if (mUserInfo==null){
            return;
        }
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(mContext, new CommonResultListener() {

            @Override
            public void onObjectData(JSONObject result, JSONObject fullResultJson) {
                super.onObjectData(result, fullResultJson);
                hideProgress();
                // The icon field is read and passed on, but the card's thumbnail is still the
                // local logo.
                String url = result.getString("url");
                String content = result.getString("content");
                String icon = result.getString("icon");
                String title = result.getString("title");

                Log.e("分享链接" , url);
                // shareUrl is read when the response arrives, so a second shareTo before then
                // would change the target of this share.
                shareToWx(shareUrl,url, content,icon,title);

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
        userManagerHttp.shareBusiness(mUserInfo.getToken(), BusinessId);
    }


    /**
     * Restarts from page 1 so the response rebuilds the invite adapter instead of appending to it.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // The argument is a delay in milliseconds, so the refresh header closes on a 10-second
        // timer, whether or not the request has returned by then.
        mRefreshLayout.finishRefresh(10000);
        httpGetBusiness(BusinessId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The counter is increased before the request, so the request asks for the next page and
        // its response goes through the append branch of initInviteAdapter.
        page++;
        // As with refresh, the load-more footer closes on a 10-second timer rather than when the
        // response arrives.
        mRefreshLayout.finishLoadmore(10000);
        httpGetBusiness(BusinessId);
    }
}
