/*
 * Shows each PopUp_Helper popup over a started UserCommonUsageActivity and works it by clicking
 * its own views. The two-button and input popups report the tapped button to the caller's callback
 * and detach their view. The time popup will not close until a slot is chosen, then writes the
 * chosen date and slot into the target TextView. Main-looper idles after showing and after clicks
 * let attach and detach take effect before isAttachedToWindow is checked.
 */
package com.mitetix.mylibrary.popup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.mirenor.android.hongxin.Screens;
import com.mirenor.android.hongxin.ui.home.my.activity.UserCommonUsageActivity;
import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.util.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The popup helpers, shown over an app screen as a caller would show them. */
@RunWith(RobolectricTestRunner.class)
public class PopUpHelperTest {

    private static Activity screen() {
        // Any started activity can host the popups, and each test starts a fresh one.
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserCommonUsageActivity.class));
    }

    private static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void twoButtonPopupsReportWhichButtonWasTappedAndClose() {
        Activity activity = screen();
        List<Boolean> taps = new ArrayList<>();
        // The callback gets one Boolean per tap, collected in order by taps::add.
        TwoButtonPopup popup = PopUp_Helper.show2Button(false, activity, "标题", "内容", "不要", "好的", taps::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.getPopupWindowView().isAttachedToWindow());
        assertEquals("内容", text(popup.getPopupWindowView(), R.id.tv_2button_text));
        // The right button reports true and closes the popup.
        popup.getTv2buttonRightClick().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.getPopupWindowView().isAttachedToWindow());

        // The simple variant fills in a default title and left-button text, as the next asserts
        // show; only texts and the callback are checked, so no idle is needed.
        TwoButtonPopup simple = PopUp_Helper.show2ButtonSimple(true, activity, "确定删除吗", taps::add);
        assertEquals("温馨提示", text(simple.getPopupWindowView(), R.id.tv_2button_title));
        assertEquals("取消", simple.getTv2buttonLeftClick().getText().toString());
        simple.getTv2buttonLeftClick().performClick();
        // taps holds [true, false]: the right button of the first popup, then the left of the
        // second.
        assertEquals(2, taps.size());
        assertTrue(taps.get(0));
        assertFalse(taps.get(1));
    }

    @Test
    public void theInputPopupHandsOverTheTypedTextWithTheButtonTapped() {
        Activity activity = screen();
        List<String> got = new ArrayList<>();
        // The callback receives a number for the button and the typed text, collected as num:str.
        InputPopup popup = PopUp_Helper.showInput(activity, "备注", "请输入备注", "取消", "完成", (num, str) -> got.add(num + ":" + str));
        assertEquals("请输入备注", popup.getInputView().getHint().toString());
        popup.getInputView().setText("明天见");
        popup.findViewById(R.id.btn_input_Compelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.getPopupWindowView().isAttachedToWindow());

        InputPopup empty = PopUp_Helper.showInput(activity, "备注", "请输入备注", "取消", "完成", (num, str) -> got.add(num + ":" + str));
        empty.findViewById(R.id.btn_input_cancel).performClick();
        // Finishing gives 1 with the typed text; cancelling the second popup, where nothing was
        // typed, gives 0 with an empty string.
        assertEquals("[1:明天见, 0:]", got.toString());
    }

    @Test
    public void theTimePopupNeedsASlotThenWritesDateAndSlot() {
        Activity activity = screen();
        TextView target = new TextView(activity);
        TimePopup popup = PopUp_Helper.showTime(activity, target);
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming before a slot is chosen only toasts and leaves the popup attached.
        popup.findViewById(R.id.bt_pop_time).performClick();
        assertEquals("您还未选择具体时段", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.getPopupWindowView().isAttachedToWindow());

        RecyclerView days = (RecyclerView) popup.findViewById(R.id.rcv_pop_time_radio);
        RecyclerView slots = (RecyclerView) popup.findViewById(R.id.rcv_pop_time);
        // The rows exist because of the idle after showing; child 1 in each list picks the second
        // day and the second slot.
        days.getChildAt(1).performClick();
        slots.getChildAt(1).performClick();
        popup.findViewById(R.id.bt_pop_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The written text is the month, then the date without a year, then the slot, each taken
        // at index 1 as picked; slot 1 reads 09:30.
        assertEquals(DateUtils.getMonth().get(1) + " " + DateUtils.get30date_noYear().get(1) + " 09:30", target.getText().toString());
        assertFalse(popup.getPopupWindowView().isAttachedToWindow());
    }
}
