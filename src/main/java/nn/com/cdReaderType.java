package nn.com;

/**
 * Card reader kinds, stored through cdReaderTypeHelper.
 */
public enum cdReaderType {
	none,
	payjet,
	swipe,
	anycard,
	hpay
}
