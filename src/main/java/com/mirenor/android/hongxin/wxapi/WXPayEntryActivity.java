/*
 * Receives WeChat payment results. Both onCreate and onNewIntent pass the intent to the API, which
 * calls onResp, so a result is handled whether the activity is new or reused. Success posts "0" on
 * the default EventBus and closes. Any failure shows a dialog with the error code, and either
 * button closes the activity.
 */
package com.mirenor.android.hongxin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.DialogCommonView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler, DialogCommonView.OnOkCliclListener {

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private DialogCommonView mCommonDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    private void initDialog() {
        mCommonDialog = new DialogCommonView(this, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("微信支付结果", "onPayFinish, errCode = " + resp.errCode);

        if (resp.errCode == 0) {
            // Failures post nothing, so subscribers get no event for an unsuccessful payment.
            EventBus.getDefault().post("0");
            finish();
        } else {
            Log.e("eeeeeeeeeeeeeee","vvvvvvvvvvvvvv ");
            // Each failure builds a new dialog, and tapping outside it is turned off, so the
            // buttons end the activity.
            initDialog();
            mCommonDialog.setCanTouchOutside(false);
            mCommonDialog.show();
            mCommonDialog.setEditDialogViewShow(false, false, "", "", "确定", "", "支付结果：" + resp.errCode);
        }
    }

    @Override
    public void onSureClick() {
        // mCommonDialog is set only on the failure path, which is the only path that shows these
        // buttons.
        mCommonDialog.dismiss();
        finish();
    }

    @Override
    public void onCancel() {
        mCommonDialog.dismiss();
        finish();
    }
}
