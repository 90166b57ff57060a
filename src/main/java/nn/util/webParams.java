package nn.util;

import java.util.ArrayList;

/**
 * Form fields or headers of a web request, in order.
 */
public class webParams extends ArrayList<webParam>
{
}
