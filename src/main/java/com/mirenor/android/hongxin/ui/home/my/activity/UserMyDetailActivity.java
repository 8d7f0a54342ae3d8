/*
 * Shows a user's profile page: avatar, nickname, signature, fan and follow counts, gender icon,
 * the user's posts and a horizontal strip of visitors. The stored login JSON supplies the token,
 * and the "uid" extra picks whose profile to load, falling back to the logged-in user. The profile
 * response drives updateView, which in turn requests the post list. Toolbar taps start network
 * calls whose callbacks post numbered messages to mHandler, which then toggles the follow icon,
 * opens or refuses a chat, or opens the block/report dialog. Tapping a visitor loads that user's
 * profile and opens a detail activity for them, and a "publishDetail" broadcast reloads the post
 * list.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.mirenor.android.hongxin.ui.home.my.adapter.UserDetailAdapter;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketDetailBottomAdapter;
import com.mirenor.android.hongxin.widget.BottomPopupOption;
import com.mirenor.android.hongxin.widget.DialogOpendoorPacket;
import com.mirenor.android.hongxin.widget.DialogOpendoorPayView;
import com.mirenor.android.hongxin.widget.DialogSpinnerView;
import com.lzy.widget.ExpandListView;
import com.netease.nim.uikit.api.NimUIKit;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.entity.UserPersonDetailBean;
import com.mitetix.mylibrary.entity.VisitorBean;
import com.mitetix.mylibrary.util.ToastUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces of the post adapter, the packet and pay dialogs, the
 * block/report dialog and the report popup, so each of those widgets calls back into this
 * activity.
 */
@BindLayout(R.layout.activity_user_my_detail)
public class UserMyDetailActivity extends BaseActivity implements UserDetailAdapter.OnFocusDetailListener, DialogOpendoorPacket.OnSureClickListener, DialogOpendoorPayView.OnPayCliclListener, DialogSpinnerView.OnReportCliclListener, BottomPopupOption.onPopupWindowItemClickListener {
    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_right_img)
    ImageView mChatIv;
    /**
     * mFocusIv is the publish icon shown only on one's own page, where it opens
     * UserPublishDetailActivity, while mXinIv is the follow heart shown only for other users.
     */
    @BindView(R.id.action_right_img2)
    ImageView mFocusIv;
    @BindView(R.id.action_right_img3)
    ImageView mMoreIv;
    @BindView(R.id.action_right_img_xin)
    ImageView mXinIv;
    @BindView(R.id.detail_sex)
    ImageView mSexIv;
    @BindView(R.id.detail_head_icon)
    CircleImageView mHead;
    @BindView(R.id.sign_tv)
    TextView mSignTv;
    @BindView(R.id.fans_tv)
    TextView mFansNum;
    @BindView(R.id.listView)
    ExpandListView mLv;
    @BindView(R.id.recyclerView)
    RecyclerView recy;
    @BindView(R.id.focus_number)
    TextView mFocusNumber;
    @BindView(R.id.focus_detail_name)
    TextView mNickname;
    List<String> mDatas=new ArrayList<>();
    /**
     * Logged-in user parsed from shared preferences; every request method returns early while it
     * is null, and its token goes with each call.
     */
    private UserInfoBean mUserInfo;
    /**
     * Id of the profile being shown; it starts empty, is set from the "uid" extra or from the
     * logged-in user's uid, and is the target of the follow, chat, block and report calls.
     */
    private String uId="";
    /**
     * Post list from the last publish-detail response; list taps index into it, so it must match
     * the list given to mAdapter.
     */
    private List<UserPersonDetailBean> mDetails;
    private UserDetailAdapter mAdapter;
    private PublishDetailReceiver mReceiver;
    private BottomPopupOption mReportBottomPop;
    PacketDetailBottomAdapter adapter;
    DialogSpinnerView mSpinnerView;
    /**
     * Visitors of the shown profile, in the same order as the rows of the strip adapter built from
     * them, so a tapped position maps straight to a visitor.
     */
    private List<VisitorBean> mBeans;
    private DialogOpendoorPacket mOpendoorDialog;
    private DialogOpendoorPayView mOpendoorPayDialog;
    /**
     * Last is_enable_chat value from httpGetIsBlack; httpBlackUser reads it after success to tell
     * a block ("1") from a restore.
     */
    private String isAllowChat;
    /**
     * Wires the visitor tap listener, registers the publish broadcast receiver and prepares the
     * report popup; the profile data is loaded from getData.
     */
    @Override
    public void initView(Bundle mSavedInstanceState) {
        onVisitorClick();
        initReceiver();
        initSpinnerView();
        initReportBottomPop();
    }

    /**
     * The four item texts are in the order reported as types 1 to 4, since onItemClick adds one to
     * the popup position.
     */
    private void initReportBottomPop() {
        mReportBottomPop = new BottomPopupOption(this);
        mReportBottomPop.setItemClickListener(this);
        mReportBottomPop.setItemText("涉黄信息", "违法信息", "虚假信息", "人身攻击");
    }

    /**
     * Loads the profile through initUserInfoStr, which does nothing if no stored login is found.
     */
    @Override
    public void getData() {
        initUserInfoStr();
    }

    /**
     * Replaces mDetails and builds a fresh adapter on every response, so a refresh from the
     * receiver swaps the whole list rather than appending to it.
     */
    private void initAdapter(List<UserPersonDetailBean> list) {
        mDetails=list;
        mAdapter = new UserDetailAdapter(mContext,mDetails,this);
        mLv.setAdapter(mAdapter);
    }

    /**
     * Only whole-row clicks act; the position indexes mBeans, and the guard skips taps before any
     * visitor list has arrived.
     */
    private void onVisitorClick() {
        recy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                if(mBeans!=null&&mBeans.size()>0){
                    String user_id = mBeans.get(position).getUser_id();
                    // Loads the tapped visitor's profile only to choose which detail activity to
                    // open; the current page is left as it is.
                    httpGetPersonInfo(user_id);
                }
            }
        });
    }
    /**
     * Makes the publish_iv image inside the given view open UserPublishDetailActivity.
     */
    private void initHeaderViewClick(View view) {
        ImageView im = view.findViewById(R.id.publish_iv);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,UserPublishDetailActivity.class));
            }
        });
    }

    private void initUserInfoStr() {
        // JSON of the logged-in user stored under "user_info"; if it is missing or does not parse,
        // mUserInfo stays null and the method stops before any request.
        String str = getStringShareValue("user_info");
        mUserInfo = JSON.parseObject(str, UserInfoBean.class);
        Log.e("用户信息",(mUserInfo != null ? mUserInfo.getUid() : null)+"   000");
        if (mUserInfo == null) return;
        Intent intent = getIntent();
        if(intent!=null){
            // An empty or absent "uid" extra means the page shows the logged-in user.
            uId = intent.getStringExtra("uid");
            if(TextUtils.isEmpty(uId)){
                uId=mUserInfo.getUid();
            }
        }
        // The request runs asynchronously, so the icon visibility below is set before the profile
        // arrives.
        httpGetPersonInfo();
        // Another user's page shows the follow heart, chat and more icons; one's own page shows
        // only the publish icon, and chat is made INVISIBLE rather than GONE so it still takes its
        // space in the layout.
        if(!uId.equals(mUserInfo.getUid())){
            mXinIv.setVisibility(View.VISIBLE);
            mFocusIv.setVisibility(View.GONE);
            mChatIv.setVisibility(View.VISIBLE);
            mMoreIv.setVisibility(View.VISIBLE);
        }else {
            mXinIv.setVisibility(View.GONE);
            mFocusIv.setVisibility(View.VISIBLE);
            mChatIv.setVisibility(View.INVISIBLE);
            mMoreIv.setVisibility(View.GONE);
        }
    }
    /**
     * Chat and more both need mChatAccount, which stays empty until a profile response sets it in
     * updateView, so taps before that only show a toast.
     */
    @OnClick({R.id.action_back, R.id.action_right_img, R.id.action_right_img2,R.id.action_right_img3,R.id.action_right_img_xin})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.action_right_img:
                Log.e("1111111",""+mChatAccount);
                if (!TextUtils.isEmpty(mChatAccount)) {
                    httpGetIsAllowChat();
                } else {
                    ToastUtil.Short("聊天账号为空");
                }
                break;
            case R.id.action_right_img2:
                startActivity(new Intent(mContext, UserPublishDetailActivity.class));
                break;
            // The same call both follows and unfollows; mHandler case 1 flips the icon from its
            // tag, not from anything in the response.
            case R.id.action_right_img_xin:
                httpSetFollow(uId);
                break;
            case R.id.action_right_img3:
                //更多按钮
                if (!TextUtils.isEmpty(mChatAccount)) {
                    httpGetIsBlack();
                } else {
                    ToastUtil.Short("用户不存在");
                }
                break;
        }
    }

    /**
     * On success it posts message 1 instead of touching the views itself; errors only toast and
     * hide the progress.
     */
    private void httpSetFollow(String uid) {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                mHandler.sendEmptyMessage(1);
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
        }).setFollow(mUserInfo.getToken(),uid);
    }
    //获取个人详情接口
    private void httpGetPersonInfo() {
        // Requests the profile of uId; the "user" field of the response is parsed and passed to
        // updateView, which sets mChatAccount and starts the post list request.
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject object) {
                super.onObjectData(data, object);
                hideProgress();
                String user = data.getString("user");
                UserInfoBean bean = JSON.parseObject(user, UserInfoBean.class);
                Log.e("个人信息----22222",user);
                updateView(bean);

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
        }).getPersonInfo(mUserInfo.getToken(), uId);
    }
    /**
     * Chat account of the shown profile, filled by updateView; while it is empty, the chat and
     * more buttons only toast.
     */
    private String mChatAccount="";
    //是否屏蔽聊天
    private void httpGetIsAllowChat() {
        // Asks whether uId accepts chat: "1" posts message 2 to open a session, and any other
        // value, null included, posts 3. The local isAllowChat hides the field, so this check
        // leaves the block state untouched.
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject object) {
                super.onObjectData(data, object);
                hideProgress();
                String  isAllowChat= data.getString("is_enable_chat");
                Log.e("是否允许聊天",""+isAllowChat);
                if("1".equals(isAllowChat)){
                    mHandler.sendEmptyMessage(2);
                }else{
                    mHandler.sendEmptyMessage(3);
                }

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
        }).isChatEnabled(mUserInfo.getToken(), uId);
    }
    //是否拉黑
    private void httpGetIsBlack() {
        // Uses the same endpoint as the chat check but keeps the answer in the field: "1" leads to
        // message 4, which offers to block, and anything else to 5, which offers to unblock.
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject object) {
                super.onObjectData(data, object);
                hideProgress();
                isAllowChat= data.getString("is_enable_chat");
                Log.e("是否拉黑",""+isAllowChat);
                if("1".equals(isAllowChat)){
                    mHandler.sendEmptyMessage(4);
                }else{
                    mHandler.sendEmptyMessage(5);
                }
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
        }).isChatEnabled(mUserInfo.getToken(), uId);
    }
    /**
     * Loads the posts of uId from the "list" field and rebuilds the list adapter; it runs after
     * each profile load and on each "publishDetail" broadcast.
     */
    private void httpGetPublishInfo() {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject object) {
                super.onObjectData(data, object);
                hideProgress();
                String list = data.getString("list");
                List<UserPersonDetailBean> beans = JSON.parseArray(list, UserPersonDetailBean.class);
                initAdapter(beans);
                Log.e("发布动态详情---",list);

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
        }).getUserPublishDetail(mUserInfo.getToken(), uId);
    }

    /**
     * Fills the header from the profile, keeps the follow state in the heart icon's tag, then
     * requests the posts and rebuilds the visitor strip.
     */
    private void updateView(UserInfoBean bean) {
        mChatAccount = bean.getIm_accid();
        // header
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .centerInside()
                .fallback(R.drawable.avatar);
        // The error request carries the avatar drawable as placeholder, error and fallback, so a
        // failed avatar URL still ends on the default picture.
        RequestBuilder<Drawable> dra = Glide.with(this)
                .asDrawable().apply(options);
        Glide.with(mContext).load(bean.getAvatar()).error(dra).into(mHead);
        mNickname.setText(bean.getNickname());

        //签名
        if(TextUtils.isEmpty(bean.getBio())){
            mSignTv.setText("这家伙比较懒，还没有签名...");
        }else{
            mSignTv.setText(bean.getBio());
        }
        // Counts are only replaced when present, so an empty value keeps whatever the layout or an
        // earlier load showed.
        if(!TextUtils.isEmpty(bean.getFans_total())){
            mFansNum.setText(bean.getFans_total());
        }
        if(!TextUtils.isEmpty(bean.getFollow_total())){
            mFocusNumber.setText(bean.getFollow_total());
        }
        //2、女 其他、男
        if("2".equals(bean.getGender())){
            mSexIv.setImageResource(R.drawable.icon_nv);
        }else{
            mSexIv.setImageResource(R.drawable.icon_nan);
        }
        // The tag "1" or "0" is the only record of follow state; mHandler case 1 reads it to
        // decide whether the follow call just followed or unfollowed.
        if(bean.isIs_follow()){
            mXinIv.setImageResource(R.drawable.me_icon_ax);
            mXinIv.setTag("1");
        }else{
            mXinIv.setImageResource(R.drawable.xin_icon);
            mXinIv.setTag("0");
        }
        // Posts load only after a profile response arrives, so a failed profile request leaves the
        // post list empty.
        httpGetPublishInfo();
        // mBeans is set before initBottomHData builds the adapter, because tap positions in the
        // strip index this same list.
        mBeans = bean.getVisitor_list();
        initBottomHData(mBeans);
    }

    /**
     * Copies only the user_id and avatar of each visitor, in order, into UserInfoBean objects, the
     * type PacketDetailBottomAdapter takes; three visitors give three beans at positions 0 to 2.
     */
    private void initBottomHData(List<VisitorBean> c) {
        List<UserInfoBean>  mCommentBeans=new ArrayList<>();
        for (int i = 0; i < c.size(); i++) {
            UserInfoBean b = new UserInfoBean();
            b.setUser_id(c.get(i).getUser_id());
            b.setAvatar(c.get(i).getAvatar());
            mCommentBeans.add(b);
        }
        initData(mCommentBeans);
    }

    private void initData(List<UserInfoBean>mCommentBeans) {
        // A new horizontal layout manager and adapter are set on each call, replacing the previous
        // strip.
        LinearLayoutManager npchlm = new LinearLayoutManager(this);
        npchlm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recy.setLayoutManager(npchlm);
        adapter = new PacketDetailBottomAdapter(mCommentBeans);
        recy.setAdapter(adapter);
    }
    /**
     * Created without a looper argument, so it uses the looper of the thread that builds the
     * activity; network callbacks post message codes here and the view changes run in
     * handleMessage.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 1 follow toggled, 2 chat allowed, 3 chat refused, 4 and 5 the block dialog
            // with a block or an unblock label.
            switch (msg.what){
                case 1:
                    //关注
                    if("1".equals(mXinIv.getTag())){
                        mXinIv.setImageResource(R.drawable.xin_icon);
                        mXinIv.setTag("0");
                        ToastUtil.Short("取消关注成功");
                    }else{
                        mXinIv.setImageResource(R.drawable.me_icon_ax);
                        mXinIv.setTag("1");
                        ToastUtil.Short("关注成功");
                    }
                    break;
                case 2:
                    //发起聊天
                    NimUIKit.startP2PSession(mContext, mChatAccount.toLowerCase());
                    break;
                case 3:
                    //禁止聊天
                    ToastUtil.Short("该用户禁止聊天");
                    break;
                case 4:
                    // Both cases give the dialog this activity as listener, so its buttons come
                    // back to onReportClick or onBlackClick.
                    mSpinnerView = new DialogSpinnerView(mContext,"拉黑该用户",UserMyDetailActivity.this);
                    mSpinnerView.show();
                    break;
                case 5:
                    mSpinnerView = new DialogSpinnerView(mContext,"取消拉黑",UserMyDetailActivity.this);
                    mSpinnerView.show();
                    break;
            }
        }
    };
    //从后台获取钱包余额
    private void httpGetMyWallet(String price) {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject object) {
                super.onObjectData(data, object);
                hideProgress();
                String money = data.getString("money");
                initDialog(money,price);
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
        }).getMyWallet(mUserInfo.getToken());
    }

    private void initDialog(String money,String price) {
        // The price goes through float and BigDecimal to two places with half-up rounding: "3.456"
        // becomes 3.46, and "5" becomes 5.0, shown as "5.0". A null or non-numeric price makes
        // Float.parseFloat throw.
        float v = Float.parseFloat(price);
        double v2 = new BigDecimal(v).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        Log.e("3333333333333", "  66 " + v2);
        mOpendoorPayDialog = new DialogOpendoorPayView(mContext, this);
        mOpendoorPayDialog.show();
        mOpendoorPayDialog.setMoney(money, "" + v2);
    }

    //跳转到动态详情
    @OnItemClick(R.id.listView)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The size check ignores taps on rows past the loaded posts; the post's int id is sent as
        // text under "commentId".
        if(mDetails!=null&&mDetails.size()>position){
            int id1 = mDetails.get(position).getId();
            Intent intent = new Intent();
            // UserDetailOpenActivity reads the id with getStringExtra.
            intent.putExtra("commentId",String.valueOf(id1));
            intent.setClass(mContext,UserDetailOpenActivity.class);
            startActivity(intent);
        }
    }
    /**
     * This adapter callback and onComment below are accepted and do nothing.
     */
    @Override
    public void onHeat(int position) {
    }

    @Override
    public void onComment(int position) {
    }
    /**
     * Closes the packet dialog and loads the wallet balance before the pay dialog is shown for
     * packetPrice.
     */
    @Override
    public void opendoor(String packetPrice) {
        mOpendoorDialog.dismiss();
        //打开红包
        httpGetMyWallet(packetPrice);
    }



    /**
     * Pay clicks from the pay dialog are accepted and ignored.
     */
    @Override
    public void onPayClick(int mPosition, String price) {

    }


    /**
     * Used for visitor taps: loads the profile of id, not uId, and hands it to the two-argument
     * updateView, which only navigates.
     */
    private void httpGetPersonInfo(String id) {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject data, JSONObject object) {
                super.onObjectData(data, object);
                hideProgress();
                String list = data.getString("user");
                UserInfoBean bean = JSON.parseObject(list, UserInfoBean.class);
                Log.e("个人信息----",JSON.toJSONString(object));
                updateView(id,bean);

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
        }).getPersonInfo(mUserInfo.getToken(), id);
    }

    /**
     * A profile with is_vip "1" and a non-empty business id opens UserOtherDetailActivity; any
     * other profile opens a new UserMyDetailActivity with the same "uid" extra, stacked on this
     * one.
     */
    private void updateView(String id, UserInfoBean bean) {
        if ("1".equals(bean.getIs_vip())&&!TextUtils.isEmpty(bean.getBusinessId())) {
            Intent intent = new Intent();
            intent.putExtra("uid", id);
            intent.setClass(mContext, UserOtherDetailActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("uid",id);
            intent.setClass(mContext,UserMyDetailActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Registers for the "publishDetail" action; onDestroy unregisters it, so the list refresh only
     * happens while this activity exists.
     */
    private void initReceiver() {
        mReceiver = new PublishDetailReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("publishDetail");
        registerReceiver(mReceiver, intentFilter);
    }


    /**
     * Swaps the block/report dialog for the report reason popup; the report itself is sent from
     * onItemClick.
     */
    @Override
    public void onReportClick() {
        mSpinnerView.dismiss();
        mReportBottomPop.showPopupWindow();
    }

    /**
     * Sends the block toggle for uId; the success message depends on isAllowChat as httpGetIsBlack
     * read it when the dialog opened.
     */
    @Override
    public void onBlackClick() {
        mSpinnerView.dismiss();
        httpBlackUser(uId);
    }

    /**
     * Sends uid, a fixed "1" and the reason type as text, so the third popup item reports type
     * "3".
     */
    private void httpReportUser(String uid, int type) {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                ToastUtil.Short("已举报");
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
        }).reportUser(mUserInfo.getToken(), uid, "1", ""+type);
    }

    /**
     * The same setBlackList call blocks or restores; after a block ("1") the page closes through
     * finishActivity, and after a restore it stays open.
     */
    private void httpBlackUser(String uid) {
        if (mUserInfo == null) return;
        showProgress();
        new UserManagerHttp(this, new CommonResultListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                hideProgress();
                if(isAllowChat.equals("1")){
                    ToastUtil.Short("设置黑名单成功");
                    finishActivity();
                }else{
                    ToastUtil.Short("恢复成功");
                }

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
        }).setBlackList(mUserInfo.getToken(), uid);
    }

    /**
     * Popup positions start at 0 while report types start at 1.
     */
    @Override
    public void onItemClick(int position) {
        mReportBottomPop.dismiss();
        httpReportUser(uId,position+1);
    }

    /**
     * Cancel only closes the popup; nothing is sent.
     */
    @Override
    public void canclePop() {
        mReportBottomPop.dismiss();
    }

    /**
     * The receiver is unregistered only if initReceiver created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mReceiver!=null){
            unregisterReceiver(mReceiver);
        }
    }

    /**
     * Does nothing; the block/report dialog is created anew in mHandler cases 4 and 5 each time it
     * is shown.
     */
    private void initSpinnerView() {
    }

    /**
     * Reloads only the post list on a "publishDetail" broadcast; the header and visitors stay as
     * they are.
     */
    class PublishDetailReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("publishDetail".equals(action)) {
                httpGetPublishInfo();
            }
        }
    }
}
