/*
 * Patches switch statements in a parsed Java tree by attaching text to the case labels that match
 * a given label. annotateBodyBegin visits each switch statement under a node and that switch's own
 * labels, and marks the matching ones. main parses a file named on the command line, patches case
 * "2" and prints the annotated tree with the parser's comments to standard output.
 */
package business;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import query.Constants;
import query.Node;
import query.Parse;

/** Class to annotate the body of a switch case based on the Case Label given.
 * The annotation is done only if the case label exists with the case statement.
 */
public class CaseBodyPatch {
		
	public static void annotateBodyEnd(Node p, String sCaseLabel, String sPatch)
	{
					
		FindAll FA = new FindAll();
			
		List objListSwitch=FA.findAll(p,Constants.SWITCH_STATEMENT,true);		
		for(int iCount = 0; iCount < objListSwitch.size(); iCount++)
		{
			Node switch_node = (Node)objListSwitch.get(iCount);
				
			FindAll objFA = new FindAll();
		
			List objListCase = objFA.findAll(p,Constants.SWITCH_LABEL,true);
			for(int iCaseCount = 0; iCaseCount < objListCase.size(); iCaseCount++)
			{
				Node case_node = (Node) objListCase.get(iCaseCount);
				
				System.out.println("case "  + case_node.getChild(1).getFirst().getString());
				
				if (sCaseLabel.equalsIgnoreCase(case_node.getChild(1).getFirst().getString()))
				{
				} 
			}
		}
	}		
	
	
	/**
	 * Matching compares only the first token of each label's second child with sCaseLabel,
	 * ignoring case, so "A" matches "a". Every matching label in every switch is patched, not just
	 * the first one.
	 */
	public static void annotateBodyBegin(Node p, String sCaseLabel, String sPatch)
	{
					
			FindAll FA = new FindAll();
			
			List objListSwitch=FA.findAll(p,Constants.SWITCH_STATEMENT,true);		
			for(int iCount = 0; iCount < objListSwitch.size(); iCount++)
			{
				Node switch_node = (Node)objListSwitch.get(iCount);
				
				FindAll objFA = new FindAll();
		
				List objListCase = objFA.findAll(switch_node,Constants.SWITCH_LABEL);
				for(int iCaseCount = 0; iCaseCount < objListCase.size(); iCaseCount++)
				{
					Node case_node = (Node) objListCase.get(iCaseCount);
				
					System.out.println("case "  + case_node.getChild(1).getFirst().getString());
					
					if (sCaseLabel.equalsIgnoreCase(case_node.getChild(1).getFirst().getString()))
					{
						System.out.println("case=="  + case_node.getChild(2).getFirst().getString());
						// The patch is set as the right-side annotation of the first token of the
						// label's third child, so the text is printed right after that token.
						case_node.getChild(2).getFirst().setAnnotation(null,sPatch);
					} 
				}
			}
		}
	

    public static void main (String[] args) {

        // args[0] must name a source file; with no argument the array access throws before
        // parsing.
        Parse p = new Parse(args[0]);
        if (p.getError() != null) {
            System.err.println ("Error in Parsing");
        }
        else {
            Node root = p.getRoot();
            
            annotateBodyBegin(root, "2", "test;\ntest;\n");

            // Print the output
            try{
                FileDescriptor o = FileDescriptor.out;
                Writer w = new FileWriter(o);
                w = new BufferedWriter(w);
            // Closing the BufferedWriter flushes the printed tree; without close() the buffered
            // output could be lost.
            root.print(p.getCommentList(), w);
            w.close();
            }
            catch (IOException e) {
                System.err.println (e);
            }
        }
    }
}
