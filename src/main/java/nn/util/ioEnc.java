package nn.util;

/**
 * Content encoding mode of ttt.htong.data.config.
 */
public enum ioEnc {
	none
}
