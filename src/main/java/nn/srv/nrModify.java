package nn.srv;

import org.simpleframework.xml.Root;

/**
 * Order modified, dataType 50.
 */
@Root
public class nrModify extends nrData {
	public nrModify() {
		dataType = nnType.MODIFY;
	}
}
