/*
 * Two-way bridge between native game code and the Android activity. Create stores the activity,
 * and stores this instance in a static field that every static method reads. Create must therefore
 * run before native code calls any of them, or they throw NullPointerException. Static methods are
 * the entry points native code calls; most forward directly to the AppActivity method of the same
 * purpose and return its result. Instance methods run the other way: Java code calls them, and
 * they pass their arguments to the native functions declared here.
 */
package org.cocos2dx.cpp;

import android.util.Log;

public class MyJniHelper
{
    public AppActivity m_Activity;
    /**
     * One shared instance; each call to Create overwrites it.
     */
    static MyJniHelper m_MyJniHelper;


    /**
     * Implemented by the loaded native library; calling one before that library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void fnAchievementCheckJNI(String achieveID);
    public static native void fnBannerHeightJNI(float fBannerHeight);
    public static native void ReciveAdIdJNI(String ad_IDForCocos, String strLimit);
    public static native void fnDisPlaySizeJNI(int nWidth, int nHeight);
    public static native void fnCloudLoadFailJNI(boolean bFail);
    public static native void fnSaveGameResultJNI(boolean bSave);




    /**
     * Must run once the activity exists and before native code uses any static bridge method.
     */
    public void Create(AppActivity Activity)
    {
        m_Activity = Activity;
        m_MyJniHelper = this;
    }

    ///////////////////////////////////////  JNI  //////////////////////////////////////////////////////////////
    public void fnAchievementCheck(String achieveID)
    {
        fnAchievementCheckJNI(achieveID);
    }
    public static void fnBannerDestroyJNI()
    {
        // Shows the forwarding pattern most static methods below share: no checks, just a call on
        // the stored activity.
        m_MyJniHelper.m_Activity.fnBannerDestroy();
    }
    public void fnBannerHeight(float fBannerHeight)
    {
        fnBannerHeightJNI(fBannerHeight);
    }
    public static void fnAchievementShow()
    {
        Log.d("Achievement","## fnAchievementShow JNI In ###" );

        m_MyJniHelper.m_Activity.fnAchievementShow();
    }
    public static void fnAchievementUnlock(String achieveID)
    {
        m_MyJniHelper.m_Activity.fnAchievementUnlock(achieveID);
    }
    public static void fnLeaderboardShow()
    {
        m_MyJniHelper.m_Activity.fnLeaderboardShow();
    }
    public static void fnLeaderboardUpdate(String leaderID, int nScore)
    {
        m_MyJniHelper.m_Activity.fnLeaderboardUpdate(leaderID, nScore);
    }
    public static int fnGetMemorySizeInBytesJNI()
    {
        // Passes the activity's value back to native code unchanged.
        return m_MyJniHelper.m_Activity.fnGetMemorySizeInBytes();
    }

    public void ReciveAdId(String Id, String strLimit)
    {
        ReciveAdIdJNI(Id, strLimit);
    }
    public static void getAdIdJNI()
    {
        m_MyJniHelper.m_Activity.getAdId();
    }
    public static void fnRewardVideoShowJNI()
    {
        m_MyJniHelper.m_Activity.fnRewardVideoShow();
    }
    public static boolean fnRewardVideoReadyCheckJNI()
    {
        return m_MyJniHelper.m_Activity.fnRewardVideoReadyCheck();
    }
    public static int fnRewardLoadingStateJNI()
    {
        return m_MyJniHelper.m_Activity.fnRewardLoadingState();
    }
    public static void fnAdsReadyCheckJNI()
    {
        m_MyJniHelper.m_Activity.fnAdsReadyCheck();
    }
    public static void fnBannerVisibleJNI(boolean bVisible)
    {
        m_MyJniHelper.m_Activity.fnBannerVisible(bVisible);
    }
    public static void fnNoRewardShowJNI()
    {
        m_MyJniHelper.m_Activity.fnNoRewardShow();
    }
    // fnSaveGame
    public static void fnSaveGameDataJNI(String czData)
    {
        m_MyJniHelper.m_Activity.fnSaveGame(czData);
    }
    public static void fnLoadGameDataJNI()
    {
        // Native code supplies no argument for loading, so null is passed to fnLoadGameData.
        m_MyJniHelper.m_Activity.fnLoadGameData(null);
    }
    public static void fnGoogleLogInOutJNI(boolean bLogIn)
    {
        m_MyJniHelper.m_Activity.fnGoogleLogInOut(bLogIn);
    }
    public static void fnGoogleLoginStartJNI()
    {
        m_MyJniHelper.m_Activity.signInSilently();
    }
    public static void fnSoundLoadJNI()
    {
        m_MyJniHelper.m_Activity.fnSoundLoad();
    }
    public static void fnSoundPlayJNI(String czSnedFileName, float fVolume)
    {
        m_MyJniHelper.m_Activity.fnSoundPlay(czSnedFileName, fVolume);
    }

    public static void fnFirebaseLogJNI(String czEvent, String czPram1, String czValue1, String czPram2, String czValue2, String czPram3, String czValue3)
    {
        m_MyJniHelper.m_Activity.fnFirebaseLog(czEvent, czPram1, czValue1, czPram2, czValue2, czPram3, czValue3);
    }
    public static void fnGetDisPlayJNI()
    {
        m_MyJniHelper.m_Activity.fnDisPlayHeight();
    }


    /**
     * Hands the width and height to native code unchanged.
     */
    public void fnDisPlaySize(int nWidth, int nHeight)
    {
        fnDisPlaySizeJNI(nWidth, nHeight);
    }


    // fnCloudLoadFail
    public void fnCLoudLoadFail(boolean bFail)
    {
        fnCloudLoadFailJNI(bFail);
    }

    /**
     * Time and number arrive as strings and are passed on as they are; no parsing happens here.
     */
    public static void fnNotificationSettingJNI(String czTitle, String czMsg, String czTime, String czNum)
    {
        m_MyJniHelper.m_Activity.fnNotificationSetting(czTitle, czMsg, czTime, czNum);
    }
    public static void fnNotificationCancelJNI(String czNum)
    {
        m_MyJniHelper.m_Activity.fnNotificationCancel(czNum);
    }
    public static String fnPhoneCountry()
    {
        return  m_MyJniHelper.m_Activity.fnCurrenttCountry();
    }
    public static float getDeviceDPIHeightJNI()
    {
        return  m_MyJniHelper.m_Activity.getDeviceDPIHeight();
    }
    /**
     * Tells native code whether a save succeeded.
     */
    public void fnSaveGameResult(boolean bSave)
    {
        fnSaveGameResultJNI(bSave);
    }
    public static void fnPivotIAPInit()
    {
        m_MyJniHelper.m_Activity.InitIAP();
    }
    public static void fnADMobSoundControllJNI(boolean bVolume)
    {
        m_MyJniHelper.m_Activity.fnADMobSoundControll(bVolume);
    }
    public static void fnReviewGoJNI()
    {
        m_MyJniHelper.m_Activity.fnReviewGo();
    }
    public static void fnFaceBookAchieveLevelEventJNI(String czLevel)
    {
        m_MyJniHelper.m_Activity.fnFaceBookAchieveLevelEvent(czLevel);
    }
    public static void fnOpenWifiSettingJNI()
    {
        m_MyJniHelper.m_Activity.fnOpenWifiSetting();
    }
    public static void fnProgressVisibleJNI(boolean bVisible)
    {
        m_MyJniHelper.m_Activity.fnProgressVisible(bVisible);
    }
    public static void fnPucharseResultJNI(String czProductId, float fPrice, String  czCurrencyCode)
    {

    }
    public static void KillApp()
    {
        // Finishing is skipped when no activity is stored, but the process is killed either way,
        // so nothing after this call runs, native code included.
        if(m_MyJniHelper.m_Activity != null)
        {
            m_MyJniHelper.m_Activity.moveTaskToBack (true);
            m_MyJniHelper.m_Activity.finish();
        }

        android.os.Process.killProcess(android.os.Process.myPid() );
    }

    public static void SendMail(String czEmail, String czSubMsg)
    {
        m_MyJniHelper.m_Activity.fnSendMail(czEmail, czSubMsg);
    }




}
