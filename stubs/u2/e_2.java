// Stand-in for the Google Mobile Ads SDK's ad request and its builder: carries nothing, since no ad is ever served.
package u2;

public class e_2 {
    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
