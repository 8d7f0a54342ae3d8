/*
 * Shows the detail of one red packet, whose id comes from the "redPacketId" intent extra. It loads
 * the packet detail and its claim records over HTTP with the token from the stored "user_info"
 * JSON, then fills the header, the image grid and the record list, and shows either the amount won
 * or a status message. Tapping the avatar or a record row fetches that user's profile and opens
 * one of two profile screens. The comment button loads comments into a dialog with nested replies,
 * and the like and WeChat buttons call the server. Every request method returns early while
 * mUserInfo is null, so getData loads the user info before it sends any request.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.interact.adapter.ShopIconAdapter;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.GetDetailBottomAdapter;
import com.mirenor.android.hongxin.widget.DialogFocusDetailComment;
import com.mirenor.android.hongxin.widget.LoopModel;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mirenor.android.hongxin.widget.ScrollListView;
import com.lzy.widget.PullZoomView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.CommentBean;
import com.mitetix.mylibrary.entity.CommentSecondBean;
import com.mitetix.mylibrary.entity.CommentThirdBean;
import com.mitetix.mylibrary.entity.RedPacketDetailBean;
import com.mitetix.mylibrary.entity.ShareBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.GetRedPacketTimerUtils;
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
 * 领取红包详情页
 */
@BindLayout(R.layout.activity_get_packet_detail)
public class GetPacketDetailActivity extends BaseActivity implements DialogFocusDetailComment.OnShareClickListener, GetRedPacketTimerUtils.OnCounterListener {

    /**
     * Adapter for the claim record list. A new one replaces it each time the records load.
     */
    GetDetailBottomAdapter adapter;
    @BindView(R.id.pzv)
    PullZoomView pzv;
    @BindView(R.id.icon_gv)
    ScrollGridView mIconGv;// 图片
    @BindView(R.id.recyclerView)
    ScrollListView recy;
    @BindView(R.id.alreadlly_get)
    TextView mAlreadllyGet;

    @BindView(R.id.shop_name)
    TextView mNickname;// 昵称
    @BindView(R.id.shop_content)
    TextView mShopContent;
    @BindView(R.id.heart_num)
    TextView mHeartNum;
    @BindView(R.id.user_name)
    TextView mUsername;
    @BindView(R.id.user_head)
    CircleImageView mUserHead;

    @BindView(R.id.empty_rel)
    RelativeLayout mEmptyView;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;

    @BindView(R.id.title_money_tv)
    TextView mRobMoney;
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_left_tv)
    TextView mBackTv;
    @BindView(R.id.get_money_rel)
    RelativeLayout mShowMoneyRel;

    @BindView(R.id.shop_link)
    TextView mLinkUrl;

    /**
     * Read from the intent in getData. Liking, commenting, sharing and the comment list all reuse
     * it, so it may be null if the extra was missing.
     */
    private String packetId;
    /**
     * Parsed from shared preferences. While it is null, every request method in this class returns
     * without showing progress or sending anything.
     */
    private UserInfoBean mUserInfo;
    /**
     * Claim records parsed from the record response. The adapter is built from the same list, so a
     * row position indexes straight into it in onItemClick.
     */
    private List<RedPacketDetailBean> mDetailBeans;
    /**
     * Set only when the packet detail response arrives. A tap on the avatar before then
     * dereferences null, and the catch in onViewClick absorbs that.
     */
    private RedPacketDetailBean mDetailBean;
    /**
     * Replaced by the detail's image list in the detail updateView, so the empty initial list only
     * lasts until the first response.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ShopIconAdapter mAdapter;
    /**
     * Rebuilt each time the comment list loads. Both sendComment methods dismiss it, so they rely
     * on initCommentDatas having shown it first.
     */
    private DialogFocusDetailComment mCommentDialog;// 评论布局

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets up the zoom header before getData sends any request, so the view is configured by
        // the time responses fill it.
        initZoomView();
        mBack.setImageResource(R.drawable.icon_return);
    }

    @Override
    public void getData() {
        // Permissions first, then the user info, then the requests, because the requests read
        // mUserInfo and do nothing without it.
        initPermission();
        initUserInfoStr();
        Intent intent = getIntent();
        if (intent != null) {
            packetId = intent.getStringExtra("redPacketId");
            // The detail and record requests are sent one after the other without waiting, so
            // their callbacks can arrive in either order. Each hides the shared progress indicator
            // on its own.
            httpGetRedPacketInfo(packetId);
            httpGetRecordListInfo(packetId);
        }

        List<LoopModel> models = new ArrayList<>();
        models.add(new LoopModel("第一张", R.drawable.a));
        models.add(new LoopModel("第二张", R.drawable.a));
        models.add(new LoopModel("第三张", R.drawable.a));
        models.add(new LoopModel("第四张", R.drawable.a));

        initBottomItemListener();
    }


    /**
     * 获取用户信息
     */
    private void httpGetPersonInfo(final String uid) {
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp commentHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject tJson, JSONObject responseJson) {
                super.onObjectData(tJson, responseJson);
                hideProgress();
                UserInfoBean infoBean = JSON.parseObject(tJson.getString("user"), UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(responseJson));
                updateView(uid, infoBean);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        // The request carries the logged-in user's token together with the uid of the user whose
        // profile is wanted.
        commentHttp.getPersonInfo(mUserInfo.getToken(), uid);
    }

    /**
     * Routing overload. UserOtherDetailActivity opens only when is_vip is "1" and businessId is
     * non-empty. For example, is_vip "1" with an empty businessId still opens
     * UserMyDetailActivity. Both screens get the uid extra.
     */
    private void updateView(String uid, UserInfoBean infoBean) {
        if ("1".equals(infoBean.getIs_vip()) && !TextUtils.isEmpty(infoBean.getBusinessId())) {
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

    /**
     * 申请运行时权限
     */
    private void initPermission() {
        // Below API 23 nothing is requested at runtime. On newer devices the whole list is
        // requested in one prompt with request code 123.
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.CALL_PHONE,
                            Manifest.permission.READ_LOGS,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.SET_DEBUG_APP,
                            Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.GET_ACCOUNTS,
                            Manifest.permission.WRITE_APN_SETTINGS,}, 123);
        }
    }

    /**
     * 初始化详细图片数据
     *
     * @param list 图片数据
     */
    private void initDetailData(List<String> list) {
        // A new ShopIconAdapter is made on each call, so loading the detail again replaces the
        // grid contents instead of appending to them.
        mAdapter = new ShopIconAdapter(mContext, list);
        mIconGv.setAdapter(mAdapter);
    }

    private void initZoomView() {
        // Parallax is off but pull-to-zoom is on. Sensitivity 1.5 and a 500 ms spring-back set how
        // the header stretches and returns.
        pzv.setIsParallax(false);//设置视差滚动
        pzv.setIsZoomEnable(true);//设置是否可以缩放
        pzv.setSensitive(1.5f);//设置滑动灵敏度
        pzv.setZoomTime(500);//设置回弹时间
        // The scroll and zoom listeners below only print positions to standard output. Nothing in
        // the layout reacts to them.
        pzv.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                System.out.println("onScroll   t:" + t + "  oldt:" + oldt);
            }

            /**
             * 对应的header滑动了多少距离
             * @param currentY  当前Y值
             * @param maxY  最大Y值
             */
            @Override
            public void onHeaderScroll(int currentY, int maxY) {
                System.out.println("onHeaderScroll   currentY:" + currentY + "  maxY:" + maxY);
            }

            @Override
            public void onContentScroll(int l, int t, int oldl, int oldt) {
                System.out.println("onContentScroll   t:" + t + "  oldt:" + oldt);
            }

        });
        pzv.setOnPullZoomListener(new PullZoomView.OnPullZoomListener() {
            /**
             *
             * @param originHeight  起始高度
             * @param currentHeight 当前高度
             */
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

    private void initUserInfoStr() {
        // Reads the JSON saved under "user_info" and parses it into mUserInfo, which supplies the
        // token for every request on this screen.
        String userInfo = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userInfo, UserInfoBean.class);
    }

    /**
     * Fills the header from the detail and picks the result panel. Status "1" shows the money
     * panel. "0", "2" and "3" show the empty view, each with its own message. Any other value
     * shows the empty view with whatever text mEmptyTv already holds.
     */
    private void updateView(String rSStatus, String robMoney, RedPacketDetailBean detail) {
        mRobMoney.setText(robMoney);
        mNickname.setText(detail.getNickname());
        mShopContent.setText(detail.getContent());
        // The like count is shown as the server sends it. httpSetVote later parses this text as an
        // integer, so it must stay a plain decimal number.
        mHeartNum.setText(detail.getLikes());
        // The owner name comes from the nested user object, so a detail without user would throw
        // here before the images and status are shown.
        mUsername.setText(detail.getUser().getNickname() + "的红包");
        Glide.with(mContext).load(detail.getUser().getAvatar()).into(mUserHead);

        // 详细图片数据
        imageList = (ArrayList<String>) detail.getImage_list();
        initDetailData(detail.getImage_list());

        // Example: status "3" hides the money panel and shows the empty view with the
        // already-grabbed message.
        if ("1".equals(rSStatus)) {// 领取红包成功
            mEmptyView.setVisibility(View.GONE);
            mShowMoneyRel.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mShowMoneyRel.setVisibility(View.GONE);
            if ("0".equals(rSStatus)) {
                mEmptyTv.setText("今日次数已用完");
            } else if ("2".equals(rSStatus)) {
                mEmptyTv.setText("抢红包失败");
            } else if ("3".equals(rSStatus)) {
                mEmptyTv.setText("已抢过该红包");
            }
        }
    }

    // 初始化底部列表
    private void initBottomHData(List<RedPacketDetailBean> detailBeans) {
        // Only delegates, so the record list is built the same way as initData builds it.
        initData(detailBeans);
    }

    private void initData(List<RedPacketDetailBean> detailBeans) {
        // Each load binds a fresh adapter to the list view, dropping the rows of any earlier load.
        adapter = new GetDetailBottomAdapter(mContext, detailBeans);
        recy.setAdapter(adapter);
    }

    @OnClick({R.id.comment_rel, R.id.heart_rel, R.id.wechat_friend_circle_rel, R.id.wechat_friend_rel, R.id.action_back, R.id.user_head})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.user_head:
                try {
                    // The avatar tap uses the packet owner's id from mDetailBean, which is null
                    // until the detail response has arrived.
                    httpGetPersonInfo(mDetailBean.getUser_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.action_back:// 返回
                finish();
                break;
            case R.id.comment_rel:// 弹出评论框
                getRedPacketComments();
                break;
            case R.id.heart_rel:// 红包点赞
                // Likes the whole packet. The "0" is passed as the second argument of setLikes.
                httpSetVote(packetId, "0");
                break;
            case R.id.wechat_friend_circle_rel:// 微信朋友圈
                // The platform is stored before the link request so the callback knows where to
                // share. If a second tap comes before the response, the later platform is the one
                // used.
                shareUrl = SHARE_MEDIA.WEIXIN_CIRCLE;
                httpGetLink();
                break;
            case R.id.wechat_friend_rel:// 微信好友
                shareUrl = SHARE_MEDIA.WEIXIN;
                httpGetLink();
                break;
            default:
                break;
        }
    }

    /**
     * Platform from the last WeChat button tapped. It is read only inside the httpGetLink success
     * callback.
     */
    private SHARE_MEDIA shareUrl;

    /**
     * Builds a web share from the ShareBean's url, title and content, with the local logo as
     * thumbnail, and sends it to the given platform. The outcome is reported to umShareListener.
     */
    private void shareToWx(SHARE_MEDIA share, ShareBean shareBean) {
        UMImage image = new UMImage(this, R.mipmap.logo_80);//本地图片
        UMImage thumb = new UMImage(this, R.mipmap.logo_80);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，适合普通很大的图
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;

        // The link, title and description all come from the server's share response. Only the
        // thumbnail is local.
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(shareBean.getContent());//描述
        new ShareAction(this).setPlatform(share)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * Reports the share outcome with a toast. onStart does nothing. Errors also log the platform
     * and the throwable.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA arg0) {

        }

        @Override
        public void onResult(SHARE_MEDIA arg0) {
            ToastUtil.Short("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA arg0, Throwable arg1) {

            ToastUtil.Short("分享失败");
            Log.e("分享失败信息", JSON.toJSONString(arg0), arg1);

        }

        @Override
        public void onCancel(SHARE_MEDIA arg0) {
            ToastUtil.Short("分享取消");
        }
    };

    @Override
    public void shareTo(int type) {
    }

    // =======================弹出信息列表及一级二级三级评论相关=======================

    /**
     * 评论列表
     */
    private void initCommentDatas(List<CommentBean> beanList) {
        // 创建第二层数据：数据源
        ArrayList<CommentSecondBean> secondBeanList = new ArrayList<>();
        // The reply search gets a copy of the list, so it walks the same comments as the outer
        // loop.
        List<CommentBean> hasPidList = new ArrayList<>();
        hasPidList.addAll(beanList);
        // 添加数据
        for (int i = 0; i < beanList.size(); i++) {
            CommentBean bean = beanList.get(i);

            CommentSecondBean secondBean = new CommentSecondBean();
            // The search runs over the full copy of the list for each comment, so the work grows
            // with the square of the comment count.
            ArrayList<CommentThirdBean> searchBeanList = searchHasPid(hasPidList, bean.getId());

            secondBean.setId(bean.getId());
            secondBean.setContent(bean.getContent());
            secondBean.setPid(bean.getPid());
            secondBean.setmBean(searchBeanList);
            secondBean.setUser(bean.getUser());
            secondBean.setUser_id(bean.getUser_id());
            // Beans with any other pid, including null, are left out of the top-level list.
            if ("0".equals(bean.getPid())) {
                secondBeanList.add(secondBean);
            }
        }

        // A new dialog with this activity as its listener is shown first, and then its adapter is
        // filled with the top-level list.
        mCommentDialog = new DialogFocusDetailComment(mContext, this);
        mCommentDialog.show();
        mCommentDialog.initAdapter(secondBeanList);
    }

    /**
     * 返回第三级数据
     */
    private ArrayList<CommentThirdBean> searchHasPid(List<CommentBean> allBean, String pId) {
        // Collects the comment_list entries of every comment whose id equals pId. If several
        // comments share that id, their replies are joined in list order.
        ArrayList<CommentThirdBean> thirdBeans = new ArrayList<>();
        for (int i = 0; i < allBean.size(); i++) {
            // Walks only the comment_list of the comment whose id matches pId, so that comment
            // must carry a non-null comment_list.
            if (!TextUtils.equals(pId, allBean.get(i).getId())) {
                continue;
            }
            for (int thirdIndex = 0; thirdIndex < allBean.get(i).getComment_list().size(); thirdIndex++) {
                // Copies content, createtime, id, pid and user into a third-level bean. The
                // reply's user_id is not carried over.
                CommentThirdBean bean = new CommentThirdBean();
                bean.setContent(allBean.get(i).getComment_list().get(thirdIndex).getContent());
                bean.setCreatetime(allBean.get(i).getComment_list().get(thirdIndex).getCreatetime());
                bean.setId(allBean.get(i).getComment_list().get(thirdIndex).getId());
                bean.setPid(allBean.get(i).getComment_list().get(thirdIndex).getPid());
                bean.setUser(allBean.get(i).getComment_list().get(thirdIndex).getUser());
                thirdBeans.add(bean);
            }
        }
        return thirdBeans;
    }

    // ====================================

    @Override
    public void onSubZan(String commentId) {
    }

    @Override
    public void onSubComment(String commentId, String commentContent) {
    }

    @Override
    public void sendComment(String commentContent) {

        // Empty or null text is rejected with a toast and the dialog stays open, so the user can
        // keep typing.
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }

        mCommentDialog.dismiss();
        // The empty commentId marks a top-level comment on the packet, unlike the reply overload,
        // which passes the parent's id.
        httpCommentRedPacketInfo(packetId, commentContent, "");
    }

    /**
     * 对一级评论点赞
     */
    @Override
    public void onSecondZan(CommentSecondBean commentBean, int position) {

    }

    /**
     * 对一级评论
     */
    @Override
    public void onSecondComment(CommentSecondBean commentBean, int commentId) {
    }

    /**
     * 发表对一级评论的回复
     */
    @Override
    public void sendComment(CommentSecondBean commentBean, String commentContent) {
        // Same empty-text check as the top-level sendComment.
        if (TextUtils.isEmpty(commentContent)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }

        mCommentDialog.dismiss();
        // Posts a reply under the given first-level comment by passing its id as the commentId
        // argument.
        httpCommentRedPacketInfo(packetId, commentContent, commentBean.getId());
    }

    @Override
    public void onHead(String uid) {

    }

    /**
     * 底部点击事件
     */
    @OnItemClick(R.id.recyclerView)
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Before the records load, mDetailBeans is null and taps are ignored. The size check keeps
        // a stale position from indexing past the list.
        if (mDetailBeans == null || mDetailBeans.size() <= position) {
            return;
        }
        // Opens the profile of the user who claimed the tapped record.
        httpGetPersonInfo(mDetailBeans.get(position).getUser_id());
    }

    private void initBottomItemListener() {

    }

    // =========================网络请求

    /**
     * 红包领取详情
     */
    private void httpGetRedPacketInfo(String redPacketId) {
        // Requests the packet detail. The response gives "detail", "rob_money" and "status", which
        // drive the header and result panel.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp commentHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject tJson, JSONObject responseJson) {
                super.onObjectData(tJson, responseJson);
                hideProgress();
                String detail = tJson.getString("detail");
                // Stored in the field before updateView so that later avatar taps can read the
                // owner's user id.
                mDetailBean = JSON.parseObject(detail, RedPacketDetailBean.class);

                String robMoney = tJson.getString("rob_money");
                String rSStatus = tJson.getString("status");
                // The status string selects the panel shown in the detail updateView.
                updateView(rSStatus, robMoney, mDetailBean);

                Log.e("红包信息结果----", JSON.toJSONString(tJson));
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        commentHttp.openRedPacketDetail(mUserInfo.getToken(), redPacketId);
    }

    /**
     * 评论
     */
    private void httpCommentRedPacketInfo(String redPacketId, String content, String commentId) {
        // Sends a comment or reply to the packet. Success only shows a toast. The dialog is
        // already dismissed and the comment list is not reloaded.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp commentHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("评论成功");
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        // "0" is passed as the second argument of userComment, and commentId is empty for a
        // top-level comment.
        commentHttp.userComment(mUserInfo.getToken(), "0", redPacketId, content, commentId);
    }

    /**
     * 获取红包的评论列表
     */
    private void getRedPacketComments() {
        // Fetches the packet's comments. Every successful response builds and shows a new comment
        // dialog.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp commentHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject tJson, JSONObject responseJson) {
                super.onObjectData(tJson, responseJson);
                hideProgress();
                // The "list" array is parsed into CommentBean objects, which initCommentDatas
                // groups into top-level comments and replies.
                List<CommentBean> list = JSON.parseArray(tJson.getString("list"), CommentBean.class);
                Log.e("评论信息结果----", JSON.toJSONString(list));
                initCommentDatas(list);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        commentHttp.getComments(mUserInfo.getToken(), packetId);
    }

    /**
     * 关注
     */
    private void httpSetFollow(String followId) {
        // Follows the user with followId. Success only shows a toast and does not change any view
        // here.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp commentHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("关注成功");
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        commentHttp.setFollow(mUserInfo.getToken(), followId);
    }


    /**
     * 点赞
     */
    private void httpSetVote(String redPacketId, String articlePost) {
        // Likes the packet. On success the shown count goes up locally by one (for example "12"
        // becomes "13") and is not read back from the server.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp commentHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("点赞成功");
                // The count is parsed from the TextView, so the text must be a decimal integer for
                // this to succeed.
                int likesNum = Integer.parseInt(mHeartNum.getText().toString());
                mHeartNum.setText("" + (likesNum + 1));
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        commentHttp.setLikes(mUserInfo.getToken(), redPacketId, articlePost);
    }

    @Override
    public void devControlTimeOut() {
        mBack.setVisibility(View.VISIBLE);
        mBackTv.setVisibility(View.GONE);
    }

    @Override
    public void currentTimer(long millisUntilFinished) {
        // Integer division shows whole seconds. For example, 4999 ms left shows "4".
        mBackTv.setText("" + millisUntilFinished / 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. It closes the screen only when mBack is visible,
        // otherwise it shows a toast. Other keys return false.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mBack.getVisibility() == View.VISIBLE) {
                finishActivity();
            } else {
                ToastUtil.Short("请观看片刻");
            }
            return true;
        }
        return false;
    }

    /**
     * 获取分享链接
     */
    private void httpGetLink() {
        // Requests a share link for this packet with "1" as the second argument, then shares it to
        // the platform saved in shareUrl.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp commentHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject tJson, JSONObject responseJson) {
                super.onObjectData(tJson, responseJson);
                hideProgress();
                // The whole data object is serialized again and mapped onto ShareBean, so url,
                // title and content are read from its top level.
                ShareBean bean = JSON.parseObject(JSON.toJSONString(tJson), ShareBean.class);
                shareToWx(shareUrl, bean);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        commentHttp.getShareUrl(mUserInfo.getToken(), "1", packetId);
    }

    /**
     * 获取红包领取记录
     */
    private void httpGetRecordListInfo(String redPacketId) {
        // Loads the claim records. "total" feeds the claimed-count label, and "list" becomes both
        // mDetailBeans and the adapter's data.
        if (mUserInfo == null) {
            return;
        }
        showProgress();
        UserManagerHttp commentHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject tJson, JSONObject responseJson) {
                super.onObjectData(tJson, responseJson);
                hideProgress();
                String recordList = tJson.getString("list");
                String total = tJson.getString("total");
                mAlreadllyGet.setText("已领取" + total);
                // The backslash stripping only affects the log text. The list is parsed from the
                // original string.
                Log.e("httpGetRecord----", JSON.toJSONString(recordList).replace("\\", ""));
                mDetailBeans = JSON.parseArray(recordList, RedPacketDetailBean.class);
                initBottomHData(mDetailBeans);
            }

            @Override
            public void onError(String errorMsg, String errorCode) {
                super.onError(errorMsg, errorCode);
                ToastUtil.Short(errorMsg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        commentHttp.getRecordList(mUserInfo.getToken(), redPacketId);
    }
}
