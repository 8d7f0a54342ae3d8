/*
 * Event object carrying a fragment. BaseFragment.baseStart posts one on the shared bus so that a
 * subscriber can open that fragment.
 */
package com.mitetix.mylibrary.entity;

import me.yokeyword.fragmentation.SupportFragment;

public class RXbus_Father_Start {
    private SupportFragment mSupportFragment;

    public RXbus_Father_Start(SupportFragment supportFragment) {
        mSupportFragment = supportFragment;
    }

    public SupportFragment getSupportFragment() {
        return mSupportFragment;
    }

    public void setSupportFragment(SupportFragment supportFragment) {
        mSupportFragment = supportFragment;
    }
}
