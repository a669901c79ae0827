// Stand-in for Firebase Remote Config (a server). There is no server:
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

public class FirebaseRemoteConfig {
    private final Context m_Context;
    private final Map<String, String> m_Defaults = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        m_Context = context;
    }

    public static FirebaseRemoteConfig getInstance() {
        return new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        Log.d("FirebaseRemoteConfig", "minimum fetch interval " + settings.m_MinimumFetchIntervalInSeconds + " s");
    }

    /** Reads the entries (key, value) of a defaults XML resource. */
    public void setDefaultsAsync(int resourceId) {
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

    /** True would mean fetched values were activated; no server, so none are. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** The active value, or "" for an unknown key. */
    public String getString(String key) {
        String value = m_Defaults.get(key);
        return value == null ? "" : value;
    }
}
