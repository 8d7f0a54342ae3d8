/*
 * Connects CommentMessagesActivity's list, refresh layout, title and back icon fields to views in
 * its window, routes back-icon taps to onViewClick, and lets unbind undo all of it exactly once.
 */
package com.mirenor.android.hongxin.ui.home.interact.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirenor.android.hongxin.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentMessagesActivity_ViewBinding implements Unbinder {
    private CommentMessagesActivity target;
 private View backView;

    /**
     * Uses the activity's decor view as the search root, so the content view must already be set
     * when this runs.
     */
    @UiThread
    public CommentMessagesActivity_ViewBinding(CommentMessagesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentMessagesActivity_ViewBinding(CommentMessagesActivity target, View source) {
        this.target = target;

        target.incRcv = Utils.findRequiredViewAsType(source, R.id.inc_rcv, "field 'incRcv'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.action_title, "field 'mTitle'", TextView.class);
        // The back icon is looked up once and serves both as the mBack field and as the click
        // source; castView checks that it is an ImageView.
        View view = Utils.findRequiredView(source, R.id.action_back, "field 'mBack' and method 'onViewClick'");
        target.mBack = Utils.castView(view, R.id.action_back, "field 'mBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Throws if called twice because target is cleared first; the listener is removed before
     * backView is dropped so the view no longer refers to the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommentMessagesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.incRcv = null;
        target.mRefreshLayout = null;
        target.mTitle = null;
        target.mBack = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
