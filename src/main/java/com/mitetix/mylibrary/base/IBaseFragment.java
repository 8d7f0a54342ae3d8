/*
 * Fragment hooks: layout id, view setup, data loading, and whether swipe-back is disabled.
 */
package com.mitetix.mylibrary.base;

import android.os.Bundle;

public interface IBaseFragment {

    int bindLayout();

    void initView(Bundle savedInstanceState);

    void getData();

    boolean isNoSwipeBack();
}
