// Stand-in for Google sign-in (a sign-in service): signs the local player in and out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final SharedPreferences m_State;

    GoogleSignInClient(SharedPreferences state) {
        m_State = state;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (m_State.getBoolean(GoogleSignIn.SIGNED_OUT, false))
            return Tasks.forException(new IllegalStateException("SIGN_IN_REQUIRED"));
        return Tasks.forResult(new GoogleSignInAccount());
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        m_State.edit().putBoolean(GoogleSignIn.SIGNED_OUT, true).apply();
        return Tasks.forResult(null);
    }
}
