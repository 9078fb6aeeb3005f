/*
 * Holds a leaf's text with strings printed before and after it; Node writes left, text, right,
 * skipping a null side. append extends the sides and setString replaces only the text.
 */
package query;

public final class Annotation {

    Annotation (String left, String text, String right) {
        this.left = left;
        this.text = text;
        this.right = right;
    }

    // append new formatting to a leaf

    void  append (String sLeft, String sRight) {

        // add new annotation on top of existing one
        if (sLeft != null) {
            // A null argument leaves that side unchanged; new text goes after the old, so a left
            // of "[" plus "(" gives "[(".
            left = (left != null ? left + sLeft : sLeft);
        }
        if (sRight != null) {
            right = (right != null ? right + sRight : sRight);
        }
    }

    public String getLeft (){
        return left;
    }

    public String getString() {
        return text;
    }

    public String getRight() {
        return right;
    }

    public void setString( String sValue ) {
        text = sValue ;
    }

    public static String  copyright =
          "Copyright (C) 1998 Example Software LLC.  " +
          "All Rights Reserved.";

    private String  left;
    private String  text;
    private String  right;
}
;
