// Stand-in for Firebase Remote Config (a server), under its obfuscated names. There is no server:
// a fetch completes with nothing new, so each value is its default from the XML resource.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private final Context m_Context;
    private final Map<String, String> m_Defaults = new HashMap<>();

    private a_2(Context context) {
        m_Context = context;
    }

    /** getInstance */
    public static a_2 j() {
        return new a_2(FirebaseApp.getInstance().getApplicationContext());
    }

    /** setConfigSettingsAsync */
    public void t(z0.k settings) {
        Log.d("FirebaseRemoteConfig", "minimum fetch interval " + settings.m_MinimumFetchIntervalInSeconds + " s");
    }

    /** setDefaultsAsync: reads the entries (key, value) of a defaults XML resource. */
    public void u(int resourceId) {
        try (XmlResourceParser parser = m_Context.getResources().getXml(resourceId)) {
            String key = null;
            String tag = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG)
                    tag = parser.getName();
                else if (event == XmlResourceParser.END_TAG)
                    tag = null;
                else if (event == XmlResourceParser.TEXT && "key".equals(tag))
                    key = parser.getText();
                else if (event == XmlResourceParser.TEXT && "value".equals(tag))
                    m_Defaults.put(key, parser.getText());
            }
        } catch (Exception e) {
            throw new IllegalStateException("defaults XML unreadable", e);
        }
    }

    /** fetchAndActivate: true would mean fetched values were activated; no server, so none are. */
    public Task<Boolean> i() {
        return Tasks.forResult(false);
    }

    /** getString: the active value, or "" for an unknown key. */
    public String l(String key) {
        String value = m_Defaults.get(key);
        return value == null ? "" : value;
    }
}
