package com.mirenor.android.hongxin.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.RedPacketEntity;
import com.mitetix.mylibrary.weidgt.CircleImageView;

/**
 * Views of the red packet dialog: publisher avatar, name and message, a close button and the
 * open coin. Tapping open flips the coin and tells the listener; the count-down started then
 * ends in dialogCancle, which opens the packet.
 */
public class RedPacketViewHolder {

    /**
     * How long the coin flips before the packet opens.
     */
    private static final long OPEN_DELAY = 2000;
    private static final long FLIP_DURATION = 800;

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_msg)
    TextView mTvMsg;
    @BindView(R.id.iv_open)
    ImageView mIvOpen;

    private Context mContext;
    private OnRedPacketDialogClickListener mListener;
    private ObjectAnimator mFlipAnim;
    private CountDownTimer mCounter;

    public RedPacketViewHolder(Context context, View view) {
        mContext = context;
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.iv_close, R.id.iv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (mListener != null) {
                    mListener.onCloseClick();
                }
                break;
            case R.id.iv_open:
                // A second tap while the coin turns is ignored.
                if (mFlipAnim != null && mFlipAnim.isStarted()) {
                    return;
                }
                startAnim();
                if (mListener != null) {
                    mListener.onOpenClick();
                }
                break;
        }
    }

    /**
     * Shows the packet's publisher and message, and resets the coin of a previous packet.
     */
    public void setData(RedPacketEntity entity) {
        stopAnim();
        stopCounter();
        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar).fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        Glide.with(mContext).load(entity.getAvatar()).apply(options).error(builder).into(mIvAvatar);
        mTvName.setText(entity.getNickname());
        mTvMsg.setText(entity.getContent());
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Turns the open coin around its vertical axis until stopAnim.
     */
    public void startAnim() {
        if (mFlipAnim == null) {
            mFlipAnim = ObjectAnimator.ofFloat(mIvOpen, "rotationY", 0f, 360f);
            mFlipAnim.setDuration(FLIP_DURATION);
            mFlipAnim.setRepeatCount(ValueAnimator.INFINITE);
            mFlipAnim.setInterpolator(new LinearInterpolator());
        }
        mFlipAnim.start();
    }

    public void stopAnim() {
        if (mFlipAnim != null) {
            mFlipAnim.cancel();
        }
        mIvOpen.setRotationY(0f);
    }

    /**
     * Starts the opening count-down; when it ends the listener's dialogCancle opens the packet.
     */
    public void startCounterDown() {
        stopCounter();
        mCounter = new CountDownTimer(OPEN_DELAY, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                mCounter = null;
                if (mListener != null) {
                    mListener.dialogCancle();
                }
            }
        };
        mCounter.start();
    }

    public void stopCounter() {
        if (mCounter != null) {
            mCounter.cancel();
            mCounter = null;
        }
    }
}
