package nn.srv;

/**
 * What nnCheckRecv confirms.
 */
public enum checkType {
	none
}
