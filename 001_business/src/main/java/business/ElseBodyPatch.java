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
* Patches the body at the beginning or at the end of the else loop's body
*
*/
public class ElseBodyPatch
{
	

/**
    * <p>
    * This method patches the body at the end of the else loop
    * </p>
    * @param p Node representing root
    * @param sPatch statement to patch
*/
	public static void annotateBodyEnd(Node p, String sPatch)
	{
		FindAll FA = new FindAll();
		Node ifNode;
		// Patches every type-200 node. Its last child (index nc-1) is the annotated body, and the
		// type of that body's first child selects the placement. Types not listed are left
		// unchanged.
		List objListFor = FA.findAll(p,Constants.FOR_STATEMENT,true);
		int nc;

		for (int iCount = 0; iCount<objListFor.size(); iCount++)
		{
			ifNode = (Node)objListFor.get(iCount);
			nc = ifNode.getNumChildren();
			switch(ifNode.getChild(nc-1).getChild(0).getType())
			{
				case Constants.BLOCK:
					ifNode.getChild(nc-1).getLast().setAnnotation(sPatch, null); break;
				case Constants.EMPTY_STATEMENT:
					// For 193 the braces go around the node's last token.
					ifNode.getLast().setAnnotation("{\n", sPatch+"\n}");
				break;
				case Constants.STATEMENT_EXPRESSION:
					// The opening brace goes before the body's first token and the closing text
					// after the node's last token, so the patch lands after the whole body.
					ifNode.getChild(nc-1).getFirst().setAnnotation("{\n", null);
					ifNode.getLast().setAnnotation(null, sPatch+"\n}");
					
					break;
				case Constants.SWITCH_STATEMENT:
				case Constants.IF_STATEMENT:
				case Constants.WHILE_STATEMENT:
				case Constants.DO_STATEMENT:
				case Constants.FOR_STATEMENT:
					ifNode.getChild(nc-1).getFirst().setAnnotation("{\n", null);
					ifNode.getChild(nc-1).getLast().setAnnotation(null,sPatch+"\n}");
					break;
				
			}
				
		}
	}
	/**
    * <p>
    * This method patches the body at the beginning of the else loop
    * </p>
    * @param p Node representing root
    * @param sPatch statement to patch
*/
	public static void annotateBodyBegin(Node p, String sPatch)
	{
		FindAll FA = new FindAll();
		Node ifNode;
		int nc;
		// This method patches type-197 nodes, not the type-200 nodes used by annotateBodyEnd.
		List objListFor = FA.findAll(p,Constants.IF_STATEMENT,true);
			
		for (int iCount = 0; iCount<objListFor.size(); iCount++)
		{
			ifNode = (Node)objListFor.get(iCount);
			nc = ifNode.getNumChildren();
		
			switch(ifNode.getChild(nc-1).getChild(0).getType())
			{
				case Constants.BLOCK:
					// The patch follows the body's first token, so it runs before the existing
					// statements.
					ifNode.getChild(nc-1).getFirst().setAnnotation(null, sPatch); break;
				case Constants.EMPTY_STATEMENT:
					ifNode.getLast().setAnnotation("{\n"+sPatch, "\n}");
				break;
				case Constants.STATEMENT_EXPRESSION:
					ifNode.getChild(nc-1).getFirst().setAnnotation("{\n"+sPatch, null);
					ifNode.getLast().setAnnotation(null, "\n}");
					break;
				case Constants.SWITCH_STATEMENT:
				case Constants.IF_STATEMENT:
				case Constants.WHILE_STATEMENT:
				case Constants.DO_STATEMENT:
				case Constants.FOR_STATEMENT:
					ifNode.getChild(nc-1).getFirst().setAnnotation("{\n"+sPatch,null);
					ifNode.getChild(nc-1).getLast().setAnnotation(null, "\n}");
					break;
			}
		}
	}
	



	
	
	/**
	 * Test driver for annotateBodyBegin. Closing the writer also closes standard output.
	 */
	public static void main(String[] args){
		
		Parse p = new Parse(args[0]);	
		if(p.getError() != null){
			System.err.println("Error in Parsing");
				
		}else{
			Node root = p.getRoot();
			annotateBodyBegin(root,"test;\ntest;\n");
			
			try{
				FileDescriptor o = FileDescriptor.out;
				Writer w = new FileWriter(o);
				w = new BufferedWriter(w);
				root.print(p.getCommentList(), w);
				w.close();
				
			}catch(IOException e){
				System.err.println(e);
			}		
			
		}
	
	} 

}
