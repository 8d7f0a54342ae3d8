/*
 * Shows one public post, identified by the "commentId" intent extra, and lets the viewer act on
 * it. getData first loads the logged-in user from the shared value "user_info", then fetches the
 * post and fills the header, image grid and visitor strip through updateView. Clicks trigger
 * follow, like, comment-list, chat-permission and share requests, each through a UserManagerHttp
 * call authenticated with mUserInfo's token. The comment dialog calls back into the
 * OnShareClickListener methods, which post or like comments and then reload the whole list. Follow
 * and like results are kept by flipping flags on mDynamicDetail locally, not by refetching.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.interact.adapter.ShopIconAdapter;
import com.mirenor.android.hongxin.ui.home.packet.activity.ImageBrowseActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketDetailBottomAdapter;
import com.mirenor.android.hongxin.widget.DialogFocusDetailComment;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.lzy.widget.PullZoomView;
import com.netease.nim.uikit.api.NimUIKit;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.CommentBean;
import com.mitetix.mylibrary.entity.CommentSecondBean;
import com.mitetix.mylibrary.entity.CommentThirdBean;
import com.mitetix.mylibrary.entity.DynamicDetailBean;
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
 * 个人主页--公开信息的详情页面
 */
@BindLayout(R.layout.activity_user_open_detail)
public class UserDetailOpenActivity extends BaseActivity implements DialogFocusDetailComment.OnShareClickListener, GetRedPacketTimerUtils.OnCounterListener {

    /**
     * Back icon. Its visibility decides in onKeyDown whether the back key may close the page, and
     * devControlTimeOut makes it visible.
     */
    @BindView(R.id.action_back)
    ImageView mBack;
    /**
     * Countdown text shown in place of the back icon. currentTimer writes whole seconds into it
     * and devControlTimeOut hides it.
     */
    @BindView(R.id.action_left_tv)
    TextView mBackTv;
    @BindView(R.id.user_head)
    CircleImageView mUserHead;
    @BindView(R.id.user_name)
    TextView mUserName;
    /**
     * Horizontal strip of visitors. initData gives it a new layout manager and adapter each time
     * the post loads.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recy;
    @BindView(R.id.focus_iv)
    ImageView mFollowIv;
    @BindView(R.id.pzv)
    PullZoomView pzv;
    @BindView(R.id.shop_name)
    TextView mNickname;
    @BindView(R.id.shop_content)
    TextView mShopContent;
    @BindView(R.id.heart_icon)
    ImageView mZanIv;
    /**
     * Holds the like count as plain text. httpSetVote parses this text as an int to step it up or
     * down, so it must contain a whole number when a like is toggled.
     */
    @BindView(R.id.heart_num)
    TextView mHeartNum;
    @BindView(R.id.shop_link)
    TextView mLinkUrl;
    @BindView(R.id.icon_gv)
    ScrollGridView mIconGv;

    /**
     * Image URLs of the post, replaced in updateView. The same list feeds the grid adapter and the
     * image browser, so a grid position is also a valid index here.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private ShopIconAdapter mAdapter;
    /**
     * Logged-in user parsed from the shared value "user_info". Its token authenticates every
     * request, and each http method returns at once while this is null.
     */
    private UserInfoBean mUserInfo;
    /**
     * Post detail set by httpGetDetailInfo. The visitor strip, the avatar click and the chat check
     * read the author and visitors from it.
     */
    private DynamicDetailBean mDetailBean;
    /**
     * Created on the first comment-list load and reused for every later reload.
     */
    private DialogFocusDetailComment mCommentDialog;
    /**
     * Post id taken from the intent. It is used for the detail request, the comment list and every
     * posted comment.
     */
    private String commentId;
    /**
     * Set to the same object as mDetailBean in updateView. The follow and like handlers flip its
     * is_follow and is_like flags after each successful toggle.
     */
    private DynamicDetailBean mDynamicDetail;
    /**
     * Platform picked by the share click. It is read later in httpGetLink's callback, once the
     * link has arrived.
     */
    private SHARE_MEDIA shareUrl;
    /**
     * IM account of the post author. It stays empty until the detail loads, and until then a chat
     * click only shows the empty-account toast.
     */
    private String mChatAccount = "";

    /**
     * Sets up the pull-to-zoom header and the back icon before getData runs its requests.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        initZoomView();
        mBack.setImageResource(R.drawable.icon_return);
    }

    @Override
    public void getData() {
        initPermission();

        // Must run before httpGetDetailInfo, because that request returns without doing anything
        // while mUserInfo is null.
        initUserInfoStr();
        Intent intent = getIntent();
        if (intent != null) {
            commentId = intent.getStringExtra("commentId");
            Log.e("111111111111---", "" + commentId);
            // If the extra is missing, commentId is null and is still passed to the request as the
            // post id.
            httpGetDetailInfo(commentId);
        }
        initBottomItemListener();
    }

    /**
     * Touching a visitor opens that person's page. The position indexes mDetailBean's visitor
     * list, which is the same list the strip adapter was built from in initData.
     */
    private void initBottomItemListener() {
        recy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                String userId = mDetailBean.getVisitor_list().get(position).getUser_id();
                httpGetPersonInfo(userId);
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Fetches the profile of userId, then lets updateView(String, UserInfoBean) pick the page to
     * open. Nothing happens while the logged-in user is unknown.
     */
    private void httpGetPersonInfo(final String userId) {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject rawData) {
                super.onObjectData(data, rawData);
                hideProgress();
                // This local shadows the field, so the fetched profile never replaces the
                // logged-in user held in mUserInfo.
                UserInfoBean mUserInfo;
                String user = data.getString("user");
                mUserInfo = JSON.parseObject(user, UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(rawData));
                updateView(userId, mUserInfo);
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.getPersonInfo(mUserInfo.getToken(), userId);
    }

    /**
     * Routes to a page for the given user. For example, is_vip "1" with a non-empty businessId
     * opens UserOtherDetailActivity. Is_vip "1" with an empty businessId, or any other is_vip
     * value, opens UserMyDetailActivity. Both pages receive the id as "uid".
     */
    private void updateView(String mCurrentUserId, UserInfoBean userInfo) {
        //VIP且有店铺的用户进入店铺主页，其他进入个人主页
        if ("1".equals(userInfo.getIs_vip()) && !TextUtils.isEmpty(userInfo.getBusinessId())) {// 店家

            Intent intent = new Intent();
            intent.putExtra("uid", mCurrentUserId);
            intent.setClass(mContext, UserOtherDetailActivity.class);
            startActivity(intent);

        } else {
            Intent intent = new Intent();
            intent.putExtra("uid", mCurrentUserId);
            intent.setClass(mContext, UserMyDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runtime permissions exist only from API 23 on, so older versions request nothing here. The
     * whole list is asked for in one dialog with request code 123.
     */
    private void initPermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
            ActivityCompat.requestPermissions(this, permissions, 123);
        }
    }

    /**
     * Builds a new grid adapter from the post's image URLs on each detail load.
     */
    private void initDetailData(List<String> images) {

        mAdapter = new ShopIconAdapter(mContext, images);
        mIconGv.setAdapter(mAdapter);
    }

    /**
     * Header zooms when pulled, without parallax, with sensitivity 1.5 and zoom time 500. The
     * scroll and zoom listeners only print positions to standard output.
     */
    private void initZoomView() {
        pzv.setIsParallax(false);
        pzv.setIsZoomEnable(true);
        pzv.setSensitive(1.5f);
        pzv.setZoomTime(500);
        pzv.setOnScrollListener(new PullZoomView.OnScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {

                System.out.println("onScroll   t:" + t + "  oldt:" + oldt);

            }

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
     * When no stored value parses to a user, mUserInfo stays null and every request method in this
     * page returns without calling the server.
     */
    private void initUserInfoStr() {
        String userInfo = this.getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(userInfo, UserInfoBean.class);
    }

    /**
     * Fills the header from the loaded post and records the chat account and the post for the
     * later click handlers. The follow and like icons show the selected state only when the flag
     * is exactly "1".
     */
    private void updateView(final DynamicDetailBean bean) {
        mChatAccount = bean.getIm_accid();
        mDynamicDetail = bean;
        mUserName.setText(bean.getUsername());
        mShopContent.setText(bean.getContent());
        mFollowIv.setImageResource("1".equals(bean.getIs_follow()) ? R.drawable.icon_user_gz_select : R.drawable.icon_user_gz);
        // An empty likes value leaves whatever text the layout already shows.
        if (!TextUtils.isEmpty(bean.getLikes()))
            mHeartNum.setText(bean.getLikes());
        mZanIv.setImageResource("1".equals(bean.getIs_like()) ? R.drawable.icon_dz_select : R.drawable.dianzanhui_icon);

        //头像加载失败时的默认图片
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .fallback(R.drawable.avatar);

        // This request loads no model of its own. Used as the error request below, it shows the
        // avatar placeholder or fallback when the avatar URL fails or is missing.
        RequestBuilder<Drawable> thumbnailRequest = Glide
                .with(mContext)
                .asDrawable().apply(options);
        //设置用户头像
        Glide.with(mContext)
                .load(bean.getAvatar())
                .error(thumbnailRequest)
                .into(mUserHead);

        // Keeps the post's image list for the browser. The same list is passed on to the grid
        // below.
        imageList = (ArrayList) bean.getImages();
        initDetailData(bean.getImages());
        initBottomHData(bean.getVisitor_list());
    }

    private void initBottomHData(List<UserInfoBean> datas) {
        initData(datas);
    }

    PacketDetailBottomAdapter adapter;

    /**
     * Recreates the layout manager and adapter on every call, so a reload replaces the strip
     * instead of appending to it.
     */
    private void initData(List<UserInfoBean> datas) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        adapter = new PacketDetailBottomAdapter(datas);
        recy.setAdapter(adapter);

    }

    /**
     * Single click entry point for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.action_back,
            R.id.focus_rel,
            R.id.user_head,
            R.id.chat_rel,
            R.id.comment_rel,
            R.id.heart_rel,
            R.id.wechat_friend_circle_rel,
            R.id.wechat_friend_rel})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.chat_rel:
                // An empty account shows a toast. Chatting with one's own account is refused.
                // Otherwise the server decides in httpGetIsAllowChat. This branch reads mUserInfo
                // directly, so it assumes the user was loaded.
                if (!TextUtils.isEmpty(mChatAccount)) {
                    if (mUserInfo.getIm_accid().equals(mChatAccount)) {
                        ToastUtil.Short("不能和自己聊天");
                    } else {
                        httpGetIsAllowChat();
                    }
                } else {
                    ToastUtil.Short("聊天账号为空");
                }

                break;
            case R.id.comment_rel:
                getRedPacketComments();
                break;
            case R.id.focus_rel:
                // Follow and like do nothing until the post detail has loaded.
                if (mDynamicDetail != null)
                    httpSetFollow(mDynamicDetail.getUser_id());
                break;
            case R.id.heart_rel:
                if (mDynamicDetail != null)
                    httpSetVote(mDynamicDetail.getId(), "2");
                break;
            case R.id.user_head:
                // Before the detail has loaded, mDetailBean is null. The resulting exception is
                // caught and printed, so the click has no effect.
                try {
                    httpGetPersonInfo(mDetailBean.getUser_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.wechat_friend_circle_rel:
                // The platform is stored first because httpGetLink is asynchronous and shareToWx
                // reads it from the field once the link arrives.
                shareUrl = SHARE_MEDIA.WEIXIN_CIRCLE;
                httpGetLink();
                break;
            case R.id.wechat_friend_rel:
                shareUrl = SHARE_MEDIA.WEIXIN;
                httpGetLink();

                break;
        }
    }
    //点击宫格中的图片进行大图显示轮播图中
    @OnItemClick(R.id.icon_gv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the image browser with the full image list, starting at the tapped position.
        Intent intent = new Intent(mContext, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("imageList", imageList);
        intent.putExtra("index", position);
        startActivity(intent);
    }

    /**
     * 微信图文分享  title 标题 thumb 内嵌的图片 description 描述
     */
    private void shareToWx(SHARE_MEDIA share_media, ShareBean bean) {
        UMImage image = new UMImage(this, R.mipmap.logo_80);
        UMImage thumb = new UMImage(this, R.mipmap.logo_80);//本地缩略图
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩，默认为大小压缩，适合普通很大的图
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩，适合长图的分享
        image.compressFormat = Bitmap.CompressFormat.PNG;//用户分享透明背景
        UMWeb web = new UMWeb(bean.getUrl());
        web.setTitle(bean.getTitle());//标题
        web.setThumb(thumb);
        web.setDescription(bean.getContent());//描述
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Reports share success, failure or cancel with a toast. On failure it also logs the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override

        public void onStart(SHARE_MEDIA platform) {


        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.Short("分享成功");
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
     * Turns the server comment list into the dialog's two-level model. Each CommentBean becomes a
     * CommentSecondBean, and each reply in its comment_list becomes a CommentThirdBean. For
     * example, 2 top-level comments, the first with 3 replies, give 2 entries, with 3 and 0
     * replies. Every comment_list must be non-null.
     */
    private void initCommentDatas(List<CommentBean> mBean) {
        //要显示的评论数据
        ArrayList<CommentSecondBean> datas = new ArrayList<>();
        List<CommentBean> comments = new ArrayList<>();
        comments.addAll(mBean);
        for (int i = 0; i < mBean.size(); i++) {
            ArrayList<CommentThirdBean> result = new ArrayList<>();
            ArrayList<CommentThirdBean> thirdBeans = new ArrayList<>();
            CommentSecondBean bean = new CommentSecondBean();
            CommentBean comment = mBean.get(i);
            for (int j = 0; j < comment.getComment_list().size(); j++) {
                CommentThirdBean thirdBean = new CommentThirdBean();
                thirdBean.setContent(comment.getComment_list().get(j).getContent());
                thirdBean.setCreatetime(comment.getComment_list().get(j).getCreatetime());
                thirdBean.setId(comment.getComment_list().get(j).getId());
                thirdBean.setLikes(comment.getComment_list().get(j).getLikes());
                thirdBean.setIs_like(comment.getComment_list().get(j).getIs_like());
                thirdBean.setPid(comment.getComment_list().get(j).getPid());
                thirdBean.setUser(comment.getComment_list().get(j).getUser());
                thirdBeans.add(thirdBean);
            }
            result.addAll(thirdBeans);
            bean.setId(comment.getId());
            bean.setContent(comment.getContent());
            bean.setPid(comment.getPid());
            bean.setmBean(result);
            bean.setLikes(comment.getLikes());
            bean.setIs_like(comment.getIs_like());
            bean.setUser(comment.getUser());
            bean.setUser_id(comment.getUser_id());
            bean.setCreatetime(comment.getCreatetime());
            datas.add(bean);

        }
        // The dialog is built once, with this activity as its listener. Later reloads show the
        // same dialog again with fresh data.
        if (mCommentDialog == null)
            mCommentDialog = new DialogFocusDetailComment(mContext, this);
        mCommentDialog.show();
        // The input is cleared on every reload, so text typed before a like or a post does not
        // stay after the list refreshes.
        mCommentDialog.clearEdit();
        mCommentDialog.initAdapter(datas);
    }

    private ArrayList<CommentThirdBean> searchHasPid(List<CommentBean> comments, String id) {
        ArrayList<CommentThirdBean> datas = new ArrayList<>();
        for (int j = 0; j < comments.size(); j++) {
            for (int i = 0; i < comments.get(j).getComment_list().size(); i++) {
                CommentThirdBean third = new CommentThirdBean();
                third.setContent(comments.get(j).getComment_list().get(i).getContent());
                third.setCreatetime(comments.get(j).getComment_list().get(i).getCreatetime());
                third.setId(comments.get(j).getComment_list().get(i).getId());
                third.setPid(comments.get(j).getComment_list().get(i).getPid());
                third.setUser(comments.get(j).getComment_list().get(i).getUser());
            }

        }

        return datas;
    }

    /**
     * Top-level comment on the post. An empty pid marks it as having no parent.
     */
    @Override
    public void sendComment(String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }
        httpCommentRedPacketInfo(commentId, content, "");
    }

    /**
     * 一级评论下评论
     */
    @Override
    public void sendComment(CommentSecondBean bean, String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }
        //点击回复
        httpCommentRedPacketInfo(commentId, content, bean.getId());
    }

    /**
     * The first argument is already a comment id, and it is used directly as the reply's parent.
     */
    @Override
    public void onSubComment(String bean, String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }
        httpCommentRedPacketInfo(commentId, content, bean);
    }

    /**
     * Likes a reply by its id. Success reloads the comment list.
     */
    @Override
    public void onSubZan(String id) {
        httpSetCommentVote(id, "1");
    }

    /**
     * 二级评论点赞
     */
    @Override
    public void onSecondZan(CommentSecondBean mSbean, int position) {
        String id = mSbean.getmBean().get(position).getId();
        httpSetCommentVote(id, "1");
    }

    /**
     * The dialog's avatar tap takes the same route as tapping a visitor.
     */
    @Override
    public void onHead(String user_id) {
        httpGetPersonInfo(user_id);
    }

    @Override
    public void onSecondComment(CommentSecondBean mTempBean, int position) {

    }

    /**
     * Sends a like for a comment. On success it reloads the whole comment list rather than
     * updating one row, which also shows the dialog again.
     */
    private void httpSetCommentVote(String id, String likeType) {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();

                getRedPacketComments();
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.setLikes(mUserInfo.getToken(), id, likeType);
    }

    /**
     * 获取个人动态详情
     */
    private void httpGetDetailInfo(String id) {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject rawData) {
                super.onObjectData(data, rawData);
                hideProgress();
                String data1 = rawData.getString("data");
                mDetailBean = JSON.parseObject(data1, DynamicDetailBean.class);
                updateView(mDetailBean);
                Log.e("个人信息网络请求个人动态详情----", JSON.toJSONString(data));
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.getPersonDetail(mUserInfo.getToken(), id);
    }

    /**
     * Posts a comment with type "1" on the post id. A non-empty pid makes it a reply. On success
     * the list is reloaded, so the new comment appears.
     */
    private void httpCommentRedPacketInfo(String id, String content, String pid) {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("评论成功");
                getRedPacketComments();
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.userComment(mUserInfo.getToken(), "1", id, content, pid);
    }

    //获取评论列表
    private void getRedPacketComments() {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject rawData) {
                super.onObjectData(data, rawData);
                hideProgress();
                List<CommentBean> mBean;
                String list = data.getString("list");
                mBean = JSON.parseArray(list, CommentBean.class);
                Log.e("评论信息结果----", JSON.toJSONString(mBean));
                initCommentDatas(mBean);
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.getDyncComments(mUserInfo.getToken(), commentId);
    }


    /**
     * The server toggles the follow. On success the icon is chosen from the old flag before the
     * flag is flipped. For example, is_follow "1" shows the unfollowed icon and becomes "0".
     */
    private void httpSetFollow(String userId) {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                mFollowIv.setImageResource("1".equals(mDynamicDetail.getIs_follow()) ? R.drawable.icon_user_gz : R.drawable.icon_user_gz_select);
                if ("1".equals(mDynamicDetail.getIs_follow())) {
                    ToastUtil.Short("取消关注成功");
                    mDynamicDetail.setIs_follow("0");
                } else {
                    mDynamicDetail.setIs_follow("1");
                    ToastUtil.Short("关注成功");
                }

            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.setFollow(mUserInfo.getToken(), userId);
    }

    /**
     * The server toggles the like. On success the displayed count moves by one from the old flag.
     * For example, "12" with is_like "1" becomes "11" and is_like "0". Otherwise it goes up by one
     * and the flag becomes "1".
     */
    private void httpSetVote(String id, String likeType) {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                mZanIv.setImageResource("1".equals(mDynamicDetail.getIs_like()) ? R.drawable.dianzanhui_icon : R.drawable.icon_dz_select);
                if ("1".equals(mDynamicDetail.getIs_like())) {
                    int num = Integer.parseInt(mHeartNum.getText().toString());
                    mHeartNum.setText("" + (num - 1));
                    mDynamicDetail.setIs_like("0");
                    ToastUtil.Short("取消点赞成功");
                } else {
                    int num = Integer.parseInt(mHeartNum.getText().toString());
                    mHeartNum.setText("" + (num + 1));
                    mDynamicDetail.setIs_like("1");
                    ToastUtil.Short("点赞成功");
                }
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.setLikes(mUserInfo.getToken(), id, likeType);
    }

    /**
     * When the countdown ends, the back icon replaces the seconds text, which also lets onKeyDown
     * close the page.
     */
    @Override
    public void devControlTimeOut() {
        mBack.setVisibility(View.VISIBLE);
        mBackTv.setVisibility(View.GONE);
    }

    @Override
    public void currentTimer(long mill) {
        // Integer division drops the remainder. For example, 4999 ms shows "4".
        mBackTv.setText(mill / 1000 + "");
    }

    /**
     * The back key is always consumed. It closes the page only once the back icon is visible, and
     * otherwise shows a toast. Other keys return false without passing through the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mBack.getVisibility() == View.VISIBLE) {
                this.finishActivity();
            } else {
                ToastUtil.Short("请观看片刻");
            }
            return true;
        }
        return false;
    }

    @Override
    public void shareTo(int type) {

    }

    /**
     * Fetches share data with arguments "0" and "", converts the response object to a ShareBean
     * through a JSON round trip, then shares to the platform stored in shareUrl.
     */
    private void httpGetLink() {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp http = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject rawData) {
                super.onObjectData(data, rawData);
                hideProgress();
                ShareBean bean = JSON.parseObject(JSON.toJSONString(data), ShareBean.class);
                shareToWx(shareUrl, bean);
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.getShareUrl(mUserInfo.getToken(), "0", "");
    }

    /**
     * Asks the server whether the post author accepts chat. Both the logged-in user and the post
     * detail must be loaded. "1" in is_enable_chat sends message 2, and any other value sends
     * message 3.
     */
    private void httpGetIsAllowChat() {
        if (mUserInfo == null || mDetailBean == null) {
            return;
        }
        showProgress();
        UserManagerHttp http = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject rawData) {
                super.onObjectData(data, rawData);
                hideProgress();
                String allowChat = data.getString("is_enable_chat");
                Log.e("是否允许聊天", allowChat);
                if ("1".equals(allowChat)) {//允许
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        http.isChatEnabled(mUserInfo.getToken(), mDetailBean.getUser_id());
    }

    /**
     * Created during activity construction, so it runs on the main thread. Message 2 opens a
     * one-to-one session with the author's account in lowercase, and message 3 shows a refusal
     * toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    NimUIKit.startP2PSession(mContext, mChatAccount.toLowerCase());
                    break;
                case 3:
                    ToastUtil.Short("该用户禁止聊天");
                    break;
            }
        }
    };


}
