package business;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

import query.Parse;

class DriverTest {

    /** driver, then what it prints on the sample program */
    static final String CASES[][] = {
        { "ForBodyPatch", "i++) {test;\ntest;\n" },
        { "WhileBodyPatch", "(n > 0) {\ntest;\ntest;\nn--;\n}" },
        { "DoWhileBodyPatch", "do {test;\ntest;\n" },
        { "IfBodyPatch", "(v < 2) {\ntest;\ntest;\nreturn 1;\n}" },
        { "ElseBodyPatch", "else {test;\ntest;\n" },
        { "CaseBodyPatch", "case 2:test;\ntest;\n" },
        { "TestRecursion", "(count < 0) \n{\nSystem.out.println(\"*******PATCHED FUNCTION END******\");return;\n}\n\n\t\tcount++;\n\tSystem.out.println(\"*******PATCHED FUNCTION END******\");}" },
        { "MethodReturnValueBasedPatch", "if( value.equals(\"4\")==true )\n{\nSystem.out.println(\"4: *******PATCHED FUNCTION END******\");\n}\n}\nString test(" },
        { "TestConstructorPatch", "class Sample { public void finalize() {{Stop rmi Finalize patch}}" },
        { "TestForSync", "{jordansuper(0);}" },
        { "TestIFRecBefore", "{\n/*Jordan*/\nif (n > 9) break;}" },
        { "TestChangeValue", "{count = i;\ninstr();}" },
        { "TestMethod", "String[] args) {\ninstrument();" },
        { "TestFor", "i++) {for_inst();\n" },
        { "TestRecMethod", "return v * method(v - 1);\n\tINSTRUMENT();}" },
        { "TestList", "1\n" },
        { "TestCommentList", "Index :1\tLeaf :Sample\tType :68\tParent :163" },
        { "FindAll", "Index :1\tLeaf :++\tType :93\tParent :194" },
    };

    @Test
    void theCommandLineDriversPrintThePatchedSourceOrTheTree() throws Exception {
        // each main closes standard output, so it runs in its own process
        String sSample = Paths.get(getClass().getResource("/patch/Sample.java").toURI()).toString();
        String sClasses = Paths.get(Parse.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        String sJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        for (int i = 0; i < CASES.length; i++) {
            Process p = new ProcessBuilder(sJava, "-cp", sClasses, "business." + CASES[i][0], sSample)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            String sOut = new String(p.getInputStream().readAllBytes());
            assertEquals(0, p.waitFor(), CASES[i][0]);
            assertTrue(sOut.contains(CASES[i][1]), CASES[i][0] + " printed\n" + sOut);
        }
    }
}
