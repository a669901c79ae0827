// Stand-in for Google sign-in (a sign-in service), for one local player. Silent sign-in works
// unless the player signed out; the sign-in screen's result signs in again. The state is kept in
// the preferences of the app that last asked for a client.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String SIGNED_OUT = "signed_out";
    private static SharedPreferences s_State;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        s_State = activity.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
        return new GoogleSignInClient(s_State);
    }

    /** The sign-in screen's result: finished (with data) it signs in; canceled (null) it does not. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null)
            return Tasks.forException(new IllegalStateException("sign-in canceled"));
        s_State.edit().remove(SIGNED_OUT).apply();
        return Tasks.forResult(new GoogleSignInAccount());
    }
}
