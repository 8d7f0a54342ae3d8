/*
 * The signed-in user's "my" tab: it shows that user's profile header, their follow, fan and
 * visitor counts, and their VIP and partner state, and it routes taps to the matching screens. The
 * cached user from shared preferences is parsed into mUserInfo, which gives the token and uid for
 * every request. Each time the fragment resumes or becomes visible again, the profile is fetched
 * and updateView redraws the header. The guide link and land requests answer through callbacks
 * that post a Message to mHandler, which opens the target page. mChatAccount and mBean are set by
 * those responses and read later by the click handler and by mHandler.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.activity.CustomerServiceActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserFocusAndFansActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserHasVipActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserInfoActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserLandListActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMoneyActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyCollectActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyInteractMainActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyLandActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOffensiveActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserPartnerMainActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserProfitShareActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserSettingActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserVipActivity;
import com.mirenor.android.hongxin.ui.home.packet.fragment.HomePacketOneFragment;
import com.netease.nim.uikit.api.NimUIKit;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.ManorBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;

/**
 * 描述  收益 粉丝 关注 界面
 */

@BindLayout(R.layout.fragment_home_my)
public class HomeMyFragment extends BaseFragment {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.fans_num)
    TextView mFansNum;
    @BindView(R.id.follow_num)
    TextView mFollowNum;
    @BindView(R.id.effect_num)
    TextView mEffectNum;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.user_head)
    CircleImageView mHeader;
    @BindView(R.id.sex_iv)
    ImageView mSexIv;
    @BindView(R.id.tv_name)
    TextView mUserName;
    @BindView(R.id.sign_name)
    TextView mSign;
    @BindView(R.id.vip_tag)
    ImageView mVipTag;
    /**
     * Shown only to non-VIP users. For VIPs it is made INVISIBLE rather than GONE, so it keeps its
     * space in the layout.
     */
    @BindView(R.id.vip_icon)
    ImageView mOpenVipIcon;
    /**
     * Toggled together with mPartnerDivider from the is_partner flag, so the row and its divider
     * always appear or vanish as a pair.
     */
    @BindView(R.id.user_partner_rel)
    RelativeLayout mPartnerRel;
    @BindView(R.id.partner_divider)
    View mPartnerDivider;
    @BindView(R.id.visitor_num)
    TextView mVisitorNum;

    /**
     * Parsed from the stored "user_info" string. Every http method returns early while it is null.
     * Its is_vip value is overwritten from each profile response, so the VIP click sees the latest
     * state.
     */
    private UserInfoBean mUserInfo;
    // what 1: open the guide link, what 2: open the land page by land status
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Intent intent = new Intent();
                    intent.putExtra("title", "攻略");
                    intent.putExtra("link", (String) msg.obj);
                    intent.setClass(mActivity, UserOffensiveActivity.class);
                    startActivity(intent);
                    break;

                case 2:
                    // The status arrives boxed as an Integer from httpGetLand and is unboxed here.
                    // 1 opens the land list; any other value, for example 0, opens the user's own
                    // land page.
                    int status = (int) msg.obj;
                    Intent intent1 = new Intent();
                    // mBean is assigned in the same callback before the message is sent, so this
                    // reads the area of the freshly parsed land detail.
                    intent1.putExtra("location",mBean.getArea_id());
                    if(status == 1){
                        intent1.setClass(mActivity, UserLandListActivity.class);
                    }else {
                        intent1.setClass(mActivity, UserMyLandActivity.class);
                    }
                    startActivity(intent1);

                    break;
            }
        }
    };

    /**
     * Stays empty until the first profile response sets it. While it is empty, the cooperate row
     * shows a toast instead of opening a chat.
     */
    private String mChatAccount = "";
    /**
     * The land detail from the last getMyManorInfo response, kept so mHandler can pass its area id
     * on.
     */
    private ManorBean mBean;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("我的");
    }

    @Override
    public void getData() {
        // Only loads the cached user. The network refresh happens in onResume and onHiddenChanged.
        initUserInfoStr();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so edits made on pages opened from here, such as profile or
        // VIP changes, show up on return.
        httpGetUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through a hide/show transaction gets no onResume, so the profile
        // is refetched here when it becomes visible.
        if (!hidden) {
            httpGetUserInfo();
        }
    }

    /**
     * 用户信息方法
     */
    private void initUserInfoStr() {
        // If parsing yields null, mUserInfo stays null and every request method returns without
        // contacting the server.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
    }

    @OnClick({R.id.fans_lin, R.id.focus_lin, R.id.setting_icon, R.id.user_rel, R.id.user_profit_rel,
            R.id.user_cooperate_rel, R.id.user_vip_rel, R.id.user_offensive_rel, R.id.vip_icon, R.id.user_my_interact_rel,
            R.id.user_partner_rel, R.id.kefu_icon, R.id.person_main_page, R.id.user_money_rel, R.id.user_my_collect_rel,
            R.id.user_my_land_rel,R.id.user_vip_rel2})
    void onViewClick(View view) {
        // This shared intent is used only by the focus and fans branches; the other branches build
        // their own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.user_rel:
                startActivity(new Intent(mActivity, UserInfoActivity.class));
                break;
            case R.id.user_vip_rel2:
                // A null user or any is_vip other than "1" counts as non-VIP and opens the
                // purchase page. Because updateView syncs is_vip, the choice follows the last
                // fetched profile.
                if(mUserInfo != null && "1".equals(mUserInfo.getIs_vip())){
                    startActivity(new Intent(mActivity, UserHasVipActivity.class));
                }else {
                    startActivity(new Intent(mActivity, UserVipActivity.class));
                }
                break;
            case R.id.user_profit_rel:
                startActivity(new Intent(mActivity, UserProfitShareActivity.class));
                break;
            case R.id.user_cooperate_rel:
                if (!TextUtils.isEmpty(mChatAccount)) {

                    // The service account from the last profile is lowercased before the
                    // peer-to-peer session is opened.
                    NimUIKit.startP2PSession(getActivity(), mChatAccount.toLowerCase());
                } else {
                    ToastUtil.Short("聊天账号为空");
                }
                break;
            case R.id.user_vip_rel:
                startActivity(new Intent(mActivity, UserVipActivity.class));
                break;
            case R.id.user_offensive_rel:
                httpGetLink();   //跳转到 攻略
                break;
            case R.id.vip_icon:
                startActivity(new Intent(mActivity, UserVipActivity.class));
                break;
            case R.id.user_my_interact_rel:
                startActivity(new Intent(mActivity, UserMyInteractMainActivity.class));
                break;
            case R.id.user_my_land_rel:
                //我的福地
                if (HomePacketOneFragment.mManorBean != null) {
                   httpGetLand();
                }
                break;
            case R.id.user_partner_rel:
                startActivity(new Intent(mActivity, UserPartnerMainActivity.class));
                break;
            case R.id.kefu_icon:
                startActivity(new Intent(mActivity, CustomerServiceActivity.class));
                break;
            case R.id.person_main_page:
                startActivity(new Intent(mActivity, UserOtherDetailActivity.class));
                break;
            case R.id.user_money_rel:
                startActivity(new Intent(mActivity, UserMoneyActivity.class));
                break;
            case R.id.user_my_collect_rel:
                startActivity(new Intent(mActivity, UserMyCollectActivity.class));
                break;
            case R.id.setting_icon:
                startActivity(new Intent(mActivity, UserSettingActivity.class));
                break;
            case R.id.focus_lin:
                // Following and fans open the same activity; switchTag "1" picks following and "2"
                // picks fans.
                intent.putExtra("switchTag","1");
                intent.setClass(mActivity, UserFocusAndFansActivity.class);
                startActivity(intent);
                break;
            case R.id.fans_lin:
                intent.putExtra("switchTag","2");
                intent.setClass(mActivity, UserFocusAndFansActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取攻略
     */
    private void httpGetLink() {
        if (mUserInfo == null) {
            return;
        }
        // The progress indicator is the activity's. Each callback path, whether data, error or
        // network failure, hides it again.
        mActivity.showProgress();
        UserManagerHttp http = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject obj, JSONObject objArr) {
                super.onObjectData(obj, objArr);
                mActivity.hideProgress();
                // The link string becomes msg.obj for what 1, and mHandler opens it in
                // UserOffensiveActivity with the title 攻略.
                String gonglue = obj.getString("gonglue");
                Message message = new Message();
                message.what = 1;
                message.obj = gonglue;
                mHandler.sendMessage(message);
                Log.e("获取外连接----", JSON.toJSONString(obj));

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
        http.getArticleLinkUrl(mUserInfo.getToken());
    }

    /**
     * 获取用户信息
     */
    private void httpGetUserInfo() {
        if (mUserInfo == null) {
            return;
        }
        // Unlike the other requests, this uses the fragment's own progress show and hide.
        showProgress();
        UserManagerHttp http = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject obj, JSONObject objArr) {
                super.onObjectData(obj, objArr);
                hideProgress();
                // The profile sits under the "user" key of the response object and is parsed into
                // a new bean, not merged into mUserInfo.
                UserInfoBean userInfoBean = JSON.parseObject(obj.getString("user"), UserInfoBean.class);
                Log.e("用户信息结果----", JSON.toJSONString(userInfoBean));
                updateView(userInfoBean);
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
        // Both the token and the uid come from the cached user.
        http.getPersonInfo(mUserInfo.getToken(), mUserInfo.getUid());
    }

    private void updateView(UserInfoBean userInfoBean) {
        // This sets the chat account that the cooperate row depends on.
        mChatAccount = userInfoBean.getService_im_accid();
        mUserName.setText(userInfoBean.getNickname());
        // The count is joined to the suffix, so a total of 12 is shown as "12 人访问".
        mVisitorNum.setText(userInfoBean.getVisitor_total()+" 人访问");

        // An empty follow or fan total leaves the old text in place rather than clearing it.
        if (!TextUtils.isEmpty(userInfoBean.getFollow_total())) {
            mFollowNum.setText(userInfoBean.getFollow_total());
        }
        if (!TextUtils.isEmpty(userInfoBean.getFans_total())) {
            mFansNum.setText(userInfoBean.getFans_total());
        }


        // An empty bio falls back to a default signature line.
        if (TextUtils.isEmpty(userInfoBean.getBio())) {
            mSign.setText("这家伙比较懒，还没有签名...");
        } else {
            mSign.setText(userInfoBean.getBio());
        }

        // Only the exact string "1" counts as VIP. A VIP gets the tag and a red name, and a
        // non-VIP gets the open-VIP icon and a grey name.
        if ("1".equals(userInfoBean.getIs_vip())) {
            mVipTag.setVisibility(View.VISIBLE);
            mOpenVipIcon.setVisibility(View.INVISIBLE);
            mUserName.setTextColor(Color.parseColor("#EA1217"));

        } else {
            mVipTag.setVisibility(View.GONE);
            mOpenVipIcon.setVisibility(View.VISIBLE);
            mUserName.setTextColor(Color.parseColor("#585858"));
        }
        // Copies the new VIP flag into mUserInfo so the user_vip_rel2 branch chooses the right
        // page.
        mUserInfo.setIs_vip(userInfoBean.getIs_vip());

        // Only gender "2" gets the female icon; every other value, empty included, gets the male
        // icon.
        if ("2".equals(userInfoBean.getGender())) {
            mSexIv.setImageResource(R.drawable.icon_nv);
        } else {
            mSexIv.setImageResource(R.drawable.icon_nan);
        }

        // These options are applied to the fallback builder below, which names R.drawable.avatar
        // as its placeholder, error and fallback image.
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .centerInside()
                .fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builder = Glide.with(this.mActivity)
                .asDrawable()
                .apply(options);
        // If the avatar URL fails to load, Glide runs the error builder. That builder has no model
        // loaded, so it shows the default avatar drawable.
        Glide.with(this.mActivity).load(userInfoBean.getAvatar()).error(builder).into(mHeader);

        // Only "1" shows the partner entry; any other value hides the row and its divider.
        if("1".equals(userInfoBean.getIs_partner())){
            mPartnerRel.setVisibility(View.VISIBLE);
            mPartnerDivider.setVisibility(View.VISIBLE);
        }else{
            mPartnerRel.setVisibility(View.GONE);
            mPartnerDivider.setVisibility(View.GONE);
        }


    }



    private void httpIsLand() {
        if (mUserInfo == null) {
            return;
        }
        mActivity.showProgress();
        UserManagerHttp http = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject obj, JSONObject objArr) {
                super.onObjectData(obj, objArr);
                mActivity.hideProgress();
                int status = obj.getInteger("is_mine");

                Message message = new Message();
                message.what = 2;
                message.obj = status;
                mHandler.sendMessage(message);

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

        http.isLand(mUserInfo.getToken(),HomePacketOneFragment.mManorBean.getArea_id());
    }


    /**
     * Fetches the land detail for the area chosen in the packet fragment. It is reached only after
     * the click handler has checked that area is non-null.
     */
    private void httpGetLand() {
        if (mUserInfo == null) {
            return;
        }
        mActivity.showProgress();
        UserManagerHttp http = new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject obj, JSONObject objArr) {
                super.onObjectData(obj, objArr);
                mActivity.hideProgress();
                // is_manor is read as a boxed Integer and unboxed here. It becomes msg.obj for
                // what 2, where 1 means the land list and any other value means the user's own
                // land page.
                int status = obj.getInteger("is_manor");
                String detail = obj.getString("detail");

                // mBean is assigned before sendMessage, so mHandler finds the detail already
                // parsed when it reads the area id.
                mBean = JSON.parseObject(detail, ManorBean.class);

                Message message = new Message();
                message.what = 2;
                message.obj = status;
                mHandler.sendMessage(message);
                Log.e("vvvvvvvvvvvvvvvv", status + "  " + JSON.toJSONString(mBean));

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

        // The request area comes from the static manor bean, while the page opened afterwards gets
        // its area from the response's detail.
        http.getMyManorInfo(mUserInfo.getToken(),HomePacketOneFragment.mManorBean.getArea_id());
    }
}
