// Stand-in for Google Play services (sign-in, Fit, tasks), which this build cannot have: nobody
// is signed in and no Fit permission is held (see GoogleSignIn). A signed-in account (none here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
