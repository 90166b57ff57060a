package nn.com;

/**
 * Direction of a message between a driver (cr) and a store (st).
 */
public enum crMsgType {
	cr2st,
	st2cr
}
