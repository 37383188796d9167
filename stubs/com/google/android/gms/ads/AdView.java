// Stand-in for the Google Mobile Ads SDK, which no package registry reached here serves.
// A plain View that layouts inflate; loadAd keeps the request it was given and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest)
    {
        request = adRequest;
    }

    public AdRequest getRequest()
    {
        return request;
    }
}
