// Stand-in for the Google Mobile Ads SDK's wrapper of an ad listener.
package v3;

public class qk {
    final u2.b_2 a;

    public qk(u2.b_2 listener) {
        this.a = listener;
    }
}
