/*
 * Shows a list of bonus records in a ListView whose layout and list view are bound by annotation.
 * The host pushes data in through updateAdapter, which replaces the whole adapter on each call
 * rather than adding to the old one. getData only loads the stored user info into mUserInfo.
 */
package com.mirenor.android.hongxin.ui.home.my.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.UserBonusAdapter;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.BonusBean;
import com.mitetix.mylibrary.entity.UserInfoBean;

import java.util.List;

@BindLayout(R.layout.fragment_bonus_month)
public class BonusThisMonthFragment extends BaseFragment {
    private UserInfoBean mUserInfo;

    @BindView(R.id.bonus_horizontal_lv)
    ListView mBonusLv;

    private UserBonusAdapter mBonusAdapter;


    @Override
    public void initView(Bundle savedInstanceState) {
    }

    private void initUserInfoStr() {
        // Parses the JSON saved under the key user_info into mUserInfo; the log records only
        // whether the result is non-null.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");
    }

    @Override
    public void getData() {
//        用户信息
        initUserInfoStr();

    }

    public void updateAdapter(List<BonusBean> lists) {

        // mBonusLv is assigned when the view is bound, so a call before that throws
        // NullPointerException.
        mBonusAdapter = new UserBonusAdapter(mActivity, lists);
        mBonusLv.setAdapter(mBonusAdapter);

    }


}
