// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). Where a data set comes from.
package com.google.android.gms.fitness.data;

public class DataSource {
    public static final int TYPE_RAW = 0;

    String packageName, streamName;
    DataType dataType;
    int type;

    public static class Builder {
        private final DataSource source = new DataSource();

        public Builder setAppPackageName(String packageName) {
            source.packageName = packageName;
            return this;
        }

        public Builder setDataType(DataType dataType) {
            source.dataType = dataType;
            return this;
        }

        public Builder setStreamName(String streamName) {
            source.streamName = streamName;
            return this;
        }

        public Builder setType(int type) {
            source.type = type;
            return this;
        }

        /**
         * Checks nothing here, unlike Play services, which throws when no data type was set.
         */
        public DataSource build() {
            return source;
        }
    }
}
