/*
 * Declares an empty public class with no fields or methods.
 */
package nn.inter;

public class gsAddr {

}
