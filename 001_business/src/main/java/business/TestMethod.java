/*
 * Appends a call to instrument() inside the first method declaration when that method is named
 * main (ignoring case), then prints the annotated file to standard output.
 */
package business;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import query.Constants;
import query.Node;
import query.Parse;

public class TestMethod implements Constants{
	public static void annotatte(Parse p) 
	{	  
	  Node n = p.getRoot();
	  // Both searches take the first match in the tree, so only the first method declaration and
	  // the first declarator are examined.
	  Node parent = n.find(METHOD_DECLARATION, true);	  
	  Node declarator_node = n.find(METHOD_DECLARATOR,true);
	  int nc = declarator_node.getNumChildren() ;
	  System.out.println("Before switch" + declarator_node.getChild(nc - 1).getChild(0).getType());
	  			  
	if (declarator_node.getFirst().getString().equalsIgnoreCase("main"))
	{
		nc = parent.getNumChildren() ;
		// The annotation goes after the first token of the declaration's last child, its body, so
		// the call lands right after the body's opening token.
		parent.getChild(nc - 1).getFirst().setAnnotation(null, "\ninstrument();");	
	}
	}	
	

	public static void main(String[] args) {
		
        Parse p = new Parse(args[0]);
		
		if(p.getError() != null) 
		  System.err.println("Error in Parsing");
		else
		{
		  Node root = p.getRoot();
		  annotatte(p);
		  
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
