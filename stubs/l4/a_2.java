// Stand-in for the Play services value that ConfigResultHolder keeps.
package l4;

public class a_2 {
}
