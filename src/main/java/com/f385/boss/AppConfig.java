/*
 * Compile-time constants for the app: a debug flag that is off, the package id, the release build
 * type, a version name, a page size of 1000 and an enabled flag.
 */
package com.f385.boss;

/**
 * App配置类
 */

public final class AppConfig {

    /*
     * 禁用/启用全局调试标识.
     */
    public static final boolean DEBUG = false;
    /**
     * 该项目的包名.
     */
    public static final String APPLICATION_ID = "com.f385.boss";
    /**
     * 该项目的编译类型.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * 该项目的"Version number".
     */
    public static final String VERSION_NAME = "1.0.0_20230731_211412";

    public static final int PAGE_SIZE = 1000;

    public static final boolean FLAG_ENABLED = true;
}
