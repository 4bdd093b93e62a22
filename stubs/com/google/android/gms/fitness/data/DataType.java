// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). A kind of Fit data, by name.
package com.google.android.gms.fitness.data;

public class DataType {
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment");
    public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");

    public final String name;

    DataType(String name) {
        this.name = name;
    }
}
