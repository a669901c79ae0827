/*
 * Hosts the game's Android activity and hands each of the game's requests to a helper object it
 * owns, with results going back to the game through m_MyJniHelper. onCreate builds every helper
 * once: the JNI bridge, Firebase and its remote config, the Facebook logger, notifications, sound,
 * and a hidden centred progress spinner. It then sets up either the three AppLovin MAX ad objects
 * or AdMob, depending on the static m_isMaxAds flag, and queues one MyWorker job. Each ad method
 * reads that flag again to pick a network. Play Games methods need the account that a sign-in
 * callback stores in m_SignedInAccount, and without it they return early or report failure.
 */
package org.cocos2dx.cpp;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The start: the game's activity. MyJniHelper forwards the game's calls here, and each is handed
 * on to the part that does the work.
 */
public class AppActivity extends Cocos2dxActivity implements MaxAdRevenueListener
{
    /** The ad network, chosen before start: AppLovin MAX when true, else AdMob. */
    public static boolean m_isMaxAds = false;

    /**
     * Request code for the sign-in screen; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Request code for the achievements and leaderboards screens; no branch in onActivityResult
     * checks it, so those results only reach the superclass.
     */
    private static final int RC_GAMES_UI = 9002;
    /** The one cloud snapshot, and the UserDefault key of the game that its text goes to. */
    private static final String SAVE_GAME_NAME = "SaveGame";
    private static final String SAVE_GAME_KEY = "CloudSaveData";

    /**
     * Bridge back to the game; Create(this) is the first call in onCreate, before any helper that
     * reports through it is set up.
     */
    private final MyJniHelper m_MyJniHelper = new MyJniHelper();
    private final FireBase m_FireBase = new FireBase();
    private final FaceBook m_FaceBook = new FaceBook();
    private final MyNorification m_MyNorification = new MyNorification();
    private final MySound m_MySound = new MySound();
    /**
     * Constructed even when MAX is chosen; the lifecycle methods, fnAdsReadyCheck and
     * fnADMobSoundControll call it whatever the flag says.
     */
    private final Admob m_Admob = new Admob();
    /**
     * The three MAX objects are built in every case but are only given the activity when
     * m_isMaxAds is true.
     */
    private final MaxADBannerAd m_MaxADBannerAd = new MaxADBannerAd();
    private final MaxADInterstitialAd m_MaxADInterstitialAd = new MaxADInterstitialAd();
    private final MaxADRewardVideoAd m_MaxADRewardVideoAd = new MaxADRewardVideoAd();
    /**
     * Public and null until InitIAP runs; each InitIAP call replaces it with a fresh PivotIAP.
     */
    public PivotIAP InGameIap = null;

    private ProgressBar m_Progress = null;
    /**
     * Set only by the sign-in completion listener and cleared on sign-out; every Play Games method
     * checks it for null first.
     */
    private GoogleSignInAccount m_SignedInAccount = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Superclass setup runs first; addContentView below adds the spinner on top of whatever
        // content that setup has set.
        super.onCreate(savedInstanceState);

        m_MyJniHelper.Create(this);

        // Firebase is initialized explicitly before the FireBase helper is created and its remote
        // config is started.
        FirebaseApp.initializeApp(this);
        m_FireBase.fnCreate(this);
        m_FireBase.fnFireBaseRemoteConfigInit();
        m_FaceBook.fnCreate(this);

        m_MyNorification.Create(this, this);
        m_MySound.fnInit(this);

        m_Progress = new ProgressBar(this);
        m_Progress.setVisibility(View.GONE);
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its natural size in the middle of
        // the screen; GONE means it takes no space until shown.
        addContentView(m_Progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The flag is read once here, so it must be set before the activity is created; the
        // forwarding methods read it on every call, so changing it later sends calls to objects
        // that were never set up.
        if (m_isMaxAds)
        {
            m_MaxADBannerAd.createBannerAd(this);
            m_MaxADInterstitialAd.createInterstitialAd(this);
            m_MaxADRewardVideoAd.createRewardedAd(this);
        }
        else
        {
            m_Admob.fnCreate(this, this);
        }

        // One-shot background job, queued again on every onCreate; WorkManager runs MyWorker off
        // the main thread.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(MyWorker.class));

        Log.d("AppActivity", "### onCreate end ###");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only AdMob receives lifecycle calls; the MAX objects get none here.
        m_Admob.fnResume();
    }

    @Override
    protected void onPause()
    {
        // AdMob pauses before the superclass does, the reverse of the order in onResume.
        m_Admob.fnPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        m_Admob.fnDestroy();
        super.onDestroy();
    }

    ///////////////////////////////////////  Ads  //////////////////////////////////////////////////////////////
    public void fnBannerVisible(boolean bVisible)
    {
        // Posted to the UI thread because ad views are touched; with MAX, true shows the banner
        // and false hides it, while with AdMob the flag is passed straight through.
        runOnUiThread(() -> {
            if (!m_isMaxAds)
                m_Admob.fnBannerVisible(bVisible);
            else if (bVisible)
                m_MaxADBannerAd.Show_banner();
            else
                m_MaxADBannerAd.Hide_banner();
        });
    }

    public void fnBannerDestroy()
    {
        runOnUiThread(() -> {
            if (m_isMaxAds)
                m_MaxADBannerAd.fnBanner_Destroy();
            else
                m_Admob.fnBannerDestroy();
        });
    }

    public void fnBannerHeight(int nHeight)
    {
        // Not posted to the UI thread: the height goes straight back to the game through the
        // bridge.
        m_MyJniHelper.fnBannerHeight(nHeight);
    }

    public void fnNoRewardShow()
    {
        runOnUiThread(() -> {
            // With MAX, the spinner is hidden right after the show call; the AdMob branch leaves
            // the spinner alone here.
            if (m_isMaxAds)
            {
                m_MaxADInterstitialAd.ShowInterstitlalAd();
                fnProgressVisible(false);
            }
            else
            {
                m_Admob.fnNoRewardAdsShow();
            }
        });
    }

    public void fnRewardVideoShow()
    {
        runOnUiThread(() -> {
            if (m_isMaxAds)
                m_MaxADRewardVideoAd.ShowRewardVideoAd();
            else
                m_Admob.fnRewardAdsShow();
        });
    }

    public boolean fnRewardVideoReadyCheck()
    {
        // Answered on the caller's thread, not posted; the flag picks which network answers.
        return m_isMaxAds ? m_MaxADRewardVideoAd.fnRewardVideoRead() : m_Admob.fnRewardVideoReadyCheck();
    }

    /** 0 ready, 1 loading, 2 failed. */
    public int fnRewardLoadingState()
    {
        // MAX has no failed state here: a ready ad gives 0 and anything else gives 1, so 2 can
        // only come from AdMob.
        if (m_isMaxAds)
            return m_MaxADRewardVideoAd.fnRewardVideoRead() ? 0 : 1;
        return m_Admob.fnRewardLoadingState();
    }

    public void fnAdsReadyCheck()
    {
        // Always goes to AdMob, whatever m_isMaxAds says.
        runOnUiThread(() -> m_Admob.fnRewardAdsReadyCheck());
    }

    public void fnADMobSoundControll(boolean bSound)
    {
        // Always goes to AdMob and runs on the caller's thread.
        m_Admob.fnSoundControll(bSound);
    }

    public void fnProgressVisible(boolean bVisible)
    {
        // Posted to the UI thread; false uses GONE, so the hidden spinner takes no layout space.
        runOnUiThread(() -> m_Progress.setVisibility(bVisible ? View.VISIBLE : View.GONE));
    }

    /** A displayed MAX ad's revenue, as Firebase's ad_impression event. */
    @Override
    public void onAdRevenuePaid(MaxAd ad)
    {
        // Each field is read from the MaxAd, while platform and currency are fixed strings; for
        // example, an interstitial on unit max_interstitial_unit paying 0.008 logs ad_format=INTER
        // and value=0.008.
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getLabel());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putDouble("value", ad.getRevenue());
        params.putString("currency", "USD");
        m_FireBase.Firebase_AdRevenuePaid(params);
    }

    ///////////////////////////////////////  IAP  //////////////////////////////////////////////////////////////
    public void InitIAP()
    {
        // Each call builds a new PivotIAP, dropping any earlier one, and hands it the activity.
        InGameIap = new PivotIAP();
        InGameIap.Init_Iap(this);
    }

    ///////////////////////////////////////  Analytics  ////////////////////////////////////////////////////////
    public void fnFirebaseLog(String czEvent, String czPram1, String czValue1, String czPram2, String czValue2, String czPram3, String czValue3)
    {
        m_FireBase.FirebaseAnalyticsSendLog(czEvent, czPram1, czValue1, czPram2, czValue2, czPram3, czValue3);
    }

    public void fnFaceBookAchieveLevelEvent(String czLevel)
    {
        m_FaceBook.logAchieveLevelEvent(czLevel);
    }

    ///////////////////////////////////////  Notification, Sound  /////////////////////////////////////////////
    public void fnNotificationSetting(String czTitle, String czMsg, String czTime, String czNum)
    {
        // The argument order differs: the helper takes the number before the time.
        m_MyNorification.Alarm(czTitle, czMsg, czNum, czTime);
    }

    public void fnNotificationCancel(String czNum)
    {
        m_MyNorification.AlarmCancel(czNum);
    }

    public void fnSoundLoad()
    {
        m_MySound.fnSoundLoad();
    }

    public void fnSoundPlay(String czFileName, float fVolume)
    {
        m_MySound.fnPlaySound(czFileName, fVolume);
    }

    ///////////////////////////////////////  Play Games  ///////////////////////////////////////////////////////
    private GoogleSignInClient fnSignInClient()
    {
        // A new client is made on each call from the default games sign-in options.
        return GoogleSignIn.getClient(this, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
    }

    private void fnSignInResult(Task<GoogleSignInAccount> task)
    {
        // Silent and interactive sign-in both end here: the listener runs on this activity and
        // stores the account on success or clears it on failure, so a failed retry also turns off
        // the Play Games methods.
        task.addOnCompleteListener(this, result -> {
            m_SignedInAccount = result.isSuccessful() ? result.getResult() : null;
            Log.d("PlayGames", "### signed in : " + (m_SignedInAccount != null) + " ###");
        });
    }

    public void signInSilently()
    {
        // Tries sign-in without any UI; the outcome arrives later through fnSignInResult.
        fnSignInResult(fnSignInClient().silentSignIn());
    }

    public void fnGoogleLogInOut(boolean bLogIn)
    {
        if (bLogIn)
        {
            // The result comes back through onActivityResult with RC_SIGN_IN.
            startActivityForResult(fnSignInClient().getSignInIntent(), RC_SIGN_IN);
        }
        else
        {
            fnSignInClient().signOut();
            // The account is cleared at once rather than when signOut finishes, so later Play
            // Games calls stop immediately.
            m_SignedInAccount = null;
            Log.d("PlayGames", "### signed out ###");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The intent data is passed only for RESULT_OK; any other result code hands null to the
        // sign-in library.
        if (requestCode == RC_SIGN_IN)
            fnSignInResult(GoogleSignIn.getSignedInAccountFromIntent(resultCode == RESULT_OK ? data : null));
    }

    public void fnAchievementUnlock(String achieveID)
    {
        if (m_SignedInAccount == null)
            return;
        // The game hears of the unlock only after it succeeds; with no account, nothing is sent
        // back at all.
        Games.getAchievementsClient(this, m_SignedInAccount).unlockImmediate(achieveID)
                .addOnSuccessListener(unused -> m_MyJniHelper.fnAchievementCheck(achieveID));
    }

    public void fnAchievementShow()
    {
        if (m_SignedInAccount == null)
            return;
        // The intent arrives asynchronously and is started with RC_GAMES_UI.
        Games.getAchievementsClient(this, m_SignedInAccount).getAchievementsIntent()
                .addOnSuccessListener(intent -> startActivityForResult(intent, RC_GAMES_UI));
    }

    public void fnLeaderboardShow()
    {
        if (m_SignedInAccount == null)
            return;
        Games.getLeaderboardsClient(this, m_SignedInAccount).getAllLeaderboardsIntent()
                .addOnSuccessListener(intent -> startActivityForResult(intent, RC_GAMES_UI));
    }

    public void fnLeaderboardUpdate(String leaderID, int nScore)
    {
        if (m_SignedInAccount == null)
            return;
        // No listener is attached, so the game gets no confirmation of the score.
        Games.getLeaderboardsClient(this, m_SignedInAccount).submitScore(leaderID, nScore);
    }

    public void fnSaveGame(String czData)
    {
        // Unlike the achievement methods, a missing account is reported to the game as a failed
        // save.
        if (m_SignedInAccount == null)
        {
            m_MyJniHelper.fnSaveGameResult(false);
            return;
        }
        SnapshotsClient client = Games.getSnapshotsClient(this, m_SignedInAccount);
        // true creates the snapshot if it is absent; when copies conflict, the most recently
        // modified one is kept.
        client.open(SAVE_GAME_NAME, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnCompleteListener(this, opened -> {
                    if (!opened.isSuccessful())
                    {
                        m_MyJniHelper.fnSaveGameResult(false);
                        return;
                    }
                    Snapshot snapshot = opened.getResult().getData();
                    // The whole text replaces the snapshot contents as UTF-8 bytes, matching the
                    // UTF-8 decode in fnLoadGameData.
                    snapshot.getSnapshotContents().writeBytes(czData.getBytes(StandardCharsets.UTF_8));
                    // EMPTY_CHANGE leaves the snapshot metadata as it was; the game hears the
                    // outcome only after the commit completes.
                    client.commitAndClose(snapshot, SnapshotMetadataChange.EMPTY_CHANGE)
                            .addOnCompleteListener(this, committed -> m_MyJniHelper.fnSaveGameResult(committed.isSuccessful()));
                });
    }

    /** The saved text goes where the game's UserDefault reads it. */
    public void fnLoadGameData(String czData)
    {
        if (m_SignedInAccount == null)
        {
            // fnCLoudLoadFail takes true for failure and false for success, the opposite sense of
            // fnSaveGameResult.
            m_MyJniHelper.fnCLoudLoadFail(true);
            return;
        }
        Games.getSnapshotsClient(this, m_SignedInAccount)
                .open(SAVE_GAME_NAME, false, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED)
                .addOnCompleteListener(this, opened -> {
                    // A failed open and an empty snapshot are treated alike: both give an empty
                    // string and report failure.
                    String strSaved = opened.isSuccessful()
                            ? new String(opened.getResult().getData().getSnapshotContents().readFully(), StandardCharsets.UTF_8) : "";
                    if (strSaved.isEmpty())
                    {
                        m_MyJniHelper.fnCLoudLoadFail(true);
                        return;
                    }
                    // Cocos2dxPrefsFile is the store behind Cocos2d-x UserDefault on Android;
                    // commit() writes synchronously, so the data is stored before success is
                    // reported.
                    getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE).edit().putString(SAVE_GAME_KEY, strSaved).commit();
                    m_MyJniHelper.fnCLoudLoadFail(false);
                });
    }

    ///////////////////////////////////////  Device  ///////////////////////////////////////////////////////////
    public void getAdId()
    {
        // getAdvertisingIdInfo blocks and may not run on the main thread, so each call starts its
        // own thread; failures are only logged, and the game gets no callback.
        new Thread(() -> {
            try
            {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                // The limit-tracking flag is sent as the text "true" or "false".
                m_MyJniHelper.ReciveAdId(info.getId(), String.valueOf(info.isLimitAdTrackingEnabled()));
            }
            catch (Exception e)
            {
                Log.d("AppActivity", "### getAdId fail : " + e + " ###");
            }
        }).start();
    }

    public void fnDisPlayHeight()
    {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Sends width and height in pixels, for example fnDisPlaySizeJNI(1080, 1920) on a 1080 by
        // 1920 screen.
        m_MyJniHelper.fnDisPlaySize(metrics.widthPixels, metrics.heightPixels);
    }

    public float getDeviceDPIHeight()
    {
        // Vertical physical dots per inch, not a height in pixels.
        return getResources().getDisplayMetrics().ydpi;
    }

    public int fnGetMemorySizeInBytes()
    {
        // getMemoryClass is in megabytes, and multiplying by 1024*1024 gives bytes, so 256 becomes
        // 268435456; an int holds the result for values up to 2047.
        return ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryClass() * 1024 * 1024;
    }

    public String fnCurrenttCountry()
    {
        // Country code of the default locale, or an empty string when the locale has none.
        return Locale.getDefault().getCountry();
    }

    public void fnReviewGo()
    {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    public void fnOpenWifiSetting()
    {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void fnSendMail(String czEmail, String czSubMsg)
    {
        // ACTION_SENDTO with a mailto URI limits the choice to mail apps; the subject goes in
        // EXTRA_SUBJECT and no body is set.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + czEmail));
        intent.putExtra(Intent.EXTRA_SUBJECT, czSubMsg);
        startActivity(intent);
    }
}
