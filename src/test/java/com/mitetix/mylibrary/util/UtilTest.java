/*
 * Robolectric tests of four helpers: CommonUtil.setAndRecycleBackground on a MyRecycleImageView
 * inside a live activity, JsonMananger round trips and bad input, DatetimeUtil conversions and
 * comparisons, and the GetRedPacketTimerUtils countdown driven by the main Looper's clock. Each
 * test asserts only what a caller can see: bitmap state, returned values and listener calls.
 */
package com.mitetix.mylibrary.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.mitetix.mylibrary.R;
import com.mitetix.mylibrary.entity.CustomerServiceBean;
import com.mitetix.mylibrary.weidgt.MyRecycleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The public helpers JsonMananger, DatetimeUtil, GetRedPacketTimerUtils and CommonUtil's background, with MyRecycleImageView. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void onlyABackgroundBitmapDecodedForTheViewIsRecycledAndNotOnAReattach() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(screen);
        screen.setContentView(root);
        View other = new View(screen);
        // other loads the same resource, so its background bitmap is the cached one that view also
        // starts with.
        other.setBackgroundResource(R.drawable.a);
        MyRecycleImageView view = new MyRecycleImageView(screen);
        view.setBackgroundResource(R.drawable.a);
        root.addView(other);
        root.addView(view);
        // a resource's bitmap is shared through the drawable cache, so replacing it recycles nothing
        Bitmap shared = ((BitmapDrawable) other.getBackground()).getBitmap();
        // From here on the view's background is no longer the shared bitmap but one of its own.
        CommonUtil.setAndRecycleBackground(view, R.drawable.welcome);
        assertFalse(shared.isRecycled());
        // detached and attached again while its screen is open, the view keeps its background
        Bitmap own = ((BitmapDrawable) view.getBackground()).getBitmap();
        // Removing and re-adding fires detach and attach while the activity stays open; recycling
        // on detach would leave own unusable here.
        root.removeView(view);
        root.addView(view);
        assertFalse(own.isRecycled());
        assertEquals(own, ((BitmapDrawable) view.getBackground()).getBitmap());
        // replaced again, the bitmap decoded for the view goes
        CommonUtil.setAndRecycleBackground(view, R.drawable.a);
        assertTrue(own.isRecycled());
    }

    @Test
    public void jsonGoesToBeansAndListsAndBackAndBadInputGivesNothing() {
        String json = JsonMananger.beanToJson(new CustomerServiceBean("客服QQ:", "10000"));
        CustomerServiceBean bean = JsonMananger.jsonToBean(json, CustomerServiceBean.class);
        assertEquals("10000", bean.getNumber());
        List<CustomerServiceBean> list = JsonMananger.jsonToList(JsonMananger.ListToJson(Arrays.asList(bean, bean)), CustomerServiceBean.class);
        assertEquals("客服QQ:", list.get(1).getName());
        assertEquals("{\"a\":1}", JsonMananger.mapToJson(Collections.singletonMap("a", 1)));
        // Unparsable input returns null rather than throwing, and the list reader returns an empty
        // list for both empty and malformed text.
        assertNull(JsonMananger.jsonToBean("not json", CustomerServiceBean.class));
        assertTrue(JsonMananger.jsonToList("", CustomerServiceBean.class).isEmpty());
        assertTrue(JsonMananger.jsonToList("[oops", CustomerServiceBean.class).isEmpty());
    }

    @Test
    public void datesConvertBetweenStringsTimestampsAndFields() throws Exception {
        long ms = DatetimeUtil.dateStrToTimeStamp("2019-03-08 10:20:30");
        assertEquals("2019-03-08", DatetimeUtil.timeStampToDateStr(ms, DatetimeUtil.YEAR_MONTH_DAY));
        assertEquals("10:20", DatetimeUtil.dateStrToDateStr("2019-03-08 10:20:30", DatetimeUtil.HOUR_MINUTE));
        // timestamp takes seconds as text, hence ms / 1000, and splits the moment into six
        // zero-padded fields.
        assertArrayEquals(new String[]{"2019", "03", "08", "10", "20", "30"}, DatetimeUtil.timestamp(String.valueOf(ms / 1000)));
        // 3725000 ms is 3725 s: 1 h, then 2 min (120 s), with 5 s left over, giving 01:02:05.
        assertEquals("01:02:05", DatetimeUtil.calculatTime(3725000));
        TimeZone zone = TimeZone.getDefault();
        // The default zone is JVM-wide, so it is set only around this one call and restored in
        // finally even if the assertion fails; 3661000 ms is 1 h 1 min 1 s.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("01:01:01", DatetimeUtil.millisecondToTimeStr(3661000));
        } finally {
            TimeZone.setDefault(zone);
        }
        // The result encodes how the two times compare: 3 when the second is later, 2 when equal,
        // 1 when earlier, and 0 when the first string has no time of day.
        assertEquals(3, DatetimeUtil.getTimeCompareSize("2019-03-08 10:20", "2019-03-08 11:00"));
        assertEquals(2, DatetimeUtil.getTimeCompareSize("2019-03-08 10:20", "2019-03-08 10:20"));
        assertEquals(1, DatetimeUtil.getTimeCompareSize("2019-03-08 10:20", "2019-03-07 10:20"));
        assertEquals(0, DatetimeUtil.getTimeCompareSize("2019-03-08", "2019-03-08 10:20"));
        // Empty text gives a null date and null text a zero timestamp, with no exception in either
        // case.
        assertNull(DatetimeUtil.dateStrToDate(""));
        assertEquals(0L, DatetimeUtil.dateStrToTimeStamp(null));
    }

    @Test
    public void theRedPacketTimerCountsDownToItsTimeoutUnlessJoined() {
        List<String> seen = new ArrayList<>();
        GetRedPacketTimerUtils.OnCounterListener listener = new GetRedPacketTimerUtils.OnCounterListener() {
            @Override
            public void devControlTimeOut() {
                seen.add("timeout");
            }

            @Override
            public void currentTimer(long second) {
                seen.add("tick");
            }
        };
        // 3000 ms in 1000 ms steps; idling the main Looper for 4 s runs every posted step past the
        // end, so the last entry is the timeout and at least two ticks precede it.
        GetRedPacketTimerUtils.getInstance(listener, 3000, 1000).start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("timeout", seen.get(seen.size() - 1));
        assertTrue(seen.size() >= 3);

        seen.clear();
        GetRedPacketTimerUtils joined = new GetRedPacketTimerUtils(listener, 3000, 1000);
        joined.start();
        // idle() runs only what is due now, so the countdown has begun before setResult(true); the
        // remaining 4 s then pass with no timeout report.
        shadowOf(Looper.getMainLooper()).idle();
        joined.setResult(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(seen.contains("timeout"));
    }
}
