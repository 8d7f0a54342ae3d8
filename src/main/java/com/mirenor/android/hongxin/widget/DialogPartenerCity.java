/*
 * Parses a JSON array of partner city records and puts a synthetic "all" entry first. That entry
 * uses the supplied total as its count and an empty area id. The list is shown inside a full-width
 * dialog pinned to the bottom of the screen. The adapter also receives the caller's area id.
 * Tapping a row passes its index and record to the optional listener and then always dismisses the
 * dialog.
 */
package com.mirenor.android.hongxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PartnerCityAdapter;
import com.mitetix.mylibrary.entity.PartnerCityBean;

import java.util.List;

/**
 * 合伙人城市列表dialog
 */

public class DialogPartenerCity {
    private Context mContext;
    public Dialog build;
    private LayoutInflater inflater;
    private View layout;
    private List<PartnerCityBean> mBeans;
    private String list = "";
    private String total = "";
    private String mAreaId = "";
    private OnitemClickListener listener = null;

    public DialogPartenerCity(Context mContext, String list, String total,String areaId) {
        this.mContext = mContext;
        this.list = list;
        this.total = total;
        this.mAreaId = areaId;
        // Parsing and adapter setup happen in initView, so the JSON string and total must be
        // passed in the constructor; changing them later has no effect.
        initView();
        initDialog();
    }

    /**
     * Can be set before or after show, because the row click handler reads this field only when a
     * tap happens.
     */
    public void setOnItemListener(OnitemClickListener listener) {
        this.listener = listener;
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_partner_city, null);

        ScrollListView rcv = (ScrollListView) layout.findViewById(R.id.rcv);

        mBeans = JSON.parseArray(list, PartnerCityBean.class);

        //全部
        PartnerCityBean all = new PartnerCityBean();
        all.setArea_name("全部");
        all.setArea_lot(total);
        all.setArea_id("");
        // Inserting the synthetic entry at index 0 shifts every parsed record by one. List
        // positions then match mBeans indices: pos 0 is "all", and pos 1 is the first parsed
        // record.
        mBeans.add(0, all);

        PartnerCityAdapter mCityAdapter = new PartnerCityAdapter(mContext, mBeans,mAreaId);
        rcv.setAdapter(mCityAdapter);

        rcv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // The null check lets the dialog work without a listener; the row tap still
                // dismisses it.
                if (listener != null) {
                    listener.onClick(pos, mBeans.get(pos));
                }
                dismiss();
            }
        });
    }

    private void initDialog() {
        build = new Dialog(mContext, R.style.custom_dialog);

        build.setContentView(layout);

        Window window = build.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // 获得显示器对象
        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = display.getWidth();
        window.setAttributes(layoutParams);

        build.setCanceledOnTouchOutside(true);
    }

    public void show() {
        if (build != null && !build.isShowing()) {
            build.show();
        }
    }

    public void dismiss() {
        if (build != null && build.isShowing()) {
            build.dismiss();
        }
    }

    public interface OnitemClickListener {
        void onClick(int pos, PartnerCityBean bean);
    }
}
