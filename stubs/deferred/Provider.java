// Stand-in for the Play services provider interface.
package deferred;

public interface Provider<T> {
}
