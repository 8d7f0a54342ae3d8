/*
 * Shows a paged list of comment messages for the signed-in user, ten per page, with
 * pull-to-refresh and load-more. getData parses the stored user record and requests page 1;
 * onRefresh and onLoadmore move the page counter and request again, and updateAdapter either
 * starts a new adapter or appends to the current one, then decides whether more pages may exist.
 * Tapping an item opens the packet detail screen with that item's red_id, while a head tap fetches
 * that user and opens one of two profile screens depending on their VIP and business data. Both
 * back routes set result 200 and finish.
 */
package com.mirenor.android.hongxin.ui.home.interact.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdavo.ifationhome.http.CommonResultListener;
import com.ixdavo.ifationhome.http.UserManagerHttp;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.find.adapter.HomeOneFindPacketAdapter;
import com.mirenor.android.hongxin.ui.home.interact.adapter.CommentMessageAdapter;
import com.mirenor.android.hongxin.ui.home.my.activity.UserMyDetailActivity;
import com.mirenor.android.hongxin.ui.home.my.activity.UserOtherDetailActivity;
import com.mirenor.android.hongxin.ui.home.packet.activity.OpenPacketDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;
import com.mitetix.mylibrary.entity.CommentMessageBean;
import com.mitetix.mylibrary.entity.ShopCircleBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description 红包评论消息列表
 */
@BindLayout(R.layout.activity_comment_message)
public class CommentMessagesActivity extends BaseActivity implements OnRefreshListener, OnLoadmoreListener, HomeOneFindPacketAdapter.OnFocusItemClick {
    @BindView(R.id.inc_rcv)
    RecyclerView incRcv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.action_back)
    ImageView mBack;

    CommentMessageAdapter adapter;

    List<ShopCircleBean> mDatas=new ArrayList<>();

    /**
     * Page being requested, starting at 1; each request asks for 10 items, and failures step it
     * back so a failed load-more retries the same page.
     */
    private int page=1;
    /**
     * Every item received since the last refresh; onRefresh clears it.
     */
    List<CommentMessageBean> mBeansTotal=new ArrayList<>();
    /**
     * Parsed from the shared value "user_info"; while null, neither request method sends anything.
     */
    private UserInfoBean mUserInfo;


    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout.setEnableLoadmore(true);
        // Load-more stays off while content does not fill the screen, so a short first page cannot
        // trigger it; updateAdapter later turns load-more on or off from the page size.
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadmoreListener(this);
        mTitle.setText("评论消息");
        mBack.setVisibility(View.VISIBLE);

    }

    private void initListener() {
        incRcv.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                startActivity(new Intent(mContext,OpenPacketDetailActivity.class));
            }
        });
    }

    private void initUserInfoStr() {
        String userStr = getStringShareValue("user_info");
        mUserInfo= JSON.parseObject(userStr, UserInfoBean.class);
        Log.e("用户信息", (mUserInfo != null) + "   000");

        httpCommetMessage();
    }

    @Override
    public void getData() {
        initUserInfoStr();
    }

    private void httpCommetMessage() {
        if (mUserInfo==null){
            return;
        }
        // Progress is shown for every page request, load-more included, and each callback below
        // hides it again.
        mContext.showProgress();
        new UserManagerHttp(mContext,new CommonResultListener(){
            @Override
            public void onObjectData(JSONObject result, JSONObject resultJson) {
                super.onObjectData(result, resultJson);
                mContext.hideProgress();
                String strImageArray=result.getString("list");
                Log.e("http请求评论列表----", JSON.toJSONString(strImageArray));
                // The items arrive as a JSON array string under the response's list field.
                List<CommentMessageBean> list= JSON.parseArray(strImageArray, CommentMessageBean.class);
                updateAdapter(list);
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                mContext.hideProgress();
                // A failed load-more undoes the increment from onLoadmore; page 1 is never
                // decremented. Example: load-more moves page from 2 to 3, the request fails, and
                // page returns to 2 so the next load-more asks for 3 again. No indicator is closed
                // here; the delayed finish set in onRefresh or onLoadmore closes it.
                if (page>1){
                    page--;
                }
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                mContext.hideProgress();
                if (page>1){
                    page--;
                }
            }
        }).getCommentMessages(mUserInfo.getToken(),page,10);
    }

    /**
     * Example: a refresh returns 10 items, so a new adapter is bound and load-more is enabled; a
     * load-more for page 2 returns 4 items, which are appended, and load-more is disabled because
     * fewer than 10 came back. If page is above 1 but no adapter exists yet, the response is
     * treated like a first load and bound as a new adapter holding only this list.
     */
    private void updateAdapter(List<CommentMessageBean> list) {
        mBeansTotal.addAll(list);
        if (page>1&&adapter!=null){
            mRefreshLayout.finishLoadmore();
            adapter.addData(list);
        }else{
            mRefreshLayout.finishRefresh();
            adapter=new CommentMessageAdapter(list);
            bindRecycleview(incRcv,adapter);
        }
        if (list.size()<10){
            mRefreshLayout.setEnableLoadmore(false);
        }else{
            mRefreshLayout.setEnableLoadmore(true);
        }

        // Set again after every response; it reads the tapped CommentMessageBean and passes its
        // red_id as the redPacketId extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommentMessageBean sub= (CommentMessageBean) adapter.getItem(position);
                String redId=sub.getRed_id();
                Intent intent=new Intent();
                intent.putExtra("redPacketId",redId);
                intent.setClass(mContext,OpenPacketDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clearing and resetting page before the request makes the response take the new-adapter
        // branch of updateAdapter. The delayed finish closes the indicator after 10000 ms unless a
        // response does it sooner, which is what ends it after a failed request.
        mBeansTotal.clear();
        page=1;
        mRefreshLayout.finishRefresh(10000);
        httpCommetMessage();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Incremented before the request so the response is appended; the delayed finish is the
        // same fallback as in onRefresh.
        page++;
        mRefreshLayout.finishLoadmore(10000);
        httpCommetMessage();
    }

    @Override
    public void onHeadClick(String id) {
        // The target screen depends on the tapped user's profile, so the profile is fetched before
        // anything opens.
        httpGetPersonInfo(id);
    }

    @Override
    public void onItemClick(String id) {
        Intent intent=new Intent();
        intent.setClass(mContext,OpenPacketDetailActivity.class);
        intent.putExtra("redPacketId",id);
        startActivity(intent);
    }

    private void httpGetPersonInfo(final String id) {
        if (mUserInfo==null){
            return;
        }
        showProgress();
        new UserManagerHttp(mContext,new CommonResultListener(){
            @Override
            public void onObjectData(JSONObject result, JSONObject resultJson) {
                super.onObjectData(result, resultJson);
                hideProgress();
                // The user object under the response's user field decides the screen in
                // updateView; id is passed through unchanged as uid.
                String str=result.getString("user");
                UserInfoBean bean= JSON.parseObject(str, UserInfoBean.class);
                Log.e("个人信息----333", JSON.toJSONString(resultJson));
                updateView(id,bean);
            }

            @Override
            public void onError(String error, String errorCode) {
                super.onError(error, errorCode);
                ToastUtil.Short(error);
                hideProgress();
            }

            @Override
            public void onNetworkError() {
                super.onNetworkError();
                hideProgress();
            }
        }).getPersonInfo(mUserInfo.getToken(),id);
    }

    private void updateView(final String id, UserInfoBean bean) {
        // Opens UserOtherDetailActivity only when is_vip is exactly "1" and businessId is
        // non-empty; any other case, such as is_vip "1" with no businessId, opens
        // UserMyDetailActivity. Both get the same uid extra.
        if ("1".equals(bean.getIs_vip())
                &&!TextUtils.isEmpty(bean.getBusinessId())){
            Intent intent=new Intent();
            intent.putExtra("uid",id);
            intent.setClass(mContext, UserOtherDetailActivity.class);
            startActivity(intent);
        }else{
            Intent intent=new Intent();
            intent.putExtra("uid",id);
            intent.setClass(mContext, UserMyDetailActivity.class);
            startActivity(intent);
        }

    }

    @OnClick({R.id.action_back})
    public void onViewClick(View v){
        switch (v.getId()){
            case R.id.action_back:
                setResult(200);
                finishActivity();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent mEvent) {
        // Consumes only the back key; every other key returns false without going through the
        // superclass handler.
        if(KeyEvent.KEYCODE_BACK == keyCode ){
            setResult(200);
            finishActivity();
            return true;
        }
        return false;
    }
}
