// Stand-in for the Google Mobile Ads SDK, which no package registry reached here serves.
// It makes no network call and serves no ad: initialize only keeps the app id it was given.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds
{

    private static String appId;

    public static void initialize(Context context, String applicationCode)
    {
        appId = applicationCode;
    }

    public static String getAppId()
    {
        return appId;
    }
}
