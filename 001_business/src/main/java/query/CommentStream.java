package query;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes the pieces of a CommentList in order, each one once.
 */
public class CommentStream {

    private CommentList commentlist;
    private int iNext = 0;

    public CommentStream (CommentList commentlist) {
        this.commentlist = commentlist;
    }

    // writes the pieces whose following token starts at or before (iLine, iCol)
    public void dumpUpTo (int iLine, int iCol, Writer writer) {
        while (iNext < commentlist.size()) {
            int position[] = (int[])commentlist.vPosition.elementAt (iNext);
            if (position [0] > iLine  ||  (position [0] == iLine  &&  position [1] > iCol)) {
                return;
            }
            write (writer);
        }
    }

    public void dumpRest (Writer writer) {
        while (iNext < commentlist.size()) {
            write (writer);
        }
    }

    private void write (Writer writer) {
        try {
            writer.write ((String)commentlist.vText.elementAt (iNext++));
        } catch (IOException e) {
            System.err.println (e);
        }
    }
}
