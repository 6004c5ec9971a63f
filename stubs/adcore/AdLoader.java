// Stand-in for the Google Mobile Ads SDK's ad loader: holds the request converter, the context and the loader to call.
package adcore;

import android.content.Context;

import adremote.RemoteLoader;
import adremote.RequestConverter;

public class AdLoader {
    public final RequestConverter requestConverter;
    public final Context context;
    public final RemoteLoader loader;

    public AdLoader(Context context, RemoteLoader loader, RequestConverter requestConverter) {
        this.requestConverter = requestConverter;
        this.context = context;
        this.loader = loader;
    }
}
