/*
 * Shows a comment list in a full-width dialog anchored at the bottom, 0.6 of the screen height,
 * with a text box for posting, and forwards every list action to one OnShareClickListener. The
 * adapter reports row events back here through OnCommentClick. A reply tap on a top-level row
 * records that row in mCurrentSelectBean and sets a reply hint, and Send then picks the reply or
 * plain sendComment overload from that state. initAdapter resets the reply state and the count
 * label, updateAdapter only swaps the data, and show clears the selection.
 */
package com.mirenor.android.hongxin.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirenor.android.hongxin.R;
import com.mirenor.android.hongxin.ui.home.packet.adapter.PacketCommentAdapter;
import com.mitetix.mylibrary.entity.CommentSecondBean;

import java.util.ArrayList;
import java.util.List;

public class DialogFocusDetailComment implements View.OnClickListener, PacketCommentAdapter.OnCommentClick {

    private Context mContext;

    public Dialog build;
    private View layout;
    private LayoutInflater inflater;

    private TextView mCommentTv;
    private ListView mCommentLv;
    private TextView mSendTv;
    private EditText mCommentEt;
    private OnShareClickListener listener;
    private PacketCommentAdapter mAdapter;
    /**
     * These are the rows the adapter displays. Positions passed to onSubComment and onSubZan index
     * this list, so it must match the adapter's data.
     */
    private List<CommentSecondBean> mDatas = new ArrayList<>();
    private String pid = "";
    /**
     * The row being replied to, or null for a new top-level comment; initAdapter and show clear
     * it.
     */
    private CommentSecondBean mCurrentSelectBean;

    public DialogFocusDetailComment(Context context) {
        this.mContext = context;
        initView();
        initDialog();
    }

    /**
     * Clearing the hint as well turns the next send into a plain comment, because onClick needs a
     * non-empty hint to send a reply.
     */
    public void clearEdit() {
        mCommentEt.setText("");
        mCommentEt.setHint("");
    }

    public DialogFocusDetailComment(Context context, OnShareClickListener listener) {
        this.mContext = context;
        this.listener = listener;
        initView();
        initDialog();
    }

    private void initView() {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_focus_detail_comment, null);
        mCommentTv = (TextView) layout.findViewById(R.id.dialog_comment_numbder);
        mCommentLv = (ListView) layout.findViewById(R.id.comment_list);
        mSendTv = (TextView) layout.findViewById(R.id.send_tv);
        mCommentEt = (EditText) layout.findViewById(R.id.dialog_comment_et);
        mSendTv.setOnClickListener(this);
    }

    private void initItemClick() {
        mCommentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * The adapter is created on the first call and refreshed afterwards, so the ListView keeps a
     * single adapter. datas must be non-null because its size feeds the count label; a list of 5
     * gives 评论5条.
     */
    public void initAdapter(List<CommentSecondBean> datas) {
        this.mDatas = datas;
        mCurrentSelectBean = null;
        mCommentEt.setText("");
        mCommentEt.setHint("");
        if (mAdapter == null) {
            mAdapter = new PacketCommentAdapter(mContext, datas, this);
            mCommentLv.setAdapter(mAdapter);

        } else {
            mAdapter.refreshDate(datas);
        }
        mCommentTv.setText("评论" + datas.size() + "条");
    }

    /**
     * Unlike initAdapter, this leaves the reply state and the count text unchanged. It keeps the
     * list in mDatas too, since row positions in onSubComment and onSubZan index it.
     */
    public void updateAdapter(List<CommentSecondBean> datas) {
        this.mDatas = datas;
        if (mAdapter != null) {
            mAdapter.refreshDate(datas);
        }
    }

    /**
     * Bottom gravity at full display width. The height is 0.6 of getHeight, truncated by the int
     * cast, so a 1920-pixel display gives 1152.
     */
    private void initDialog() {
        build = new Dialog(mContext, R.style.custom_dialog);// 创建自定义样式dialog
        build.setContentView(layout);
        Window window = build.getWindow(); // 得到对话框窗口
        window.setGravity(Gravity.BOTTOM); // 设置对话框的位置
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = display.getWidth(); // 定义对话框的宽
        params.height = (int) (getHeight(mContext) * 0.6);
        window.setAttributes(params);
        build.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_tv:
            // The text is trimmed, so whitespace-only input arrives as an empty string. No length
            // check happens here, and the dialog stays open.
            String content = mCommentEt.getText().toString().trim();
            if (listener != null) {
                // A reply needs both a selected row and a non-empty hint, so calling clearEdit
                // after choosing a row falls back to a plain comment.
                if (mCurrentSelectBean != null && !TextUtils.isEmpty(mCommentEt.getHint())) {

                    listener.sendComment(mCurrentSelectBean, content);
                } else {
                    listener.sendComment(content);
                }

            }
            break;
        }

    }

    /**
     * Returns the default display's height in pixels; being static, it needs only a Context.
     */
    public static int getHeight(Context context) {
        int height = 0;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        height = display.getHeight();
        return height;
    }

    /**
     * Dropping the selection makes each opening send a plain comment until a row's reply action is
     * tapped again.
     */
    public void show() {
        mCurrentSelectBean = null;
        if (build != null && !build.isShowing()) {
            build.show();
        }
    }

    public void dismiss() {
        if (build != null && build.isShowing()) {
            build.dismiss();
        }
    }

    public interface OnShareClickListener {
        public void shareTo(int which);

        public void onSubComment(String content, String id);

        public void sendComment(String content);

        public void sendComment(CommentSecondBean bean, String content);

        public void onSubZan(String id);

        public void onSecondComment(CommentSecondBean bean, int id);

        public void onSecondZan(CommentSecondBean bean, int position);

        public void onHead(String userId);
    }

    /**
     * Clears any typed text so the reply starts empty, and puts the user being answered into the
     * hint.
     */
    @Override
    public void onSubComment(int position) {
        mCurrentSelectBean = mDatas.get(position);
        mCommentEt.setText("");
        mCommentEt.setHint("回复" + mCurrentSelectBean.getUser().getNickname() + ":");
    }

    /**
     * Converts the position to that row's id before forwarding. This method and the forwarding
     * methods below call listener without a null check, so the constructor that takes a listener
     * is required for them.
     */
    @Override
    public void onSubZan(int position) {
        listener.onSubZan(mDatas.get(position).getId());

    }

    /**
     * Second-level actions pass the adapter's bean and position through unchanged.
     */
    @Override
    public void onSecondComment(CommentSecondBean bean, int position) {
        listener.onSecondComment(bean, position);
    }

    @Override
    public void onSecondZan(CommentSecondBean bean, int position) {
        listener.onSecondZan(bean, position);
    }

    @Override
    public void onHead(String userId) {
        listener.onHead(userId);
    }
}
