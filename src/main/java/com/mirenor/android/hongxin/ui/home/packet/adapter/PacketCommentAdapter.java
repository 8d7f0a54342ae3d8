/*
 * Builds one recycled list row per top-level comment, filling avatar, nickname, content, time and
 * like state from a CommentSecondBean, then rebuilds beneath it one nested row for each reply in
 * getmBean(). Every bind resets all text, icons and listeners, because a recycled row still
 * carries the previous comment's state. Taps go to OnCommentClick: top-level actions carry the
 * list position, reply actions carry the parent bean plus the reply's index, and avatar or name
 * taps carry a user id resolved through userIdOf. formatTime, setZan and nonNull are shared by
 * both levels, so comments and replies format time, likes and missing text the same way.
 */
package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.CommentSecondBean;
import com.mitetix.mylibrary.entity.CommentThirdBean;
import com.mitetix.mylibrary.entity.UserInfoBean;
import com.mitetix.mylibrary.util.CommonUtil;
import com.mitetix.mylibrary.weidgt.CircleImageView;
import com.mitetix.mylibrary.weidgt.CommonAdapter;

import java.util.List;

/**
 * Comment sheet rows: a top-level comment (avatar, nickname, time, content, likes) with its
 * replies listed under it. Avatar, reply, like and reply-row taps go to OnCommentClick.
 */
public class PacketCommentAdapter extends CommonAdapter<CommentSecondBean> {

    /**
     * Kept for the Glide loads in setHead.
     */
    private Context mContext;
    /**
     * May be null; every callback checks it before calling.
     */
    private OnCommentClick mListener;

    public PacketCommentAdapter(Context context, List<CommentSecondBean> datas, OnCommentClick listener) {
        super(context, datas);
        this.mContext = context;
        this.mListener = listener;
    }

    /**
     * position and bean are final because the anonymous listeners below capture them when the row
     * is bound.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row inflates the layout once and stores its views in a ViewHolder tag; a recycled
        // row reads the holder back and is fully rebound below.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_packet_comment, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.mHead = (CircleImageView) convertView.findViewById(R.id.item_comment_head);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.item_comment_name);
            viewHolder.mZanLin = (LinearLayout) convertView.findViewById(R.id.item_comment_zan_lin);
            viewHolder.mZanIv = (ImageView) convertView.findViewById(R.id.item_comment_zan_iv);
            viewHolder.mZanNum = (TextView) convertView.findViewById(R.id.item_comment_zan_num);
            viewHolder.mContent = (TextView) convertView.findViewById(R.id.item_comment_content);
            viewHolder.mTime = (TextView) convertView.findViewById(R.id.item_comment_time);
            viewHolder.mReply = (TextView) convertView.findViewById(R.id.item_comment_reply);
            viewHolder.mReplyLin = (LinearLayout) convertView.findViewById(R.id.item_comment_reply_lin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final CommentSecondBean bean = mDatas.get(position);
        final UserInfoBean user = bean.getUser();
        // A null user gives a null URL, which Glide turns into the fallback avatar rather than an
        // empty image.
        setHead(viewHolder.mHead, user == null ? null : user.getAvatar());
        viewHolder.mName.setText(user == null ? "" : nonNull(user.getNickname()));
        viewHolder.mContent.setText(nonNull(bean.getContent()));
        viewHolder.mTime.setText(formatTime(bean.getCreatetime()));
        // Likes and like state are set on every bind, so a recycled row never shows the previous
        // comment's icon or count.
        setZan(viewHolder.mZanIv, viewHolder.mZanNum, bean.getIs_like(), bean.getLikes());

        viewHolder.mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment's own user_id wins; when it is empty the id is taken from the nested
                // user. If both are empty the tap does nothing, so onHead never receives an empty
                // id.
                String userId = TextUtils.isEmpty(bean.getUser_id()) ? userIdOf(user) : bean.getUser_id();
                if (mListener != null && !TextUtils.isEmpty(userId)) {
                    mListener.onHead(userId);
                }
            }
        });
        // The reply button and the comment text share one listener, so tapping either one asks to
        // reply to the comment at this position.
        View.OnClickListener replyClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSubComment(position);
                }
            }
        };
        viewHolder.mReply.setOnClickListener(replyClick);
        viewHolder.mContent.setOnClickListener(replyClick);
        viewHolder.mZanLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSubZan(position);
                }
            }
        });

        // Replies are rebuilt from the bean on every bind, after the top-level fields are set.
        bindReplies(viewHolder.mReplyLin, bean);
        return convertView;
    }

    /**
     * Rebuilds the reply rows of one comment; a reply's index in getmBean() is passed back.
     */
    private void bindReplies(LinearLayout container, final CommentSecondBean bean) {
        // A recycled row's container still holds the reply rows of the comment it showed before;
        // without this clear those rows would pile up under the new comment.
        container.removeAllViews();
        List<CommentThirdBean> replies = bean.getmBean();
        // A null or empty reply list hides the container, so no empty gap is left under the
        // comment.
        if (replies == null || replies.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (int i = 0; i < replies.size(); i++) {
            // Copied to a final local so each reply's listeners keep the index of their own reply,
            // not the loop counter's last value.
            final int index = i;
            CommentThirdBean reply = replies.get(i);
            final UserInfoBean user = reply.getUser();
            // The row is inflated without attaching, so the container's layout params apply, and
            // it is added once its views are filled.
            View row = mInflater.inflate(R.layout.item_packet_comment_reply, container, false);
            TextView name = (TextView) row.findViewById(R.id.item_reply_name);
            TextView content = (TextView) row.findViewById(R.id.item_reply_content);
            TextView time = (TextView) row.findViewById(R.id.item_reply_time);
            LinearLayout zanLin = (LinearLayout) row.findViewById(R.id.item_reply_zan_lin);
            ImageView zanIv = (ImageView) row.findViewById(R.id.item_reply_zan_iv);
            TextView zanNum = (TextView) row.findViewById(R.id.item_reply_zan_num);

            name.setText(user == null ? "" : nonNull(user.getNickname()));
            content.setText(nonNull(reply.getContent()));
            time.setText(formatTime(reply.getCreatetime()));
            setZan(zanIv, zanNum, reply.getIs_like(), reply.getLikes());

            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply name tap resolves the id only from the reply's user; a null user or
                    // no id means no callback.
                    String userId = userIdOf(user);
                    if (mListener != null && !TextUtils.isEmpty(userId)) {
                        mListener.onHead(userId);
                    }
                }
            });
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onSecondComment(bean, index);
                    }
                }
            });
            zanLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onSecondZan(bean, index);
                    }
                }
            });
            container.addView(row);
        }
    }

    private void setHead(CircleImageView head, String url) {
        RequestOptions options = new RequestOptions();
        // placeholder shows while loading, error on a failed load, and fallback when the URL is
        // null, so the avatar drawable covers all three cases.
        options.centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar).fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        // The error request gets the same options as the main request, so a failure also ends on
        // the avatar drawable.
        Glide.with(mContext).load(url).apply(options).error(builder).into(head);
    }

    private void setZan(ImageView icon, TextView num, String isLike, String likes) {
        // Only the exact string "1" counts as liked: "1" shows icon_dz_select, while "0", null or
        // anything else shows dianzanhui_icon.
        icon.setImageResource("1".equals(isLike) ? R.drawable.icon_dz_select : R.drawable.dianzanhui_icon);
        // A null or empty count is shown as "0"; any other text is shown unchanged.
        num.setText(TextUtils.isEmpty(likes) ? "0" : likes);
    }

    /**
     * Unix seconds are shown as a date; any other text is shown as sent.
     */
    private static String formatTime(String time) {
        // Null or empty time shows as empty text.
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // The trimmed text must be 1 to 12 digits: "1500000000" (10 digits) goes to
        // CommonUtil.times, while "12:30" has a colon and is returned as sent.
        if (time.trim().matches("\\d{1,12}")) {
            return CommonUtil.times(time);
        }
        return time;
    }

    /**
     * Ids are tried in order user_id, id, uid; the first non-empty one wins. A null user gives
     * null, and uid is returned even when it is empty, so callers still check with
     * TextUtils.isEmpty.
     */
    private static String userIdOf(UserInfoBean user) {
        if (user == null) {
            return null;
        }
        if (!TextUtils.isEmpty(user.getUser_id())) {
            return user.getUser_id();
        }
        if (!TextUtils.isEmpty(user.getId())) {
            return user.getId();
        }
        return user.getUid();
    }

    /**
     * Turns null into empty text, so setText never shows "null".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * Caches the row's views so a recycled row skips findViewById.
     */
    class ViewHolder {
        private CircleImageView mHead;
        private TextView mName;
        private LinearLayout mZanLin;
        private ImageView mZanIv;
        private TextView mZanNum;
        private TextView mContent;
        private TextView mTime;
        private TextView mReply;
        private LinearLayout mReplyLin;
    }

    /**
     * Implemented by the screen that shows the comment sheet; all calls come from the main thread
     * click listeners above.
     */
    public interface OnCommentClick {
        /** Reply to the top-level comment at this position. */
        void onSubComment(int position);

        /** Like the top-level comment at this position. */
        void onSubZan(int position);

        /** A reply was tapped; position indexes bean.getmBean(). */
        void onSecondComment(CommentSecondBean bean, int position);

        /** Like a reply; position indexes bean.getmBean(). */
        void onSecondZan(CommentSecondBean bean, int position);

        /**
         * Called only with a non-empty user id, from a top-level avatar tap or a reply name tap.
         */
        void onHead(String userId);
    }
}
