// Stand-in for the Google Mobile Ads SDK's ad error: a message.
package u2;

public class a_2 {
    public final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
