package ttt.pay.udid;

/**
 * Receiver of a VAN request made with vanAccountRequest / vanAccountCancel.
 */
public interface VanAccountResult {
}
