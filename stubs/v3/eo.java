// Stand-in for the Google Mobile Ads SDK's remote loader handle: m0 loads through the wrapped loader.
package v3;

import android.os.RemoteException;

public class eo {
    private final fo loader;

    public eo(fo loader) {
        this.loader = loader;
    }

    public void m0(xn request) throws RemoteException {
        loader.load(request);
    }
}
