// Stand-in for the Google Mobile Ads SDK's interstitial load callback.
package interstitial;

import adcore.LoadAdError;

public abstract class AdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdLoaded(Object ad);
}
