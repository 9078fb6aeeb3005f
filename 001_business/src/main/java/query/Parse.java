/*
 * Turns a source file into a syntax tree in two passes over state kept in fields. The constructor
 * reads the whole file. lex then splits it into vTokens, which ends in an EOF token, and stores
 * the white space and comments between tokens in commentlist, each keyed to the position of the
 * token that follows. Parsing then starts at compilationUnit and moves the cursor iPos through
 * vTokens, choosing between alternatives by looking ahead with kind(n). Each production brackets
 * its work with open() and close(type) on a NodeStack, and take() pushes tokens as leaves, so the
 * nested calls build the tree bottom-up. The first bad character or token throws a SyntaxError
 * that ends the parse and becomes getError(); only constructorDeclaration catches one, to undo a
 * failed try.
 */
package query;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads one Java (1.2) source file into a tree of Node: a hand-written lexer, then a
 * recursive-descent parser that makes one node for each production it matches.
 */
public class Parse implements Constants {

    // keyword images, kinds ABSTRACT (9) to WHILE (59)
    private static final String KEYWORDS[] = {
        "abstract", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
        "continue", "default", "do", "double", "else", "extends", "false", "final", "finally",
        "float", "for", "goto", "if", "implements", "import", "instanceof", "int", "interface",
        "long", "native", "new", "null", "package", "private", "protected", "public", "return",
        "short", "static", "strictfp", "super", "switch", "synchronized", "this", "throw",
        "throws", "transient", "true", "try", "void", "volatile", "while" };

    // separator and operator images, kinds LPAREN (71) to RUNSIGNEDSHIFTASSIGN (116)
    private static final String OPERATORS[] = {
        "(", ")", "{", "}", "[", "]", ";", ",", ".", "=", ">", "<", "!", "~", "?", ":",
        "==", "<=", ">=", "!=", "||", "&&", "++", "--", "+", "-", "*", "/", "&", "|", "^", "%",
        "<<", ">>", ">>>", "+=", "-=", "*=", "/=", "&=", "|=", "^=", "%=", "<<=", ">>=", ">>>=" };

    /**
     * takeModifiers takes these in any mix and any count, repeats included, and skipModifiers
     * steps over them during look-ahead.
     */
    private static final int MODIFIERS[] = { PUBLIC, PROTECTED, PRIVATE, STATIC, ABSTRACT, FINAL,
        NATIVE, SYNCHRONIZED, TRANSIENT, VOLATILE, STRICTFP };
    /**
     * Kinds that start a primitive type; skipType, type, isCast and allocationExpression test
     * against them.
     */
    private static final int PRIMITIVES[] = { BOOLEAN, CHAR, BYTE, SHORT, INT, LONG, FLOAT, DOUBLE };
    /**
     * Kinds that primaryPrefix turns into a LITERAL node.
     */
    private static final int LITERALS[] = { INTEGER_LITERAL, FLOATING_POINT_LITERAL,
        CHARACTER_LITERAL, STRING_LITERAL, TRUE, FALSE, NULL };
    /**
     * Operators that extend a statement expression or an expression into an assignment; each is
     * wrapped in an ASSIGNMENT_OPERATOR node.
     */
    private static final int ASSIGNMENTS[] = { ASSIGN, STARASSIGN, SLASHASSIGN, REMASSIGN,
        PLUSASSIGN, MINUSASSIGN, LSHIFTASSIGN, RSIGNEDSHIFTASSIGN, RUNSIGNEDSHIFTASSIGN,
        ANDASSIGN, XORASSIGN, ORASSIGN };
    // tokens that may follow "(Name)" in a cast
    private static final int CAST_FOLLOWERS[] = { TILDE, BANG, LPAREN, IDENTIFIER, THIS, SUPER,
        NEW, INTEGER_LITERAL, FLOATING_POINT_LITERAL, CHARACTER_LITERAL, STRING_LITERAL, TRUE,
        FALSE, NULL };

    // binary expressions, from ConditionalOrExpression down to MultiplicativeExpression
    private static final int BINARY_TYPES[] = { CONDITIONAL_OR_EXPRESSION,
        CONDITIONAL_AND_EXPRESSION, INCLUSIVE_OR_EXPRESSION, EXCLUSIVE_OR_EXPRESSION,
        AND_EXPRESSION, EQUALITY_EXPRESSION, RELATIONAL_EXPRESSION, SHIFT_EXPRESSION,
        ADDITIVE_EXPRESSION, MULTIPLICATIVE_EXPRESSION };
    /**
     * Row k lists the operators of level k of BINARY_TYPES, so the two arrays must keep the same
     * length and order; for example, row 8, { PLUS, MINUS }, belongs to ADDITIVE_EXPRESSION.
     */
    private static final int BINARY_OPERATORS[][] = { { SC_OR }, { SC_AND }, { BIT_OR }, { XOR },
        { BIT_AND }, { EQ, NE }, { LT, GT, LE, GE }, { LSHIFT, RSIGNEDSHIFT, RUNSIGNEDSHIFT },
        { PLUS, MINUS }, { STAR, SLASH, REM } };

    /**
     * Set only when compilationUnit returns, so it stays null when lexing or parsing throws.
     */
    private Node root;
    /**
     * Null after a successful parse; otherwise the SyntaxError message or the IOException text.
     */
    private String sError;
    private CommentList commentlist = new CommentList();

    /**
     * When lex returns normally, the last element is the EOF token, and kind() relies on this when
     * it clamps look-ahead.
     */
    private Vector vTokens = new Vector();
    /**
     * Index in vTokens of the current token; take() advances it and the back-tracking in
     * constructorDeclaration resets it.
     */
    private int iPos = 0;
    /**
     * Marks and nodes of the productions now open; open() and close() calls must pair up on every
     * successful path, or the marks no longer line up.
     */
    private NodeStack stack = new NodeStack();

    /**
     * Reads and parses the file; never throws. After an error getRoot() is null and getError()
     * names the line and column.
     */
    public Parse (String sPath) {
        // The whole file is read into one String first, because the lexer scans by index and looks
        // ahead within the text.
        try {
            Reader reader = new FileReader (sPath);
            StringBuffer sbText = new StringBuffer();
            char buffer[] = new char [8192];
            for (int n;  (n = reader.read (buffer)) > 0; ) {
                sbText.append (buffer, 0, n);
            }
            reader.close();
            // lex must finish before parsing starts, because the parser looks ahead into the full
            // token list.
            lex (sbText.toString());
            root = compilationUnit();
        } catch (SyntaxError e) {
            // Lexical and parse errors both arrive here; root is still null because
            // compilationUnit never returned.
            sError = e.getMessage();
        } catch (IOException e) {
            sError = e.toString();
        }
    }

    public Node getRoot() { return root; }

    public String getError() { return sError; }

    public CommentList getCommentList() { return commentlist; }

    // thrown at the first token or character that does not fit
    private static class SyntaxError extends RuntimeException {
        SyntaxError (String sMessage) { super (sMessage); }
    }

    // ------------------------------------------------------------------ lexer

    private void lex (String s) {
        // iLine and iCol are the 1-based line and column of position iStart; i runs ahead over the
        // text and iStart catches up with it.
        int i = 0, iLine = 1, iCol = 1, iStart = 0;
        int iLength = s.length();

        // Each pass takes one gap and then one token, until the EOF token is added and the method
        // returns.
        while (true) {
            // white space and comments up to the next token
            int iGap = i;
            while (i < iLength) {
                char c = s.charAt (i);
                if (c == ' '  ||  c == '\t'  ||  c == '\f'  ||  c == '\n'  ||  c == '\r'
                    ||  c == '\u001a') {
                    i++;
                } else if (s.startsWith ("//", i)) {
                    while (i < iLength  &&  s.charAt (i) != '\n'  &&  s.charAt (i) != '\r') i++;
                } else if (s.startsWith ("/*", i)) {
                    int iEnd = s.indexOf ("*/", i + 2);
                    if (iEnd < 0) {
                        throw new SyntaxError ("Lexical error at line " + iLine + ", column "
                            + iCol + ": unterminated comment");
                    }
                    i = iEnd + 2;
                } else {
                    // Anything else starts a token; a "//" comment stops before its line end,
                    // which the next pass takes as white space.
                    break;
                }
                // keep line and column up to date as the gap grows
                for ( ; iStart < i;  iStart++) {
                    // A lone '\r', a lone '\n' and the pair "\r\n" each count as one line end: a
                    // '\r' directly followed by '\n' only moves the column, and the '\n' then
                    // starts the new line.
                    char c2 = s.charAt (iStart);
                    if (c2 == '\n'  ||  (c2 == '\r'  &&  (iStart + 1 >= iLength
                                                          ||  s.charAt (iStart + 1) != '\n'))) {
                        iLine++;
                        iCol = 1;
                    } else {
                        iCol++;
                    }
                }
            }
            // Only a non-empty gap is recorded, so the list can hold fewer pieces than there are
            // tokens.
            if (i > iGap) {
                // The trailing gap gets line Integer.MAX_VALUE, so CommentStream.dumpUpTo never
                // writes it and only dumpRest does.
                commentlist.add (s.substring (iGap, i), i < iLength ? iLine : Integer.MAX_VALUE,
                                 iCol);
            }
            if (i >= iLength) {
                // The EOF token is placed at the line and column just past the last character, so
                // errors at end of input name that position.
                vTokens.addElement (new Token (EOF, "<EOF>", iLine, iCol));
                return;
            }

            // one token
            int iKind = -1;
            char c = s.charAt (i);
            int iEnd = i + 1;
            // A word equal to a keyword image takes that keyword's kind by its index; "class" at
            // index 7 gives ABSTRACT + 7, so KEYWORDS must stay in the order of the kind
            // constants.
            if (Character.isJavaIdentifierStart (c)) {
                while (iEnd < iLength  &&  Character.isJavaIdentifierPart (s.charAt (iEnd))) iEnd++;
                iKind = IDENTIFIER;
                String sWord = s.substring (i, iEnd);
                for (int k = 0;  k < KEYWORDS.length;  k++) {
                    if (KEYWORDS [k].equals (sWord)) iKind = ABSTRACT + k;
                }
            } else if (Character.isDigit (c)  ||  (c == '.'  &&  iEnd < iLength
                                                   &&  Character.isDigit (s.charAt (iEnd)))) {
                // A number starts with a digit, or with '.' followed by a digit as in ".5"; this
                // is how a '.' on its own stays an operator.
                iKind = INTEGER_LITERAL;
                // OR-ing with 0x20 lower-cases an ASCII letter, so both "0x" and "0X" start a
                // hexadecimal literal, which then takes every hex digit.
                if (c == '0'  &&  iEnd < iLength  &&  (s.charAt (iEnd) | 0x20) == 'x') {
                    iEnd++;
                    while (iEnd < iLength  &&  Character.digit (s.charAt (iEnd), 16) >= 0) iEnd++;
                } else {
                    // Traced for "3.14e-2f": the digits stop at '.', the fraction stops at 'e',
                    // the sign and exponent stop at 'f', and the suffix ends the token. A '.', an
                    // exponent or an f/F/d/D suffix each make it floating-point; for ".5", digits
                    // returns i at once.
                    iEnd = digits (s, i);
                    if (iEnd < iLength  &&  s.charAt (iEnd) == '.') {
                        iKind = FLOATING_POINT_LITERAL;
                        iEnd = digits (s, iEnd + 1);
                    }
                    if (iEnd < iLength  &&  (s.charAt (iEnd) | 0x20) == 'e') {
                        iKind = FLOATING_POINT_LITERAL;
                        iEnd++;
                        if (iEnd < iLength  &&  (s.charAt (iEnd) == '+'  ||  s.charAt (iEnd) == '-')) iEnd++;
                        iEnd = digits (s, iEnd);
                    }
                    if (iEnd < iLength  &&  "fFdD".indexOf (s.charAt (iEnd)) >= 0) {
                        iKind = FLOATING_POINT_LITERAL;
                        iEnd++;
                    }
                }
                // Only an integer literal, decimal or hexadecimal, can take an l or L suffix, as
                // in "12L" or "0xFFL".
                if (iKind == INTEGER_LITERAL  &&  iEnd < iLength  &&  (s.charAt (iEnd) | 0x20) == 'l') iEnd++;
            } else if (c == '\''  ||  c == '"') {
                // Character and string literals share one scan. It stops at the matching quote or
                // at a line end, and a backslash also skips the following character, so an escaped
                // quote does not end the literal.
                iKind = (c == '"' ? STRING_LITERAL : CHARACTER_LITERAL);
                while (iEnd < iLength  &&  s.charAt (iEnd) != c  &&  s.charAt (iEnd) != '\n'
                       &&  s.charAt (iEnd) != '\r') {
                    iEnd += (s.charAt (iEnd) == '\\' ? 2 : 1);
                }
                // Without a closing quote on the same line, iKind falls back to -1, which is
                // reported as an unexpected character at the opening quote.
                if (iEnd >= iLength  ||  s.charAt (iEnd) != c) {
                    iKind = -1;
                }
                // Steps past the closing quote so that the image includes both quotes.
                iEnd++;
            } else {
                // the longest operator that matches
                for (int k = 0;  k < OPERATORS.length;  k++) {
                    // Every operator is tried, and a longer match replaces a shorter one; for
                    // ">>>=" the matches ">", ">>", ">>>" and ">>>=" leave iKind at LPAREN + 45
                    // and iEnd four characters on.
                    if (s.startsWith (OPERATORS [k], i)
                        &&  (iKind < 0  ||  OPERATORS [k].length() > iEnd - i)) {
                        iKind = LPAREN + k;
                        iEnd = i + OPERATORS [k].length();
                    }
                }
            }
            if (iKind < 0) {
                throw new SyntaxError ("Lexical error at line " + iLine + ", column " + iCol
                    + ": unexpected character '" + c + "'");
            }
            vTokens.addElement (new Token (iKind, s.substring (i, iEnd), iLine, iCol));
            // a token holds no line end
            iCol += iEnd - i;
            // iStart moves with i because iCol already counts the token, so the gap loop counts
            // only the new gap.
            i = iStart = iEnd;
        }
    }

    /**
     * Returns the index of the first non-digit at or after i, or i itself when no digit is there,
     * which allows empty parts such as the fraction of "1.".
     */
    private static int digits (String s, int i) {
        while (i < s.length()  &&  Character.isDigit (s.charAt (i))) i++;
        return i;
    }

    // ------------------------------------------------------------------ helpers

    private int kind (int iAhead) {
        // Look-ahead past the end is clamped to the last token, which is EOF, so kind(n) never
        // runs off the list.
        int i = Math.min (iPos + iAhead, vTokens.size() - 1);
        return ((Token)vTokens.elementAt (i)).kind;
    }

    private static boolean in (int iKind, int kinds[]) {
        for (int i = 0;  i < kinds.length;  i++) {
            if (kinds [i] == iKind) return true;
        }
        return false;
    }

    /**
     * Every parse error names the current token and where it starts; parsing stops there, because
     * SyntaxError is caught only in the constructor and in the back-track of
     * constructorDeclaration.
     */
    private void fail() {
        Token token = (Token)vTokens.elementAt (iPos);
        throw new SyntaxError ("Parse error at line " + token.beginLine + ", column "
            + token.beginColumn + ": encountered \"" + token.image + "\"");
    }

    // makes the current token a leaf
    private void take() {
        // Builds a leaf from the token's kind and the token, pushes it and moves the cursor on.
        Token token = (Token)vTokens.elementAt (iPos++);
        stack.push (new Node (token.kind, token));
    }

    private void take (int iKind) {
        if (kind (0) != iKind) fail();
        take();
    }

    private void takeIf (int iKind) {
        if (kind (0) == iKind) take();
    }

    private void open() { stack.mark(); }

    // the node of a production, made of all that was pushed since its open()
    private Node close (int iType) {
        // The new node is pushed back, so the enclosing production's close sees it as one more
        // pushed node; only compilationUnit uses the returned node.
        Node node = new Node (iType, stack);
        stack.push (node);
        return node;
    }

    private void takeModifiers() {
        while (in (kind (0), MODIFIERS)) take();
    }

    // index after the modifiers that start at iAhead
    private int skipModifiers (int iAhead) {
        while (in (kind (iAhead), MODIFIERS)) iAhead++;
        return iAhead;
    }

    // index after the Type that starts at iAhead, or -1 if none does
    private int skipType (int iAhead) {
        // Pure look-ahead that takes and pushes nothing: for "java.lang.String[] x" it returns 7,
        // the index of x, while for "a[i]" it stops at 1 because '[' is not followed by ']'.
        if (in (kind (iAhead), PRIMITIVES)) {
            iAhead++;
        } else if (kind (iAhead) == IDENTIFIER) {
            iAhead++;
            while (kind (iAhead) == DOT  &&  kind (iAhead + 1) == IDENTIFIER) iAhead += 2;
        } else {
            return -1;
        }
        while (kind (iAhead) == LBRACKET  &&  kind (iAhead + 1) == RBRACKET) iAhead += 2;
        return iAhead;
    }

    /**
     * "String s" and "int[] a" qualify; "a = 1" and "a[i] = 2" stop after "a" at a token that is
     * not an identifier, so they are parsed as statements.
     */
    private boolean isLocalVariableDeclaration() {
        int i = skipType (0);
        return kind (0) == FINAL  ||  (i > 0  &&  kind (i) == IDENTIFIER);
    }

    private void dims() {
        // Takes each "[]" pair; a '[' followed by anything else is left for the caller.
        while (kind (0) == LBRACKET  &&  kind (1) == RBRACKET) {
            take();
            take();
        }
    }

    // ------------------------------------------------------------------ declarations

    private Node compilationUnit() {
        open();
        if (kind (0) == PACKAGE) {
            open(); take(); name(); take (SEMICOLON); close (PACKAGE_DECLARATION);
        }
        while (kind (0) == IMPORT) {
            // name() stops before ".*" because it continues only over a DOT followed by an
            // identifier, so the star form of an import is finished here.
            open(); take(); name();
            if (kind (0) == DOT) {
                take(); take (STAR);
            }
            take (SEMICOLON);
            close (IMPORT_DECLARATION);
        }
        while (kind (0) != EOF) {
            open();
            // A lone semicolon forms a type declaration by itself; anything that is not a class
            // after the modifiers is parsed as an interface and fails at take(INTERFACE) if it is
            // not one.
            if (kind (0) == SEMICOLON) {
                take();
            } else if (kind (skipModifiers (0)) == CLASS) {
                classDeclaration (CLASS_DECLARATION);
            } else {
                interfaceDeclaration (INTERFACE_DECLARATION);
            }
            close (TYPE_DECLARATION);
        }
        return close (COMPILATION_UNIT);
    }

    private void classDeclaration (int iType) {
        // The modifiers go into the outer node of type iType and the rest into
        // UNMODIFIED_CLASS_DECLARATION; iType tells top-level classes from nested ones.
        open(); takeModifiers(); unmodifiedClassDeclaration(); close (iType);
    }

    private void unmodifiedClassDeclaration() {
        open();
        take (CLASS);
        take (IDENTIFIER);
        if (kind (0) == EXTENDS) {
            take(); name();
        }
        if (kind (0) == IMPLEMENTS) {
            take(); nameList();
        }
        classBody();
        close (UNMODIFIED_CLASS_DECLARATION);
    }

    private void classBody() {
        open();
        take (LBRACE);
        // EOF inside a body is not a brace, so it reaches member() and fails there with a parse
        // error.
        while (kind (0) != RBRACE) {
            open();
            // A bare block, or "static" followed by a block, is an initializer; takeIf keeps the
            // static keyword as a leaf when it is present.
            if (kind (0) == LBRACE  ||  (kind (0) == STATIC  &&  kind (1) == LBRACE)) {
                open(); takeIf (STATIC); block(); close (INITIALIZER);
            } else if (kind (skipModifiers (0)) == IDENTIFIER
                       &&  kind (skipModifiers (0) + 1) == LPAREN) {
                // A constructor is a name followed directly by '(' after the modifiers: "public
                // Foo(int x)" matches, while "public Foo bar()" has an identifier after Foo and
                // goes to member().
                constructorDeclaration();
            } else {
                member();
            }
            close (CLASS_BODY_DECLARATION);
        }
        take();
        close (CLASS_BODY);
    }

    // nested class or interface, method or field
    private void member() {
        // Both indexes are look-ahead only; iAfterType is -1 when no type starts at i, and a void
        // result counts as a one-token type.
        int i = skipModifiers (0);
        int iAfterType = (kind (i) == VOID ? i + 1 : skipType (i));
        // Nested types are tested first, so "class" and "interface" never reach the method or
        // field tests.
        if (kind (i) == CLASS) {
            classDeclaration (NESTED_CLASS_DECLARATION);
        } else if (kind (i) == INTERFACE) {
            interfaceDeclaration (NESTED_INTERFACE_DECLARATION);
        } else if (iAfterType > 0  &&  kind (iAfterType) == IDENTIFIER  &&  kind (iAfterType + 1) == LPAREN) {
            open();
            takeModifiers();
            resultType();
            // dims() after the parameters takes the older array result form written as "int
            // f()[]".
            open(); take (IDENTIFIER); formalParameters(); dims(); close (METHOD_DECLARATOR);
            if (kind (0) == THROWS) {
                take(); nameList();
            }
            // A semicolon in place of a body covers abstract, native and interface methods.
            if (kind (0) == SEMICOLON) {
                take();
            } else {
                block();
            }
            close (METHOD_DECLARATION);
        } else {
            // Anything else is parsed as a field, so a member of any other form ends in a parse
            // error here.
            open();
            takeModifiers();
            type();
            variableDeclarator();
            while (kind (0) == COMMA) {
                take(); variableDeclarator();
            }
            take (SEMICOLON);
            close (FIELD_DECLARATION);
        }
    }

    private void interfaceDeclaration (int iType) {
        // Two marks are opened, the outer for iType around the modifiers and the inner for the
        // unmodified part; they are closed in reverse order at the end.
        open();
        takeModifiers();
        open();
        take (INTERFACE);
        take (IDENTIFIER);
        if (kind (0) == EXTENDS) {
            take(); nameList();
        }
        take (LBRACE);
        while (kind (0) != RBRACE) {
            // Each member goes through member(), so interfaces accept the same method, field and
            // nested type forms as classes.
            open(); member(); close (INTERFACE_MEMBER_DECLARATION);
        }
        take();
        close (UNMODIFIED_INTERFACE_DECLARATION);
        close (iType);
    }

    private void variableDeclarator() {
        open();
        // The identifier and any "[]" after it, as in "int a[]", form the declarator id; an
        // initializer follows only an '='.
        open(); take (IDENTIFIER); dims(); close (VARIABLE_DECLARATOR_ID);
        if (kind (0) == ASSIGN) {
            take(); variableInitializer();
        }
        close (VARIABLE_DECLARATOR);
    }

    private void variableInitializer() {
        open();
        if (kind (0) == LBRACE) {
            arrayInitializer();
        } else {
            expression();
        }
        close (VARIABLE_INITIALIZER);
    }

    private void arrayInitializer() {
        open();
        take (LBRACE);
        // A leading comma or a closing brace means no elements. The loop stops at a comma that
        // precedes the brace, which takeIf then takes, so "{}", "{1, 2}", "{1, 2,}" and "{,}" are
        // all accepted.
        if (kind (0) != RBRACE  &&  kind (0) != COMMA) {
            variableInitializer();
            while (kind (0) == COMMA  &&  kind (1) != RBRACE) {
                take(); variableInitializer();
            }
        }
        takeIf (COMMA);
        take (RBRACE);
        close (ARRAY_INITIALIZER);
    }

    private void formalParameters() {
        open();
        take (LPAREN);
        if (kind (0) != RPAREN) {
            formalParameter();
            while (kind (0) == COMMA) {
                take(); formalParameter();
            }
        }
        take (RPAREN);
        close (FORMAL_PARAMETERS);
    }

    private void formalParameter() {
        open();
        // final is the only modifier a parameter can carry here.
        takeIf (FINAL);
        type();
        open(); take (IDENTIFIER); dims(); close (VARIABLE_DECLARATOR_ID);
        close (FORMAL_PARAMETER);
    }

    private void constructorDeclaration() {
        open();
        takeModifiers();
        take (IDENTIFIER);
        formalParameters();
        if (kind (0) == THROWS) {
            take(); nameList();
        }
        take (LBRACE);
        // this(...) and super(...) as the first statement are recognised with two tokens of
        // look-ahead.
        if (kind (0) == THIS  &&  kind (1) == LPAREN) {
            open(); take(); arguments(); take (SEMICOLON); close (EXPLICIT_CONSTRUCTOR_INVOCATION);
        } else if (kind (0) == SUPER  &&  kind (1) == LPAREN) {
            open(); take(); arguments(); take (SEMICOLON); close (EXPLICIT_CONSTRUCTOR_INVOCATION);
        } else {
            // back-track: "Outer.this.super(...);" or a block statement
            int iSavedPos = iPos, iNodes = stack.nodeCount(), iMarks = stack.markCount();
            // A qualified call such as "outer.super(x);" is tried as a primary, then ".super" and
            // arguments. For a plain statement such as "foo();", the primary consumes "foo()" and
            // take(DOT) then throws.
            try {
                open(); primaryExpression(); take (DOT); take (SUPER); arguments();
                take (SEMICOLON); close (EXPLICIT_CONSTRUCTOR_INVOCATION);
            } catch (SyntaxError e) {
                // The cursor, node count and mark count return to their saved values, so the body
                // is parsed from its first statement as if nothing had been tried.
                iPos = iSavedPos;
                stack.restore (iNodes, iMarks);
            }
        }
        // The body statements are parsed like a block's but get no BLOCK node of their own.
        while (kind (0) != RBRACE) {
            blockStatement();
        }
        take();
        close (CONSTRUCTOR_DECLARATION);
    }

    private void type() {
        open();
        // A primitive keyword gets its own PRIMITIVE_TYPE node and a class type becomes a NAME;
        // either can be followed by "[]" pairs inside the TYPE.
        if (in (kind (0), PRIMITIVES)) {
            open(); take(); close (PRIMITIVE_TYPE);
        } else {
            name();
        }
        dims();
        close (TYPE);
    }

    private void resultType() {
        open();
        // void is accepted only as a result, so it is handled here and not in type().
        if (kind (0) == VOID) {
            take();
        } else {
            type();
        }
        close (RESULT_TYPE);
    }

    private void name() {
        open();
        take (IDENTIFIER);
        // Only a DOT followed by an identifier continues the name; ".class", ".this", ".new" and
        // ".*" are left for the caller.
        while (kind (0) == DOT  &&  kind (1) == IDENTIFIER) {
            take(); take();
        }
        close (NAME);
    }

    private void nameList() {
        open();
        name();
        while (kind (0) == COMMA) {
            take(); name();
        }
        close (NAME_LIST);
    }

    // ------------------------------------------------------------------ statements

    private void statement() {
        // Every statement is wrapped in a STATEMENT node around the more specific node built
        // below.
        open();
        switch (kind (0)) {
        case LBRACE: block(); break;
        case SEMICOLON: open(); take(); close (EMPTY_STATEMENT); break;
        case SWITCH:
            open();
            take(); take (LPAREN); expression(); take (RPAREN); take (LBRACE);
            // Labels and the statements after them are siblings inside SWITCH_STATEMENT; each
            // label's statements run until the next case, the next default or the closing brace.
            while (kind (0) == CASE  ||  kind (0) == _DEFAULT) {
                open();
                if (kind (0) == CASE) {
                    take(); expression();
                } else {
                    take();
                }
                take (COLON);
                close (SWITCH_LABEL);
                while (kind (0) != CASE  &&  kind (0) != _DEFAULT  &&  kind (0) != RBRACE) {
                    blockStatement();
                }
            }
            take (RBRACE);
            close (SWITCH_STATEMENT);
            break;
        case IF:
            open();
            take(); take (LPAREN); expression(); take (RPAREN); statement();
            if (kind (0) == ELSE) {
                take(); statement();
            }
            close (IF_STATEMENT);
            break;
        case WHILE:
            open(); take(); take (LPAREN); expression(); take (RPAREN); statement();
            close (WHILE_STATEMENT);
            break;
        case DO:
            open(); take(); statement(); take (WHILE); take (LPAREN); expression(); take (RPAREN);
            take (SEMICOLON); close (DO_STATEMENT);
            break;
        case FOR:
            open();
            take(); take (LPAREN);
            // The init part is a local variable declaration when isLocalVariableDeclaration says
            // so; otherwise it is a comma list of statement expressions, as in "i = 0, j = 1".
            if (kind (0) != SEMICOLON) {
                open();
                if (isLocalVariableDeclaration()) {
                    localVariableDeclaration();
                } else {
                    statementExpressionList();
                }
                close (FOR_INIT);
            }
            take (SEMICOLON);
            // The condition gets no wrapper node; an empty condition leaves only the two
            // semicolons.
            if (kind (0) != SEMICOLON) expression();
            take (SEMICOLON);
            if (kind (0) != RPAREN) {
                open(); statementExpressionList(); close (FOR_UPDATE);
            }
            take (RPAREN);
            statement();
            close (FOR_STATEMENT);
            break;
        case BREAK:
        case CONTINUE:
            // The label after break or continue is optional, and the two statements differ only in
            // node type.
            open(); int iType = (kind (0) == BREAK ? BREAK_STATEMENT : CONTINUE_STATEMENT);
            take(); takeIf (IDENTIFIER); take (SEMICOLON); close (iType);
            break;
        case RETURN:
            open(); take();
            if (kind (0) != SEMICOLON) expression();
            take (SEMICOLON); close (RETURN_STATEMENT);
            break;
        case THROW:
            open(); take(); expression(); take (SEMICOLON); close (THROW_STATEMENT);
            break;
        case SYNCHRONIZED:
            open(); take(); take (LPAREN); expression(); take (RPAREN); block();
            close (SYNCHRONIZED_STATEMENT);
            break;
        case TRY:
            open();
            take(); block();
            // Catch clauses get no node of their own: the catch keyword, the parenthesised
            // parameter and the block are direct children of TRY_STATEMENT.
            while (kind (0) == CATCH) {
                take(); take (LPAREN); formalParameter(); take (RPAREN); block();
            }
            if (kind (0) == FINALLY) {
                take(); block();
            }
            close (TRY_STATEMENT);
            break;
        default:
            // Two tokens of look-ahead tell a label such as "outer:" from an expression statement
            // that begins with a name.
            if (kind (0) == IDENTIFIER  &&  kind (1) == COLON) {
                open(); take(); take(); statement(); close (LABELED_STATEMENT);
            } else {
                statementExpression();
                take (SEMICOLON);
            }
        }
        close (STATEMENT);
    }

    private void block() {
        open();
        take (LBRACE);
        while (kind (0) != RBRACE) {
            blockStatement();
        }
        take();
        close (BLOCK);
    }

    private void blockStatement() {
        open();
        // A local class carries no modifiers here, so it goes straight to
        // unmodifiedClassDeclaration.
        if (kind (0) == CLASS) {
            unmodifiedClassDeclaration();
        } else if (isLocalVariableDeclaration()) {
            localVariableDeclaration();
            // The semicolon is taken here and not in localVariableDeclaration, because the
            // for-init path uses that method without one.
            take (SEMICOLON);
        } else {
            statement();
        }
        close (BLOCK_STATEMENT);
    }

    private void localVariableDeclaration() {
        open();
        takeIf (FINAL);
        type();
        variableDeclarator();
        while (kind (0) == COMMA) {
            take(); variableDeclarator();
        }
        close (LOCAL_VARIABLE_DECLARATION);
    }

    private void statementExpression() {
        open();
        if (kind (0) == INCR  ||  kind (0) == DECR) {
            // A prefix ++ or -- builds its own node around the primary, while a postfix one below
            // is a plain leaf after the primary.
            open(); int iType = (kind (0) == INCR ? PRE_INCREMENT_EXPRESSION : PRE_DECREMENT_EXPRESSION);
            take(); primaryExpression(); close (iType);
        } else {
            primaryExpression();
            if (kind (0) == INCR  ||  kind (0) == DECR) {
                take();
            } else if (in (kind (0), ASSIGNMENTS)) {
                open(); take(); close (ASSIGNMENT_OPERATOR);
                expression();
            }
        }
        close (STATEMENT_EXPRESSION);
    }

    private void statementExpressionList() {
        open();
        statementExpression();
        while (kind (0) == COMMA) {
            take(); statementExpression();
        }
        close (STATEMENT_EXPRESSION_LIST);
    }

    // ------------------------------------------------------------------ expressions

    private void expression() {
        open();
        conditionalExpression();
        // The right side recurses into expression(), so "a = b = c" nests to the right.
        if (in (kind (0), ASSIGNMENTS)) {
            open(); take(); close (ASSIGNMENT_OPERATOR);
            expression();
        }
        close (EXPRESSION);
    }

    private void conditionalExpression() {
        open();
        binary (0);
        if (kind (0) == HOOK) {
            // The false branch recurses into conditionalExpression, so "a ? b : c ? d : e" groups
            // as a ? b : (c ? d : e); the middle part may be a full expression.
            take(); expression(); take (COLON); conditionalExpression();
        }
        close (CONDITIONAL_EXPRESSION);
    }

    // ConditionalOrExpression (iLevel 0) down to MultiplicativeExpression
    private void binary (int iLevel) {
        // Every level makes a node even with one operand, so a lone name passes through all ten
        // levels. At level 8 each operand of "a + b * c" is a level-9 node, so "b * c" binds
        // tighter; "a - b - c" gives three operands under one node.
        open();
        operand (iLevel);
        while (in (kind (0), BINARY_OPERATORS [iLevel])) {
            take(); operand (iLevel);
        }
        close (BINARY_TYPES [iLevel]);
    }

    private void operand (int iLevel) {
        // The last level's operands are unary expressions, which ends the descent.
        if (iLevel == BINARY_TYPES.length - 1) {
            unaryExpression();
        } else if (BINARY_TYPES [iLevel] == EQUALITY_EXPRESSION) {
            open();
            binary (iLevel + 1);
            if (kind (0) == INSTANCEOF) {
                take(); type();
            }
            close (INSTANCE_OF_EXPRESSION);
        } else {
            binary (iLevel + 1);
        }
    }

    private void unaryExpression() {
        open();
        // Unary plus and minus recurse, so "- -x" nests two nodes; a prefix ++ or -- applies only
        // to a primary.
        if (kind (0) == PLUS  ||  kind (0) == MINUS) {
            take(); unaryExpression();
        } else if (kind (0) == INCR  ||  kind (0) == DECR) {
            open(); int iType = (kind (0) == INCR ? PRE_INCREMENT_EXPRESSION : PRE_DECREMENT_EXPRESSION);
            take(); primaryExpression(); close (iType);
        } else {
            unaryExpressionNotPlusMinus();
        }
        close (UNARY_EXPRESSION);
    }

    private void unaryExpressionNotPlusMinus() {
        open();
        if (kind (0) == TILDE  ||  kind (0) == BANG) {
            take(); unaryExpression();
        } else if (isCast()) {
            open();
            // kind(1) is checked before take() moves the cursor. A primitive cast is followed by
            // any unary expression, as in "(int) -x", a reference cast by
            // unaryExpressionNotPlusMinus.
            boolean bPrimitive = in (kind (1), PRIMITIVES);
            take(); type(); take (RPAREN);
            if (bPrimitive) {
                unaryExpression();
            } else {
                unaryExpressionNotPlusMinus();
            }
            close (CAST_EXPRESSION);
        } else {
            // Without a cast or ~ or !, a primary with an optional postfix ++ or -- forms a
            // POSTFIX_EXPRESSION node.
            open(); primaryExpression(); if (kind (0) == INCR  ||  kind (0) == DECR) take();
            close (POSTFIX_EXPRESSION);
        }
        close (UNARY_EXPRESSION_NOT_PLUS_MINUS);
    }

    private boolean isCast() {
        // Pure look-ahead: "(String) s" and "(int) 3" are casts, "(a) + b" is not because PLUS is
        // not a follower, and "(a + b)" is rejected because skipType stops at '+' and not at ')'.
        if (kind (0) != LPAREN) return false;
        int i = skipType (1);
        if (i < 0  ||  kind (i) != RPAREN) return false;
        return in (kind (1), PRIMITIVES)  ||  kind (i - 1) == RBRACKET
               ||  in (kind (i + 1), CAST_FOLLOWERS);
    }

    private void primaryExpression() {
        open();
        primaryPrefix();
        while (true) {
            // For "a.b().c[0]" the prefix is the name a.b and the suffixes are "()", ".c" and
            // "[0]"; ".class" and ".super" end the loop and leave the DOT for the caller.
            if (kind (0) == DOT  &&  (kind (1) == THIS  ||  kind (1) == IDENTIFIER)) {
                open(); take(); take(); close (PRIMARY_SUFFIX);
            } else if (kind (0) == DOT  &&  kind (1) == NEW) {
                open(); take(); allocationExpression(); close (PRIMARY_SUFFIX);
            } else if (kind (0) == LBRACKET) {
                open(); take(); expression(); take (RBRACKET); close (PRIMARY_SUFFIX);
            } else if (kind (0) == LPAREN) {
                open(); arguments(); close (PRIMARY_SUFFIX);
            } else {
                break;
            }
        }
        close (PRIMARY_EXPRESSION);
    }

    private void primaryPrefix() {
        open();
        int iKind = kind (0);
        // Computed for every prefix but used only for class literals, as in "String[].class" or
        // "String.class".
        int iAfterType = skipType (0);
        if (in (iKind, LITERALS)) {
            open();
            // true, false and null get an inner BOOLEAN_LITERAL or NULL_LITERAL node; number,
            // character and string literals are bare leaves under LITERAL.
            if (iKind == TRUE  ||  iKind == FALSE  ||  iKind == NULL) {
                open(); take(); close (iKind == NULL ? NULL_LITERAL : BOOLEAN_LITERAL);
            } else {
                take();
            }
            close (LITERAL);
        } else if (iKind == THIS) {
            take();
        } else if (iKind == SUPER) {
            // super must be followed by a member name, as in "super.f"; the arguments of a call
            // come later as a suffix.
            take(); take (DOT); take (IDENTIFIER);
        } else if (iKind == LPAREN) {
            take(); expression(); take (RPAREN);
        } else if (iKind == NEW) {
            allocationExpression();
        } else if (iKind == VOID  ||  (iAfterType > 0  &&  kind (iAfterType) == DOT  &&  kind (iAfterType + 1) == CLASS)) {
            // resultType takes void, or a type with its "[]" pairs, and ".class" then completes
            // the literal.
            resultType(); take (DOT); take (CLASS);
        } else {
            // name() takes the longest dotted run, so "a.b.c" becomes one NAME and no suffixes are
            // made for its parts.
            name();
        }
        close (PRIMARY_PREFIX);
    }

    private void arguments() {
        open();
        take (LPAREN);
        // ARGUMENT_LIST appears only when there is at least one argument.
        if (kind (0) != RPAREN) {
            open();
            expression();
            while (kind (0) == COMMA) {
                take(); expression();
            }
            close (ARGUMENT_LIST);
        }
        take (RPAREN);
        close (ARGUMENTS);
    }

    private void allocationExpression() {
        open();
        take (NEW);
        // new with a primitive type must make an array; a class name is followed by '[' for an
        // array or by arguments, which can then be followed by a class body for an anonymous
        // class.
        if (in (kind (0), PRIMITIVES)) {
            open(); take(); close (PRIMITIVE_TYPE);
            arrayDimsAndInits();
        } else {
            name();
            if (kind (0) == LBRACKET) {
                arrayDimsAndInits();
            } else {
                arguments();
                if (kind (0) == LBRACE) classBody();
            }
        }
        close (ALLOCATION_EXPRESSION);
    }

    private void arrayDimsAndInits() {
        open();
        // kind(1) is the token after the first '['. For "new int[] {1, 2}" it is ']', so the empty
        // pairs and an initializer are taken; "new int[3][]" takes each sized dimension and then
        // the trailing empty pairs.
        if (kind (1) == RBRACKET) {
            dims();
            arrayInitializer();
        } else {
            while (kind (0) == LBRACKET  &&  kind (1) != RBRACKET) {
                take(); expression(); take (RBRACKET);
            }
            dims();
        }
        close (ARRAY_DIMS_AND_INITS);
    }
}
