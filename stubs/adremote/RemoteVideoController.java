// Stand-in for the Google Mobile Ads SDK's remote video controller: keeps the lifecycle callbacks it is given.
package adremote;

import android.os.RemoteException;

public class RemoteVideoController {
    public VideoLifecycleCallbacksAdapter callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacksAdapter callbacks) throws RemoteException {
        this.callbacks = callbacks;
    }
}
