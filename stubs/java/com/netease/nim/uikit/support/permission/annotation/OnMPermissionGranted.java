// Stand-in for the NetEase IM UIKit's OnMPermissionGranted: marks the method MPermission calls when the permissions of a request were all granted.
package com.netease.nim.uikit.support.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnMPermissionGranted {
    /** The request code the method answers. */
    int value();
}
