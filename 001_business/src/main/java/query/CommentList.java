package query;

import java.util.Vector;

/**
 * The text between tokens (white space and comments), in source order, each piece with the line
 * and column of the token that follows it. The text after the last token comes last.
 */
public class CommentList {

    Vector vText = new Vector();
    Vector vPosition = new Vector();

    void add (String sText, int iLine, int iCol) {
        vText.addElement (sText);
        vPosition.addElement (new int[] { iLine, iCol });
    }

    public int size() {
        return vText.size();
    }
}
