package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class FireBase{

    // <<==== Activity ====>>
    private AppActivity m_AppActivity = null;

	//Firebase Analytics
	private FirebaseAnalytics m_FirebaseAnalytics = null;

    // <<==== Firebase Remote Config ====>>
    private FirebaseRemoteConfig m_FireBaseRemoteConfig = null;

	//Firebase Analytics
	public void FirebaseAnalyticsSendLog(String a_Event, String a_Key1, String a_Value1, String a_Key2, String a_Value2, String a_Key3, String a_Value3){
		Log.d("FirebaseAnalytics", "### FirebaseAnalyticsSendLog ### " + a_Key1 + " " + a_Value1 + " " + a_Key2 + " " + a_Value2 + " " + a_Key3 + " " + a_Value3);
		Bundle bundle = new Bundle();

		bundle.putString(a_Key1, a_Value1);
		// "Empty" marks an unused pair. Key 1 is always added, and key 3 is only considered when
		// key 2 is present. Keys 2 and 3 must not be null.
		if(!a_Key2.equals("Empty")) {
			bundle.putString(a_Key2, a_Value2);
			if(!a_Key3.equals("Empty")) {
				bundle.putString(a_Key3, a_Value3);
			}
		}

		try{
			// Exceptions from sending are ignored, so a failed log never reaches the caller.
			m_FirebaseAnalytics.logEvent(a_Event, bundle);
		}catch(Exception ex){
		}
	}



	//Firebase Analytics for Admob(Mediation)
	public void Firebase_AdRevenuePaid(Bundle valueMap){
		// Unlike FirebaseAnalyticsSendLog this has no try/catch, and it needs fnCreate to have run
		// first.
		m_FirebaseAnalytics.logEvent("ad_impression", valueMap);
	}

	void fnCreate(AppActivity a_AppActivity) {

    	if (a_AppActivity == null)
    		return;

        // <<==== #Firebase Analaytics Init ====>>
        m_AppActivity = a_AppActivity;
        m_FirebaseAnalytics = FirebaseAnalytics.getInstance(a_AppActivity);
    }
// <<==== Firebase Remote Config init ====>>
    public void fnFireBaseRemoteConfigInit() {
        // <<==== Firebase Remote Config instance construct ====>>
        try {
            // An IllegalStateException anywhere in this block skips the remaining steps, including
            // the server fetch.
            m_FireBaseRemoteConfig = FirebaseRemoteConfig.getInstance();

            // <<==== Firebase Remote Config Settings ====>>
            // <<==== minimum Fetch interval setting ====>>
            FirebaseRemoteConfigSettings mFirebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0L)
                    .build();
            m_FireBaseRemoteConfig.setConfigSettingsAsync(mFirebaseRemoteConfigSettings);

            // <<==== local default config value setting ====>>
            m_FireBaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            // <<==== Firebase Remote Config synchronize(get) value from server(firebase) ====>>
            fnFirebaseRemoteConfigFromServer();
        } catch (IllegalStateException e) {

        }
    }

    // synced remote config value check
    public void fnFireBaseRemoteConfigTest()
    {
        String lvValue;

        lvValue = m_FireBaseRemoteConfig.getString("firebase_remote_config_test");

        Log.d("Firebase Config","### FireBase Config Test : " + lvValue + " ###");
    }

    /**
     * Requires fnFireBaseRemoteConfigInit to have set m_FireBaseRemoteConfig; otherwise the
     * exception is ignored.
     */
    public void fnFirebaseRemoteConfigFromServer() {
        try
        {
            // A listener tied to the activity is removed when that activity stops.
            m_FireBaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(m_AppActivity, new OnCompleteListener() {
                        @Override
                        public void onComplete(Task task)
                        {
                            if (task.isSuccessful())
                            {
                                Log.d("Firebase Config","### FireBase Config Success ###");
                            } else
                            {
                                Log.d("Firebase Config","### FireBase Config Fail ###");
                            }
                            // The test value is read after both success and failure.
                            fnFireBaseRemoteConfigTest();
                        }
                    });

        } catch (Exception ex)
        {
        }
    }
}
