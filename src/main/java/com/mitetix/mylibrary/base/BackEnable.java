/*
 * Type-level boolean flag that defaults to true; CLASS retention keeps it in bytecode but hides it
 * from runtime reflection.
 */
package com.mitetix.mylibrary.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
@Documented
public @interface BackEnable {
    boolean value() default true;
}
