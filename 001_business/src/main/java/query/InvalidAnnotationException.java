package query;

/**
 * Thrown by Node.setAnnotation when the node is not a leaf.
 */
public class InvalidAnnotationException extends RuntimeException {

    public InvalidAnnotationException (String sMessage) {
        super (sMessage);
    }
}
