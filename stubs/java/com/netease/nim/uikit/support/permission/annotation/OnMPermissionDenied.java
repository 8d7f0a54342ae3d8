// Stand-in for the NetEase IM UIKit's OnMPermissionDenied: marks the method MPermission calls when a permission of a request was denied.
package com.netease.nim.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionDenied {
    /** The request code the method answers. */
    int value();
}
