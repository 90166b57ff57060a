package nn.srv;

import org.simpleframework.xml.Root;

/**
 * Call edit request, dataType 57; nrCallEdit answers it.
 */
@Root
public class nnCallEdit extends nnData {
	public nnCallEdit() {
		dataType = nnType.CALLEDIT;
	}
}
