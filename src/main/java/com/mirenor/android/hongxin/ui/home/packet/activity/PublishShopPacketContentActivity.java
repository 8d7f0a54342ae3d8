package com.mirenor.android.hongxin.ui.home.packet.activity;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.base.BindLayout;

/**
 * 商家红包, opened from the publish menu: the custom packet's form, published as type 2.
 */
@BindLayout(R.layout.activity_publish_custom_packet_content)
public class PublishShopPacketContentActivity extends PublishCustomPacketContentActivity {

    @Override
    protected int packetType() {
        return 2;
    }

    @Override
    protected String packetTitle() {
        return "商家红包";
    }
}
