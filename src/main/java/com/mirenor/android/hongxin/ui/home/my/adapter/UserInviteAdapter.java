/*
 * Binds each invite record into an item_invite_item row, copying the invitee's name and the
 * creation date as text straight from the bean with no formatting or empty-value handling.
 */
package com.mirenor.android.hongxin.ui.home.my.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.InviteUserBean;

import java.util.List;

public class UserInviteAdapter extends BaseQuickAdapter<InviteUserBean, BaseViewHolder> {

    public UserInviteAdapter(@Nullable List<InviteUserBean> data) {
        super(R.layout.item_invite_item, data);
        // A null list leaves the base class's list in place rather than storing null.
        this.mData = data != null ? data : this.mData;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteUserBean item) {
        TextView name = (TextView)helper.getView(R.id.invite_name);
        TextView time = (TextView)helper.getView(R.id.invite_time);
        name.setText(item.getBe_inviter_name());
        time.setText(item.getCreate_date());
    }
}
