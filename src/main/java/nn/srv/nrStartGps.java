package nn.srv;

import org.simpleframework.xml.Root;

/**
 * Server command: start GPS reporting, dataType 35.
 */
@Root
public class nrStartGps extends nrData {
	public nrStartGps() {
		dataType = nnType.STARTGPS;
	}
}
