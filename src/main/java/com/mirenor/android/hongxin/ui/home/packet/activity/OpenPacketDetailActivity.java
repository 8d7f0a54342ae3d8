/*
 * Shows the detail screen of a red packet that has just been opened. On start it reads the stored
 * user, requests the packet detail for the "redPacketId" extra, and fills the views from it. It
 * then chains a second request for the list of people who took the packet and shows them as a
 * horizontal avatar strip. A six-second counter keeps the back button hidden and the back key
 * blocked until it reports timeout. Likes, comments, reports, sharing and the outside link each
 * call UserManagerHttp with the stored token, and every request method returns early when no user
 * is stored.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.interact.adapter.ShopIconAdapter;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketDetailBottomAdapter;
import com.mirenor.android.hongxin.widget.BottomPopupOption;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mirenor.android.hongxin.widget.DialogFocusDetailComment;
import com.mirenor.android.hongxin.widget.LoopModel;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.lzy.widget.PullZoomView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.CommentBean;
import com.mitetix.mylibrary.entity.CommentSecondBean;
import com.mitetix.mylibrary.entity.CommentThirdBean;
import com.mitetix.mylibrary.entity.RecordListBean;
import com.mitetix.mylibrary.entity.RedPacketDetailBean;
import com.mitetix.mylibrary.entity.ShareBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.DensityUtils;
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
 * The layout comes from this annotation rather than setContentView. The activity also acts as the
 * listener for the comment dialog, the countdown, the report popup and the link confirmation
 * dialog, so the callbacks further down are driven by those widgets.
 */
@BindLayout(R.layout.activity_open_packet_detail)
public class OpenPacketDetailActivity extends BaseActivity implements DialogFocusDetailComment.OnShareClickListener,
        GetRedPacketTimerUtils.OnCounterListener, BottomPopupOption.onPopupWindowItemClickListener, DialogCommonView.OnOkCliclListener {
    /**
     * The back arrow. It stays out of view until devControlTimeOut runs, and onKeyDown reads its
     * visibility to decide whether leaving is allowed yet.
     */
    @BindView(R.id.action_back)
    ImageView mBack;
    /**
     * The report entry in the title bar. updateView hides it when the packet belongs to the
     * current user.
     */
    @BindView(R.id.action_right)
    TextView mReportTv;
    /**
     * The seconds label that stands in for the back arrow while the countdown runs.
     */
    @BindView(R.id.action_left_tv)
    TextView mBackTv;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    /**
     * Shown instead of the money block whenever the returned status is not "1".
     */
    @BindView(R.id.empty_rel)
    RelativeLayout mEmptyView;
    /**
     * Holds the like count as plain digits, because httpSetVote parses this text back into an int.
     */
    @BindView(R.id.heart_num)
    TextView mHeartNum;
    /**
     * An arrow beside the avatar strip. It is shown only when the record list has entries.
     */
    @BindView(R.id.right_iocn_0)
    ImageView mRightIcon;
    @BindView(R.id.title_money_tv)
    TextView mRobMoney;
    /**
     * Used when the packet has two or more images. A single image goes to mOnePic instead.
     */
    @BindView(R.id.icon_gv)
    ScrollGridView mIconGv;
    @BindView(R.id.one_pic_iv)
    ImageView mOnePic;
    @BindView(R.id.shop_name)
    TextView mNickname;
    @BindView(R.id.shop_link_name)
    TextView mLinkName;
    @BindView(R.id.shop_link)
    TextView mLinkUrl;
    @BindView(R.id.show_money_rel)
    RelativeLayout mShowMoneyRel;
    @BindView(R.id.shop_link_rel)
    RelativeLayout mShopLinkRel;
    @BindView(R.id.link_title)
    TextView mLinkBtn;
    @BindView(R.id.shop_content)
    TextView mShopContent;
    @BindView(R.id.heart_icon)
    ImageView mZanIv;
    /**
     * The pull-to-zoom container that wraps the page. Its settings are made in initZoomView.
     */
    @BindView(R.id.pzv)
    PullZoomView pzv;
    @BindView(R.id.recyclerView)
    RecyclerView recy;
    @BindView(R.id.user_head)
    CircleImageView mUserHead;
    private ShopIconAdapter mAdapter;
    /**
     * Image urls of the current packet, handed to ImageBrowseActivity. The list is replaced by the
     * detail response in updateView.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    private GetRedPacketTimerUtils mCountDownTimer;
    PacketDetailBottomAdapter adapter;
    /**
     * Set only by the detail response. Until then the user-head tap, the like callback and the
     * report callback have no bean to read.
     */
    private RedPacketDetailBean mDetailBean;
    private DialogFocusDetailComment mCommentDialog = null;
    private UserInfoBean mUserInfo;
    /**
     * Taken from the launching intent and reused by every packet-level request and by the
     * activities this screen opens.
     */
    private String packetId;
    private boolean isCommentReply = false;//是否回复

    private BottomPopupOption mReportBottomPop;//举报
    private String linkUrl;

    /**
     * Sets up the zoom view, starts the countdown, and builds the report popup and the link
     * dialog. The dialog must exist before a tap on the link button calls show on it.
     */
    @Override
    public void initView(Bundle state) {
        initZoomView();

        mBack.setImageResource(R.drawable.icon_return);
        mBackTv.setVisibility(View.VISIBLE);
        // "5" fills the label before the first tick arrives, since the counter below runs for 6000
        // ms in 1000 ms steps.
        mBackTv.setText("5");
        mCountDownTimer = new GetRedPacketTimerUtils(this, 6000, 1000);
        mCountDownTimer.start();

        initReportBottomPop();
        mLinkDialog = new DialogCommonView(mContext, this);
    }

    /**
     * The popup lists four report reasons. onItemClick turns the chosen row into a report type by
     * adding one.
     */
    private void initReportBottomPop() {
        mReportBottomPop = new BottomPopupOption(this);
        mReportBottomPop.setItemClickListener(this);
        mReportBottomPop.setItemText("涉黄信息", "违法信息","虚假信息","人身攻击");
    }

    /**
     * initUserInfoStr has to run before httpGetRedPacketInfo, because every request returns
     * without doing anything while mUserInfo is null.
     */
    @Override
    public void getData() {
        initPermission();
        initUserInfoStr();
        Intent intent = getIntent();
        if (intent != null) {
            packetId = intent.getStringExtra("redPacketId");
            httpGetRedPacketInfo(packetId);
        }
        List<LoopModel> mList = new ArrayList<>();
        mList.add(new LoopModel("第一张", R.drawable.a));
        mList.add(new LoopModel("第二张", R.drawable.a));
        mList.add(new LoopModel("第三张", R.drawable.a));
        mList.add(new LoopModel("第四张", R.drawable.a));

        initBottomItemListener();
    }

    /**
     * Every row in the avatar strip opens the taker-list screen for the same packet, whatever
     * position was tapped.
     */
    private void initBottomItemListener() {
        recy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent();
                intent.setClass(mContext, GetPacketDetailActivity.class);
                intent.putExtra("redPacketId", packetId);
                startActivity(intent);
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Fetches the profile of the given user id, then hands it to the two-argument updateView,
     * which picks which profile screen to open.
     */
    private void httpGetPersonInfo(final String id) {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                // Only the "user" field of the response is read into the bean. The extra object is
                // logged and not used.
                UserInfoBean mBean = JSON.parseObject(object.getString("user"), UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(extra));
                updateView(id, mBean);
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.getPersonInfo(mUserInfo.getToken(), id);
    }

    /**
     * A user whose is_vip is "1" and who has a non-empty businessId opens UserOtherDetailActivity.
     * Everyone else, including a vip without a businessId, opens UserMyDetailActivity. Both
     * screens receive the same "uid" extra.
     */
    private void updateView(String uid, UserInfoBean mBean) {
        if ("1".equals(mBean.getIs_vip()) && !TextUtils.isEmpty(mBean.getBusinessId())) {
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
     * On API 23 and above, all of these permissions are requested together in one call under
     * request code 123.
     */
    private void initPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }
    }

    /**
     * With zero or one url, the grid is hidden and the single ImageView is used. With an empty
     * list, the url passed on is null. With two or more urls, a new ShopIconAdapter is set on the
     * grid.
     */
    private void initDetailData(List<String> list) {
        if (list.size() <= 1) {
            mIconGv.setVisibility(View.GONE);
            mOnePic.setVisibility(View.VISIBLE);
            // Any occurrence of the sequence \";}} is removed from the first url before it is
            // loaded.
            String url = list.isEmpty() ? null : list.get(0).replace("\";}}", "");
            setOnePicShow(url);
        } else {
            mIconGv.setVisibility(View.VISIBLE);
            mOnePic.setVisibility(View.GONE);
            mAdapter = new ShopIconAdapter(mContext, list);
            mIconGv.setAdapter(mAdapter);
        }
    }


    /**
     * The main load is built without these options. The default icon reaches the view through the
     * error request, which loads no model, so its fallback or error drawable is what gets shown.
     */
    private void setOnePicShow(String uri) {//单张图片，加载失败时显示默认图片
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.drawable.pthb_icon_add)
                .error(R.drawable.pthb_icon_add)
                .dontAnimate().fallback(R.drawable.pthb_icon_add);
        RequestBuilder<Drawable> error = Glide.with(mContext).asDrawable().apply(options);
        Glide.with(mContext).load(uri).error(error).into(mOnePic);
    }

    /**
     * Scales the drawable so that its width equals the screen width, keeping the aspect ratio. For
     * example, a 540x960 drawable on a 1080-pixel-wide screen gives fProportion 0.5 and a
     * 1080x1920 bitmap. Opaque drawables use RGB_565 and all others use ARGB_8888.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   // 取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        float fProportion = (width / (float) DensityUtils.getScreenWidth(mContext));
        int iValue = height / 100;
        int plWidth = (int) (width / fProportion);
        int plHeight = (int) (height / fProportion);
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // The result is also kept in the bitmap field, so that onDestroy can recycle it.
        bitmap = Bitmap.createBitmap(plWidth, plHeight, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, plWidth, plHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Holds the last bitmap made by drawableToBitmap. It is null until that method has run.
     */
    private Bitmap bitmap;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check stops a bitmap from being recycled a second time.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();  // 通知系统回收
        }
    }

    /**
     * Turns parallax off and zoom on, with sensitivity 1.5 and a zoom time of 500. The scroll and
     * zoom listeners only print positions.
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
     * Reads the user that was stored as JSON under "user_info". When nothing is stored, mUserInfo
     * stays null and every request method returns early.
     */
    private void initUserInfoStr() {
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null ? mUserInfo.getUid() : null) + "   000");
    }

    /**
     * Fills the page from the detail response. The status "turn" chooses between the money block
     * and the empty message. The rest of the fields are copied into their views, and the method
     * then starts the record list request, so the avatar strip loads only after the detail has
     * loaded.
     */
    private void updateView(String turn, String robMoney, RedPacketDetailBean mBean) {
        if ("1".equals(turn)){
            mEmptyView.setVisibility(View.GONE);
            mShowMoneyRel.setVisibility(View.VISIBLE);
        }  else {
            mEmptyView.setVisibility(View.VISIBLE);
            mShowMoneyRel.setVisibility(View.GONE);
            // Status "0" means the packet has all been taken, "2" means today's tries are used up,
            // and "3" means this packet was already taken. Any other status shows the empty view
            // with whatever text it already held.
            if ("0".equals(turn)){
                mEmptyTv.setText("已抢完");
            } else if ("2".equals(turn)){
                mEmptyTv.setText("今日次数已用完");
            } else  if ("3".equals(turn)) {
                mEmptyTv.setText("已抢过该红包");
            }
        }
        mRobMoney.setText(robMoney);
        mNickname.setText(mBean.getNickname());
        mShopContent.setText(mBean.getContent());
        // getLikes is written as text here, and httpSetVote later parses it back to adjust the
        // count.
        mHeartNum.setText(mBean.getLikes());
        Glide.with(mContext).load(mBean.getUser().getAvatar()).into(mUserHead);
        imageList = (ArrayList<String>) mBean.getImage_list();
        initDetailData(mBean.getImage_list());
        mZanIv.setImageResource("1".equals(mBean.getIs_like()) ? R.drawable.icon_dz_select : R.drawable.dianzanhui_icon);

        // The report entry is hidden when the packet's user_id matches the current user's uid, so
        // a user cannot report their own packet.
        if (mUserInfo.getUid().equals(mBean.getUser_id())){
            mReportTv.setVisibility(View.GONE);
        } else {
            mReportTv.setVisibility(View.VISIBLE);
        }

        // The link button appears when either a link name or a link url is present. linkUrl is set
        // only in that branch, so the confirmation dialog can only open a url that came with this
        // packet.
        if (TextUtils.isEmpty(mBean.getLink_name()) && TextUtils.isEmpty(mBean.getLink_url())) {
            mShopLinkRel.setVisibility(View.GONE);
            mLinkBtn.setVisibility(View.GONE);
        } else {
            mShopLinkRel.setVisibility(View.GONE);
            mLinkName.setText(mBean.getLink_name()+":");
            mLinkUrl.setText(mBean.getLink_url());
            mLinkBtn.setVisibility(View.VISIBLE);
            mLinkBtn.setText(mBean.getLink_name());
            linkUrl = mBean.getLink_url();
        }

        httpGetRecordListInfo(packetId);
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space in the layout when the list is empty.
     */
    private void initBottomHData(List<UserInfoBean> mBean) {
        mRightIcon.setVisibility(mBean.size() > 0 ? View.VISIBLE : View.INVISIBLE);
        initData(mBean);
    }

    /**
     * Each call builds a new horizontal layout manager and a new adapter, so a second response
     * replaces the strip instead of adding to it.
     */
    private void initData(List<UserInfoBean> mStrList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        adapter = new PacketDetailBottomAdapter(mStrList);
        recy.setAdapter(adapter);
    }

    @OnClick({R.id.one_pic_iv, R.id.action_back, R.id.heart_rel, R.id.comment_rel,
            R.id.wechat_friend_circle_rel, R.id.right_iocn_rel, R.id.user_head,
            R.id.wechat_friend_rel, R.id.link_title, R.id.action_right})
    void onViewClick(View v) {
        // Every clickable id in the annotation is handled here. Unknown ids fall through to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.heart_rel:
                // The packet id goes first and "0" second into httpSetVote, which passes both
                // straight to setLikes. Comment likes pass "1" in the same second slot.
                httpSetVote(packetId, "0");
                break;
            case R.id.comment_rel:
                getRedPacketComments();
                break;
            case R.id.wechat_friend_circle_rel://分享朋友圈
                // The platform is stored before the request because the share-url response reads
                // shareUrl when it arrives.
                shareUrl = SHARE_MEDIA.WEIXIN_CIRCLE;
                httpGetLink();
                break;
            case R.id.wechat_friend_rel://分享好友
                shareUrl = SHARE_MEDIA.WEIXIN;
                httpGetLink();
                break;
            case R.id.link_title:
                mLinkDialog.show();
                // Only the dialog is shown here. The browser opens from onSureClick, and onCancel
                // just closes the dialog.
                mLinkDialog.setEditDialogViewShow(true, false, "", "取消", "确定", "提示", "此链接会跳到“点点就购”之外地址，是否继续？");
                break;
            case R.id.right_iocn_rel:
                Intent intent = new Intent();
                intent.setClass(mContext, GetPacketDetailActivity.class);
                intent.putExtra("redPacketId", packetId);
                startActivity(intent);
                break;
            case R.id.user_head:
                // mDetailBean is null until the detail response has arrived. The catch absorbs the
                // resulting exception, so an early tap only prints a stack trace.
                try {
                    httpGetPersonInfo(mDetailBean.getUser_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.one_pic_iv:
                // A single image always opens the browser at index 0 of the packet's image list.
                Intent mIntent = new Intent(mContext, ImageBrowseActivity.class);
                mIntent.putStringArrayListExtra("imageList", imageList);
                mIntent.putExtra("index", 0);
                startActivity(mIntent);
                break;
            case R.id.action_right:
                mReportBottomPop.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * A grid tap opens the image browser at the tapped position, which lines up with imageList
     * because both come from the same detail list.
     */
    @OnItemClick(R.id.icon_gv)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent(mContext, ImageBrowseActivity.class);
        mIntent.putStringArrayListExtra("imageList", imageList);
        mIntent.putExtra("index", position);
        startActivity(mIntent);
    }

    /**
     * Shares a web card whose url, title and description come from the server's ShareBean, with
     * the app logo as the thumbnail. umShareListener reports the outcome with a toast.
     */
    private void shareToWx(SHARE_MEDIA share_media, ShareBean mShareBean) {
        UMImage image = new UMImage(this, R.mipmap.logo_80);
        UMImage thumb = new UMImage(this, R.mipmap.logo_80);
        image.setThumb(thumb);
        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
        image.compressStyle = UMImage.CompressStyle.QUALITY;//质量压缩
        image.compressFormat = Bitmap.CompressFormat.PNG;

        UMWeb web = new UMWeb(mShareBean.getUrl());
        web.setTitle(mShareBean.getTitle());//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(mShareBean.getContent());//描述
        new ShareAction(this).setPlatform(share_media)
                .withMedia(web)
                .setCallback(umShareListener).share();
    }

    /**
     * Copies each CommentBean and its nested comment_list into CommentSecondBean and
     * CommentThirdBean objects, field by field, keeping the server's order. The dialog is created
     * only once and then reused. Each call shows it, clears the input box and sets the rebuilt
     * list.
     */
    private void initCommentDatas(List<CommentBean> mBeans) {
        ArrayList<CommentSecondBean> mSecondBeans = new ArrayList<>();
        ArrayList<CommentBean> mList = new ArrayList<>();
        mList.addAll(mBeans);
        for (int i = 0; i < mBeans.size(); i++) {
            List<CommentThirdBean> mCommentThirdBeans = new ArrayList<>();
            List<CommentThirdBean> mCommentList = new ArrayList<>();
            CommentSecondBean mCommentBean = new CommentSecondBean();
            CommentBean mBean = mList.get(i);
            for (int j = 0; j < mBean.getComment_list().size(); j++){
                CommentThirdBean mThirdBean = new CommentThirdBean();
                mThirdBean.setContent(mBean.getComment_list().get(j).getContent());
                mThirdBean.setCreatetime(mBean.getComment_list().get(j).getCreatetime());
                mThirdBean.setId(mBean.getComment_list().get(j).getId());
                mThirdBean.setLikes(mBean.getComment_list().get(j).getLikes());
                mThirdBean.setIs_like(mBean.getComment_list().get(j).getIs_like());
                mThirdBean.setPid(mBean.getComment_list().get(j).getPid());
                mThirdBean.setUser(mBean.getComment_list().get(j).getUser());
                mCommentThirdBeans.add(mThirdBean);
            }

            mCommentList.addAll(mCommentThirdBeans);
            mCommentBean.setId(mBean.getId());
            mCommentBean.setContent(mBean.getContent());
            mCommentBean.setPid(mBean.getPid());
            mCommentBean.setmBean(mCommentList);
            mCommentBean.setLikes(mBean.getLikes());
            mCommentBean.setIs_like(mBean.getIs_like());
            mCommentBean.setUser(mBean.getUser());
            mCommentBean.setUser_id(mBean.getUser_id());
            mCommentBean.setCreatetime(mBean.getCreatetime());
            mSecondBeans.add(mCommentBean);
        }

        if (mCommentDialog == null) {
            mCommentDialog = new DialogFocusDetailComment(mContext, OpenPacketDetailActivity.this);
        }
        mCommentDialog.show();
        mCommentDialog.clearEdit();
        mCommentDialog.initAdapter(mSecondBeans);
    }

    /**
     * A top-level comment sends "" as the parent id. Empty input is refused with a toast and no
     * request is made.
     */
    @Override
    public void sendComment(String content) {
        isCommentReply = true;
        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }
        httpCommentRedPacketInfo(packetId, content, "");
    }

    /**
     * A reply to a comment sends that comment's id as the third argument, so the server files it
     * under that comment.
     */
    @Override
    public void sendComment(CommentSecondBean mBean, String content) {
        isCommentReply = true;
        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }
        httpCommentRedPacketInfo(packetId, content, mBean.getId());
    }

    /**
     * Here the id handed over by the dialog is sent in the same parent slot that sendComment uses
     * for a comment id.
     */
    @Override
    public void onSubComment(String userId, String content) {
        if (TextUtils.isEmpty(content)) {
            ToastUtil.Short("评论内容不能为空");
            return;
        }
        httpCommentRedPacketInfo(packetId, content, userId);
    }

    @Override
    public void onSubZan(String userId) {
        httpSetCommentVote(userId, "1");
    }

    @Override
    public void onSecondComment(CommentSecondBean mCommentBean, int position) {

    }

    /**
     * position indexes the nested reply list of the given comment, not the top-level list.
     */
    @Override
    public void onSecondZan(CommentSecondBean mCommentBean, int position) {
        httpSetCommentVote(mCommentBean.getmBean().get(position).getId(), "1");
    }

    @Override
    public void onHead(String id) {
        httpGetPersonInfo(id);
    }

    /**
     * Fetches the packet detail. On success it stores mDetailBean and passes the "status" and
     * "rob_money" fields together with the bean to updateView. Errors show the server message, and
     * network failures only hide the progress indicator.
     */
    private void httpGetRedPacketInfo(String id){
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                String detail = object.getString("detail");
                mDetailBean = JSON.parseObject(detail, RedPacketDetailBean.class);

                String rob_money = object.getString("rob_money");
                String turn = object.getString("status");
                updateView(turn, rob_money, mDetailBean);
                Log.e("红包信息结果----", JSON.toJSONString(object));
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.openRedPacketDetail(mUserInfo.getToken(), id);
    }

    /**
     * Fetches the records of this packet. Only each record user's avatar is copied into a fresh
     * UserInfoBean, and the resulting list feeds the avatar strip.
     */
    private void httpGetRecordListInfo(String id){
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(this,new CommonResultListener(){
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                String list = object.getString("list");
                Log.e("httpGetRecord----", JSON.toJSONString(list).replace("\\",""));
                List<RecordListBean> mBeans = JSON.parseArray(list, RecordListBean.class);
                List<UserInfoBean> mUserList = new ArrayList<>();
                for (int i = 0; i < mBeans.size(); i++){
                    UserInfoBean mBean = new UserInfoBean();
                    mBean.setAvatar(mBeans.get(i).getUser().getAvatar());
                    mUserList.add(mBean);
                }
                initBottomHData(mUserList);
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.getRecordList(mUserInfo.getToken(), id);
    }

    /**
     * Posts a comment with "0" as the second argument to userComment. On success it reloads the
     * comment list, which shows the dialog again with the new entry.
     */
    private void httpCommentRedPacketInfo(String packetId, String str, String id){
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("评论成功");
                getRedPacketComments();
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.userComment(mUserInfo.getToken(), "0", packetId, str, id);
    }

    /**
     * Loads the packet's comments and opens the comment dialog with them. It is used both for a
     * tap on the comment button and to refresh after a post or a like.
     */
    private void getRedPacketComments(){
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                List<CommentBean> mCommentBeans = JSON.parseArray(object.getString("list"), CommentBean.class);
                Log.e("评论信息结果----", JSON.toJSONString(mCommentBeans));
                initCommentDatas(mCommentBeans);
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.getComments(mUserInfo.getToken(),packetId);
    }

    private void httpSetFollow(String packetId){
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("关注成功");
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.setFollow(mUserInfo.getToken(), packetId);
    }

    /**
     * Sends a like on the packet. The response carries no state, so on success the local icon,
     * count and is_like value are flipped based on the old is_like. For example, a count of 12
     * with is_like "1" becomes 11 with is_like "0".
     */
    private void httpSetVote(String id, String packetId){
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                mZanIv.setImageResource("1".equals(mDetailBean.getIs_like()) ? R.drawable.dianzanhui_icon : R.drawable.icon_dz_select);
                if ("1".equals(mDetailBean.getIs_like())){
                    int index = Integer.parseInt(mHeartNum.getText().toString());
                    mHeartNum.setText(""+(index - 1));
                    mDetailBean.setIs_like("0");
                    ToastUtil.Short("取消点赞成功");
                } else {
                    int index = Integer.parseInt(mHeartNum.getText().toString());
                    mHeartNum.setText(""+(index + 1));
                    mDetailBean.setIs_like("1");
                    ToastUtil.Short("点赞成功");
                }

            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.setLikes(mUserInfo.getToken(), id, packetId);
    }

    /**
     * Likes a comment and then reloads the whole comment list, rather than changing counts locally
     * the way httpSetVote does.
     */
    private void httpSetCommentVote(String id, String packetId){
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                getRedPacketComments();
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.setLikes(mUserInfo.getToken(), id, packetId);
    }

    /**
     * Called when the countdown ends. It swaps the seconds label for the back arrow, which unlocks
     * both the back key and the arrow tap.
     */
    @Override
    public void devControlTimeOut() {
        mBack.setVisibility(View.VISIBLE);
        mBackTv.setVisibility(View.GONE);
    }

    @Override
    public void currentTimer(long millisUntilFinished) {
        // Whole seconds left are shown by integer division. For example, 4999 ms shows as 4.
        mBackTv.setText("" + (millisUntilFinished / 1000));
    }

    /**
     * While the arrow is hidden, the back key only shows a toast asking the user to keep watching.
     * Returning true in both branches means the key is consumed either way. Other keys return
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
     * Holds the share platform chosen by the last share tap. httpGetLink's callback reads it.
     */
    private SHARE_MEDIA shareUrl;

    /**
     * Requests the share url for this packet, with "1" as the second argument. The whole response
     * object is then mapped onto ShareBean and shared to the platform stored in shareUrl.
     */
    private void httpGetLink() {
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject object, JSONObject extra) {
                super.onObjectData(object, extra);
                hideProgress();
                ShareBean mSeckillingBean = JSON.parseObject(JSON.toJSONString(object), ShareBean.class);
                shareToWx(shareUrl, mSeckillingBean);
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.getShareUrl(mUserInfo.getToken(), "1", packetId);
    }



    /**
     * Turns share outcomes into toasts. Failures also log the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.Short("分享成功");
        }

        //失败的回调
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.Short("分享失败");
            Log.e("分享失败信息", JSON.toJSONString(share_media));
        }

        //取消的回调
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.Short("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void shareTo(int shareType) {
    }

    /**
     * Popup rows are 0-based while report types start at 1. For example, the third reason, at
     * position 2, is sent as type 3.
     */
    @Override
    public void onItemClick(int position) {
        mReportBottomPop.dismiss();
        httpReportUser(mDetailBean.getUser_id(), position + 1);
    }

    @Override
    public void canclePop() {
        mReportBottomPop.dismiss();
    }

    /**
     * Reports the packet owner with the chosen reason. The fixed "1" argument goes before the
     * type, which is sent as a string.
     */
    private void httpReportUser(String userId, int reportType){
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp userManagerHttp = new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("已举报");
            }

            @Override
            public void onError(String msg, String detail) {
                super.onError(msg, detail);
                ToastUtil.Short(msg);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        });
        userManagerHttp.reportUser(mUserInfo.getToken(),userId,"1", ""+reportType);
    }

    /**
     * Built in initView and reused for every link tap.
     */
    private DialogCommonView mLinkDialog;
    @Override
    public void onSureClick() {
        mLinkDialog.dismiss();
        openBrowser(mContext, linkUrl);
    }

    @Override
    public void onCancel() {
        mLinkDialog.dismiss();
    }

    /**
     * Tries any app that can handle ACTION_VIEW for the url. If no such app exists, it aims the
     * same intent explicitly at the stock browser component instead.
     */
    public void openBrowser(Context context, String url) {
        Log.e("urlurlurl", url);
        try{
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }catch(ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            startActivity(intent);
        }
    }
}
