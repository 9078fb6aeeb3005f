package query;

import java.util.Vector;

/**
 * The nodes built so far and the marks where the open productions started.
 */
public class NodeStack {

    private Vector vNodes = new Vector();
    private Vector vMarks = new Vector();

    void mark() {
        vMarks.addElement (Integer.valueOf (vNodes.size()));
    }

    void push (Node node) {
        vNodes.addElement (node);
    }

    /**
     * Removes and returns the nodes pushed since the last mark: one Node, a Node[] for several,
     * null for none.
     */
    Object get() {
        int iMark = ((Integer)vMarks.remove (vMarks.size() - 1)).intValue();
        int iCount = vNodes.size() - iMark;
        Node nodes[] = new Node [iCount];
        for (int i = iCount - 1;  i >= 0;  i--) {
            nodes [i] = (Node)vNodes.remove (iMark + i);
        }
        return (iCount == 0 ? null : iCount == 1 ? (Object)nodes [0] : nodes);
    }

    int nodeCount() { return vNodes.size(); }

    int markCount() { return vMarks.size(); }

    // drops the nodes and marks of a failed try
    void restore (int iNodes, int iMarks) {
        vNodes.setSize (iNodes);
        vMarks.setSize (iMarks);
    }
}
