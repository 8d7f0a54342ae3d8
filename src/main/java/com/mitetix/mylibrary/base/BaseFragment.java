/*
 * Base class for swipe-back fragments hosted by a BaseActivity. onAttach caches the activity and a
 * loading dialog. onCreateView then inflates the layout named by @BindLayout, binds ButterKnife
 * views, looks up the optional toolbar and status-bar views, and calls the subclass hooks initView
 * and then getData before optionally wrapping the view for swipe-back. The event bus registration
 * and any pending request last from onCreateView until onDestroyView, which undoes them. Protected
 * helpers let subclasses set titles and icons, size the status-bar placeholder, bind list
 * adapters, show or hide progress, store string preferences and post page-start events.
 */
package com.mitetix.mylibrary.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.entity.RXbus_Father_Start;
import com.mitetix.mylibrary.rxbus.Bus;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.SharedPreUtils;
import com.mitetix.mylibrary.weidgt.dialog.DyLoadingDialog;
import com.yanzhenjie.nohttp.rest.Request;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

public abstract class BaseFragment extends SwipeBackFragment implements IBaseFragment {
    protected BaseActivity mActivity;
    /**
     * Kept after the fragment's view is destroyed, so onCreateView reuses it instead of inflating
     * again.
     */
    protected View mView;
    protected Unbinder mUnbinder;
    /**
     * Cancelled in onDestroyView if set, so a response cannot arrive after the view is gone.
     */
    protected Request mRequest;
    /**
     * Holds the fragment arguments, or an empty Bundle when none were given, so it is never null
     * once onCreateView has run.
     */
    public Bundle mBundle;
    protected boolean mIsFirst = true;
    public String mClassTag;
    /**
     * Created in onAttach and returned by getDialog and getDiaLog; it is a separate object from
     * mLoadingDialog, which showProgress and hideProgress use.
     */
    protected DyLoadingDialog mDialog;
    public DyLoadingDialog mLoadingDialog;
    protected Toolbar mToolbar;
    protected TextView mToolbarTitle;
    protected TextView mToolbarTitle2;
    protected TextView mToolbarTitle3;
    /**
     * Placeholder view whose height setstatebar sets to the system status bar height.
     */
    protected TextView mStateBar;
    protected ImageButton mToolbarback;
    /**
     * Shared bus instance; this fragment is registered in onCreateView and unregistered in
     * onDestroyView.
     */
    public Bus bus = BusProvider.getInstance();

    private LinearLayoutManager layoutManager;

    /**
     * Subclasses set this false before onCreateView runs to leave the placeholder at its layout
     * height.
     */
    protected boolean isSetBar = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (BaseActivity) context;
        mDialog = new DyLoadingDialog(mActivity);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        hideSoftInput();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mClassTag = this.getClass().getSimpleName();
        // A saved view is reused when the view is recreated, but it must first be removed from its
        // old parent, because adding a view that still has a parent throws IllegalStateException.
        if (null == mView) {
            mView = inflater.inflate(bindLayout(), container, false);
        } else if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView.setBackgroundResource(R.color.background);
        // Binding comes before initView so that fields injected by ButterKnife are ready when the
        // subclass uses them.
        mUnbinder = ButterKnife.bind(this, mView);
        // Each toolbar view is optional; findViewById yields null when the layout lacks the id,
        // and the helpers below check for that.
        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarTitle = mView.findViewById(R.id.title1);
        mToolbarTitle2 = mView.findViewById(R.id.tv_title2);
        mToolbarTitle3 = mView.findViewById(R.id.tv_title3);
        mToolbarback = mView.findViewById(R.id.ib_back);
        mStateBar = mView.findViewById(R.id.v_statebar_view);

        initToolbarNav(mToolbar);
        mBundle = getArguments() == null ? new Bundle() : getArguments();
        // initView receives the arguments bundle here, not a saved-state bundle.
        initView(mBundle);
        setstatebar(isSetBar);
        // This registration pairs with the unregister in onDestroyView, since each recreated view
        // registers again.
        bus.register(this);
        mLoadingDialog = new DyLoadingDialog(mActivity);
        // getData also runs from onEnterAnimationEnd, so a subclass implementation may be called
        // more than once for one display.
        getData();
        // With no @BackEnable, or with @BackEnable(false), the plain view is returned; otherwise
        // it is wrapped for swipe-to-close.
        return isNoSwipeBack() ? mView : attachToSwipeBack(mView);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        getData();
    }


    @Override
    public int bindLayout() {
        // Requires @BindLayout on the concrete class; without it getAnnotation returns null and
        // value() throws NullPointerException.
        return this.getClass().getAnnotation(BindLayout.class).value();
    }

    @Override
    public boolean isNoSwipeBack() {
        // Only an explicit @BackEnable(true) returns false and enables swipe-back; a missing
        // annotation counts as no swipe-back.
        BackEnable backEnable = this.getClass().getAnnotation(BackEnable.class);
        if (null == backEnable) {
            return true;
        }
        return !backEnable.value();
    }

    /**
     * 判断是否显示状态栏
     *
     * @param show
     */
    protected void setstatebar(boolean show) {
        // Below API 19 the placeholder keeps its layout height.
        if (android.os.Build.VERSION.SDK_INT < 19) return;
        if (mStateBar != null) {
            if (show) {
                int statusBarHeight = 0;
                // Looks up the framework dimension by name. If it is missing, resourceId is 0 and
                // the height stays 0; a device value of 63 px makes the placeholder 63 px tall.
                int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                if (resourceId > 0) {
                    statusBarHeight = getResources().getDimensionPixelSize(resourceId);
                }
                // The placeholder must sit inside a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout.LayoutParams layoutParms = (LinearLayout.LayoutParams) mStateBar.getLayoutParams();
                layoutParms.height = !show ? 0 : statusBarHeight;
                mStateBar.setLayoutParams(layoutParms);
            } else return;
        } else return;
    }

    public static void setNavigationBarStatusBarTranslucent(Activity context) {
        // On API 21 and above, the layout flags let content draw behind both system bars, and the
        // transparent colors let that content show through.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            context.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            context.getWindow().setNavigationBarColor(Color.TRANSPARENT);
            context.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The framework action bar is hidden on every API level when one is present.
        if (context.getActionBar() != null) {
            context.getActionBar().hide();
        }
    }

    /**
     * 初始化toolbar
     *
     * @param toolbar
     */
    protected void initToolbarNav(Toolbar toolbar) {
        // The back button is wired only when the layout has a toolbar.
        if (toolbar == null) return;
        //初始化返回键
        if (mToolbarback != null) {
            mToolbarback.setOnClickListener(view -> pop());
        }
    }

    /**
     * 设置标题文字
     *
     * @param title
     * @param title2
     */
    protected void settitleText(String title, String title2) {
        // Both titles are ignored when the layout has no toolbar.
        if (mToolbar == null) return;
        //如果有设置文字，则显示设置的文字
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
            // Selecting the view lets a marquee-ellipsized title scroll, since marquee text only
            // moves while the view is selected or focused.
            mToolbarTitle.setSelected(true);
        }
        if (mToolbarTitle2 != null) {
            mToolbarTitle2.setText(title2);
        }

    }

    /**
     * 设置返回键是否显示
     *
     * @param isgone
     */
    protected void setBackGone(boolean isgone) {
        if (mToolbarback != null) {
            mToolbarback.setVisibility(isgone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 设置toolbar右边 标题图片
     *
     * @param titleText2
     * @param titleText3
     */
    protected void setTitle2Image(int titleText2, int titleText3) {
        // A resource id of 0 means no icon. The view is then hidden only if it also has no text,
        // so call settitleText first.
        if (mToolbarTitle2 != null) {
            if (titleText2 != 0) {
                Drawable drawable = ContextCompat.getDrawable(mActivity, titleText2);
                // setCompoundDrawables draws with the drawable's existing bounds, so they are
                // first set to its minimum size; otherwise the drawable would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mToolbarTitle2.setCompoundDrawables(null, null, drawable, null);
            } else {
                if (mToolbarTitle2.getText().toString().length() <= 0) {
                    mToolbarTitle2.setVisibility(View.GONE);
                }

            }
        }
        if (mToolbarTitle3 != null) {
            if (titleText3 != 0) {
                Drawable drawable = ContextCompat.getDrawable(mActivity, titleText3);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mToolbarTitle3.setCompoundDrawables(null, null, drawable, null);
            } else {
                if (mToolbarTitle3.getText().toString().length() <= 0) {
                    mToolbarTitle3.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Falls back to a new dialog when onAttach has not run. That dialog is not stored, so each
     * such call returns a different instance.
     */
    public DyLoadingDialog getDialog() {
        return mDialog != null ? mDialog : new DyLoadingDialog(mActivity);
    }


    /**
     * 存储SharedPreUtils的值
     *
     * @param str
     * @param kes
     */
    protected void setStringShareValue(String str, String kes) {
        // Stores value str under key kes through SharedPreUtils, passing the same fixed name
        // string that getStringShareValue passes.
        SharedPreUtils.setString(kes, "dubracelet_dfkj", str);
    }

    /**
     * 获取SharedPreUtils的值
     *
     * @param key
     */
    protected String getStringShareValue(String key) {
        return SharedPreUtils.getString("dubracelet_dfkj", key);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling the pending request keeps its response from reaching views that are being
        // torn down.
        if (null != mRequest) {
            mRequest.cancel();
        }
        // Assumes onCreateView ran, since mUnbinder is only set there.
        mUnbinder.unbind();
        if (bus != null) {
            bus.unregister(this);
        }
        hideSoftInput();
    }

    @Override
    public void onResume() {
        super.onResume();
        ALog.e("Onresume方法:" + mClassTag);
        hideSoftInput();
    }

    /**
     * 绑定recyclerview
     */
    public void bindRecycleview(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        // bindToRecyclerView must come before setEmptyView, because the int overload inflates the
        // empty layout against the bound RecyclerView. isUseEmpty(true) then shows that layout
        // whenever the adapter has no data.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        baseQuickAdapter.bindToRecyclerView(recyclerView);
        baseQuickAdapter.setEmptyView(R.layout.empty_view);
        baseQuickAdapter.isUseEmpty(true);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * 绑定recyclerview，布局管理器保存在layoutManager中
     */
    public void bindHiriRecycleview(RecyclerView recyclerView, BaseQuickAdapter baseQuickAdapter) {
        // Same as bindRecycleview, except that the vertical layout manager is kept in the
        // layoutManager field.
        layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        baseQuickAdapter.bindToRecyclerView(recyclerView);
        baseQuickAdapter.setEmptyView(R.layout.empty_view);
        baseQuickAdapter.isUseEmpty(true);
        recyclerView.setAdapter(baseQuickAdapter);
    }

    /**
     * Behaves the same as getDialog.
     */
    public DyLoadingDialog getDiaLog() {
        return mDialog != null ? mDialog : new DyLoadingDialog(mActivity);
    }

    /**
     * RXbus 开启新页面
     */

    public void baseStart(BaseFragment base) {
        // Posts the fragment on the shared bus; the page is opened by whichever subscriber handles
        // RXbus_Father_Start.
        BusProvider.getInstance().post(new RXbus_Father_Start(base));
    }


    protected void showProgress() {
        // Recreates the dialog if it was cleared; onCreateView normally supplies one.
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = new DyLoadingDialog(mActivity);
        }

        this.mLoadingDialog.show();
    }

    protected void hideProgress() {
        Log.e("进来了", "1111111111111111111" + mLoadingDialog);
        // Does nothing when no loading dialog exists.
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.cancle();
        }

    }

    /**
     * 设置状态栏图标颜色 isdark true为黑色
     */
    public void changStatusIconCollor(boolean isdark) {
        // Dark status bar icons need API 23 or above; on older versions the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getActivity().getWindow().getDecorView();
            if (decorView != null) {
                // The current flags are read and only the light-status-bar bit changes, so other
                // flags survive. For example, 0x500 (layout fullscreen plus stable) becomes 0x2500
                // when isdark is true and goes back to 0x500 when it is false.
                int vis = decorView.getSystemUiVisibility();
                if (isdark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
}
