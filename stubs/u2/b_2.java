// Stand-in for the Google Mobile Ads SDK's ad listener: F() clicked, b() closed, c() failed, e() loaded, g() opened.
package u2;

public abstract class b_2 {
    public void F() {
    }

    public void b() {
    }

    public void c(k_2 loadAdError) {
    }

    public void e() {
    }

    public void g() {
    }
}
