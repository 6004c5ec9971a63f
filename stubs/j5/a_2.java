// Stand-in for the Play services provider interface.
package j5;

public interface a_2<T> {
}
