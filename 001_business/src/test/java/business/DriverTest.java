/*
 * Starts each command-line driver class of the business package as its own Java process on a
 * source file. Each must exit with 0, and its standard output must contain the row's expected
 * fragment. A row with a third column runs on that program text, written to a temporary
 * Source.java, instead of on the sample program.
 */
package business;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import query.Parse;

class DriverTest {

    /** a program with no statement, no for loop and no main */
    static final String BARE = "class Bare {\n\tint i;\n}\n";
    /** a program whose first statement is a for loop with a one-statement body, and a finalize */
    static final String LOOP = "public class Loop {\n\tpublic static void main(String[] args) {\n\t\tint n;\n"
        + "\t\tfor (int i = 0; i < 2; i++) n = i;\n\t}\n\n\tprotected void finalize() {\n\t}\n}\n";

    /** driver, then what it prints on the sample program, or on the program given third */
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
        { "TestChangeValue", BARE, BARE },
        { "TestFor", BARE, BARE },
        { "TestConstructorPatch", BARE, BARE },
        { "TestChangeValue", "{n = i;\ninstr();}", LOOP },
        { "TestFor", "i++) {for_inst();n = i;}", LOOP },
        { "TestConstructorPatch", "finalize() {{Stop rmi Finalize patch}", LOOP },
    };

    /**
     * The timeout runs in a separate thread, so a driver that never ends fails the test instead of
     * hanging it. The 300 seconds cover all rows together.
     */
    @Test
    @Timeout(value = 300, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void theCommandLineDriversPrintThePatchedSourceOrTheTree(@TempDir Path dir) throws Exception {
        // each main closes standard output, so it runs in its own process
        String sSample = Paths.get(getClass().getResource("/patch/Sample.java").toURI()).toString();
        // The classes directory that holds Parse is the class path of every child process.
        String sClasses = Paths.get(Parse.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // Uses the java launcher of the running JVM, so each child runs on the same Java
        // installation.
        String sJava = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        for (int i = 0; i < CASES.length; i++) {
            // Source.java is written again for each row that has program text. Rows with only two
            // columns use the sample program.
            String sSource = CASES[i].length > 2 ? Files.write(dir.resolve("Source.java"), CASES[i][2].getBytes()).toString() : sSample;
            // The driver's main class is named business.<column 0>. Its error output goes to the
            // test's own stderr, so only standard output is captured.
            Process p = new ProcessBuilder(sJava, "-cp", sClasses, "business." + CASES[i][0], sSource)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // All of standard output is read until the child closes it, before waiting for the
            // exit. This way a child that fills the pipe cannot block.
            String sOut = new String(p.getInputStream().readAllBytes());
            assertEquals(0, p.waitFor(), CASES[i][0]);
            // Substring check. For example, TestChangeValue on BARE must print the whole BARE text
            // back, and on LOOP it must put instr() after n = i.
            assertTrue(sOut.contains(CASES[i][1]), CASES[i][0] + " printed\n" + sOut);
        }
    }
}
