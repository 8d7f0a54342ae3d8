// Stand-in for Fragmentation-SwipeBack's SwipeBackFragment: a SupportFragment whose swipe-back wrapper is the view itself.
package me.yokeyword.fragmentation_swipeback;

import android.view.View;

import me.yokeyword.fragmentation.SupportFragment;

public class SwipeBackFragment extends SupportFragment {

    /** No swipe-to-close gesture is built here, so the content view is returned as it is. */
    protected View attachToSwipeBack(View view) {
        return view;
    }
}
