// Stand-in for the Google Mobile Ads SDK's ad loader: holds the request maker, the context and the loader to call.
package u2;

import android.content.Context;

public class d_2 {
    public final v3.yk a;
    public final Context b;
    public final v3.eo c;

    public d_2(Context context, v3.eo loader, v3.yk requestMaker) {
        this.a = requestMaker;
        this.b = context;
        this.c = loader;
    }
}
