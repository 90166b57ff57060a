package nn.com;

import org.simpleframework.xml.Root;

/**
 * Assignment carried by nrAskGsChange.
 */
@Root
public class assignInf {
}
