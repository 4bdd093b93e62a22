// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). A field of a data point, by name.
package com.google.android.gms.fitness.data;

public class Field {
    public static final Field FIELD_CALORIES = new Field("calories");

    public final String name;

    Field(String name) {
        this.name = name;
    }
}
