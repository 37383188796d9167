// Stand-in for the Google Mobile Ads SDK, which no package registry reached here serves.
// A request carries nothing; it only stands for "load an ad" when handed to AdView.loadAd.
package com.google.android.gms.ads;

public class AdRequest
{

    public static class Builder
    {

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
