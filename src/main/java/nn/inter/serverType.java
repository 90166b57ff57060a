/*
 * Server kinds; interReg encodes only STORE, GS and BRANCH.
 */
package nn.inter;

public enum serverType {
	NONE, STORE, GS, BRANCH, AGENT, HEAD
}
