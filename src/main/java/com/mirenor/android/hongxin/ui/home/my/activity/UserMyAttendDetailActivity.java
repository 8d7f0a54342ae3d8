/*
 * Shows an appointment-detail screen built entirely from data created in code. It has a carousel
 * of four LoopModel entries that share one drawable, a grid adapter with the strings "0" to "2",
 * and a list adapter with "0" to "4". No network or stored data is read. The only click handled is
 * back, which finishes the activity.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.my.adapter.AutoSwitchAdapter;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserInteractBeauGvAdapter;
import com.mirenor.android.hongxin.ui.home.my.adapter.UserInteractLvAdapter;
import com.mirenor.android.hongxin.widget.AutoSwitchView;
import com.mirenor.android.hongxin.widget.LoopModel;
import com.mirenor.android.hongxin.widget.ScrollGridView;
import com.mirenor.android.hongxin.widget.ScrollListView;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

import java.util.ArrayList;
import java.util.List;

@BindLayout(R.layout.activity_user_my_attend_detail)
public class UserMyAttendDetailActivity extends BaseActivity {

    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;

    @BindView(R.id.loopswitch)
    AutoSwitchView mAutoSwitchView;
    private AutoSwitchAdapter mAdapter;
    @BindView(R.id.beau_gv)
    ScrollGridView mBeauGv;
    private UserInteractBeauGvAdapter mBeauAdapter;
    @BindView(R.id.interact_list)
    ScrollListView mInteractLv;
    private UserInteractLvAdapter mInteractLvAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the title "赴约详情" (appointment details).
        mTitle.setText("赴约详情");
        mBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void getData() {
        // Four carousel entries with labels from "第一张" to "第四张", all using the same drawable.
        List<LoopModel> list = new ArrayList<>();
        list.add(new LoopModel("第一张", R.drawable.a));
        list.add(new LoopModel("第二张", R.drawable.a));
        list.add(new LoopModel("第三张", R.drawable.a));
        list.add(new LoopModel("第四张", R.drawable.a));
        // The carousel adapter gets the application context rather than the activity.
        mAdapter = new AutoSwitchAdapter(getApplicationContext(), list);
        mAutoSwitchView.setAdapter(mAdapter);
        // Notifies the adapter once more after it has been set on the view.
        mAdapter.notifyDataSetChanged();

        initBeauDatas();
        initInteractDatas();
    }

    private void initBeauDatas() {
        List<String> list = new ArrayList<>();
        // Three grid items: "0", "1" and "2".
        for(int i = 0; i < 3; i++) {
            list.add(i + "");
        }
        mBeauAdapter = new UserInteractBeauGvAdapter(mContext, list);
        mBeauGv.setAdapter(mBeauAdapter);
    }

    /**
     * 互动列表
     */
    private void initInteractDatas() {
        List<String> list = new ArrayList<>();
        // Five list rows: "0" to "4".
        for(int i = 0; i < 5; i++) {
            list.add(i + "");
        }
        mInteractLvAdapter = new UserInteractLvAdapter(mContext, list);
        mInteractLv.setAdapter(mInteractLvAdapter);
    }

    @OnClick(R.id.action_back)
    void onViewClick(View view) {
        // Only back is bound, so every other id falls to the default branch and does nothing.
        switch (view.getId()) {
            case R.id.action_back:
                finish();
                break;
            default:
                break;
        }
    }

}
