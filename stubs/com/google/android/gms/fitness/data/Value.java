// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). One value of a data point.
package com.google.android.gms.fitness.data;

public class Value {
    float value;

    public void setFloat(float value) {
        this.value = value;
    }
}
