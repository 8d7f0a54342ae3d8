/*
 * Runtime-retained class annotation whose value is the layout resource id that
 * BaseFragment.bindLayout reads by reflection.
 */
package com.mitetix.mylibrary.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface BindLayout {
    int value();
}
