/*
 * Partner dashboard: loads the stored user, requests partner bonus figures for an area, and fills
 * in today's, red, VIP, share and predicted monthly amounts. The area starts as mAreaId's initial
 * empty string. Tapping the city row requests the area list and shows it in a DialogPartenerCity;
 * picking an item stores its area id and requests the figures again. get_money opens
 * UserPartnerGetMoneyFirstActivity with no extras.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mirenor.android.hongxin.widget.DialogPartenerCity;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.BusinessDetailListBean;
import com.mitetix.mylibrary.entity.PartnerCityBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.List;

@BindLayout(R.layout.activity_user_partner)
public class UserPartnerMainActivity extends BaseActivity implements DialogCommonView.OnOkCliclListener {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_right)
    TextView mRight;

    @BindView(R.id.user_nickname)
    TextView mNickname;
    @BindView(R.id.left_money)
    TextView mLeftMoney;
    @BindView(R.id.history_money)
    TextView mTotalMoney;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.share_desc)
    TextView shareDesc;
    @BindView(R.id.share_money)
    TextView shareMoney;
    @BindView(R.id.share_detail)
    TextView shareDetail;
    @BindView(R.id.money_desc)
    TextView mRedMOney;
    @BindView(R.id.vip_desc)
    TextView mVipMoney;
    @BindView(R.id.month_desc)
    TextView mMonthMoney;

    private DialogCommonView mCommonDialog;
    private UserInfoBean mUserInfo;
    private DialogPartenerCity mDialogPartenerCity;

    /**
     * The currently chosen area id. It is passed to getPartnerDetail and to each new city dialog,
     * so the dialog opens with the current choice.
     */
    private String mAreaId = "";

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("合伙人");
        mBack.setVisibility(View.VISIBLE);
        initDialog();
    }

    private void initDialog() {
        // Built with the same minimum-withdrawal message as the withdrawal screen; onSureClick
        // dismisses it.
        mCommonDialog = new DialogCommonView(mContext, this);
        mCommonDialog.setDialogViewShow(false, "提现最小额度是1元，继续努力吧", "",
                "确定");
    }

    @Override
    public void getData() {
        // Order matters here: httpGetLink needs mUserInfo loaded first to get the token, and it
        // returns without a request if mUserInfo is null.
        initUserInfoStr();
        httpGetLink(mAreaId);
    }

    private void initUserInfoStr() {
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
    }

    /**
     * Used both for the first load and after a city is picked; each call sends a new request and,
     * on success, overwrites all five labels.
     */
    private void httpGetLink(String areaId) {
        if (mUserInfo == null)
            return;

        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject objectData, JSONObject fullObject) {
                super.onObjectData(objectData, fullObject);
                hideProgress();
                String today_bonus = objectData.getString("today_bonus");
                String red_bonus = objectData.getString("red_bonus");
                String vip_bonus = objectData.getString("vip_bonus");
                String month_predict_bonus = objectData.getString("month_bonus");
                String share_bonus = objectData.getString("share_bonus");

                mLeftMoney.setText(today_bonus);
                mRedMOney.setText(red_bonus);
                mVipMoney.setText(vip_bonus);
                shareDesc.setText(share_bonus);
                // The monthly figure is shown after a fixed prefix; the other amounts are shown as
                // the raw text from the response.
                mMonthMoney.setText("本月预计红利：" + month_predict_bonus);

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
        mHttp.getPartnerDetail(mUserInfo.getToken(), areaId);
    }

    private void initInviteAdapter(List<BusinessDetailListBean> mList) {
    }

    @OnClick({R.id.action_back, R.id.get_money, R.id.ll_city})
    public void onViewClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.get_money:
                startActivity(new Intent(mContext, UserPartnerGetMoneyFirstActivity.class));
                break;
            case R.id.ll_city:
                httpPartenerCity();
                break;
        }
    }

    @Override
    public void onSureClick() {
        mCommonDialog.dismiss();
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void httpPartenerCity() {
        // With no loaded user, tapping the city row does nothing.
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject objectData, JSONObject fullObject) {
                super.onObjectData(objectData, fullObject);
                hideProgress();
                String list = objectData.getString("list");
                String total = objectData.getString("total");

                // A new dialog is created on every successful area request, given the raw "list"
                // and "total" strings plus the current area id.
                mDialogPartenerCity = new DialogPartenerCity(mContext, list, total, mAreaId);
                mDialogPartenerCity.show();
                mDialogPartenerCity.setOnItemListener(new DialogPartenerCity.OnitemClickListener() {
                    @Override
                    public void onClick(int position, PartnerCityBean mBean) {
                        // The id is stored before the new request, so the next city dialog and
                        // later requests use this choice; for example, picking an item with area
                        // id "12" makes both use "12".
                        mAreaId = mBean.getArea_id();
                        httpGetLink(mBean.getArea_id());
                    }
                });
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
        // Only the token is sent; the response supplies the list shown in the dialog.
        mHttp.partnerArea(mUserInfo.getToken());
    }
}
