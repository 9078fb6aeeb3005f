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
 * This class is to patch the body at the beginning or at the end of the 
 * do....while loop's Bodys
 *
 */

public class DoWhileBodyPatch
{
	
	/**
    * <p>
    * This method patches the body at the end of the do.....While
    * </p>
    * @param p Node representing root
    * @param sPatch statement to patch
 */
	public static void annotateBodyEnd(Node p, String sPatch)
	{
		// Patches every type-199 node in the tree, nested ones included. Child 1 is the body, and
		// the type of its first child picks how the patch is placed. Types not listed are left
		// unchanged.
		FindAll FA = new FindAll();
		Node doNode;
		List objListDo = FA.findAll(p,Constants.DO_STATEMENT,true);
			
		for (int iCount = 0; iCount<objListDo.size(); iCount++)
		{
			doNode = (Node)objListDo.get(iCount);
			switch(doNode.getChild(1).getChild(0).getType())
			{
				// No braces are added here; the patch goes before the body's last token, inside
				// the existing delimiters.
				case Constants.BLOCK:
					doNode.getChild(1).getLast().setAnnotation(sPatch, null); break;
				case Constants.EMPTY_STATEMENT:
					doNode.getChild(1).getChild(0).getLast().setAnnotation("{\n", sPatch+"\n}");
				break;
				// The closing text goes before the first token of child 2, after the body and
				// ahead of what follows it.
				case Constants.STATEMENT_EXPRESSION:
				case Constants.RETURN_STATEMENT:
					doNode.getChild(1).getFirst().setAnnotation("{\n", null);
					doNode.getChild(2).getFirst().setAnnotation(sPatch+"\n}", null);
					break;
				// The body is wrapped in new braces, so the patch and the statement form one
				// block.
				case Constants.SWITCH_STATEMENT:
				case Constants.IF_STATEMENT:
				case Constants.WHILE_STATEMENT:
				case Constants.DO_STATEMENT:
				case Constants.FOR_STATEMENT:
					doNode.getChild(1).getFirst().setAnnotation("{\n", null);
					doNode.getChild(1).getLast().setAnnotation(null, sPatch+"\n}");
					break;
				
			}
			
			
		}
	}
/**
    * <p>
    * This method patches the body at the beginning of the do.....While
    * </p>
    * @param p Node representing root
    * @param sPatch statement to patch
 */
	public static void annotateBodyBegin(Node p, String sPatch)
	{
		FindAll FA = new FindAll();
		Node doNode;
		List objListDo = FA.findAll(p,Constants.DO_STATEMENT,true);
			
		for (int iCount = 0; iCount<objListDo.size(); iCount++)
		{
			doNode = (Node)objListDo.get(iCount);
			switch(doNode.getChild(1).getChild(0).getType())
			{
				// The patch follows the body's first token, so it runs before the existing
				// statements.
				case Constants.BLOCK:
					doNode.getChild(1).getFirst().setAnnotation(null, sPatch); break;
				case Constants.EMPTY_STATEMENT:
					doNode.getChild(1).getChild(0).getLast().setAnnotation("{\n"+sPatch, "\n}");
				break;
				case Constants.STATEMENT_EXPRESSION:
				case Constants.RETURN_STATEMENT:
					doNode.getChild(1).getFirst().setAnnotation("{\n"+sPatch, null);
					doNode.getChild(1).getLast().setAnnotation(null, "\n}");
					break;
				case Constants.SWITCH_STATEMENT:
				case Constants.IF_STATEMENT:
				case Constants.WHILE_STATEMENT:
				case Constants.DO_STATEMENT:
				case Constants.FOR_STATEMENT:
					doNode.getChild(1).getFirst().setAnnotation("{\n"+sPatch,null);
					doNode.getChild(1).getLast().setAnnotation(null, "\n}");
					break;
			}
		}
	}
	



	
	
	/**
	 * Test driver: parses the file named by args[0], patches each body start and prints to
	 * standard output. Closing the writer also closes standard output.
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
