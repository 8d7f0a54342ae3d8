// Stand-in for Fragmentation-SwipeBack's SwipeBackActivity: an AppCompatActivity with a swipe-back switch and a fragment animator.
package me.yokeyword.fragmentation_swipeback;

import android.support.v7.app.AppCompatActivity;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SwipeBackActivity extends AppCompatActivity {
    /** Every caller turns swipe-back off, so no swipe-to-close gesture is built; the switch is only kept. */
    private boolean mSwipeBackEnable = true;

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    /** The transition the activity's fragments use; subclasses may choose another. */
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }
}
