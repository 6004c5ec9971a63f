// Stand-in for the Google Mobile Ads SDK's ad size; l is the 300x250 medium rectangle.
package u2;

public class f_2 {
    public static final f_2 l = new f_2(300, 250);

    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
