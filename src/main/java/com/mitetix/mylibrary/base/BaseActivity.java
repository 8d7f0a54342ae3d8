/*
 * An abstract swipe-back activity base that builds each screen in a fixed order inside onCreate.
 * It tints the status bar white with dark icons, creates the loading dialog and locks orientation
 * from a static flag. It then inflates the layout named by the subclass's @BindLayout, looks up
 * optional toolbar views by id and wires the back button. After that it binds ButterKnife, calls
 * the subclass hooks initView then getData, and registers on the shared bus. onDestroy undoes the
 * ButterKnife binding and the bus registration. The remaining helpers adjust the toolbar titles
 * and icons, attach RecyclerView adapters with an empty view, show or hide the loading dialog,
 * read and write shared preferences, and hide the soft keyboard.
 */
package com.mitetix.mylibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.ALog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.rxbus.Bus;
import com.mitetix.mylibrary.rxbus.BusProvider;
import com.mitetix.mylibrary.util.AppManagerUtil;
import com.mitetix.mylibrary.util.SharedPreUtils;
import com.mitetix.mylibrary.util.statusbar.Eyes;
import com.mitetix.mylibrary.weidgt.dialog.DyLoadingDialog;
import com.tencent.bugly.beta.Beta;

import java.io.File;
import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation_swipeback.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity implements IBaseActivity {
    /**
     * The simple class name of the concrete subclass, used in log lines such as the one in
     * onResume.
     */
    protected final String TAG = this.getClass().getSimpleName();
    protected View mView;

    Unbinder mUnbinder;
    protected TextView mToolbarTitle;
    protected TextView title1_min;
    protected TextView mToolbarTitle2;
    protected TextView mToolbarTitle3;
    protected ImageButton mToolbarback;
    protected ImageButton mToolbarRightIcon;
    protected Toolbar mToolbar;
    protected TextView mStateBar;

    /**
     * Created in onCreate, so showProgress and hideProgress must not run before it.
     */
    public DyLoadingDialog mLoadingDialog; //加载进度dialog

    /**
     * Static, so setting it affects the orientation of every BaseActivity created afterwards, not
     * only the current one.
     */
    public static boolean mIsLandscape = false; // 是否横屏
    boolean isLook = true;
    boolean isConnect = false;
    protected KProgressHUD hud;


    protected boolean mIsFirst = true;

    /**
     * Keeps the activity itself as the Context handed to helpers such as SharedPreUtils,
     * ContextCompat and LinearLayoutManager.
     */
    protected BaseActivity mContext = this;

    void pullCrashLog(String tiele, File log) {}//崩溃日志回调, 默认不处理

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarColor(this, Color.WHITE); //设置状态栏的颜色
        changStatusIconCollor(true); //设置状态栏文字为黑色
        mLoadingDialog = new DyLoadingDialog(this);
        if (mIsLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        SharedPreUtils.config(mContext);
        // A view already assigned to mView before this point is reused. Otherwise the layout from
        // bindLayout is inflated with no parent.
        mView = mView == null ? LayoutInflater.from(BaseActivity.this).inflate(this.bindLayout(), null) : mView;
        setContentView(mView);

        AppManagerUtil.getAppManager().addActivity(this);
        // Each toolbar lookup returns null when the subclass layout lacks that id, which is why
        // the toolbar helpers below check for null.
        mToolbar = mView.findViewById(R.id.toolbar);
        mToolbarTitle = mView.findViewById(R.id.title1);
        title1_min=mView.findViewById(R.id.title1_min);//二级标题
        mToolbarTitle2 = mView.findViewById(R.id.tv_title2);
        mToolbarTitle3 = mView.findViewById(R.id.tv_title3);
        mToolbarback = mView.findViewById(R.id.ib_back);
        mToolbarRightIcon = mView.findViewById(R.id.right_add);
        mStateBar = mView.findViewById(R.id.v_statebar_view);
        // Needs mToolbar and mToolbarback set first, so it runs after the lookups.
        initToolbarNav(mToolbar);
        // Binding happens after setContentView and before initView, so the subclass's injected
        // views are ready when its hooks run.
        mUnbinder = ButterKnife.bind(this, mView);
        initView(savedInstanceState);
        getData();
        // bus is already set by its field initializer, which runs before onCreate. Registration
        // comes after getData, so the screen joins the bus only once set up.
        bus.register(this);
        this.setSwipeBackEnable(false);//设置是否可以滑动返回
    }
    public void setLook(boolean look){
        isLook=look;
    }

    @Override
    public int bindLayout() {
        // getAnnotation returns null when the class has no @BindLayout, so a subclass must either
        // carry the annotation or override this method.
        int layoutId=this.getClass().getAnnotation(BindLayout.class).value();
        return   layoutId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        mUnbinder.unbind();

        if (bus != null) {
            bus.unregister(this);
        }
    }

    protected void finishActivity() {
        finish();
    }

    protected void onResume() {
        super.onResume();
        ALog.i("我回到了:" + TAG + ".class");
        // Runs on every resume, not only the first one.
        Beta.checkUpgrade(false, false);
    }



    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // 默认横向动画
        return new DefaultHorizontalAnimator();
    }


    //加入onclick事件
    protected void initToolbarNav(Toolbar toolbar) {
        // Without a toolbar the back button is not wired, even if one exists in the layout.
        if (toolbar == null) return;

        if (mToolbarback != null) {
            mToolbarback.setOnClickListener(v -> finish());
        }
    }

    /**
     * true hides the back button; false shows it.
     */
    protected void setBackGone(boolean is) {
        if (mToolbarback != null) {
            mToolbarback.setVisibility(is ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * As with setBackGone, true hides the right icon and false shows it.
     */
    protected void setRightIcon(boolean is) {
        if (mToolbarRightIcon != null) {
            mToolbarRightIcon.setVisibility(is ? View.GONE : View.VISIBLE);
        }
    }
    protected void setRightIconClick(View.OnClickListener click) {
        if (mToolbarRightIcon != null) {
            mToolbarRightIcon.setOnClickListener(click);
        }
    }
    /**
     * Makes the small secondary title visible before setting its text. settitleText hides it
     * again.
     */
    public void setTitle1_min(String min) {
        if (title1_min.getVisibility() == View.GONE) {
            title1_min.setVisibility(View.VISIBLE);
        }
            title1_min.setText(min);

    }

    protected void settitleText(String text, String title1Text) {
        if (mToolbar == null) return;
        // Setting the main titles hides the small secondary title that setTitle1_min may have
        // shown.
        if (title1_min.getVisibility() == View.VISIBLE) {
            title1_min.setVisibility(View.GONE);
        }
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(text);       //一级标题
            // Selection is what lets a TextView scroll as a marquee when its layout uses marquee
            // ellipsizing.
            mToolbarTitle.setSelected(true);
        }

        if (mToolbarTitle2 != null) {
            mToolbarTitle2.setText(title1Text);    //二级标题
            // Title 3 is hidden whenever title 2 gets new text. setTitle2Image can show it again.
            if (mToolbarTitle3 != null) {
                mToolbarTitle3.setVisibility(View.GONE);
            }
        }
    }


    protected void setTitle2Image(@DrawableRes int image2, @DrawableRes int image3) { //二级标题 三级标题
        if (mToolbarTitle2 != null) {
            // 0 means no icon. The view is then hidden only when its text is empty: with text
            // "Filter", the view keeps whatever visibility it already had.
            if (image2 != 0) {
                Drawable drawable = ContextCompat.getDrawable(mContext, image2);
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set,
                // here to its minimum size, or nothing appears.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mToolbarTitle2.setCompoundDrawables(null, null, drawable, null);
                mToolbarTitle2.setVisibility(View.VISIBLE);
            } else {
                if (mToolbarTitle2.getText().toString().length() <= 0) {
                    mToolbarTitle2.setVisibility(View.GONE);
                }
            }
        }
        if (mToolbarTitle3 != null) {
            if (image3 != 0) {
                Drawable drawable = ContextCompat.getDrawable(mContext, image3);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mToolbarTitle3.setCompoundDrawables(null, null, drawable, null);
                mToolbarTitle3.setVisibility(View.VISIBLE);
            } else {
                if (mToolbarTitle3.getText().toString().length() <= 0) {
                    mToolbarTitle3.setVisibility(View.GONE);
                }
            }
        }

    }

    protected void setTitle2Click(View.OnClickListener click) {
        // No null check here, so the layout must contain tv_title2.
        mToolbarTitle2.setOnClickListener(click);
    }


    // bindRecycleview
    public void bindRecycleview(RecyclerView mRecycleview, BaseQuickAdapter adapter)
    {
        try
        {
            mRecycleview.setLayoutManager(new LinearLayoutManager(mContext));
            // setEmptyView with a layout id inflates against the adapter's bound RecyclerView, so
            // binding comes before it. isUseEmpty(true) then shows that view when the data is
            // empty.
            adapter.bindToRecyclerView(mRecycleview);
            adapter.setEmptyView(R.layout.empty_view);
            adapter.isUseEmpty(true);
            mRecycleview.setAdapter(adapter);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public void bindHiriRecycleview(RecyclerView mRecycleview, BaseQuickAdapter adapter)
    {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        // Vertical is also LinearLayoutManager's default, so this matches bindRecycleview apart
        // from the missing try/catch.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        adapter.bindToRecyclerView(mRecycleview);//绑定
        //设置空视图
        adapter.setEmptyView(R.layout.empty_view);
        adapter.isUseEmpty(true);
        mRecycleview.setAdapter(adapter);
    }
    public void bindInviteRecycleview(RecyclerView mRecycleview, BaseQuickAdapter adapter)
    {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        adapter.bindToRecyclerView(mRecycleview);// 绑定
        //设置空视图
        adapter.setEmptyView(R.layout.empty_invite_view);
        adapter.isUseEmpty(true);
        mRecycleview.setAdapter(adapter);
    }


    public Bus bus = BusProvider.getInstance();

    /*   显示加载框
     */
    public void showProgress() {
        mLoadingDialog.show();
    }

    public void hideProgress() {
        mLoadingDialog.cancle();
    }

    /**
     * 保存字符串类型的数据
     *
     * @param v   值
     * @param key 键
     */
    protected void setStringShareValue(String v, String key) {
        // The value goes to the same fixed preference name that getStringShareValue reads from.
        // Note that SharedPreUtils.setString takes the key first and getString takes the name
        // first.
        SharedPreUtils.setString(key, "dubracelet_dfkj", v);
    }

    /**
     * 获取字符串类型的数据
     *
     * @param key 键
     * @return 值
     */
    protected String getStringShareValue(String key) {
        return SharedPreUtils.getString("dubracelet_dfkj", key);
    }

    //关闭软键盘
    public void hideSoftKeyboard(Context mContext, List<View> views) {
        // A null list does nothing. Each view's window token tells the input method service which
        // window to hide the keyboard from.
        if (views == null) return;
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (View view : views) {
            // HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED on screen.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static  void hideSoftKeyboard(Activity context) {
        // With no focused view, nothing is hidden.
        View view = context.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    //设置状态栏图标颜色是否为深色
    public void changStatusIconCollor(boolean iconDark) {
        // The light-status-bar flag exists only from API 23, so older devices keep their default
        // icon color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                // Only the light-status-bar bit is changed, so other system UI flags already set
                // are preserved. Example: vis 0 with iconDark true becomes
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons on the white bar set in
                // onCreate.
                int vis = decorView.getSystemUiVisibility();
                if (iconDark) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }
}
