// Stand-in for the Google Mobile Ads SDK's full-screen content callback: a() dismissed, b() failed to show, c() shown.
package u2;

public abstract class j_2 {
    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
