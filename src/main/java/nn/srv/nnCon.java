package nn.srv;
import org.simpleframework.xml.Root;

/**
 * Connection check request, dataType 10.
 */
@Root
public class nnCon extends nnData {
	public nnCon() {
		dataType = nnType.CON;
	}
}
