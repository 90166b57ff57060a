package nn.com;

/**
 * Kind of question that nnAnswer answers.
 */
public enum askType {
}
