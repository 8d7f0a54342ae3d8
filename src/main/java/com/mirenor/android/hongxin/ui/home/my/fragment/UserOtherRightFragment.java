/*
 * Shows a card for the profile. setIsVip picks the card panel or the empty panel from a VIP flag
 * and a card id. When the card panel is picked, it fetches the card's details through
 * UserManagerHttp, using the token from the user info loaded in getData. A successful reply fills
 * in the address, the title, the image list and the phone icon, and passes the card to an optional
 * UserCardListener. Tapping the phone icon opens a confirm dialog that leads to the dialer, and an
 * "editCard" broadcast fetches the card again. getData must run before setIsVip, or the fetch
 * silently does nothing.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.activity.UserPublishCardlActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserVipActivity;
import com.mirenor.android.hongxin.ui.home.my.adapter.CardIconAdapter;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserDetailAdapter;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mirenor.android.hongxin.widget.PercentLinearLayout;
import com.mirenor.android.hongxin.widget.ScrollListView;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.RedPacketCircleBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.fragment_user_other_right)
public class UserOtherRightFragment extends BaseFragment implements UserDetailAdapter.OnFocusDetailListener, DialogCommonView.OnOkCliclListener {
    @BindView(R.id.none_lin)
    PercentLinearLayout mNoneLin;
    @BindView(R.id.right_lin)
    PercentLinearLayout mRightLin;
    @BindView(R.id.pic_lv)
    ScrollListView mPicListView;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.publish_content)
    TextView mContent;
    @BindView(R.id.card_lin)
    LinearLayout mCardLin;
    @BindView(R.id.phone_iv)
    ImageView mPhoneIv;
    @BindView(R.id.shop_card_rel)
    RelativeLayout mShopCardRel;
    List<String> mDatas = new ArrayList<>();
    private CardIconAdapter mIconAdapter;
    private UserInfoBean mUserInfo;
    /**
     * "1" counts as VIP in both setIsVip and onViewClick, and any other value sends the open_vip
     * tap to UserVipActivity.
     */
    private String isVip = "0";
    /**
     * Stores the last id passed to setIsVip, so the broadcast-triggered refresh asks for the same
     * card.
     */
    private String businessId = "";
    private DialogCommonView mPhoneDialog;
    private UserCardListener mCardListener;
    /**
     * Starts as an empty bean so the phone tap and onSureClick always have an object to read, and
     * each successful fetch replaces it.
     */
    private RedPacketCircleBean mBeans = new RedPacketCircleBean();
    private PublishCardReceiver mReceiver;

    @Override
    public void initView(Bundle savedInstanceState) {
        mRightLin.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        // The receiver registered here is unregistered in onDestroy.
        initReceiver();
    }

    @Override
    public void onHeat(int type) {

    }

    @Override
    public void onComment(int type) {

    }

    /**
     * 电话提示
     */
    private void initPhoneDialog(String msg) {
        boolean isTitle = false;
        String title = "";
        String state = "是否拨打电话" + msg + "?";
        // A new dialog is built on each tap, and passing this fragment as its listener sends "呼叫"
        // to onSureClick and "取消" to onCancel.
        mPhoneDialog = new DialogCommonView(mActivity, this);
        mPhoneDialog.show();
        mPhoneDialog.setEditDialogViewShow(true, isTitle, title, "取消", "呼叫", "电话", state);
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    /**
     * SharedPreferences获取用户信息
     */
    private void initUserInfoStr() {
        // If "user_info" holds nothing parseable, mUserInfo stays null and httpGetRedCircle later
        // returns without sending a request.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
    }

    @Override
    public void onCancel() {

    }

    /**
     * 设置图片adapter
     */
    private void initIconAdapter(List<String> list) {
        mIconAdapter = new CardIconAdapter(mActivity, list);
        mPicListView.setAdapter(mIconAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        //获取vip状态
        if (getArguments() != null) {
            // The argument is only logged, and the isVip field itself changes only through
            // setIsVip.
            String state = getArguments().getString("isVip");
            Log.e("11111111111111", state + " 9");
        }
    }

    @OnClick({R.id.phone_iv, R.id.open_vip})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.phone_iv:
                //弹出拨打电话弹窗
                initPhoneDialog(mBeans.getMobile());

                break;
            case R.id.open_vip:
                //判断是否是vip
                if ("1".equals(isVip)) {
                    //发布动态
                    startActivity(new Intent(mActivity, UserPublishCardlActivity.class));
                } else {
                    //页面跳转
                    startActivity(new Intent(mActivity, UserVipActivity.class));
                }

                break;
        }
    }

    public void setIsVip(String isvip, String id) {
        isVip = isvip;
        businessId = id;
        //判断用户是否有名片
        if ("1".equals(isVip) && !TextUtils.isEmpty(id) && !"0".equals(id)) {
            //有名片
            mCardLin.setVisibility(View.VISIBLE);
            mNoneLin.setVisibility(View.GONE);
            //获取名片数据
            httpGetRedCircle(id);
        } else {
            mNoneLin.setVisibility(View.VISIBLE);
            mCardLin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 获取商业圈名片详情
     */
    private void httpGetRedCircle(String id) {
        // This depends on getData having loaded the user info first, since the token comes from
        // it.
        if (mUserInfo == null) {
            return;
        }
        // Of the callbacks below, onEndResponse, onError and onNetworkError each hide this
        // progress indicator again.
        mActivity.showProgress();
        CommonResultListener listener = new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject array, JSONObject baseBean) {
                super.onObjectData(array, baseBean);
            }

            @Override
            public void onEndResponse(JSONObject object) {
                super.onEndResponse(object);
                mActivity.hideProgress();
                //拿到名片数据
                String json = object.getString("data");
                if (!TextUtils.isEmpty(json)) {
                    // Replacing mBeans here means a later phone tap or confirm uses the newly
                    // fetched mobile number.
                    mBeans = JSON.parseObject(json, RedPacketCircleBean.class);
                    //更新显示
                    updateView(mBeans);
                    Log.e("商业圈成功", JSON.toJSONString(mBeans));
                } else {
                    //获取失败
                    mCardLin.setVisibility(View.GONE);

                }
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
        };
        UserManagerHttp http = new UserManagerHttp(mActivity, listener);
        http.getPublishCardDetail(mUserInfo.getToken(), id);
    }

    private void updateView(RedPacketCircleBean beans) {
        //更新显示
        if (TextUtils.isEmpty(beans.getAddress())) {
            // An empty address shows the placeholder "（无）" in place of blank text.
            mAddress.setText("（无）");
        } else {
            mAddress.setText(beans.getAddress());
        }
        mContent.setText(beans.getTitle());
        // A new adapter is built on every update, so the image list is replaced wholesale and not
        // merged.
        initIconAdapter(beans.getImages());
        //设置电话
        if (TextUtils.isEmpty(beans.getMobile())) {
            // INVISIBLE hides the icon but keeps its layout space, so the rest of the row does not
            // shift.
            mPhoneIv.setVisibility(View.INVISIBLE);
        } else {
            mPhoneIv.setVisibility(View.VISIBLE);
        }
        //更新界面
        if (mCardListener != null) {
            mCardListener.onEdit(beans);
            mCardListener.onLink(beans);
        }
    }

    @Override
    public void onSureClick() {
        // The number is read from mBeans when the user confirms, not when the dialog was built.
        call(mBeans.getMobile());
    }

    public void setListener(UserCardListener listener) {
        mCardListener = listener;
    }

    public interface UserCardListener {
        void onEdit(RedPacketCircleBean item);

        void onLink(RedPacketCircleBean item);
    }

    /**
     * 打开拨号界面
     */
    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initView never ran and no receiver was registered.
        if (mReceiver != null) {
            mActivity.unregisterReceiver(mReceiver);
        }
    }

    /**
     * 编辑名片成功广播事件
     */
    class PublishCardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to "editCard", and this check also rejects any
            // other intent passed in directly.
            if ("editCard".equals(intent.getAction())) {
                // The card is fetched again with the last stored id, so a card edited elsewhere
                // shows its new data here.
                httpGetRedCircle(businessId);
            }
        }
    }

    private void initReceiver() {
        mReceiver = new PublishCardReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("editCard");
        mActivity.registerReceiver(mReceiver, intentFilter);
    }
}
