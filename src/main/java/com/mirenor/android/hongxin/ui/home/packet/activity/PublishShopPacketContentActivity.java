package com.mirenor.android.hongxin.ui.home.packet.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

/**
 * 商家红包, opened from the publish menu. The app has no server call for shop packets, so this
 * screen only says what a shop packet is and leads back.
 */
@BindLayout(R.layout.activity_publish_shop_packet_content)
public class PublishShopPacketContentActivity extends BaseActivity {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.VISIBLE);
        mTitle.setText("商家红包");
    }

    @Override
    public void getData() {
    }

    @OnClick({R.id.action_back})
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                finishActivity();
                break;
        }
    }
}
