/*
 * Public, mutable static settings shared process-wide: two URLs and three feature flags.
 */
package com.school.portal.ng.util;

public class Config {
    public static String BaseUrl = "https://portal.example";
    public static String APIUrl = "";

    /**
     * These flags are not final, so any class may change them at runtime; all start false.
     */
    public static boolean useProgressBar = false;
    public static boolean useTabStyle = false;
    public static boolean useSwipeRefresh = false;

}
