package ttt.pay.van;

/**
 * Merchant information handed to authBase.requestAuth.
 */
public interface authFrInfo {
}
