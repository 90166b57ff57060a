/*
 * Immutable pair of a success flag and a message, both fixed by the constructor; the message is
 * null if the caller passes null.
 */
package ttt.pay.udid;

/**
 * Answer of an Okcheck call.
 */
public class OkcheckCommonResult {
    private boolean success;
    private String message;

    public OkcheckCommonResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
