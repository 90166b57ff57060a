package nn.com;

import org.simpleframework.xml.Root;

/**
 * One receipt of nrReceipt.
 */
@Root
public class receipt {
}
