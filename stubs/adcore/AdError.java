// Stand-in for the Google Mobile Ads SDK's ad error: a message.
package adcore;

public class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
