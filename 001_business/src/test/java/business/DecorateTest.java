/*
 * Decorates one sample program once per row of CASES and checks three things. Each patch that
 * SoundCallsLibrary builds for a row's token must appear in the printed result at the place the
 * row's template shows. The first row also checks the patches that every decoration adds. The
 * printed output must parse again. A second test decorates small programs built for their
 * constructors and return types, then compiles each result with the system Java compiler. Each row
 * reads the same unchanged input file, so no row sees another row's patches.
 */
package business;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Vector;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import query.Parse;

/**
 * The expected text is made by putting the library's own patch into a template, so the patch
 * strings never appear in the test itself.
 */
class DecorateTest {

    /** keyword, identifier, parameters; then the text each patch must sit in, "@" (or "@0", "@1") for the patch */
    static final String CASES[][] = {
        { "before_for_loop", null, null, "\t/*BEFORE*/{\n@\nfor (int i", "\t\t}}\n\t\twhile" },
        { "after_for_loop", null, null, "\t{\nfor (int i", "total + i;\n\t\t}\n@}\n" },
        { "before_while_loop", null, null, "\t{\n@\nwhile (n > 0) n--;}" },
        { "after_while_loop", null, null, "\t{\nwhile (n > 0) n--;\n@}\n" },
        { "before_if_statement", null, null, "\t{\n@\nif (i == 2) continue;}" },
        { "after_if_statement", null, null, "\t{\nif (v < 2) return 1;\n@}\n" },
        { "before_do_while_loop", null, null, "\t{\n@;\ndo {", "} while (n < 2);}" },
        { "after_do_while_loop", null, null, "\t{\ndo {", "} while (n < 2);\n@;}\n" },
        { "for_body_begin", null, null, "i++) {@\n" },
        { "for_body_end", null, null, "total + i;\n\t\t@}" },
        { "while_body_begin", null, null, "(n > 0) {\n@n--;\n}" },
        { "while_body_end", null, null, "(n > 0) {\nn--;@\n}" },
        { "if_body_begin", null, null, "(v < 2) {\n@return 1;\n}", "(k > 5) {\n@s = \"big\";\n}" },
        { "if_body_end", null, null, "(v < 2) {\nreturn 1;@\n}", "(k > 5) {\ns = \"big\";@\n}" },
        { "do_while_body_begin", null, null, "do {@\n" },
        { "do_while_body_end", null, null, "break;\n\t\t@} while" },
        { "switch_case_begin", null, "2", "case 2:@\n" },
        { "continue", null, null, "(i == 2) {@continue;}" },
        { "break", null, null, "(n > 9) {@break;}", "\t{@break;}" },
        { "method_call_begin", "System.out.println", "a", "\t{@System.out.println(obj.name(2, \"x\"));}" },
        { "method_call_end", "System.out.println", "a", "\t{System.out.println(obj.name(2, \"x\"));@}" },
        { "constructor", "Sample", null, "@\n\t\tcount = i;" },
        { "finalize", "Sample", null, "class Sample {public void finalize() {@}" },
        { "dtrack", "total", null, "\t{total = total + i;@}" },
        { "atrack_class", "Sample", null, "@0\n\t\tcount = i;", "class Sample {public void finalize() {@1}" },
        { "atrack_for", null, null, "i++) {@0\n", "total + i;\n\t\t@1}" },
        { "atrack_method", "method", "int", "method(int v) {@0\n", " = 1 ;\n\n@1return __JLISTEN__",
            " = v*method(v-1) ;\n\n@1return __JLISTEN__" },
        { "method_body_begin", "sum", "int", "sum(int n) {@\n" },
        { "method_body_end", "name", "int,String", "String __JLISTEN__", " = s ;\n\n@return __JLISTEN__" },
        { "method_body_end", "youLose", "void", "(count < 0) \n{\n@return;\n}\n", "count++;\n\t@}" },
        // youLose takes no int: it stays as it was
        { "atrack_method", "youLose", "int", "\tvoid youLose() {\n\t\tif (count < 0) return;\n\t\tcount++;\n\t}" },
        { "method_return_value", "sum", "int", "\n}\nif( value == 6 )\n{\n@1\n}\n}\nint sum(int n) {",
            "public void onSum_VDAP(int value){\n\nif( value == 0 )\n{\n@0\n}",
            " = total ;\n\nonSum_VDAP(__JLISTEN__" },
    };

    /**
     * JUnit gives each test method a new empty folder. The first test overwrites the same
     * Sample.java in it for every row.
     */
    @TempDir
    Path dir;

    /**
     * Row layout: row[0] is the keyword, row[1] the identifier, row[2] the comma-separated
     * parameters or null. Every column from index 3 on is a fragment that must appear in the
     * output.
     */
    @Test
    void eachPatchLandsWhereItsClassPutsItAndTheSourceParsesAgain() throws Exception {
        // Path of the sample program on the test class path. It is only read; decorated text is
        // written to the temporary folder.
        String sSample = Paths.get(getClass().getResource("/patch/Sample.java").toURI()).toString();
        // One library serves all rows. Its patch is fetched for the same one-token vector that the
        // decorator gets, so the expected text and the applied text come from the same token.
        SoundCallsLibrary objSCL = new SoundCallsLibrary();
        for (int i = 0; i < CASES.length; i++) {
            String row[] = CASES[i];
            // For example "int,String" becomes the vector [int, String]. A null column gives a
            // null vector, not an empty one.
            Vector vParams = row[2] == null ? null : new Vector(Arrays.asList(row[2].split(",")));
            LSLTokens objToken;
            // This row uses the longer constructor, which takes vectors of return values,
            // instruments and notes together with a patch method name.
            if (row[0].equals("method_return_value")) {
                // as LSLParameters' ADD and FINISH collect them: two return values, an int return type
                objToken = new LSLTokens(null, null, null, null, row[0], new Vector(Arrays.asList("0", "6")), false,
                    new Vector(Arrays.asList("Piano", "Piano")), vParams, new Vector(Arrays.asList("60", "62")), 0, "onSum", row[1]);
            } else {
                // as LSLParameters' OK and AuraliserUI.generateLSL make them
                objToken = new LSLTokens(null, null, null, null, row[0], row[1], false, "Piano", vParams, 60);
                // Only keywords starting with atrack are marked active. The flag is set after the
                // token is built.
                objToken.setActivity(row[0].startsWith("atrack"));
            }
            Vector vTokens = new Vector();
            vTokens.add(objToken);
            // The patch is either a Vector, whose elements 0 and 1 go in for "@0" and "@1", or a
            // single String that goes in for "@".
            Object objPatch = objSCL.getSoundCallPatches("Sample", vTokens).get(0);

            // decorate reads the file and returns the patched parse. Printing the root with its
            // comment list gives the source text with the patches in it.
            Parse p = new Decorator().decorate("Sample", sSample, vTokens);
            StringWriter w = new StringWriter();
            p.getRoot().print(p.getCommentList(), w);
            String sOut = w.toString();
            // Every fragment must be present. For example, if_body_begin must patch both the (v <
            // 2) body and the (k > 5) body.
            for (int j = 3; j < row.length; j++) {
                // A fragment with no marker, like the youLose atrack_method row, only checks that
                // this text is left as it was, because youLose takes no int.
                String sExpected = objPatch instanceof Vector
                    ? row[j].replace("@0", (String) ((Vector) objPatch).get(0)).replace("@1", (String) ((Vector) objPatch).get(1))
                    : row[j].replace("@", (String) objPatch);
                // Plain substring search. The message names the keyword, the missing template and
                // the whole output.
                assertTrue(sOut.contains(sExpected), row[0] + " lacks " + row[j] + " in\n" + sOut);
            }
            // The parts added to every decoration are checked once, on the first row.
            if (i == 0) {
                // every decorated program gets the import, and the class with main starts and ends the run
                assertTrue(sOut.contains("import rmi.*;\npublic class Sample {"));
                // The constructor patch follows the opening brace of Sample(int i) directly,
                // before its newline.
                assertTrue(sOut.contains("Sample(int i) {" + objSCL.getConstructorPatch("Sample") + "\n"));
                // The finalize patch goes just before the closing brace of the method that comes
                // before sum.
                assertTrue(sOut.contains("obj.name(2, \"x\"));\n\t" + objSCL.getFinalizePatch("Sample") + "}\n\n\tint sum"));
            }
            // The output is saved as Sample.java and parsed again. getError is null only when the
            // patched text is still valid syntax, and the row's keyword labels a failure.
            Path objOut = Files.write(dir.resolve("Sample.java"), sOut.getBytes());
            assertNull(new Parse(objOut.toString()).getError(), row[0]);
        }
    }

    /** a main class without constructor, a constructor calling super(...), returns of a new object, an array, a qualified type, and an interface method */
    static final String OTHER = "public class Other implements Job {\n\tpublic static void main(String[] args) {\n\t\tnew Other().make().run();\n"
        + "\t\tnew Child(2);\n\t}\n\n\tpublic void run() {\n\t}\n\n\tOther make() {\n\t\treturn new Other();\n\t}\n\n"
        + "\tint[] arr() {\n\t\treturn new int[] { 1 };\n\t}\n\n\tjava.lang.String text() {\n\t\treturn \"t\";\n\t}\n}\n\n"
        + "interface Job {\n\tvoid run();\n}\n\nclass Child extends Thread {\n\tChild() {\n\t\tsuper(\"child\");\n\t}\n\n"
        + "\tChild(int i) {\n\t\tthis();\n\t}\n}\n";
    /** a main class whose constructors call super(...) and this(...) */
    static final String CHAINED = "public class Other extends Thread {\n\tOther() {\n\t\tsuper(\"other\");\n\t}\n\n"
        + "\tOther(int i) {\n\t\tthis();\n\t}\n\n\tpublic static void main(String[] args) {\n\t\tnew Other(1);\n\t}\n}\n";

    /** program, then keyword, identifier, parameters of each token */
    static final String COMPILING[][] = {
        { OTHER, "constructor", "Other", null },
        { OTHER, "constructor", "Child", null },
        { CHAINED },
        { OTHER, "method_body_end", "make", null, "atrack_method", "make", null },
        { OTHER, "method_body_end", "make", null },
        { OTHER, "method_body_end", "arr", null },
        { OTHER, "method_body_end", "text", null },
        { OTHER, "method_body_begin", "run", null },
    };

    @Test
    void theDecoratedProgramCompiles() throws Exception {
        // The classes directory of the main code, found from where Parse was loaded. It is the
        // class path for javac, so the rmi types referenced by the import that every decorated
        // program gets can resolve.
        String sClasses = Paths.get(Parse.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        for (int i = 0; i < COMPILING.length; i++) {
            String row[] = COMPILING[i];
            Vector vTokens = new Vector();
            // After the program text, tokens come in triples: keyword, identifier, parameters. The
            // parameters are not passed here; null is used. CHAINED has no triple, so it is
            // decorated with an empty token vector.
            for (int j = 1; j < row.length; j += 3) {
                LSLTokens objToken = new LSLTokens(null, null, null, null, row[j], row[j + 1], false, "Piano", null, 60);
                objToken.setActivity(row[j].startsWith("atrack"));
                vTokens.add(objToken);
            }
            // Each row gets its own folder p0, p1 and so on, so sources and class files of
            // different rows never mix.
            Path objDir = Files.createDirectories(dir.resolve("p" + i));
            // The input is saved as In.java but decorated under the name Other and written as
            // Other.java, the file name its public class needs for javac.
            Path objIn = Files.write(objDir.resolve("In.java"), row[0].getBytes());
            Parse p = new Decorator().decorate("Other", objIn.toString(), vTokens);
            StringWriter w = new StringWriter();
            p.getRoot().print(p.getCommentList(), w);
            Path objOut = Files.write(objDir.resolve("Other.java"), w.toString().getBytes());
            // Collects the compiler's error stream so that it can go into the failure message.
            java.io.ByteArrayOutputStream err = new java.io.ByteArrayOutputStream();
            // javac returns 0 only when compilation succeeds. -proc:none turns off annotation
            // processing, and -d keeps the class files in the row's folder. A failure shows the
            // row, the errors and the decorated source.
            assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, err, "-proc:none", "-cp", sClasses, "-d", objDir.toString(), objOut.toString()),
                Arrays.toString(row) + "\n" + err + w);
        }
    }
}
