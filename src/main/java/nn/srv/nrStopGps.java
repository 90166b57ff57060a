package nn.srv;

import org.simpleframework.xml.Root;

/**
 * Server command: stop GPS reporting, dataType 34.
 */
@Root
public class nrStopGps extends nrData {
	public nrStopGps() {
		dataType = nnType.STOPGPS;
	}
}
