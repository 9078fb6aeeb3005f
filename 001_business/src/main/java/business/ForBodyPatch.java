/*
 * Inserts a text patch at the start or end of every for-loop body in a parsed tree by attaching
 * annotation text to token nodes, adding braces when the body is not already a block. Both
 * annotate methods collect the for statements under the given node with FindAll, take each loop's
 * last child as its body, and branch on the type of the body's first child. main parses the first
 * argument with Parse, applies annotateBodyBegin with a sample patch and prints the annotated tree
 * to standard output.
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

public class ForBodyPatch
{
	public static void annotateBodyEnd(Node p, String sPatch)
	{
		//Find all for statements
		FindAll FA = new FindAll();
		List objListFor = FA.findAll(p, Constants.FOR_STATEMENT, true);

		for(int iCount = 0; iCount < objListFor.size(); iCount++)
		{
			Node for_node = (Node) objListFor.get(iCount);		

			// The body is the last child, so nc-1 indexes it; a for node with no children would
			// make this index -1 and fail.
			int nc = for_node.getNumChildren();
			switch(for_node.getChild(nc-1).getChild(0).getType())
			{
			//Single Statement
				case Constants.BLOCK: for_node.getChild(nc-1).getLast().setAnnotation(sPatch, null); //patch end
							     break;
			//Multiple Statements
				case Constants.EMPTY_STATEMENT: for_node.getLast().setAnnotation("{\n", sPatch + "\n}"); //replace braces
										   break;
				case Constants.STATEMENT_EXPRESSION:
				// The opening brace goes before the statement's first token and the patch with the
				// closing brace after the loop's last token, turning the single statement into a
				// block.
				case Constants.RETURN_STATEMENT: for_node.getChild(nc-1).getFirst().setAnnotation("{\n",null); //add begin brace
								         for_node.getLast().setAnnotation(null, sPatch + "\n}");
									 break;
			//Nested control statements
				case Constants.SWITCH_STATEMENT:
				case Constants.IF_STATEMENT:
				case Constants.WHILE_STATEMENT:
				case Constants.DO_STATEMENT:
				// A nested control statement is wrapped whole, so the patch runs after the nested
				// statement finishes.
				case Constants.FOR_STATEMENT: for_node.getChild(nc-1).getFirst().setAnnotation("{\n",null); //add begin braces
							 for_node.getChild(nc-1).getLast().setAnnotation(null, sPatch + "\n}"); //add end braces
									 break;

				default: //nothing happens
			}

		}//end for
	}//end method


	public static void annotateBodyBegin(Node p, String sPatch)
	{
		//Find all for statements
		FindAll FA = new FindAll();
		List objListFor = FA.findAll(p, Constants.FOR_STATEMENT, true);

		// This banner goes to standard output, the same stream main prints the tree to, so it
		// appears ahead of the printed code.
		System.out.println("-------------------BEGIN FOR------------------------------");

		for(int iCount = 0; iCount < objListFor.size(); iCount++)
		{
			Node for_node = (Node) objListFor.get(iCount);		

			int nc = for_node.getNumChildren();

			switch( for_node.getChild(nc-1).getChild(0).getType())
			{
			//Single Statement
				case Constants.BLOCK: for_node.getChild(nc-1).getFirst().setAnnotation(null, sPatch); //patch begin
							     break;
				case Constants.STATEMENT_EXPRESSION:
				case Constants.RETURN_STATEMENT: for_node.getChild(nc-1).getFirst().setAnnotation("{\n"+sPatch,null); //add begin braces
							      for_node.getLast().setAnnotation(null,"\n}"); //add end braces
									 break;
			//Multiple Statements
				case Constants.EMPTY_STATEMENT: for_node.getLast().setAnnotation("{\n"+sPatch, "\n}");//replace braces
										   break;
			//Nested control statements
				case Constants.SWITCH_STATEMENT:
				case Constants.IF_STATEMENT:
				case Constants.WHILE_STATEMENT:
				case Constants.DO_STATEMENT:
				case Constants.FOR_STATEMENT: for_node.getChild(nc-1).getFirst().setAnnotation("{\n"+sPatch,null); //add begin braces
							 for_node.getChild(nc-1).getLast().setAnnotation(null, "\n}"); //add end braces
									 break;

				default: //nothing happens
			}

		}
	}

	public static void main(String[] args)
	{
		Parse p = new Parse(args[0]);
		// A non-null error from Parse stops the run before any annotation is made.
		if (p.getError() != null)
		{
			System.err.println("Error in Parsing");
			return;
		}

		Node root = p.getRoot();
		annotateBodyBegin(root, "test;\ntest;\n");
    		
		try
		{
			FileDescriptor o = FileDescriptor.out;
			Writer w = new FileWriter(o);
        		w = new BufferedWriter(w);
			root.print(p.getCommentList(), w);
			// Closing the BufferedWriter flushes the printed tree; without it buffered output
			// could be lost.
			w.close();
		}
		catch (IOException e)
		{
			System.err.println(e);
		}

	}//end main
}
