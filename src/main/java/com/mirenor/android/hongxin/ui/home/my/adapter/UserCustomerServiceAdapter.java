/*
 * Lists customer service contacts, showing each CustomerServiceBean's name and number with a copy
 * button. Tapping copy passes the row's bean to the OnFocusItemClick given to the constructor. If
 * that listener is null, taps do nothing.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.widget.PercentRelativeLayout;
import com.mitetix.mylibrary.entity.CustomerServiceBean;
import com.mitetix.mylibrary.util.DensityUtils;

import java.util.List;

public class UserCustomerServiceAdapter extends BaseQuickAdapter<CustomerServiceBean, BaseViewHolder> {

    private OnFocusItemClick mFocusClick = null;

    public UserCustomerServiceAdapter(@Nullable List<CustomerServiceBean> data, OnFocusItemClick onClick) {
        super(R.layout.item_custom_service, data);
        mData = data;
        this.mFocusClick = onClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomerServiceBean item) {
        // Any exception while binding is printed and caught, so one bad bean leaves its row partly
        // filled instead of stopping the list.
        try {
            TextView name = helper.getView(R.id.tv_name);
            TextView gzh = helper.getView(R.id.tv_gzh);
            TextView tv_copy = helper.getView(R.id.tv_copy);

            name.setText(item.getName());
            gzh.setText(item.getNumber());

            // A new listener is attached on every bind and captures that bind's item, so a
            // recycled copy button reports its current bean.
            tv_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mFocusClick) {
                        mFocusClick.onCopyClick(item);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setItemImageHeight(ImageView imageView) {
        PercentRelativeLayout.LayoutParams params = (PercentRelativeLayout.LayoutParams) imageView.getLayoutParams();
        params.height = (int) (DensityUtils.getScreenWidth(mContext) * 0.28);
        imageView.setLayoutParams(params);
    }

    /**
     * onCopyClick is the only method of this interface that this adapter calls.
     */
    public interface OnFocusItemClick {
        void onItemClick(String id);
        void onCopyClick(CustomerServiceBean item);
    }
}
