// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). Inserting a session fails without a
// signed-in account and succeeds with one; either way the task completes at once.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;

public class SessionsClient {
    private final GoogleSignInAccount account;

    SessionsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    /**
     * The request is never read or checked here, unlike Play services, which checks it before
     * storing it.
     */
    public Task<Void> insertSession(SessionInsertRequest request) {
        return account == null ? new Task<>(null, new IllegalStateException("Not signed in"))
                : new Task<>(null, null);
    }
}
