package query;

import java.io.Writer;

public final class Node implements Constants {

    public static String copyright =
      "Copyright (C) 1998 Example Software LLC.  " +
      "All Rights Reserved.";

    // node construction from terminal or non-terminal

    Node (int type, Token token) {
        payload = token.image;
        // Packs the column above the low 8 bits, which hold the type. For example, column 5 and
        // type 12 give 5<<8|12 = 1292. The type must fit in 0..255.
        typeAndCol = token.beginColumn << 8 | type;
        line = token.beginLine;
    }

    /**
     * Line and column come from the first child. With no children, the column is 0 and the line
     * stays 0.
     */
    Node (int type, NodeStack stack) {
        payload = stack.get();
        int col = 0;
        if (getNumChildren() >= 1) {
            line = getChild(0).getLn();
            col = getChild(0).getCol();
        }
        typeAndCol = col << 8 | type;
    }

    // return true/false if the node is a terminal/nonterminal
    // (types up to 127 are terminals)

    public boolean isTerm() {
        // Types 0..127 are terminals and 128..255 are non-terminals.
        return (getType() <= 127);
    }

    public boolean isNonTerm() {
        return (getType() > 127);
    }

    // set annotation of a leaf node
    public synchronized void setAnnotation (String sLeft, String sRight)
    throws InvalidAnnotationException {

        if ( !isTerm()) {
            throw new InvalidAnnotationException ("non-terminal");
        }

        // A leaf's payload is either its raw String or an Annotation wrapping it. The first
        // annotation converts the String into an Annotation.
        if (payload instanceof Annotation) {
            ((Annotation)payload).append (sLeft, sRight);
        } else {
            payload = new Annotation (sLeft, (String)payload, sRight);
        }
    }

    public synchronized void setAnnotation (String sLeafValue)
    throws InvalidAnnotationException {

        if ( !isTerm()) {
            throw new InvalidAnnotationException ("non-terminal");
        }

        if (payload instanceof Annotation) {
            ((Annotation)payload).setString(sLeafValue);
        } else {
            // Replaces the leaf text itself, with empty left and right strings.
            payload = new Annotation ("", sLeafValue, "");
        }
    }

    public Annotation getAnnotation() {
        if (payload instanceof Annotation) {
            return (Annotation)payload;
        }
        return null;
    }

    public int getType() {
        return (typeAndCol & 0xff);
    }

    // return the number of children for a node

    public int getNumChildren() {
        // The payload is a single Node, a Node[], or leaf text (String or Annotation).
        if (payload instanceof Node) {
            return 1;
        } else if (payload instanceof Node[]) {
            return ((Node[])payload).length;
        } else {
            return 0;
        }
    }

    // return one of the children of the node

    public Node getChild (int index) {
        // A single-Node payload answers only index 0. For an array, an index out of range throws.
        if (payload instanceof Node  &&  index == 0) {
            return (Node)payload;
        } else if (payload instanceof Node[]) {
            return ((Node [])payload) [index];
        } else {
            return null;
        }
    }

    // return the string attached to a node, if there is one

    public String getString() {
        if (payload instanceof String) {
            return (String)payload;
        } else if (payload instanceof Annotation) {
            return ((Annotation)payload).getString();
        } else {
            return null;
        }
    }

    public int getLn() {
        return line;
    }

    public int getCol() {
        // The unsigned shift returns the column without sign extension.
        return typeAndCol >>> 8;
    }

    // find the first string attached to a node

    public Node getFirst() {
        Node node = this;

        // Follows first children down to a terminal, so every non-terminal on the path needs at
        // least one child.
        while (node.isNonTerm()) {
            node = node.getChild(0);
        }
        return (node);
    }


    // find the last string attached to a node

    public Node getLast() {
        Node node = this;

        while (node.isNonTerm()) {
            node = node.getChild(node.getNumChildren() - 1);
        }
        return (node);
    }


    // find child with specified type, looking at top level
    // of children

    public Node find (int type) { return find (type, false); }


    // find child with specified type with option to search
    // more than one level in node's children

    public Node find (int type, boolean recursive) {

        // The node itself is checked first, so find can return this.
        if (getType() == type) {
            return this;
        }
        int count = getNumChildren();
        if (count == 0) {
            return null;
        }

        if ( !recursive) {

            // search only at top level
            for (int i = 0;  i < count;  i++) {
                if (getChild(i).getType() == type) {
                    return getChild(i);
                }
            }
            return null;

        } else {

            // search at any level
            for (int i = 0;  i < count;  i++) {
                // Depth-first in child order, and the first match wins.
                Node node = getChild(i).find (type, true);
                if (node != null) {
                    return node;
                }
            }
            return null;
        }
    }

    // check for node equality, including children
    // and subchildren

    public boolean equals (Node node) {

        if (node == null) {
            return false;
        }

        if (getType() != node.getType())
            return false;

        // Position is part of equality, so the same text at a different line or column is not
        // equal.
        if (getLn() != node.getLn()  ||  getCol() != node.getCol()) {
            return false;
        }

        if (isTerm()) {
            if ( !node.isTerm())
                return false;
            return (getString().equals (node.getString()));
        }

        int count = getNumChildren();
        if (count != node.getNumChildren())
            return false;

        for (int i = 0;  i < count;  i++) {
            if ( !getChild(i).equals (node.getChild(i))) {
                return false;
            }
        }
        return true;
    }

    // publicly callable printing routine

    public void print (CommentList commentlist, Writer writer) {
        // Comments are interleaved with the output: each leaf first flushes comments up to its
        // position, and the remaining comments follow the whole tree.
        CommentStream commentstream = new CommentStream (commentlist);
        print2 (commentstream, writer);
        commentstream.dumpRest (writer);
    }

    // internal printing routine

    private void print2 (CommentStream commentstream, Writer writer) {

        if ( !isTerm()) {
            int count = getNumChildren();

            for (int i = 0;  i < count;  i++) {
                getChild(i).print2 (commentstream, writer);
            }
            return;
        }

        // terminal node
        commentstream.dumpUpTo (getLn(), getCol(), writer);
        Annotation annotation = getAnnotation();

        try {
            // no annotation string
            if (annotation == null) {
                writer.write (getString());
            } else {
                // with annotation string
                String text = null;

                if ((text = annotation.getLeft ()) != null) {
                    writer.write (text);
                }

                writer.write (annotation.getString());

                if ((text = annotation.getRight ()) != null) {
                    writer.write (text);
                }
            }
        } catch (Throwable t) {
            System.err.println (t);
            // Any write failure ends the process.
            System.exit (1);
        }
    }

    /**
     * Appends the leaf strings of objNode's subtree in left-to-right order; this node itself is
     * not used. A space keeps two names, keywords or literals apart, so "new Foo()" stays so.
     */
    public void getAllLeaves( Node objNode, StringBuffer sbContents )
    {
        for( int i=0; i <objNode.getNumChildren(); i++ )
        {
            Node objChild = objNode.getChild(i);
            if( objChild.isNonTerm() )

                getAllLeaves( objChild, sbContents );
            else {

                if( sbContents.length() > 0 && objChild.getString().length() > 0
                    && Character.isJavaIdentifierPart( sbContents.charAt( sbContents.length() - 1 ) )
                    && Character.isJavaIdentifierPart( objChild.getString().charAt( 0 ) ) )
                    sbContents.append( ' ' );
                sbContents.append( objChild.getString() );
            }
        }
    }

    /**
     * Blanks the text of every leaf in the subtree. Left and right strings of an existing
     * Annotation are kept.
     */
    public void clearParseTreeContents(Node objNode)
    {
        for( int i=0; i <objNode.getNumChildren(); i++ )
        {
            Node objChild = objNode.getChild(i);
            if( objChild.isNonTerm() )
                clearParseTreeContents( objChild );
            else {
                objChild.setAnnotation("");
            }
        }
    }

    /**
     * Searches the whole subtree, matching by type, position and text, not by identity.
     */
    public boolean isChild( Node objParent, Node objChild )
    {
        boolean bChild = false;

        // check wether the passed child indeed, the child of passed node
        for( int i=0; i < objParent.getNumChildren() ; i++ ) {

            Node objNode = objParent.getChild( i );

            if( objNode.equals( objChild ) )
            {
                bChild = true;
                break;

            }else if( objNode.isNonTerm() ) {
                // Recursively go over the child nodes
                bChild = isChild( objNode, objChild );

                // child node found
                if( bChild ){
                  break;
                }
            }
        }

        return bChild;
    }

    //  This method will change the contents of all childrens (excpet first child)

    public void changeParseTreeValues( Node objNode, String sAssignment )
    {
        // set the contents of left variable
        objNode.getChild(0).setAnnotation( sAssignment );

        // remove conents of all other(except first,as it is the variable ) termianals
        for( int i=1; i<objNode.getNumChildren(); i++ )
               objNode.getChild(i).setAnnotation("");
    }

    /**
     * Looks only at direct children and returns the first match. Unlike find, it never returns
     * this.
     */
    public Node getChildType(int Type){
        for(int i=0; i<getNumChildren(); i++){
            if(Type == getChild(i).getType())
                return ((getChild(i)));
        }

        return null;
    }



    private int                 line;
    private Object  payload;

    static int counter;
    private int typeAndCol;
}
;
