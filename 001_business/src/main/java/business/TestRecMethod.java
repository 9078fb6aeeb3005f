/*
 * Patches every method declaration that FindAll returns. fpatchMethod places annotations on the
 * method's last child, and fprintDecoratedCode writes the tree from the Parse, with its comments,
 * to standard output. main puts INSTRUMENT(); in front of the last token of the body of each
 * method whose name matches "method", ignoring case.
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

public class TestRecMethod implements Constants
{
	public void fpatchMethod(Node objnode , String strmethod , String strlannotation , String strrannotation)
	{			
		Node objchild = objnode.find(METHOD_DECLARATOR);
		int inum_of_children = objnode.getNumChildren();
		
		if(strmethod == null)
		{
			// With no method name every method matches, and the text goes around the first token
			// of the body instead of the last.
			objnode.getChild(inum_of_children -1 ).getFirst().setAnnotation(strlannotation, strrannotation);	
		}
		else
		{
			if(objchild.getFirst().getString().equalsIgnoreCase(strmethod)){
			objnode.getChild(inum_of_children -1 ).getLast().setAnnotation(strlannotation, strrannotation);
			}
			
		}
	
	}
	
	public void fprintDecoratedCode(Parse p)
	{
		Node objroot = p.getRoot();
		try 
		{
		 FileDescriptor o = FileDescriptor.out;
		 Writer w = new FileWriter(o);
		  // add buffering to file
		 w = new BufferedWriter(w);
		 objroot.print(p.getCommentList(), w);
		 w.close();
		}catch (IOException e) {
			    System.err.println(e);
			   }
	}
	public static void main(String[] args)
	{
		
		TestRecMethod objTRM = new TestRecMethod();
		Parse objparse = new Parse(args[0]);
		
		Node objroot= objparse.getRoot();
		
		
		
		if(objparse.getError() == null){
		FindAll FA = 	new FindAll();
		List objlist = FA.findAll(objroot,METHOD_DECLARATION,true);
		
		for(int index = 0 ; index < objlist.size() ; index++){
				objTRM.fpatchMethod((Node)objlist.get(index),"method","INSTRUMENT();",null);
			}
		}else
			System.err.println("Error in parsing");
		
		// Printing happens whether or not any method was patched.
		objTRM.fprintDecoratedCode(objparse);
	}
	}
