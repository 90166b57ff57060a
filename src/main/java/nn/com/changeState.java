package nn.com;

/**
 * Order states carried by nnStateChange / nrStateChange and kept in Ord.
 */
public enum changeState {
	none,
	pickup,
	ready,
	delivery,
	cancel
}
