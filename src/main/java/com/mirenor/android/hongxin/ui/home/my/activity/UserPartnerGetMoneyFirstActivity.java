/*
 * Shows a partner's bonus balances and this-month and this-year bonus lists, and decides whether
 * the user may go on to the second withdrawal screen. getData loads the stored user record, and
 * each onResume asks the server for bonus detail using that user's token. updateView writes the
 * withdrawn and withdrawable amounts into text views and passes the parsed lists to the two pager
 * fragments. The withdrawable text in mRestMoney is used twice: as the input to the minimum-amount
 * check and as the "money" extra passed on. Tab clicks and ViewPager swipes stay in step through
 * setCurrentItem and onPageSelected.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.fragment.BonusThisMonthFragment;
import com.mirenor.android.hongxin.ui.home.my.fragment.BonusThisYearFragment;
import com.mirenor.android.hongxin.ui.home.packet.adapter.DevicePagerAdapter;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.BonusBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_user_partner_get_money_first)
public class UserPartnerGetMoneyFirstActivity extends BaseActivity implements DialogCommonView.OnOkCliclListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_right)
    TextView mRight;
    @BindView(R.id.history_money)
    TextView mTotalMoney;
    @BindView(R.id.money_desc)
    TextView mGetMoney;
    @BindView(R.id.vip_desc)
    TextView mRestMoney;
    @BindView(R.id.this_year)
    TextView mYearTv;
    @BindView(R.id.this_month)
    TextView mMonthTv;
    @BindView(R.id.month_divider)
    View mMonthDivider;
    @BindView(R.id.year_divider)
    View mYearDivider;
    @BindView(R.id.bonus_viewpager)
    ViewPager mViewPager;

    /**
     * Page order here fixes the indexes used elsewhere: 0 is the month fragment and 1 the year
     * fragment, as onViewClick and onPageSelected assume.
     */
    private List<BaseFragment> mPagerFragments = new ArrayList<>();

    /**
     * Created once with the activity and kept as fields, so updateView pushes new lists into the
     * same instances the pager shows.
     */
    BonusThisMonthFragment thisMonthFragment = new BonusThisMonthFragment();
    BonusThisYearFragment thisYearFragment = new BonusThisYearFragment();

    private DialogCommonView mCommonDialog;
    private UserInfoBean mUserInfo;

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("红利提现");
        mRight.setVisibility(View.VISIBLE);
        mRight.setText("提现说明");
        mRight.setTextSize(13f);
        mBack.setVisibility(View.VISIBLE);
        // The dialog is built once here and shown only when the displayed withdrawable amount is
        // below 1.
        initDialog();
        initViewPager();
    }

    private void initViewPager() {
        mPagerFragments.add(thisMonthFragment);
        mPagerFragments.add(thisYearFragment);

        DevicePagerAdapter adapter = new DevicePagerAdapter(getSupportFragmentManager(), mPagerFragments);
        mViewPager.setAdapter(adapter);
        // Registering this activity lets onPageSelected restyle the tab labels after swipes as
        // well as after tab clicks.
        mViewPager.setOnPageChangeListener(this);
    }

    private void initDialog() {
        mCommonDialog = new DialogCommonView(mContext, this);
        mCommonDialog.setDialogViewShow(false, "提现最小额度是1元，继续努力吧", "",
                "确定");
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void initUserInfoStr() {
        // If the stored value parses to null, mUserInfo stays null and httpGetDetail skips its
        // request.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
    }

    @OnClick({R.id.action_back, R.id.get_money, R.id.this_month_rel, R.id.this_year_rel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            case R.id.get_money:
                // Reads the amount currently on screen, so it reflects the last successful
                // updateView; for example "0.50" shows the dialog and "12.30" continues.
                if (isBelowMinimum(mRestMoney.getText().toString())) {
                    mCommonDialog.show();
                    break;
                }
                Intent intent = new Intent();
                // The extra carries the displayed text as is, not a parsed number.
                intent.putExtra("money", mRestMoney.getText().toString());
                intent.setClass(mContext, UserPartnerGetMoneyFSecondActivity.class);
                startActivity(intent);
                break;
            case R.id.this_month_rel:
                // setCurrentItem makes the pager call onPageSelected when the page actually
                // changes, and that call updates the tab styling.
                mViewPager.setCurrentItem(0);
                break;
            case R.id.this_year_rel:
                mViewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * Returns true only for text that parses to a value under 1. For example, " 0.99 " trims to
     * 0.99 and gives true, and "1" gives false. Text that is not a number also gives false, so the
     * user moves on to the next screen instead of seeing the dialog.
     */
    private boolean isBelowMinimum(String money) {
        try {
            return Double.parseDouble(money.trim()) < 1;
        } catch (NumberFormatException e) {
            return false;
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only two pages exist. The selected tab gets black text and a visible divider, the other
        // gets gray text and an INVISIBLE divider, which still keeps its layout space.
        if (position == 0) {
            mMonthTv.setTextColor(getResources().getColor(R.color.black));
            mYearTv.setTextColor(getResources().getColor(R.color.dark_gray_first));
            mMonthDivider.setVisibility(View.VISIBLE);
            mYearDivider.setVisibility(View.INVISIBLE);

        } else if (position == 1) {
            mYearTv.setTextColor(getResources().getColor(R.color.black));
            mMonthTv.setTextColor(getResources().getColor(R.color.dark_gray_first));
            mMonthDivider.setVisibility(View.INVISIBLE);
            mYearDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here reloads the amounts each time the screen returns to the foreground, such
        // as after coming back from the second withdrawal screen.
        httpGetDetail();
    }

    private void httpGetDetail() {
        // Without a loaded user there is no token, so no request is sent and the views keep their
        // previous text.
        if (mUserInfo == null)
            return;
        showProgress();
        UserManagerHttp mHttp = new UserManagerHttp(mContext, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject objectData, JSONObject fullObject) {
                super.onObjectData(objectData, fullObject);
                // Progress is hidden in all three callbacks, so the indicator does not stay up
                // after a success, a server error or a network failure.
                hideProgress();
                updateView(objectData);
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
        mHttp.getBonusDetail(mUserInfo.getToken());
    }

    private void updateView(JSONObject objectData) {
        // The withdrawn total goes to mGetMoney and the withdrawable amount to mRestMoney; the
        // year and month values are JSON array strings parsed below into BonusBean lists.
        String history_bonus = objectData.getString("withdrawals_bonus");
        String withdrawable_bonus = objectData.getString("withdrawable_bonus");
        String year_bonus = objectData.getString("year_bonus");
        String month_bonus = objectData.getString("month_bonus");

        mGetMoney.setText(history_bonus);
        mRestMoney.setText(withdrawable_bonus);

        List<BonusBean> mMonthList = JSON.parseArray(month_bonus, BonusBean.class);
        List<BonusBean> mYearList = JSON.parseArray(year_bonus, BonusBean.class);
        thisMonthFragment.updateAdapter(mMonthList);
        thisYearFragment.updateAdapter(mYearList);
    }
}
