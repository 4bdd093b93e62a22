// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). A session and its data sets to insert.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionInsertRequest {
    Session session;
    final List<DataSet> dataSets = new ArrayList<>();

    public static class Builder {
        private final SessionInsertRequest request = new SessionInsertRequest();

        public Builder setSession(Session session) {
            request.session = session;
            return this;
        }

        public Builder addDataSet(DataSet dataSet) {
            request.dataSets.add(dataSet);
            return this;
        }

        /**
         * Checks nothing here, unlike Play services, which throws when no session was set.
         */
        public SessionInsertRequest build() {
            return request;
        }
    }
}
