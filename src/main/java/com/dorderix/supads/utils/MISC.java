package com.dorderix.supads.utils;

/**
 * Shared state of the kit's ads.
 */
public class MISC {
    /** True while the splash ad screen is up. */
    public static boolean n = false;
    /** Time in milliseconds the splash ad last showed or closed. */
    public static long g = 0;
}
