/*
 * Checks whether a newer app version is published by fetching a store listing page with Jsoup in
 * the background, reading the text beside the "Current Version" label and comparing it with the
 * version passed in. When not started from the main activity, onPreExecute shows a progress dialog
 * and starts a 15-second timeout counter. The timeout callback and the failure path both set
 * mShouldStop, which suppresses the "no new update" toast. onPostExecute stops the counter and
 * shows the reminder dialog when the fetched version is greater; confirming opens the store app or
 * falls back to the web listing.
 */
package com.google.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.velbetix.update.CheckUpdateTimeOutUtils;
import com.velbetix.update.R;
import com.velbetix.update.UpdateReminderDialog;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 检测谷歌商店版本线程
 */
public class CheckVersionAsyncTask extends AsyncTask<String, Void, Boolean> implements CheckUpdateTimeOutUtils.OnCounterListener, UpdateReminderDialog.OnUpdateClickListener {
    //current 当前版本 old旧版本
    private String currentVersion, oldVersion;
    private Context context;
    /**
     * When true the check runs silently: no progress dialog or timeout counter is created, so
     * dialog and mTimeoutUtils stay null.
     */
    private boolean isMainActivity = false;
    private ProgressDialog dialog;
    private CheckUpdateTimeOutUtils mTimeoutUtils;
    /**
     * Set when the fetch failed or timed out; onPostExecute then skips the "no new update" toast.
     */
    private boolean mShouldStop;
    private UpdateReminderDialog mDialog;

    public CheckVersionAsyncTask(Context context, String oldVersion, boolean isMainActivity) {
        this.context = context;
        this.oldVersion = oldVersion;
        this.isMainActivity = isMainActivity;

        mShouldStop = false;
        // Created up front with this as listener, so its buttons call back into onSureClick and
        // onCancleClick.
        mDialog = new UpdateReminderDialog(context, this);
    }

    /**
     * 停止更新超时计时器并关闭检测对话框
     */
    protected void stopCounter() {
        // Both null checks are needed because in silent mode neither the counter nor the progress
        // dialog exists.
        if (null != mTimeoutUtils) {
            mTimeoutUtils.setResult(true);
            mTimeoutUtils.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 取消更新超时计时器
     */
    protected void cancelCounterDown() {
        if (null != mTimeoutUtils) {
            mTimeoutUtils.cancel();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!isMainActivity) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(context.getString(R.string.android_auto_update_dialog_checking));
            dialog.show();

            // Runs for 15000 ms in 1000 ms ticks; passing this as listener lets the counter call
            // updateTimeOut when time runs out.
            mTimeoutUtils = new CheckUpdateTimeOutUtils(this, 15000, 1000);
            mTimeoutUtils.start();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        boolean result = false;
        // The URL must already carry a query string, since "&hl=en" is appended to request the
        // English page the label search depends on.
        String urlStr = params[0];
        try {
            Document doc = Jsoup.connect(urlStr + "&hl=en")
                    .timeout(30000)
                    .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                    .referrer("http://www.google.com").get();
            if (null != doc) {
                // Each sibling's text overwrites currentVersion, so the last sibling of the last
                // matching label is the value kept.
                for (Element element : doc.getElementsContainingOwnText("Current Version")) {

                    if (null != element.siblingElements()) {
                        for (Element elementWeNeed : element.siblingElements()) {
                            currentVersion = elementWeNeed.text();
                        }
                    }
                }
            }
            // If no label was found, currentVersion is still null and this throws, which lands in
            // the catch below. Versions are compared dot-separated component by component, numerically.
            if (compareVersions(currentVersion, oldVersion) > 0)
                result = true;
            else result = false;
            mShouldStop = false;
            Log.e("111111111111", oldVersion + "" + " " + currentVersion);
        } catch (Exception e) {
            e.printStackTrace();
            mShouldStop = true;
            stopCounter();
        }
        return result;
    }

    /**
     * 检测完成提示是否更新
     *
     * @param result 是否有新版本
     */
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        stopCounter();
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (result) {
            mDialog.show();
        } else {
            if (!mShouldStop) {
                Toast.makeText(context, context.getString(R.string.android_auto_update_toast_no_new_update), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compares dot-separated parts numerically, padding missing parts with "0" and falling back to
     * string order for non-numeric parts. Example: "1.10" vs "1.9" gives 10 > 9, positive; "2" vs
     * "2.0" pads to "0" vs "0", returning 0; "1.0b" vs "1.0a" cannot parse "0b", so string order
     * makes it positive.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i].trim() : "0";
            String sb = i < pb.length ? pb[i].trim() : "0";
            int c;
            try {
                c = Long.valueOf(sa).compareTo(Long.valueOf(sb));
            } catch (NumberFormatException e) {
                c = sa.compareTo(sb);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private void updateApp() {
        final String appName = context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appName));
        // A null resolution means no installed app handles the market scheme, so the web listing
        // is opened instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appName));
            context.startActivity(intent);
        }
    }

    @Override
    public void updateTimeOut() {
        cancelCounterDown();
        // Only the dialog and the toast are affected; the background fetch is not cancelled and
        // onPostExecute still runs.
        mShouldStop = true;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSureClick() {
        // The reminder dialog is closed before leaving for the store so it is not left showing on
        // return.
        mDialog.dismiss();
        updateApp();
    }

    @Override
    public void onCancleClick() {
        mDialog.dismiss();
    }
}
