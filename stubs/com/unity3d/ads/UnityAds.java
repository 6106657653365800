/* Stand-in for the Unity Ads SDK: no network; initialize makes the placements asked about ready, show completes at once. */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED, INTERNAL_ERROR }

    private static final Set<String> askedPlacements = new LinkedHashSet<String>();
    private static final Set<String> readyPlacements = new LinkedHashSet<String>();
    private static IUnityAdsListener lastListener;

    public static boolean isReady(String placementId) {
        // Recording the ID is what lets a later initialize make it ready; unlike Unity Ads, a
        // placement first queried after initialize never becomes ready.
        askedPlacements.add(placementId);
        return readyPlacements.contains(placementId);
    }

    public static void initialize(Activity activity, String gameId, final IUnityAdsListener listener, boolean testMode) {
        lastListener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (String placementId : new ArrayList<String>(askedPlacements)) {
                    readyPlacements.add(placementId);
                    if (listener != null) {
                        listener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    public static void show(Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IUnityAdsListener listener = lastListener;
                if (listener != null) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                }
            }
        });
    }
}
