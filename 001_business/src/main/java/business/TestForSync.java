/*
 * Adds text around each explicit constructor invocation that contains a SUPER node, then prints
 * the whole parse tree. main parses the file named by args[0], calls annotate on the root, and
 * writes the annotated tree with its comment list to standard output; when parsing reports an
 * error, nothing is annotated or printed.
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

public class TestForSync {

	
	public static void annotate(Node p, String sLannotation, String sRannotation)
	{
		FindAll FA = 	new FindAll();
		List objListFor = FA.findAll(p,Constants.EXPLICIT_CONSTRUCTOR_INVOCATION,true);
		System.err.println(objListFor.size());
		for(int iCount = 0;iCount< objListFor.size();iCount++)
		{		
			Node objParent = (Node)objListFor.get(iCount);			
			// Only invocations that contain a SUPER node are annotated; the rest are skipped.
			Node objSuper = objParent.find(Constants.SUPER);
			
			if (objSuper != null)
			{
				objParent.getFirst().setAnnotation(sLannotation, null);			
				objParent.getLast().setAnnotation(null, sRannotation);
			}
				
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
		  annotate(root,"{jordan","}");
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
