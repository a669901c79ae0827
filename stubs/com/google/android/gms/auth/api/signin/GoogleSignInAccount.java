// Stand-in for Google sign-in (a sign-in service): the signed-in local player.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
