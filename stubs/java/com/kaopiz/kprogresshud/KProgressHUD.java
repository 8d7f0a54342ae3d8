// Stand-in for KProgressHUD: a small dialog with a spinning ProgressBar and a label under it.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD extends Dialog {

    public KProgressHUD(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        // Fixed label in this stub; KProgressHUD itself shows a label only when one is set through
        // setLabel.
        label.setText("加载中…");
        label.setGravity(Gravity.CENTER);
        box.addView(label);
        setContentView(box);
        setCancelable(false);
    }
}
