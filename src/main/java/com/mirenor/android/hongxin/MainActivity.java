package com.mirenor.android.hongxin;

import android.os.Bundle;

import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

/**
 * 主界面，承载首页各个tab
 */
@BindLayout(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void getData() {

    }
}
