// Stand-in for the Play services value that InitResultHolder keeps.
package k4;

public class a_2 {
}
