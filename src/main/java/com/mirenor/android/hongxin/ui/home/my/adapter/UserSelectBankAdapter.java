/*
 * Fills each row of a bank-card picker with the bank name, followed by the account number when
 * there is one, and shows a check icon on the card marked as default. Rows are inflated once and
 * then reused through a ViewHolder kept in the row's tag.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.BankBean;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

public class UserSelectBankAdapter extends CommonAdapter<BankBean> implements View.OnClickListener {

    private Context mContext;

    public UserSelectBankAdapter(Context context, List<BankBean> datas) {
        super(context, datas);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_user_select_bank, parent, false);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
            viewHolder.mBankName = convertView.findViewById(R.id.item_bank_name);
            viewHolder.mSelectIcon = convertView.findViewById(R.id.select_icon);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // TextUtils.isEmpty treats null and an empty string alike, so either shows only the bank
        // name; otherwise name and number are joined with one space.
        if (TextUtils.isEmpty(mDatas.get(position).getAccount_number())) {
            viewHolder.mBankName.setText(mDatas.get(position).getBankname());
        } else {
            viewHolder.mBankName.setText(mDatas.get(position).getBankname() + " " + mDatas.get(position).getAccount_number());
        }
        // Only the exact string "1" marks the default card; null or any other value hides the icon
        // with GONE, which also frees its space.
        viewHolder.mSelectIcon.setVisibility("1".equals(mDatas.get(position).getIs_default()) ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public void onClick(View view) {

    }


    class ViewHolder {
        private TextView mBankName;
        private ImageView mSelectIcon;
    }
}
