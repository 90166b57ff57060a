package nn.com;

/**
 * Payment state of an order.
 */
public enum payState {
	none
}
