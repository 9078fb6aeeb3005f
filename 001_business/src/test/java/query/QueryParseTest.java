/*
 * Checks the parser of the query package in three ways. A parse printed with its comment list must
 * give back the input file exactly, including comments and line ends. A syntax or read error must
 * leave no tree and give a message with a line and column. The tree must have the child layout
 * that the patch classes index into, such as the position of a loop's body, a method's block or a
 * case label's colon.
 */
package query;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import business.FindAll;

class QueryParseTest {

    @TempDir
    Path dir;

    static String sample() throws Exception {
        return Paths.get(QueryParseTest.class.getResource("/patch/Sample.java").toURI()).toString();
    }

    /**
     * Always writes T.java in the temporary folder, so each call replaces the previous source. The
     * bytes use the platform charset, the same one used when reading back for comparison.
     */
    Path write(String sSource) throws Exception {
        return Files.write(dir.resolve("T.java"), sSource.getBytes(Charset.defaultCharset()));
    }

    /**
     * The comment list goes with the print, so comments and whitespace between tokens are kept.
     */
    static String print(Parse p) {
        StringWriter w = new StringWriter();
        p.getRoot().print(p.getCommentList(), w);
        return w.toString();
    }

    @Test
    void printingGivesTheFileBackByteForByte() throws Exception {
        // Covers CRLF and LF line ends, a non-ASCII character, hex, octal and float literals, a
        // trailing comma in an array, casts, unsigned shifts, a label, a class literal, an
        // anonymous class, a qualified this, and a last comment with no newline.
        String sTricky = "/** doc */\r\nimport java.util.*;\r\nabstract class T extends Object implements Runnable {\r\n"
            + "\tint a[] = {1, 0x1FL, 077,}; double d = .5e-3 + 1.f; char c = '\\''; String s = \"\\\"é\";\n"
            + "\tT() { this(1); }  T(int x) { super(); }\n"
            + "\tpublic abstract void run();\n"
            + "\tstatic { int i = (int) -1 >>> 2; Object o = (Object) new int[][] {{}}; i >>>= 1; }\n"
            + "\tvoid f() { lab: for (;;) { break lab; } Class k = String[].class; new Thread() { }; T.this.f(); }\n"
            + "}\n// no new line at the end";
        // Both the sample resource and the tricky source must print back identical to their bytes
        // on disk.
        for (String sPath : new String[] { sample(), write(sTricky).toString() }) {
            Parse p = new Parse(sPath);
            assertNull(p.getError());
            assertEquals(new String(Files.readAllBytes(Paths.get(sPath)), Charset.defaultCharset()), print(p));
        }
    }

    @Test
    void anErrorNamesLineAndColumn() throws Exception {
        Parse p = new Parse(write("class T {\n  void f() {\n    int x = 1 +;\n  }\n}\n").toString());
        assertNull(p.getRoot());
        assertTrue(p.getError().contains("line 3, column 16"), p.getError());
        // An unclosed string literal is reported where it starts: its quote is at column 22.
        assertTrue(new Parse(write("class T { String s = \"open;\n}").toString()).getError().contains("line 1, column 22"));
        // A missing file also gives an error message instead of an exception.
        assertNotNull(new Parse(dir.resolve("missing.java").toString()).getError());
    }

    @Test
    void theTreeHasTheShapeThatThePatchClassesUse() throws Exception {
        Parse p = new Parse(sample());
        Node root = p.getRoot();
        assertEquals(Constants.COMPILATION_UNIT, root.getType());

        Node objFor = (Node) new FindAll().findAll(root, Constants.FOR_STATEMENT, true).get(0);
        // A for statement's body is its last child, a STATEMENT that wraps the BLOCK.
        Node objBody = objFor.getChild(objFor.getNumChildren() - 1);
        assertEquals(Constants.STATEMENT, objBody.getType());
        assertEquals(Constants.BLOCK, objBody.getChild(0).getType());
        Node objWhile = (Node) new FindAll().findAll(root, Constants.WHILE_STATEMENT, true).get(0);
        // Child 4 is the while loop's body. In the sample it is a bare expression statement, not a
        // block.
        assertEquals(Constants.STATEMENT_EXPRESSION, objWhile.getChild(4).getChild(0).getType());
        Node objDo = (Node) new FindAll().findAll(root, Constants.DO_STATEMENT, true).get(0);
        // The keyword do, the body statement and the keyword while are children 0 to 2.
        assertEquals("do", objDo.getChild(0).getString());
        assertEquals(Constants.STATEMENT, objDo.getChild(1).getType());
        assertEquals("while", objDo.getChild(2).getString());

        Node objReturn = (Node) new FindAll().findAll(root, Constants.RETURN_STATEMENT, true).get(0);
        // A return with a value has three children, with the value expression in the middle.
        assertEquals(3, objReturn.getNumChildren());
        assertEquals(Constants.EXPRESSION, objReturn.getChild(1).getType());

        Node objCall = new Parse(write("class T { void f() { System.out.println(a, b); } }").toString()).getRoot().find(Constants.STATEMENT, true);
        StringBuffer sbName = new StringBuffer();
        // getAllLeaves appends the text of the leaves under the given node. Here that joins the
        // dotted name of the call with no spaces.
        objCall.getAllLeaves(objCall.find(Constants.PRIMARY_PREFIX, true).getChild(0), sbName);
        assertEquals("System.out.println", sbName.toString());
        // Two arguments and the comma between them make three children.
        assertEquals(3, objCall.find(Constants.ARGUMENT_LIST, true).getNumChildren());

        // In source order, index 2 is the method name, after main and sum.
        Node objMethod = (Node) new FindAll().findAll(root, Constants.METHOD_DECLARATION, true).get(2);
        assertEquals(Constants.RESULT_TYPE, objMethod.getChild(0).getType());
        assertEquals("name", objMethod.getChild(1).getFirst().getString());
        Node objParams = objMethod.getChild(1).find(Constants.FORMAL_PARAMETERS);
        // Parameters and commas are siblings between the parentheses, so parameter n (counting
        // from 1) is child 2n-1.
        int types[] = { Constants.LPAREN, Constants.FORMAL_PARAMETER, Constants.COMMA, Constants.FORMAL_PARAMETER, Constants.RPAREN };
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], objParams.getChild(i).getType());
        }
        // Child 2 of a method declaration is its body block, after the result type and the
        // declarator.
        assertEquals(Constants.BLOCK, objMethod.getChild(2).getType());

        Node objClass = root.find(Constants.CLASS_DECLARATION, true).find(Constants.UNMODIFIED_CLASS_DECLARATION);
        assertEquals(Constants.CLASS, objClass.getChild(0).getType());
        assertEquals("Sample", objClass.find(Constants.IDENTIFIER).getString());
        assertEquals(Constants.LBRACE, objClass.find(Constants.CLASS_BODY).getChild(0).getType());

        // A case label's children are the keyword, the value expression and the colon;
        // CaseBodyPatch puts its text after the colon.
        Node objLabel = root.find(Constants.SWITCH_LABEL, true);
        assertEquals("case", objLabel.getChild(0).getString());
        assertEquals("2", objLabel.getChild(1).getFirst().getString());
        assertEquals(":", objLabel.getChild(2).getString());
        // The sample contains an explicit super(...) call.
        assertEquals(Constants.SUPER, root.find(Constants.EXPLICIT_CONSTRUCTOR_INVOCATION, true).getChild(0).getType());

        // a node starts where its first leaf does: a tab counts one column
        assertEquals(2, objClass.getLn());
        assertEquals(8, objClass.getCol());
        assertEquals(17, objFor.getLn());
        assertEquals(3, objFor.getCol());
        // A for statement takes no annotation: setAnnotation throws.
        assertThrows(InvalidAnnotationException.class, () -> objFor.setAnnotation("x"));
    }
}
