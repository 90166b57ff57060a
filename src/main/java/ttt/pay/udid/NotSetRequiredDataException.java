/*
 * Checked exception whose getMessage returns the name given to the constructor.
 */
package ttt.pay.udid;

/**
 * A value that an Okcheck call needs is empty; the message names it.
 */
public class NotSetRequiredDataException extends Exception {
    public NotSetRequiredDataException(String name) {
        super(name);
    }
}
