package query;

/**
 * One token of the source: its kind (see Constants), its text and where it starts.
 */
public class Token {

    public int kind;
    public String image;
    public int beginLine;
    public int beginColumn;

    Token (int kind, String image, int beginLine, int beginColumn) {
        this.kind = kind;
        this.image = image;
        this.beginLine = beginLine;
        this.beginColumn = beginColumn;
    }
}
