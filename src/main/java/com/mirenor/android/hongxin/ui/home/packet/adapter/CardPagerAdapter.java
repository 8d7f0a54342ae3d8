package com.mirenor.android.hongxin.ui.home.packet.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.mirenor.android.hongxin.R;
import com.mitetix.mylibrary.entity.RedPacketUserBean;
import com.mitetix.mylibrary.weidgt.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * User cards shown over the map: avatar, nickname and, when the user has a packet, a hint that
 * the card opens it. Card and avatar taps go to OnCardItemClick with the card position.
 */
public class CardPagerAdapter extends PagerAdapter {

    /**
     * The centred card's shadow is this many times the base elevation.
     */
    public static final float MAX_ELEVATION_FACTOR = 4;

    private Context mContext;
    private OnCardItemClick mListener;
    private List<RedPacketUserBean> mData = new ArrayList<>();
    // One slot per card; null while that page is not instantiated.
    private List<CardView> mViews = new ArrayList<>();
    private float mBaseElevation;

    public CardPagerAdapter(Context context, OnCardItemClick listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    public void addCardItem(RedPacketUserBean bean) {
        mViews.add(null);
        mData.add(bean);
        notifyDataSetChanged();
    }

    public void clearCard() {
        mViews.clear();
        mData.clear();
        notifyDataSetChanged();
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    /**
     * The card view of an instantiated page, or null.
     */
    public CardView getCardViewAt(int position) {
        if (position < 0 || position >= mViews.size()) {
            return null;
        }
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Cards are rebuilt from the data after every change.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_map_user_card, container, false);
        container.addView(view);
        CardView cardView = (CardView) view.findViewById(R.id.card_view);
        bind(mData.get(position), view, position);

        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        mViews.set(position, cardView);
        return view;
    }

    private void bind(RedPacketUserBean bean, View view, final int position) {
        CardView cardView = (CardView) view.findViewById(R.id.card_view);
        CircleImageView head = (CircleImageView) view.findViewById(R.id.card_head);
        TextView name = (TextView) view.findViewById(R.id.card_name);
        TextView dynamic = (TextView) view.findViewById(R.id.card_dynamic);

        RequestOptions options = new RequestOptions();
        options.centerCrop().placeholder(R.drawable.avatar).error(R.drawable.avatar).fallback(R.drawable.avatar);
        RequestBuilder<Drawable> builder = Glide.with(mContext).asDrawable().apply(options);
        Glide.with(mContext).load(bean.getAvatar()).apply(options).error(builder).into(head);

        name.setText(TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname());
        // Only a user with a packet has a card that opens something.
        dynamic.setVisibility(bean.getDynamic() != null ? View.VISIBLE : View.GONE);

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCardClick(position);
                }
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onHeadClick(position);
                }
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // After clearCard the old positions may no longer exist.
        if (position < mViews.size() && mViews.get(position) != null
                && mViews.get(position).getParent() == object) {
            mViews.set(position, null);
        }
    }

    public interface OnCardItemClick {
        void onCardClick(int position);

        void onHeadClick(int position);
    }
}
