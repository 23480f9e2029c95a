/*
 * Stand-in for the cluster software's SystemFactory, which cannot be had here.
 */
package oracle.ops.mgmt.nativesystem;

public class SystemFactory {
    public NativeSystem CreateSystem() {
        return new NativeSystem();
    }
}
