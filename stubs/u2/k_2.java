// Stand-in for the Google Mobile Ads SDK's load error: the ad error a failed load reports.
package u2;

public class k_2 extends a_2 {
    public k_2(String message) {
        super(message);
    }
}
