/*
 * Parses the sample program once and checks the lookups used to find where patches go. It checks
 * how Scope matches a token's class, method and parameter types, the case-insensitive class and
 * method search of DecoratorHandler, and the collecting searches of FindAll. A last test runs
 * CaseBodyPatch on a small switch.
 */
package business;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import query.Constants;
import query.Node;
import query.Parse;

class RulesTest {

    /**
     * Shared tree that the first three tests only read. The CaseBodyPatch test parses its own
     * source, because it changes the tree.
     */
    static Node root;

    @BeforeAll
    static void parse() throws Exception {
        root = new Parse(Paths.get(RulesTest.class.getResource("/patch/Sample.java").toURI()).toString()).getRoot();
    }

    /**
     * No arguments mean no parameter filter (null). A single empty string means an empty vector,
     * which matches a method with no parameters, as youLose is checked.
     */
    static Vector scope(String sClass, String sMethod, String... scopeParams) {
        Vector vParams = scopeParams.length == 0 ? null : new Vector(Arrays.asList(scopeParams));
        if (scopeParams.length == 1 && scopeParams[0].isEmpty()) vParams = new Vector();
        // Only the class, method and parameter fields matter here. The keyword dtrack and the
        // other values just fill the constructor.
        return new Scope().getNodewithScope(root, new LSLTokens(null, sClass, sMethod, vParams, "dtrack", "i", false, "Piano", null, 60));
    }

    /**
     * A method declaration's name is the first leaf under its declarator.
     */
    static String name(Object objMethod) {
        return ((Node) objMethod).find(Constants.METHOD_DECLARATOR).getFirst().getString();
    }

    @Test
    void scopeMatchesClassThenMethodThenParameterCount() {
        // With neither a class nor a method, the scope is the whole tree.
        assertEquals(Arrays.asList(root), scope(null, null));
        Vector vClass = scope("Base", null);
        assertEquals(1, vClass.size());
        assertEquals("Base", ((Node) vClass.get(0)).find(Constants.UNMODIFIED_CLASS_DECLARATION, true).find(Constants.IDENTIFIER).getString());
        // Scope matches class names with case: "base" finds nothing. DecoratorHandler below
        // ignores case.
        assertEquals(0, scope("base", null).size());
        assertEquals(1, scope("Sample", "name").size());
        assertEquals(1, scope("Sample", "name", "int", "String").size());
        // Parameter types must match one for one: name(int, String) does not match int alone.
        assertEquals(0, scope("Sample", "name", "int").size());
        assertEquals(1, scope("Sample", "sum", "int").size());
        assertEquals(0, scope("Sample", "sum", "int", "int").size());
        assertEquals(1, scope("Sample", "youLose", "").size());
        assertEquals(0, scope("Sample", "youlose").size());
        // sum is declared in Sample, not in Base, so this pair finds nothing.
        assertEquals(0, scope("Base", "sum").size());
        // without a class, same-named methods anywhere, whatever their parameters
        assertEquals("test", name(scope(null, "test", "int", "int").get(0)));
    }

    @Test
    void decoratorHandlerFindsClassesAndMethodsIgnoringCase() {
        // "BASE" finds Base, because this lookup ignores case.
        Node objBase = DecoratorHandler.getClassWithName(root, "BASE");
        assertEquals("Base", objBase.find(Constants.UNMODIFIED_CLASS_DECLARATION, true).find(Constants.IDENTIFIER).getString());
        assertNull(DecoratorHandler.getClassWithName(root, "Other"));
        assertEquals("sum", name(DecoratorHandler.getMethodWithName(root, "SUM").get(0)));
        assertEquals(0, DecoratorHandler.getMethodWithName(root, "other").size());
        // An absent name under root gives an empty list, but searching Base, which has no sum,
        // gives null. Callers must handle both results.
        assertNull(DecoratorHandler.getMethodWithName(objBase, "sum"));
        // The int overload filters by parameter count: name has 2 parameters and youLose has 0.
        assertEquals(1, DecoratorHandler.getMethodWithName(root, "name", 2).size());
        assertEquals(0, DecoratorHandler.getMethodWithName(root, "name", 1).size());
        assertEquals(1, DecoratorHandler.getMethodWithName(root, "youLose", 0).size());
        assertEquals(0, DecoratorHandler.getMethodWithName(root, "youLose", 1).size());
        assertNull(DecoratorHandler.getMethodWithName(objBase, "sum", 1));
    }

    @Test
    void findAllSearchesChildrenOrTheWholeTreeInSourceOrder() {
        FindAll objFA = new FindAll();
        // Without a flag, only direct children are searched. There are two type declarations, and
        // no class declaration, because class declarations are not direct children of the root.
        assertEquals(2, objFA.findAll(root, Constants.TYPE_DECLARATION).size());
        assertEquals(0, objFA.findAll(root, Constants.CLASS_DECLARATION).size());
        // With false, the result is null when nothing matches, rather than an empty list.
        assertNull(objFA.findAll(root, Constants.CLASS_DECLARATION, false));
        List lMethods = objFA.findAll(root, Constants.METHOD_DECLARATION, true);
        String sNames = "";
        for (int i = 0; i < lMethods.size(); i++) sNames += name(lMethods.get(i)) + " ";
        // Methods come back in source order.
        assertEquals("main sum name method youLose test ", sNames);
        // matches pile up on one FindAll until findallinclusive starts a new list
        assertEquals(6 + 5, objFA.findAll(root, Constants.IF_STATEMENT, true).size());
        // findallinclusive starts a new list and also tests the start node itself, so the root
        // matches itself.
        List lUnit = objFA.findallinclusive(root, Constants.COMPILATION_UNIT, true);
        assertEquals(Arrays.asList(root), lUnit);
        List lIfs = objFA.findallinclusive(root.find(Constants.IF_STATEMENT, true), Constants.IF_STATEMENT, true);
        assertEquals(1, lIfs.size());
        assertSame(root.find(Constants.IF_STATEMENT, true), lIfs.get(0));
        // The two-argument form also finds the root exactly once.
        assertEquals(1, objFA.findallinclusive(root, Constants.COMPILATION_UNIT).size());
    }

    @Test
    void caseBodyPatchPatchesEachMatchingCaseOnce(@TempDir Path dir) throws Exception {
        // Two switches, each with a case 2. The first also has a case 3 with no statements.
        String sSource = "class T { void f(int k) { switch (k) { case 2: k++; case 3: } switch (k) { case 2: k--; } } }";
        Parse p = new Parse(Files.write(dir.resolve("T.java"), sSource.getBytes()).toString());
        // Each case 2 label gets the text once, right after its colon. The exact comparison shows
        // that nothing else changes.
        CaseBodyPatch.annotateBodyBegin(p.getRoot(), "2", "P;");
        StringWriter w = new StringWriter();
        p.getRoot().print(p.getCommentList(), w);
        assertEquals(sSource.replace("case 2:", "case 2:P;"), w.toString());
    }
}
