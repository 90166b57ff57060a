/*
 * XML body for a pickup result: order number, success flag, message and pickup time, tagged
 * PICKUP.
 */
package nn.srv;

import org.simpleframework.xml.Element;

public class nrPickup extends nrData {

    /**
     * The int field is named Ord, the same as the Ord class in this package; this.Ord in the
     * constructor refers to the field.
     */
    @Element(required = false)
    public int Ord;

    @Element(required = false)
    public boolean Suc;

    @Element(required = false)
    public String Msg;

    @Element(required = false)
    public String PickupTime;

    public nrPickup() {
        dataType = nnType.PICKUP;
    }

    public nrPickup(int ord, boolean suc, String msg, String pickupTime) {
        dataType = nnType.PICKUP;
        this.Ord = ord;
        this.Suc = suc;
        this.Msg = msg;
        this.PickupTime = pickupTime;
    }
}
