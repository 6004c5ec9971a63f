// Stand-in for the Play services value that InitResultHolder keeps.
package deferred;

public class InitResult {
}
