package com.dorderix.supads.utils;

/**
 * The sizes the kit asks the ad network for.
 */
public class ThreadLoadAds {
    /** Express (template) ad width and height in dp. */
    public static float expressWidth = 360f, expressHeight = 640f;
    /** Image ad width and height in pixels. */
    public static int imageWidth = 1080, imageHeight = 1920;
}
