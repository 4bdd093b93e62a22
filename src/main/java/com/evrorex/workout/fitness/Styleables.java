package com.evrorex.workout.fitness;

/**
 * Attribute ids of MyViewAds (res/values/attrs.xml) in the index order MyViewAds reads them:
 * 0 id, 1 description, 2 icon, 3 name, 4 sale, 5 package.
 */
public final class Styleables {
    public static final int[] MyViewAds = {
            R.attr.adsId, R.attr.adsDescription, R.attr.adsIcon, R.attr.adsName, R.attr.adsSale, R.attr.adsPackage
    };
}
