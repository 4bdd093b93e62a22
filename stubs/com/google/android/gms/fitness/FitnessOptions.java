// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). The data types and access a Fit call needs.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataType;

public class FitnessOptions {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final FitnessOptions options = new FitnessOptions();

        /**
         * Type and access are ignored here, unlike Play services, which records them as what the
         * options ask for.
         */
        public Builder addDataType(DataType type, int access) {
            return this;
        }

        public FitnessOptions build() {
            return options;
        }
    }
}
