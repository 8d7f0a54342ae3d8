/*
 * Lets the user pick a day and a half-hour time slot in a full-screen popup, then writes the
 * choice into a given TextView. A horizontal strip shows the day strings and a five-column grid
 * shows fixed slots from 09:00 to 21:30. Each adapter tracks its own selected position, and
 * choosing a new day clears the slot choice. The confirm button keeps the popup open until a slot
 * is chosen, then joins the week and day entries at the chosen index with the slot text.
 * showPopupWindow resets both selections before each showing.
 */
package com.mitetix.mylibrary.popup;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.util.DateUtils;
import com.mitetix.mylibrary.util.KeyBoradUtil;
import com.mitetix.mylibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TimePopup extends BasePopupWindow {
    private View mView;
    private List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    /**
     * 26 fixed half-hour slots shown in order, five per row, so 09:00 through 11:00 fill the first
     * row and 21:30 sits alone in the last.
     */
    private String[] timeStr = new String[]{"09:00", "09:30", "10:00", "10:30", "11:00", "11:30", "12:00", "12:30",
            "13:00", "13:30", "14:00", "14:30", "15:00", "15:30", "16:00", "16:30", "17:00", "17:30", "18:00", "18:30", "19:00",
            "19:30", "20:00", "20:30", "21:00", "21:30",};
    // mView is already set by onCreatePopupView() during the super constructor
    private final RecyclerView mRcv = mView.findViewById(R.id.rcv_pop_time);
    private final RecyclerView mRcv_Radio = mView.findViewById(R.id.rcv_pop_time_radio);
    private Adapter_Time_Radio mAdapter_Radio;
    /**
     * week and day are indexed together, because the confirm handler and the day adapter read week
     * at the same position as day; week therefore needs at least as many entries as day.
     */
    private List<String> week = DateUtils.getMonth();
    private List<String> day = DateUtils.get30date_noYear();
    /**
     * Arrays.asList gives a fixed-size list backed by timeStr, so the slot list cannot grow or
     * shrink.
     */
    private Adapter_Time mAdapter = new Adapter_Time(Arrays.asList(timeStr));


    public TimePopup(Activity context,TextView v) {
        super(context);
        //popup_time底部菜单
        mRcv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mAdapter.bindToRecyclerView(mRcv);
        mRcv.setAdapter(mAdapter);
        mAdapter_Radio = new Adapter_Time_Radio(day);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcv_Radio.setLayoutManager(layoutManager);
        mAdapter_Radio.bindToRecyclerView(mRcv_Radio);
        mRcv_Radio.setAdapter(mAdapter_Radio);

        setPopupWindowFullScreen(true);
             //点击确认按钮
            mView.findViewById(R.id.bt_pop_time).setOnClickListener(button -> {
                // An empty selectPositionText means no slot was picked; a toast asks for one and
                // the popup stays open.
                if(TextUtils.isEmpty(mAdapter.selectPositionText)){
                    ToastUtil.Short("您还未选择具体时段");
                    return;
                }
                //时间结果回传
                dismiss();
               // Example: with the second day chosen (selectP 1) and slot 10:30, the TextView gets
               // week[1], a space, day[1], a space, and 10:30.
               String str = week.get(mAdapter_Radio.selectP)+ " "+ day.get(mAdapter_Radio.selectP);
                v.setText(str +" "+mAdapter.selectPositionText);
            });

        }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        // translationY:0->弹窗全显示出来
        Animator mShowAnimatior;
        AnimatorSet set = new AnimatorSet();//控制主View的属性变化
        // The animated view slides up from 447 dp below its place over 300 ms and fades in from
        // 0.4 over 375 ms, while the whole popup view fades in from 0.6 over 150 ms; playTogether
        // starts all three at once.
        ObjectAnimator outAnimatior1 = ObjectAnimator.ofFloat(mAnimaView, "translationY", dipToPx(447), 0).setDuration(300);
        ObjectAnimator outAnimatior2 = ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.4f, 1).setDuration(375);

        set.playTogether(
                outAnimatior1,
                ObjectAnimator.ofFloat(getPopupWindowView(), "alpha", 0.6f, 1).setDuration(150),
                outAnimatior2
        );
        mShowAnimatior = set;
        return mShowAnimatior;
    }

    @Override
    public Animator initExitAnimator() {
        // translationY:0->弹窗全显示出来
        AnimatorSet set = new AnimatorSet();
        // On exit the animated view slides 447 dp down in 100 ms while the whole popup view fades
        // out over 200 ms; the set holds just these two animators.
        ObjectAnimator outAnimatior1 = ObjectAnimator.ofFloat(mAnimaView, "translationY", 0, dipToPx(447)).setDuration(100);
        ObjectAnimator outAnimatior2 = ObjectAnimator.ofFloat(mAnimaView, "alpha", 1, 0).setDuration(400);

        set.playTogether(
                outAnimatior1,
                ObjectAnimator.ofFloat(getPopupWindowView(), "alpha", 1, 0).setDuration(200)
        );

        return set;
    }

    @Override
    public View getClickToDismissView() {

        // Returns the root popup view as the base class's click-to-dismiss target.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        //popup_time 总布局
        mView = createPopupById(R.layout.popup_time);
        return mView;
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    @Override
    public void dismiss() {
       // On API 17 and later, a non-destroyed activity is dismissed at once. Otherwise the popup
       // closes only if the context is non-null and not finishing. getContext() is cast to
       // Activity, in line with the constructor's Activity argument.
       if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (getContext() != null && !((Activity) getContext()).isDestroyed())) {
           super.dismiss();
            return;
        }

        if(getContext() == null || ((Activity) getContext()).isFinishing()) {
            return;
        }
        super.dismiss();
    }

    public String getSelectDate(){
        return "";
    }
    public String getSelectTime(){
        return "";
    }


    @Override
    public void showPopupWindow() {
        // Resets both selections before each showing, so a reopened popup starts on the first day
        // with no slot chosen.
        if (mAdapter!= null) {
            mAdapter.clear();
        }
        if (mAdapter_Radio!= null) {
            mAdapter_Radio.clear();
        }
        // Reloads the day list and scrolls the day strip back to its start, to match the reset
        // selection at position 0.
        mAdapter_Radio.setNewData(day);
        mRcv_Radio.scrollToPosition(0);
        mAnimaView.clearAnimation();
        getPopupWindowView().clearAnimation();
        super.showPopupWindow();
        // Closes any open soft keyboard once the popup is shown.
        KeyBoradUtil.closeKey(getContext());
    }



    public static volatile boolean mIsShowExit = true;

    /**
     * Grid adapter for the time slots. It holds the selection both as text, which decides
     * highlighting in convert, and as a position, which says which row to rebind when the
     * selection moves.
     */
    class Adapter_Time extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter_Time(@Nullable List<String> data) {
            super(R.layout.pop_time_item, data);
        }
        private int selectP = 0;
        private String selectPositionText = new String();
        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_pop_time_item, item);
            // A row is highlighted, white on title_color, when its text equals selectPositionText;
            // other rows are gray on white. The initial empty text matches no slot, so nothing
            // starts highlighted.
            helper.setTextColor(R.id.tv_pop_time_item, ContextCompat.getColor(mContext, selectPositionText.equals(item) ? R.color.white : R.color.textcolor_gray));
            helper.setBackgroundRes(R.id.tv_pop_time_item, selectPositionText.equals(item) ? R.color.title_color : R.color.white);
            // A tap paints this row at once, asks for the old row to be rebound, then records the
            // new text and position. The rebind runs on a later layout pass; by then the old row
            // no longer matches selectPositionText, so it turns gray.
            helper.itemView.setOnClickListener(v -> {
                helper.setTextColor(R.id.tv_pop_time_item, ContextCompat.getColor(mContext, R.color.white))
                        .setBackgroundRes(R.id.tv_pop_time_item, R.color.title_color);
                notifyItemChanged(selectP);
                selectPositionText = item;
                selectP = helper.getAdapterPosition();
                });

            }

            /**
             * Clears the slot choice: the old row is rebound without highlight and the position
             * falls back to 0.
             */
            public void clear() {
                selectPositionText = "";
                notifyItemChanged(selectP);
                selectP = 0;
            }

       }

    /**
     * Horizontal day strip. Its selection is only the position selectP, which starts at 0, the
     * first day.
     */
    class Adapter_Time_Radio extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter_Time_Radio(@Nullable List<String> data) {
            super(R.layout.pop_time_item_radio, data);
        }

        private int selectP = 0;

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Position 0 shows the fixed label 今天 above its day string; every other position pairs
            // week at the same position with the day string.
            if (helper.getLayoutPosition() == 0) {
                helper.setText(R.id.tv_item_radio, "今天" + "\n" + item);
            } else {
                helper.setText(R.id.tv_item_radio, week.get(helper.getLayoutPosition()) + "\n" + item);
            }

            // The selected day gets title_color text on shape_popup_time; the others get gray text
            // on white.
            helper.setTextColor(R.id.tv_item_radio, ContextCompat.getColor(mContext, selectP == helper.getAdapterPosition() ? R.color.title_color : R.color.textcolor_gray));
            helper.setBackgroundRes(R.id.tv_item_radio, selectP == helper.getAdapterPosition() ? R.drawable.shape_popup_time : R.color.white);
            // Choosing a day repaints this row, rebinds the old one, stores the new position and
            // clears the slot grid, so a slot picked for another day is dropped.
            helper.itemView.setOnClickListener(v -> {
                helper.setTextColor(R.id.tv_item_radio, ContextCompat.getColor(mContext, R.color.title_color))
                        .setBackgroundRes(R.id.tv_item_radio, R.drawable.shape_popup_time);
                notifyItemChanged(selectP);//取消前一个选中的
                selectP = helper.getAdapterPosition();
                outer().mAdapter.clear();
            });
        }

        public void clear() {
            notifyItemChanged(selectP);
            selectP = 0;
        }

        /**
         * Gives the click lambda explicit access to the enclosing popup's slot adapter.
         */
        private TimePopup outer() {
            return TimePopup.this;
        }
    }

}
