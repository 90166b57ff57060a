/*
 * Returns a new VanModuleJtnet on every call; nothing is cached.
 */
package ttt.pay.udid;

public class VanFactory {
    public static VanModuleJtnet createVanModule() {
        return new VanModuleJtnet();
    }
}
