// Stand-in for the Google Mobile Ads SDK's wrapper of a native-ad loaded listener.
package v3;

public class pz {
    final h3.b_2.c_2 a;

    public pz(h3.b_2.c_2 listener) {
        this.a = listener;
    }
}
