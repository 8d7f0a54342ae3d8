/*
 * Shows an about screen: initView sets the toolbar title, makes the back icon visible and writes
 * the app's version name, read from the package manager through getVersionName, into the version
 * label. Clicks on the back icon and on four row views arrive at onViewClick through the
 * ButterKnife binding class. The back icon closes the screen, and the update row passes the
 * activity context to UpdateChecker.checkForDialog. getData has an empty body, so this screen
 * makes no request of its own.
 */
package com.mirenor.android.hongxin.ui.home.my.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mirenor.android.hongxin.R;
import com.velbetix.update.UpdateChecker;
import com.mitetix.mylibrary.base.BaseActivity;
import com.mitetix.mylibrary.base.BindLayout;

@BindLayout(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    @BindView(R.id.action_back)
    ImageView mBack;
    @BindView(R.id.action_title)
    TextView mTitle;
    @BindView(R.id.app_version)
    TextView mVersion;

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setText("关于点点");
        mBack.setVisibility(View.VISIBLE);

        // The label text is followed by the result of getVersionName; for example, a versionName
        // of 1.2.0 ends the label with "V1.2.0".
        mVersion.setText("点点就购 " + getVersionName(mContext));
    }

    @Override
    public void getData() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件监听
    ///////////////////////////////////////////////////////////////////////////

    @OnClick({R.id.action_back, R.id.update_rel, R.id.usage_rel, R.id.reincarnation_rel, R.id.go_comment_rel})
    public void onViewClick(View view){
        // The binding sends clicks from all five ids listed in @OnClick here, and the switch
        // chooses the action by the clicked view's id.
        switch (view.getId()){
            case R.id.action_back:
                finish();
                break;
            case R.id.update_rel:
                UpdateChecker.checkForDialog(mContext);
                break;
            case R.id.usage_rel:
                break;
            case R.id.reincarnation_rel:
                break;
            case R.id.go_comment_rel:
                break;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自定义方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 获取版本号，带V前缀
     * @param context
     * @return
     */
    public String getVersionName(Context context) {
        // 获取packagemanager的实例
        String version = "";
        PackageInfo packInfo;
        try {
            // Looks up this app's own package. GET_ACTIVITIES also asks for the activity list, but
            // only versionName is read from the result.
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是你当前类的包名
            packInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // If NameNotFoundException is thrown, version stays empty and the result is just "V". A
        // null versionName would give "Vnull" through string concatenation.
        return "V" + version;
    }
}
