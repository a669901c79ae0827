// Stand-in for Firebase: the app that the other Firebase stand-ins take their Context from.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp s_Instance;
    private final Context m_Context;

    private FirebaseApp(Context context) {
        m_Context = context.getApplicationContext();
    }

    public static FirebaseApp initializeApp(Context context) {
        s_Instance = new FirebaseApp(context);
        return s_Instance;
    }

    /** As the real one, refuses before initializeApp. */
    public static FirebaseApp getInstance() {
        if (s_Instance == null)
            throw new IllegalStateException("Default FirebaseApp is not initialized");
        return s_Instance;
    }

    public Context getApplicationContext() {
        return m_Context;
    }
}
