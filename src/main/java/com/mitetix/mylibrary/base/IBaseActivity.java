/*
 * Hooks an activity provides: its layout id, view setup, and data loading.
 */
package com.mitetix.mylibrary.base;

import android.os.Bundle;

public interface IBaseActivity {
    int bindLayout();

    void initView(Bundle savedInstanceState);

    void getData();
}
