// Stand-in for the Google Mobile Ads SDK's native loader builder: the loader it builds reports no fill to the ad listener.
package v3;

import android.os.RemoteException;

public class em {
    private u2.b_2 adListener;

    public void v0(pz loadedListener) throws RemoteException {
    }

    public void K2(qk listener) throws RemoteException {
        adListener = listener.a;
    }

    public eo b() throws RemoteException {
        fo loader = new fo();
        loader.a = adListener;
        return new eo(loader);
    }
}
