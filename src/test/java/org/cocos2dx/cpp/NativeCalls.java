package org.cocos2dx.cpp;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: the game's side. Robolectric shadows of the native methods (robolectric.properties
 * registers them) record each call as "name(arg, ...)"; tests extend this class to launch the
 * activity and read what reached the game and the log.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NativeCalls
{
    private static final List<String> s_Calls = Collections.synchronizedList(new ArrayList<>());

    private static void record(String name, Object... args)
    {
        s_Calls.add(name + "(" + Arrays.stream(args).map(String::valueOf).collect(Collectors.joining(", ")) + ")");
    }

    @Before
    public void startClean()
    {
        clear();
    }

    /** Forgets the native calls and the log so far. */
    static void clear()
    {
        s_Calls.clear();
        ShadowLog.clear();
    }

    /** The native calls so far, in order. */
    static List<String> calls()
    {
        synchronized (s_Calls)
        {
            return new ArrayList<>(s_Calls);
        }
    }

    /** Launches AppActivity as the launcher does, and lets the main looper run what it posted. */
    static AppActivity launch()
    {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages that a tag logged, in order. */
    static List<String> logs(String tag)
    {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Waits up to 5 s for work on another thread to make a native call that starts with the text. */
    static String awaitCall(String start) throws InterruptedException
    {
        for (int i = 0; i < 500; i++)
        {
            for (String call : calls())
                if (call.startsWith(start))
                    return call;
            Thread.sleep(10);
        }
        throw new AssertionError("no native call " + start + " in " + calls());
    }

    @Implements(MyJniHelper.class)
    public static class MyJniHelperNatives
    {
        @Implementation
        protected static void fnAchievementCheckJNI(String achieveID) { record("fnAchievementCheckJNI", achieveID); }
        @Implementation
        protected static void fnBannerHeightJNI(float fBannerHeight) { record("fnBannerHeightJNI", fBannerHeight); }
        @Implementation
        protected static void ReciveAdIdJNI(String id, String strLimit) { record("ReciveAdIdJNI", id, strLimit); }
        @Implementation
        protected static void fnDisPlaySizeJNI(int nWidth, int nHeight) { record("fnDisPlaySizeJNI", nWidth, nHeight); }
        @Implementation
        protected static void fnCloudLoadFailJNI(boolean bFail) { record("fnCloudLoadFailJNI", bFail); }
        @Implementation
        protected static void fnSaveGameResultJNI(boolean bSave) { record("fnSaveGameResultJNI", bSave); }
    }

    @Implements(Admob.class)
    public static class AdmobNatives
    {
        @Implementation
        protected static void fnRewardVideoReady() { record("fnRewardVideoReady"); }
        @Implementation
        protected static void fnRewardVideoComplete() { record("fnRewardVideoComplete"); }
        @Implementation
        protected static void fnRewardVideoClose() { record("fnRewardVideoClose"); }
    }

    @Implements(MaxADRewardVideoAd.class)
    public static class MaxADRewardVideoAdNatives
    {
        @Implementation
        protected static void fnRewardVideoComplete() { record("Max.fnRewardVideoComplete"); }
        @Implementation
        protected static void fnRewardVideoClose() { record("Max.fnRewardVideoClose"); }
    }

    @Implements(PivotIAP.class)
    public static class PivotIAPNatives
    {
        @Implementation
        protected static void sendIapInfoRestore(String strProductName) { record("sendIapInfoRestore", strProductName); }
        @Implementation
        protected static void sendPurchaseHistory() { record("sendPurchaseHistory"); }
        @Implementation
        protected static void sendPurchaseHistoryZERO() { record("sendPurchaseHistoryZERO"); }
        @Implementation
        protected static void IapClose() { record("IapClose"); }
        @Implementation
        protected static void sendBuyItemInfo(String strItemName) { record("sendBuyItemInfo", strItemName); }
        @Implementation
        protected static void sendIapInfo(String strProductID, String strProductName, String strPrice) { record("sendIapInfo", strProductID, strProductName, strPrice); }
    }
}
