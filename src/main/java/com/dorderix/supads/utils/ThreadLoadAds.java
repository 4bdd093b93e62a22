package com.dorderix.supads.utils;

/**
 * The sizes the kit asks the ad network for.
 */
public class ThreadLoadAds {
    /** Express (template) ad width and height in dp. */
    public static float h = 360f, i = 640f;
    /** Image ad width and height in pixels. */
    public static int j = 1080, k = 1920;
}
