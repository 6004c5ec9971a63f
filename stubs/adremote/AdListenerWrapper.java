// Stand-in for the Google Mobile Ads SDK's wrapper of an ad listener.
package adremote;

import adcore.AdListener;

public class AdListenerWrapper {
    final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }
}
