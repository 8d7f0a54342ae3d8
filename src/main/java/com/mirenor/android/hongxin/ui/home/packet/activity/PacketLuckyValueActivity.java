/*
 * Shows a static screen of lucky-value rules. initView reveals the back button and sets the title.
 * getData reads the stored user info and then fills the list with four fixed rule lines. The back
 * button is the only interaction, and it finishes the activity.
 */
package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketLuckyValueAdapter;
import com.mirenor.android.hongxin.widget.ScrollListView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_packet_lucky_value)
public class PacketLuckyValueActivity extends BaseActivity {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.lucky_list)
    ScrollListView mLuckyLv;
    /**
     * Parsed from the shared value "user_info"; the log below checks it because it can be null.
     */
    private UserInfoBean mUserInfo;
    private PacketLuckyValueAdapter mLuckyAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("幸运值");
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    /**
     * Each call builds a fresh list and adapter, so repeated calls replace the entries rather than
     * append to them.
     */
    private void initLuckyAdapter() {
        List<String> mDatas  = new ArrayList<>();
        mDatas.add("每领一个红包信息-1分");
        mDatas.add("恶意评论被删除-10分");
        mDatas.add("每分享一个红包信息+10分");
        mDatas.add("每发一个红包信息+10分");
        mLuckyAdapter = new PacketLuckyValueAdapter(mContext, mDatas);
        mLuckyLv.setAdapter(mLuckyAdapter);
    }

    private void initUserInfoStr() {
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        // This logs only whether parsing produced an object, for example "true   000", and not the
        // object's content.
        Log.e("用户信息", (mUserInfo != null) + "   000");

        // This runs whether or not mUserInfo is null, because the rules list does not depend on
        // it.
        initLuckyAdapter();
    }

    @OnClick({
            R.id.action_back
    })
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finish();
                break;
        }
    }
}
