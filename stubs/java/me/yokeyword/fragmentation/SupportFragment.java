// Stand-in for Fragmentation's SupportFragment: a support Fragment with keyboard hiding, pop, and enter/invisible callbacks.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SupportFragment extends Fragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** True while the fragment is resumed and not hidden, so onSupportInvisible fires once per showing. */
    private boolean mSupportVisible;

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No transition is played here, so the "enter animation" ends as soon as the transaction that
        // created the view has run: the callback is posted behind it.
        final View created = view;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && getView() == created) {
                    onEnterAnimationEnd(savedInstanceState);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            mSupportVisible = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchInvisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchInvisible();
        } else if (isResumed()) {
            mSupportVisible = true;
        }
    }

    private void dispatchInvisible() {
        if (mSupportVisible) {
            mSupportVisible = false;
            onSupportInvisible();
        }
    }

    /** Called once the fragment's view has been created and shown. */
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    /** Called when the fragment stops being visible: it is hidden or paused. */
    public void onSupportInvisible() {
    }

    /** Hides the soft keyboard of the host activity's window. */
    public void hideSoftInput() {
        Activity activity = getActivity();
        View focus = activity.getCurrentFocus();
        View view = focus != null ? focus : getView() != null ? getView() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Pops the back stack this fragment lives in, or finishes the host when nothing is left to pop. */
    public void pop() {
        FragmentManager manager = getFragmentManager();
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
        } else {
            getActivity().finish();
        }
    }
}
