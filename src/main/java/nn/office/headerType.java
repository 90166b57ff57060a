package nn.office;

/**
 * Header kind of ttt.htong.data.config.
 */
public enum headerType {
	htong
}
