/*
 * Shows three fixed rows, for system messages, customer service and comments, and fills in unread
 * counts from the server. The counts are requested on resume, whenever the fragment is shown again
 * after being hidden, and after returning from either message screen. Tapping row 1 opens a chat
 * with the service account; rows 0 and 2 open their message screens.
 */
package com.mirenor.android.hongxin.ui.home.interact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.interact.activity.CommentMessagesActivity;
import com.mirenor.android.hongxin.ui.home.interact.activity.SystemMessagesActivity;
import com.mirenor.android.hongxin.ui.home.interact.adapter.HomeTopMessageFragmentAdapter;
import com.mitetix.mylibrary.base.BaseFragment;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.SystemMessageBean;
import com.mitetix.mylibrary.entity.UnreadMessageBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息tab：系统消息、客服、评论消息三行，带未读数
 */
@BindLayout(R.layout.fragment_home_message)
public class HomeMessageFragment extends BaseFragment implements HomeTopMessageFragmentAdapter.OnItemCardClick {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.message_lv)
    ListView mListView;

    /**
     * Row order is fixed by initView: 0 system, 1 service, 2 comments. The unread callback writes
     * to these indices directly.
     */
    private List<SystemMessageBean> mDatas = new ArrayList<>();
    private HomeTopMessageFragmentAdapter mAdapter;
    private UserInfoBean mUserInfo;

    @Override
    public void initView(Bundle savedInstanceState) {
        mBack.setVisibility(View.INVISIBLE);
        mTitle.setText("消息");
        // Parsed from the saved "user_info" JSON. When this yields null, no unread request is
        // sent, and tapping row 1 shows the empty-account toast.
        mUserInfo = JSON.parseObject(getStringShareValue("user_info"), UserInfoBean.class);
        for (String title : new String[]{"系统消息", "客服", "评论消息"}) {
            SystemMessageBean bean = new SystemMessageBean();
            bean.setTitle(title);
            mDatas.add(bean);
        }
        mAdapter = new HomeTopMessageFragmentAdapter(mActivity, mDatas, this);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void getData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        httpGetUnread();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Tab switches hide and show this fragment rather than pausing it, so onResume alone
            // would miss them.
            httpGetUnread();
        }
    }

    private void httpGetUnread() {
        if (mUserInfo == null) {
            return;
        }
        new UserManagerHttp(mActivity, new CommonResultListener() {
            @Override
            public void onObjectData(JSONObject result, JSONObject resultJson) {
                super.onObjectData(result, resultJson);
                // The service row, index 1, gets no count, and only the system row also gets a
                // time text.
                UnreadMessageBean unread = JSON.parseObject(result.toJSONString(), UnreadMessageBean.class);
                mDatas.get(0).setUnReadCount(unread.getNew_message());
                mDatas.get(0).setTime(unread.getTime_ago());
                mDatas.get(2).setUnReadCount(unread.getNew_comment());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                // Errors only show a toast; the earlier counts stay on screen.
                ToastUtil.Short(error);
            }
        }).getUnreadMessageNum(mUserInfo.getToken());
    }

    @Override
    public void onItem(int position) {
        if (position == 1) {
            String account = mUserInfo == null ? null : mUserInfo.getService_im_accid();
            // An empty or missing account never reaches startP2PSession; a toast is shown instead.
            if (!TextUtils.isEmpty(account)) {
                NimUIKit.startP2PSession(mActivity, account.toLowerCase());
            } else {
                ToastUtil.Short("聊天账号为空");
            }
            return;
        }
        // Both message screens answer 200 on the way back, and the counts are reloaded.
        startActivityForResult(new Intent(mActivity, position == 0 ? SystemMessagesActivity.class : CommentMessagesActivity.class), 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any requestCode and resultCode, a cancelled return included, so the counts
        // refresh after either message screen closes.
        httpGetUnread();
    }
}
