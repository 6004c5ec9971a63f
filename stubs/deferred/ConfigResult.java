// Stand-in for the Play services value that ConfigResultHolder keeps.
package deferred;

public class ConfigResult {
}
