// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). A named workout span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class Session {
    String name, description, identifier, activity;
    long startMillis, endMillis;

    public static class Builder {
        private final Session session = new Session();

        public Builder setName(String name) {
            session.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            session.description = description;
            return this;
        }

        public Builder setIdentifier(String identifier) {
            session.identifier = identifier;
            return this;
        }

        public Builder setActivity(String activity) {
            session.activity = activity;
            return this;
        }

        public Builder setStartTime(long time, TimeUnit unit) {
            session.startMillis = unit.toMillis(time);
            return this;
        }

        public Builder setEndTime(long time, TimeUnit unit) {
            session.endMillis = unit.toMillis(time);
            return this;
        }

        /**
         * Checks nothing here, unlike Play services, which throws when no start time is set or the
         * end comes before the start.
         */
        public Session build() {
            return session;
        }
    }
}
