// Stand-in for the Google Mobile Ads SDK's native loader builder: the loader it builds reports no fill to the ad listener.
package adremote;

import android.os.RemoteException;

import adcore.AdListener;

public class NativeLoaderBuilder {
    private AdListener adListener;

    public void addNativeAdListener(NativeAdListenerWrapper loadedListener) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener.listener;
    }

    public RemoteLoader build() throws RemoteException {
        NativeLoader loader = new NativeLoader();
        loader.listener = adListener;
        return new RemoteLoader(loader);
    }
}
