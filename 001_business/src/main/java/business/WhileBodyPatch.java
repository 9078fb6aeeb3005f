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

/**
 * This class is used to patch the while loop body.
 */
public class WhileBodyPatch 
{
	
	/**
	 * This method patches the while loop at its end of the body
	 * @param p The Root Node of the File
	 * @param sPatch The string Patch
	 * 
	 * */
	
	public static void annotateBodyEnd(Node p, String sPatch)
	{
		FindAll FA = 	new FindAll();
		List objListWhile = FA.findAll(p,Constants.WHILE_STATEMENT,true);
		int nc ;
		for(int iCount = 0;iCount< objListWhile.size();iCount++)
		{		
			Node while_node = (Node)objListWhile.get(iCount);
							
			nc = while_node.getNumChildren();
			// The type of the first child of the loop's last child decides where the patch goes;
			// types not listed here are left unpatched. Each case must add exactly as many opening
			// braces as closing ones.
			switch (while_node.getChild(nc - 1).getChild(0).getType())
			{
			
				// Type 190 already supplies braces, so the patch goes before the body's last token
				// and no braces are added.
				case Constants.BLOCK:
					while_node.getChild(nc - 1).getLast().setAnnotation(sPatch,null);
					break;
					
				// For type 193 the braces and the patch are placed around the loop's last token.
				case Constants.EMPTY_STATEMENT:
					while_node.getLast().setAnnotation("{\n", sPatch +"\n}");
					break;
					
				// For types 194 and 206 the brace opens before the body and closes after the
				// loop's last token.
				case Constants.STATEMENT_EXPRESSION:									
				case Constants.RETURN_STATEMENT:
					while_node.getChild(nc - 1).getFirst().setAnnotation("{\n", null);
					while_node.getLast().setAnnotation(null,sPatch +"\n}");
					break;
					
				// For these types the body is wrapped in braces itself.
				case Constants.SWITCH_STATEMENT:									
				case Constants.IF_STATEMENT:
				case Constants.WHILE_STATEMENT:
				case Constants.DO_STATEMENT:
				case Constants.FOR_STATEMENT:
					while_node.getChild(nc - 1).getFirst().setAnnotation("{\n", null);				
					while_node.getChild(nc - 1).getLast().setAnnotation(null,sPatch +"\n}");
					break;	
			}		
		}
		
	}
	
	/**
	 * This method patches the while loop at its beginning of the body
	 * @param p The Root Node of the File
	 * @param sPatch The string Patch
	 * 
	 * */
	
	public static void annotateBodyBegin(Node p, String sPatch)
	{
		FindAll FA = 	new FindAll();
		List objListWhile = FA.findAll(p,Constants.WHILE_STATEMENT,true);
		int nc ;
		for(int iCount = 0;iCount< objListWhile.size();iCount++)
		{		
			Node while_node = (Node)objListWhile.get(iCount);
							
			nc = while_node.getNumChildren();
			// The same cases as annotateBodyEnd apply, but the patch follows the opening brace;
			// for type 190 it goes after the body's first token.
			switch (while_node.getChild(nc - 1).getChild(0).getType())
			{
			
				case Constants.BLOCK:
					while_node.getChild(nc - 1).getFirst().setAnnotation(null , sPatch);
					break;
					
				case Constants.EMPTY_STATEMENT:
						while_node.getLast().setAnnotation("{\n" + sPatch, "\n}");
						break;
					
				case Constants.STATEMENT_EXPRESSION:									
				case Constants.RETURN_STATEMENT:
					while_node.getChild(nc - 1).getFirst().setAnnotation("{\n" + sPatch, null);
					while_node.getLast().setAnnotation(null,"\n}");
					break;
					
				case Constants.SWITCH_STATEMENT:									
				case Constants.IF_STATEMENT:
				case Constants.WHILE_STATEMENT:
				case Constants.DO_STATEMENT:
				case Constants.FOR_STATEMENT:
					while_node.getChild(nc - 1).getFirst().setAnnotation("{\n" + sPatch , null);				
					while_node.getChild(nc - 1).getLast().setAnnotation(null,"\n}");
					break;
			
			}		
		}
	
	}
	
	

	public static void main(String[] args) {
		
        Parse p = new Parse(args[0]);
		
		if(p.getError() != null) 
		  System.err.println("Error in Parsing");
		else
		{
		  Node root = p.getRoot();
		  annotateBodyBegin(root, "test;\ntest;\n");
		  // print out the program
		  try 
		   {
			 FileDescriptor o = FileDescriptor.out;
			 Writer w = new FileWriter(o);
			  // add buffering to file
			 w = new BufferedWriter(w);
			 root.print(p.getCommentList(), w);
			 w.close();
		   } catch (IOException e) {
		    System.err.println(e);
		   }
		}
		
	}	
}
