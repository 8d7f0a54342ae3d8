/*
 * Shows a user's profile page, either another user's or the signed-in user's own, and offers
 * follow, chat, block and report actions. getData runs initUserInfoStr first: it parses the stored
 * signed-in user, picks the target uid from the intent and requests that profile, and the header,
 * visitor strip and right fragment are filled when the reply arrives. Every network call carries
 * the stored user's token and returns early when no user is stored. Follow, chat and block results
 * are routed through mHandler by message codes 1 to 5, which change the toolbar icons or open
 * dialogs. A "publishCard" broadcast sets isReceiver and requests the profile again, so later
 * replies refresh only the card page and the VIP data.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.mirenor.android.hongxin.ui.home.my.adapter.UserDetailAdapter;
import com.mirenor.android.hongxin.ui.home.my.fragment.UserOtherLeftFragment;
import com.mirenor.android.hongxin.ui.home.my.fragment.UserOtherRightFragment;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.adapter.DevicePagerAdapter;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketDetailBottomAdapter;
import com.mirenor.android.hongxin.widget.BottomPopupOption;
import com.mirenor.android.hongxin.widget.DialogOpendoorPacket;
import com.mirenor.android.hongxin.widget.DialogOpendoorPayView;
import com.mirenor.android.hongxin.widget.DialogSpinnerView;
import com.mirenor.android.hongxin.widget.MyListViewpager;
import com.lzy.widget.ExpandListView;
import com.netease.nim.uikit.api.NimUIKit;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.VisitorBean;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the listener for its dialogs, the pager, the right fragment and the report
 * popup, so those components call back into the overrides below.
 */
@BindLayout(R.layout.activity_user_other_detail)
public class UserOtherDetailActivity extends BaseActivity implements UserDetailAdapter.OnFocusDetailListener, DialogOpendoorPacket.OnSureClickListener, DialogOpendoorPayView.OnPayCliclListener, ViewPager.OnPageChangeListener, UserOtherRightFragment.UserCardListener, DialogSpinnerView.OnReportCliclListener, BottomPopupOption.onPopupWindowItemClickListener {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_right_img)
    ImageView mChatIv;
    @BindView(R.id.action_right_img_xin)
    ImageView mXinIv;
    @BindView(R.id.action_right_img3)
    ImageView mMoreIv;
    @BindView(R.id.action_right_img2)
    ImageView mFocusIv;
    @BindView(R.id.detail_head_icon)
    CircleImageView mHead;
    @BindView(R.id.detail_sex)
    ImageView mSexIv;
    @BindView(R.id.focus_detail_name)
    TextView mNickname;
    @BindView(R.id.sign_tv)
    TextView mSignTv;
    @BindView(R.id.fans_tv)
    TextView mFansNum;
    @BindView(R.id.focus_number)
    TextView mFocusNum;
    @BindView(R.id.listView)
    ExpandListView mLv;
    @BindView(R.id.record_viewpager)
    MyListViewpager mViewPager;
    @BindView(R.id.recyclerView)
    RecyclerView recy;
    @BindView(R.id.tv_detail)
    TextView tvPacket;
    @BindView(R.id.detail_divider)
    View mDetailDivider;
    @BindView(R.id.card_divider)
    View mCardDivider;
    @BindView(R.id.tv_card)
    TextView tvSingle;
    List<String> mDatas = new ArrayList<>();
    /**
     * Created lazily in initViewPager with uId, so it must be built only after initUserInfoStr has
     * resolved uId.
     */
    UserOtherLeftFragment leftFragment;
    /**
     * Created eagerly so getData can register this activity as its listener before the fragment is
     * added to the pager.
     */
    private UserOtherRightFragment rightFragment = new UserOtherRightFragment();
    /**
     * Page order matters: index 0 is the left fragment and index 1 is the right one, and the
     * detail_rel and card_rel clicks, the isCard jump and onPageSelected all assume this order.
     */
    private List<BaseFragment> mPagerFragments = new ArrayList<>();
    PacketDetailBottomAdapter adapter;
    private FragmentManager manager;
    /**
     * The signed-in user parsed from the stored "user_info" value; its token authenticates every
     * request and its uid decides whether the shown profile is the user's own.
     */
    private UserInfoBean mUserInfo;
    private UserDetailAdapter mAdapter;
    private DialogOpendoorPacket mOpendoorDialog;
    private DialogOpendoorPayView mOpendoorPayDialog;
    /**
     * Visitors from the last profile reply; initBottomHData keeps their order, so a recycler
     * position indexes straight into this list.
     */
    private List<VisitorBean> mVisitorBeans;
    @BindView(R.id.modify_rel)
    RelativeLayout mModifyRel;
    @BindView(R.id.read_tv)
    TextView mReadTv;
    @BindView(R.id.link_title)
    TextView mLinkUrl;
    /**
     * Card bean handed over by the right fragment through onEdit and passed on to
     * UserModifyCardActivity when modify_tv is tapped.
     */
    private RedPacketCircleBean mBeans;
    /**
     * Link bean handed over by the right fragment through onLink and read when the link title is
     * tapped.
     */
    private RedPacketCircleBean mBeansLink;
    /**
     * Id of the profile being shown: the "uid" intent extra, or the signed-in user's uid when that
     * extra is empty.
     */
    private String uId = "";
    /**
     * Set from the "isCard" intent extra; when true, updateView jumps the pager to the card page
     * once the profile has loaded.
     */
    private boolean isCard = false;
    /**
     * Network callbacks post codes here. 1 flips the follow icon, 2 opens the chat, 3 reports that
     * chat is forbidden, 4 offers blocking and 5 offers unblocking. The no-argument Handler binds
     * to the looper of the thread that builds the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The tag holds the follow state that updateView set from is_follow. Because
                    // the same setFollow call is used both ways, the icon and tag flip from
                    // whatever the tag currently holds.
                    if ("1".equals(mXinIv.getTag())) {//取消关注
                        mXinIv.setImageResource(R.drawable.xin_icon);
                        mXinIv.setTag("0");
                        ToastUtil.Short("取消关注成功");
                    } else {
                        mXinIv.setImageResource(R.drawable.me_icon_ax);
                        mXinIv.setTag("1");
                        ToastUtil.Short("关注成功");
                    }
                    break;
                case 2:
                    // mChatAccount comes from im_accid in updateView and is lower-cased before the
                    // P2P session starts.
                    NimUIKit.startP2PSession(mContext, mChatAccount.toLowerCase());
                    break;
                case 3:
                    ToastUtil.Short("该用户禁止聊天");
                    break;
                case 4:
                    // Codes 4 and 5 build the same dialog with different titles; its block and
                    // report choices come back through onBlackClick and onReportClick.
                    mSpinnerView = new DialogSpinnerView(mContext, "拉黑该用户", UserOtherDetailActivity.this);
                    mSpinnerView.show();
                    break;
                case 5:
                    mSpinnerView = new DialogSpinnerView(mContext, "取消拉黑", UserOtherDetailActivity.this);
                    mSpinnerView.show();
                    break;
            }
        }
    };
    /**
     * Four report reasons; the chosen 0-based position arrives in onItemClick(int) and becomes the
     * report type.
     */
    private BottomPopupOption mReportBottomPop;
    DialogSpinnerView mSpinnerView;
    private String mChatAccount = "";
    /**
     * Last is_enable_chat value from httpGetIsBlack; httpBlackUser reads it to pick its success
     * message and whether to close.
     */
    private String isAllowChat;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The spinner dialog is not built here: mHandler creates a new one each time code 4 or 5
        // arrives.
        initSpinnerView();
        initReportBottomPop();
    }

    private void initReportBottomPop() {
        mReportBottomPop = new BottomPopupOption(this);
        mReportBottomPop.setItemClickListener(this);
        mReportBottomPop.setItemText("涉黄信息", "违法信息", "虚假信息", "人身攻击");
    }

    @Override
    public void getData() {
        // Must run first: it sets uId and mUserInfo, which the left fragment and every request
        // depend on. The right fragment's listener is set before the pager adds it, and the
        // receiver is registered last.
        initUserInfoStr();
        rightFragment.setListener(this);
        initMainFragmenr();
        initViewPager();
        onVisitorClick();
        initReceiver();
    }

    private void initViewPager() {
        if (leftFragment == null) {
            leftFragment = new UserOtherLeftFragment(uId);
        }
        // Adds the left page at index 0 and the right page at index 1, the order the tab clicks
        // and onPageSelected rely on.
        mPagerFragments.add(leftFragment);
        mPagerFragments.add(rightFragment);
        DevicePagerAdapter mAdapter = new DevicePagerAdapter(getSupportFragmentManager(), mPagerFragments);
        mViewPager.setAdapter(mAdapter);
        // Page changes go to onPageSelected, which restyles the two tab labels and dividers.
        mViewPager.setOnPageChangeListener(this);
    }

    private void initMainFragmenr() {
        manager = getSupportFragmentManager();
    }

    /**
     * 初始化个人信息
     */
    private void initUserInfoStr() {
        //获取用户信息string;
        String userInfoStr = getStringShareValue("user_info");
        // mUserInfo may stay null when nothing is stored; each request method then returns without
        // sending anything.
        mUserInfo = JSON.parseObject(userInfoStr, UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null ? mUserInfo.getUid() : null) + "   000");

        Intent in = getIntent();
        if (in != null) {
            uId = in.getStringExtra("uid");
            isCard = in.getBooleanExtra("isCard", false);
            // An empty or missing "uid" extra falls back to the signed-in user's own profile.
            if (TextUtils.isEmpty(uId) && mUserInfo != null) {
                uId = mUserInfo.getUid();
            }
        }
        // The request is asynchronous, so the toolbar visibility below is applied before the reply
        // reaches updateView.
        httpGetPersonInfo();

        //判断是否是自己和别人  如果是自己显示对应自己的标识，如果是别人显示对应别人的标识   ；
        if (mUserInfo == null || !uId.equals(mUserInfo.getUid())) {
            mXinIv.setVisibility(View.VISIBLE);
            mFocusIv.setVisibility(View.GONE);
            mChatIv.setVisibility(View.VISIBLE);
            mMoreIv.setVisibility(View.VISIBLE);
        } else {
            mXinIv.setVisibility(View.GONE);
            mFocusIv.setVisibility(View.VISIBLE);
            mChatIv.setVisibility(View.INVISIBLE);
            mMoreIv.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.action_back, R.id.action_right_img3, R.id.detail_rel, R.id.action_right_img2,
            R.id.action_right_img, R.id.action_right_img_xin, R.id.card_rel, R.id.modify_tv, R.id.link_title})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;

            case R.id.modify_tv:
                Intent intent1 = new Intent();
                Bundle bundle1 = new Bundle();
                // Passes the card bean that the right fragment last delivered through onEdit.
                bundle1.putParcelable("cardBean", mBeans);
                intent1.putExtras(bundle1);
                intent1.setClass(mContext, UserModifyCardActivity.class);
                startActivity(intent1);
                break;
            case R.id.action_right_img_xin:
                httpSetFollow(uId);
                break;
            case R.id.action_right_img:
                Log.e("1111111", mChatAccount);
                // mChatAccount is empty until a profile reply arrives. A server check on whether
                // chat is allowed comes before the session is opened.
                if (!TextUtils.isEmpty(mChatAccount)) {
                    //开启单聊    uId是用户的id
                    httpGetIsAllowChat();
                } else {
                    ToastUtil.Short("聊天账号为空");
                }
                break;
            case R.id.action_right_img2:
                startActivity(new Intent(mContext, UserPublishDetailActivity.class));
                break;
            case R.id.detail_rel:
                // The two tab headers select pager pages 0 and 1.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.card_rel:
                mViewPager.setCurrentItem(1);

                break;
            case R.id.action_right_img3:
                // Needs a loaded profile; httpGetIsBlack then decides whether the dialog offers
                // blocking or unblocking.
                if (!TextUtils.isEmpty(mChatAccount)) {
                    //拉黑该用户
                    httpGetIsBlack();
                } else {
                    ToastUtil.Short("用户不存在");
                }

                break;
            case R.id.link_title:
                openBrowser(mContext, mBeansLink.getUrl());
                break;
        }
    }

    /**
     * First tries any app that handles a VIEW intent for the URL. If none exists, it retries with
     * the stock browser activity by class name, and a second failure is only logged.
     */
    public void openBrowser(Context context, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setClassName("com.android.browser",
                    "com.android.browser.BrowserActivity");
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            }
        }
    }

    /***
     * 关注
     */
    private void httpSetFollow(String uid) {
        // Returns silently without a signed-in user. Otherwise the progress indicator is shown and
        // then hidden in every callback branch.
        if (null == mUserInfo) {
            return;
        }
        showProgress();
        new UserManagerHttp(this, new CommonResultListener() {

            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                // Success is posted as code 1, so the handler updates the icon and shows the
                // toast.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(String message, String errorCode) {
                super.onError(message, errorCode);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).setFollow(mUserInfo.getToken(), uid);
    }

    /**
     * type is the report reason from 1 to 4, sent as a string next to a fixed "1". For example,
     * picking "虚假信息" at popup position 2 gives type 3, sent as "3".
     */
    private void httpReportUser(String uid, int type) {
        if (null == mUserInfo) {
            return;
        }
        showProgress();
        new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("已举报");
            }

            @Override
            public void onError(String message, String errorCode) {
                super.onError(message, errorCode);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).reportUser(mUserInfo.getToken(), uid, "1", type + "");
    }

    /**
     * The same setBlackList call both blocks and unblocks. It is reached from the dialog opened by
     * codes 4 and 5, after httpGetIsBlack has stored isAllowChat.
     */
    private void httpBlackUser(String uid) {
        if (null == mUserInfo) {
            return;
        }
        showProgress();
        new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                // "1" means chat was allowed before this call, so the user has just been blocked
                // and the page closes; any other value means the block was lifted and the page
                // stays.
                if (isAllowChat.equals("1")) {
                    ToastUtil.Short("设置黑名单成功");
                    finishActivity();
                } else {
                    ToastUtil.Short("恢复成功");
                }


            }

            @Override
            public void onError(String message, String errorCode) {
                super.onError(message, errorCode);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).setBlackList(mUserInfo.getToken(), uid);
    }


    /**
     * 获取个人信息 包含动态的
     */
    private void httpGetPersonInfo() {
        // Fetches the profile for uId; it runs at start-up and again on each "publishCard"
        // broadcast.
        if (null == mUserInfo) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject extraData) {
                super.onObjectData(data, extraData);
                hideProgress();

                // The user object sits as a nested value under the "user" key of the reply data.
                UserInfoBean publishBean = JSON.parseObject(data.getString("user"), UserInfoBean.class);
                Log.e("个人动态----", JSON.toJSONString(extraData));
                updateView(publishBean);
            }

            @Override
            public void onError(String message, String errorCode) {
                super.onError(message, errorCode);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getPersonInfo(mUserInfo.getToken(), uId);
    }

    private boolean isReceiver = false;

    private void updateView(UserInfoBean publishBean) {
        // After a card broadcast, only the card page and the VIP data are refreshed; the header,
        // follow state and visitors keep their earlier values.
        if (isReceiver) {//如果是改卡
            mViewPager.setCurrentItem(1);
            rightFragment.setIsVip(publishBean.getIs_vip(), publishBean.getBusinessId());
        } else {
            // The chat and more buttons treat an empty chat account as "not loaded yet".
            mChatAccount = publishBean.getIm_accid();
            RequestOptions options2 = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.avatar)
                    .error(R.drawable.avatar)
                    .centerInside()
                    .fallback(R.drawable.avatar);
            // The error request carries options whose placeholder, error and fallback are all the
            // default avatar drawable.
            RequestBuilder<Drawable> thumbnailRequest = Glide
                    .with(this)
                    .asDrawable()
                    .apply(options2);
            Glide.with(this).load(publishBean.getAvatar())
                    .error(thumbnailRequest)
                    .into(mHead);
            // The tag set here is what handler code 1 reads to decide which way to flip.
            if (publishBean.isIs_follow()) {//关注
                mXinIv.setImageResource(R.drawable.me_icon_ax);
                mXinIv.setTag("1");
            } else {//未关注
                mXinIv.setImageResource(R.drawable.xin_icon);
                mXinIv.setTag("0");
            }

            mNickname.setText(publishBean.getNickname());
            if (TextUtils.isEmpty(publishBean.getBio())) {//判断空
                mSignTv.setText("这家伙比较懒，还没有签名...");
            } else {
                mSignTv.setText(publishBean.getBio());
            }
            // Counts are written only when non-empty, so the layout's own text stays for a missing
            // value.
            if (!TextUtils.isEmpty(publishBean.getFans_total())) {
                mFansNum.setText(publishBean.getFans_total());
            }
            if (!TextUtils.isEmpty(publishBean.getFollow_total())) {
                mFocusNum.setText(publishBean.getFollow_total());
            }
            // "2" selects the female icon; any other value, including null, shows the male icon.
            if ("2".equals(publishBean.getGender())) {
                mSexIv.setImageResource(R.drawable.icon_nv);
            } else {
                mSexIv.setImageResource(R.drawable.icon_nan);
            }
            if (isCard) {
                mViewPager.setCurrentItem(1);
            }
            // The right fragment receives the VIP flag and business id in both branches.
            rightFragment.setIsVip(publishBean.getIs_vip(), publishBean.getBusinessId());

            mVisitorBeans = publishBean.getVisitor_list();
            int size = mVisitorBeans.size();
            // For example, three visitors give the label "最近访客  · 3".
            mReadTv.setText("最近访客  · " + size);
            initBottomHData(mVisitorBeans);
        }
    }

    private void onVisitorClick() {
        // Tapping a visitor fetches that visitor's profile by user_id, and updateView(String,
        // UserInfoBean) then opens the matching detail page.
        recy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Skips the lookup when the visitor list is empty or missing.
                if (mVisitorBeans != null && mVisitorBeans.size() > 0) {
                    httpGetPersonInfo(mVisitorBeans.get(position).getUser_id());
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Copies only user_id and avatar from each visitor, in the same order, so adapter positions
     * match mVisitorBeans.
     */
    private void initBottomHData(List<VisitorBean> visitorBeans) {
        List<UserInfoBean> userInfoBeans = new ArrayList<>();
        for (int i = 0; i < visitorBeans.size(); i++) {
            UserInfoBean userInfoBean = new UserInfoBean();
            userInfoBean.setUser_id(visitorBeans.get(i).getUser_id());
            userInfoBean.setAvatar(visitorBeans.get(i).getAvatar());
            userInfoBeans.add(userInfoBean);
        }
        initData(userInfoBeans);
    }

    private void initData(List<UserInfoBean> userInfoBeans) {
        // A new horizontal layout manager and adapter are installed each time visitor data
        // arrives, replacing the previous ones.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置水平布局
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(manager);
        adapter = new PacketDetailBottomAdapter(userInfoBeans);
        recy.setAdapter(adapter);

    }

    @Override
    public void opendoor(String money) {
        mOpendoorDialog.dismiss();
        //查询钱包余额后弹出支付框
        httpGetMyWallet(money);
    }

    private void httpGetMyWallet(String needMoney) {
        if (null == mUserInfo) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject extraData) {
                super.onObjectData(data, extraData);
                hideProgress();
                // The wallet balance string is passed unchanged as the dialog's balance, next to
                // the amount needed.
                String money = data.getString("money");

                initDialog(money, needMoney);
            }

            @Override
            public void onError(String message, String errorCode) {
                super.onError(message, errorCode);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getMyWallet(mUserInfo.getToken());
    }

    private void initDialog(String moneyPacket, String needPayMoney) {
        // The amount is parsed as a float and rounded from the float's shortest decimal text.
        // Example: "3.456" becomes 3.46 with half-up rounding at 2 places. needPayMoney must be a
        // numeric string, or parseFloat throws.
        float f = Float.parseFloat(needPayMoney);
        BigDecimal bg = new BigDecimal(Float.toString(f));
        double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.e("3333333333333", "  66 " + f1);
        mOpendoorPayDialog = new DialogOpendoorPayView(mContext, this);
        mOpendoorPayDialog.show();
        // The rounded double is shown through its string form, so 3.46 shows as "3.46", 3.5 as
        // "3.5" and 5 as "5.0".
        mOpendoorPayDialog.setMoney(moneyPacket, f1 + "");
    }

    @OnItemClick(R.id.listView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row opens the packet detail page without passing data about the row.
        startActivity(new Intent(mContext, OpenPacketDetailActivity.class));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Unit 0 in setTextSize is raw pixels, matching getDimension, which returns pixels. The
        // selected tab gets black text, the x14 size and its divider, while the other gets grey
        // x12 text.
        if (position == 0) {
            tvPacket.setTextColor(getResources().getColor(R.color.black));
            tvSingle.setTextColor(getResources().getColor(R.color.dark_gray_first));
            mDetailDivider.setVisibility(View.VISIBLE);
            mCardDivider.setVisibility(View.INVISIBLE);
            tvPacket.setTextSize(0, getResources().getDimension(R.dimen.x14));
            tvSingle.setTextSize(0, getResources().getDimension(R.dimen.x12));
        } else if (position == 1) {
            tvSingle.setTextColor(getResources().getColor(R.color.black));
            tvPacket.setTextColor(getResources().getColor(R.color.dark_gray_first));
            tvSingle.setTextSize(0, getResources().getDimension(R.dimen.x14));
            tvPacket.setTextSize(0, getResources().getDimension(R.dimen.x12));
            mDetailDivider.setVisibility(View.INVISIBLE);
            mCardDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void canclePop() {

    }


    @Override
    public void onComment(int position) {

    }

    @Override
    public void onHeat(int position) {

    }

    @Override
    public void onPayClick(int type, String payPwd) {

    }

    @Override
    public void onEdit(RedPacketCircleBean beans) {
        // Stores the card for the modify screen; the modify row shows only when the page is the
        // signed-in user's own profile.
        mBeans = beans;
        if (uId.equals(mUserInfo.getUid())) {
            mModifyRel.setVisibility(View.VISIBLE);
        } else {
            mModifyRel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLink(RedPacketCircleBean beans) {
        mBeansLink = beans;
        // The link row is hidden when the card has no URL; otherwise it shows the link name, or
        // "外部链接" when the name is empty.
        if (TextUtils.isEmpty(beans.getUrl())) {
            mLinkUrl.setVisibility(View.GONE);

        } else {
            mLinkUrl.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(beans.getLinkName())) {
                mLinkUrl.setText("外部链接");

            } else {
                mLinkUrl.setText(beans.getLinkName());
            }
        }
    }

    /**
     * Profile lookup for a tapped visitor: it uses the given id instead of uId and ends in the
     * routing overload of updateView.
     */
    private void httpGetPersonInfo(String id) {
        if (null == mUserInfo) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject extraData) {
                super.onObjectData(data, extraData);
                hideProgress();

                UserInfoBean publishBean = JSON.parseObject(data.getString("user"), UserInfoBean.class);
                Log.e("个人信息----", JSON.toJSONString(extraData));
                updateView(id, publishBean);
            }

            @Override
            public void onError(String message, String errorCode) {
                super.onError(message, errorCode);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getPersonInfo(mUserInfo.getToken(), id);
    }

    /**
     * 判断当前用户是否允许聊天
     */
    private void httpGetIsAllowChat() {
        if (null == mUserInfo) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject extraData) {
                super.onObjectData(data, extraData);
                hideProgress();
                // "1" posts code 2 to open the chat, and any other value posts code 3 to show the
                // forbidden toast.
                String isEnableChat = data.getString("is_enable_chat");
                Log.e("是否允许聊天", isEnableChat);
                if ("1".equals(isEnableChat)) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(3);
                }


            }

            @Override
            public void onError(String message, String errorCode) {
                super.onError(message, errorCode);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).isChatEnabled(mUserInfo.getToken(), uId);
    }

    /**
     * Uses the same isChatEnabled request as the chat check, but stores the answer in isAllowChat
     * for httpBlackUser and opens the block or unblock dialog.
     */
    private void httpGetIsBlack() {
        if (null == mUserInfo) {
            return;
        }
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject extraData) {
                super.onObjectData(data, extraData);
                hideProgress();
                isAllowChat = data.getString("is_enable_chat");
                Log.e("是否拉黑", isAllowChat);
                if ("1".equals(isAllowChat)) {
                    mHandler.sendEmptyMessage(4);
                } else {
                    mHandler.sendEmptyMessage(5);
                }


            }

            @Override
            public void onError(String message, String errorCode) {
                super.onError(message, errorCode);
                ToastUtil.Short(message);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).isChatEnabled(mUserInfo.getToken(), uId);
    }


    private void updateView(String id, UserInfoBean publishBean) {
        // A VIP with a non-empty business id opens another page of this activity type; otherwise
        // UserMyDetailActivity opens. For example, is_vip "1" with an empty business id goes to
        // UserMyDetailActivity. Both receive the id as the "uid" extra.
        if ("1".equals(publishBean.getIs_vip()) && !TextUtils.isEmpty(publishBean.getBusinessId())) {
            Intent i = new Intent();
            i.putExtra("uid", id);
            i.setClass(mContext, UserOtherDetailActivity.class);
            startActivity(i);

        } else {
            Intent i = new Intent();
            i.putExtra("uid", id);
            i.setClass(mContext, UserMyDetailActivity.class);
            startActivity(i);
        }
    }

    private void initReceiver() {
        // Listens only for the "publishCard" action; onDestroy unregisters the receiver.
        mReceiver = new PublishDetailReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("publishCard");
        registerReceiver(mReceiver, intentFilter);
    }

    /**
     * 广播
     */
    class PublishDetailReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("publishCard".equals(intent.getAction())) {
                // Set before the new request so its reply takes the card-only branch of
                // updateView; the flag stays set until onDestroy.
                isReceiver = true;
                //刷新页面
                httpGetPersonInfo();
            }
        }
    }

    @Override
    public void onReportClick() {
        // Closes the spinner dialog before the report popup opens over the page.
        mSpinnerView.dismiss();
        mReportBottomPop.showPopupWindow();
    }

    @Override
    public void onBlackClick() {
        mSpinnerView.dismiss();
        // Blocks or unblocks the shown profile; the outcome message depends on isAllowChat.
        httpBlackUser(uId);
    }

    @Override
    public void onItemClick(int position) {
        // Popup positions start at 0 and report types at 1, so the first reason sends type 1.
        httpReportUser(uId, position + 1);
    }

    private void initSpinnerView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null until getData has run, so the guard avoids unregistering one that
        // was never registered.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        isReceiver = false;
    }

    private PublishDetailReceiver mReceiver;
}
