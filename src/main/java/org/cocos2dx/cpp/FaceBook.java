package org.cocos2dx.cpp;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;


public class FaceBook {

    // <<==== Activity ====>>
    private AppActivity m_AppActivity = null;

    private AppEventsLogger m_Logger = null;

    /**
     * A null activity is ignored and m_Logger stays null, so this must succeed before
     * logAchieveLevelEvent is used.
     */
    void fnCreate(AppActivity a_AppActivity) {

        if (a_AppActivity == null)
            return;

        m_AppActivity = a_AppActivity;

        // Turns on SDK debug output for app events.
        FacebookSdk.setIsDebugEnabled(true);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

        //  <<==== Facebook Logger init ====>>
        m_Logger = AppEventsLogger.newLogger(m_AppActivity);
    }

    /*** FACEBOOK ANALYTICS ***/
    /*** LEVEL_ACHIEVE (event call) ***/
    public void logAchieveLevelEvent(String level) {
        Bundle params = new Bundle();

        params.putString("fb_level", level);
        m_Logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params);
    }
}
