package nn.com;

import org.simpleframework.xml.Root;

/**
 * One item of nrEditCall.
 */
@Root
public class editItem {
}
