// Stand-in for the Google Mobile Ads SDK's remote loader handle: load() goes through the wrapped loader.
package adremote;

import android.os.RemoteException;

public class RemoteLoader {
    private final NativeLoader loader;

    public RemoteLoader(NativeLoader loader) {
        this.loader = loader;
    }

    public void load(BuiltRequest request) throws RemoteException {
        loader.load(request);
    }
}
