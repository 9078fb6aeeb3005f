/*
 * Wraps every if statement in braces with the patch text placed first inside them, so the patch
 * runs just before the if. main applies a fixed comment as the patch to the file in args[0] and
 * prints the result to standard output.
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

public class TestIFRecBefore implements Constants
{

	public static void annotate(Node p, String sPatch)
	{
		FindAll FA = 	new FindAll();
		List objListIf = FA.findAll(p,IF_STATEMENT,true);
		
		for(int iCount = 0;iCount< objListIf.size();iCount++)
		{		
			Node if_node = (Node)objListIf.get(iCount);
							
				
				// The newline after the patch keeps the if on its own line after the inserted
				// text.
				if_node.getFirst().setAnnotation("{\n" + sPatch + "\n", null);				
					
				
				if_node.getLast().setAnnotation(null,"}");
			
				
		}
		
	}
	public static void main(String[] args) 
	{
		Parse p = new Parse(args[0]);			
			
		if(p.getError() != null) 
		  System.err.println("Error in Parsing");
		else
		{
		  Node root = p.getRoot();
		  annotate(root,"/*Jordan*/");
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
