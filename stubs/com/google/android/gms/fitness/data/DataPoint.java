// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). A time span and its field values.
package com.google.android.gms.fitness.data;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DataPoint {
    long startMillis, endMillis;
    final Map<Field, Value> values = new HashMap<>();

    public DataPoint setTimeInterval(long start, long end, TimeUnit unit) {
        startMillis = unit.toMillis(start);
        endMillis = unit.toMillis(end);
        return this;
    }

    public Value getValue(Field field) {
        if (!values.containsKey(field)) values.put(field, new Value());
        return values.get(field);
    }
}
