/*
 * Command-line tool that parses the file named by args[0] and finds the first statement with a
 * STATEMENT_EXPRESSION child. If ReturnTF.findIdentifier finds i in that expression, a block is
 * opened before it, and instr(); plus the closing brace go after the statement's last token. The
 * annotated tree is then printed with its comments to standard output. The static patch method
 * separately walks down nested STATEMENT_EXPRESSION nodes until one starts with the token i.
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

public class TestChangeValue {

   /**
   *  Main Method
   *  @param args command-line argument
   */

	public static void main(String[] args) {
   	
   
      // An empty args array fails here with ArrayIndexOutOfBoundsException.
      Parse p = new Parse(args[0]);
      Node n = p.getRoot();
      
      if (p.getError() != null) { 
         System.err.println("Error in Parsing") ;
      } 
      else {
      	
      	Node parent = null;
      	Node statement_node = null;
      	
         ReturnTF rt = new ReturnTF();      	
         List lStatements = new FindAll().findAll(n,Constants.STATEMENT,true);
         int iStatement = 0;
      	while (iStatement < lStatements.size() && statement_node == null) {
      		// Looks for the first type-188 node with a type-194 child. statement_node ends as that
      		// child, or as null when no statement has one.
      		parent = (Node) lStatements.get(iStatement++);
	     		int nc = parent.getNumChildren(); 
	     		for (int i = 0 ; i < nc ; i++ ) {
					statement_node = parent.getChild(i);
					if (parent.getChild(i).getType() == Constants.STATEMENT_EXPRESSION)
						break;
					statement_node = null;
	     		}
      	}
      	   
	      // The opening brace and the closing text are set together on two different tokens, and
	      // the braces in the output balance only because both are applied.
	      if (statement_node != null && rt.findIdentifier(statement_node,"i")) {	      		
   	   	   statement_node.getFirst().setAnnotation("{",null);
      	      parent.getLast().setAnnotation(null,"\ninstr();}");
	     	}
         try {
            FileDescriptor o = FileDescriptor.out;
			Writer w = new FileWriter(o);
	        w=new BufferedWriter(w);
            // Closing the BufferedWriter flushes it; without the close, the printed tree could
            // stay in the buffer.
            n.print(p.getCommentList(),w);
            w.close();            
         } catch (IOException e) {
           System.err.println(e) ;
         }
      }
   }
   /**
    * If p's first token is i, p is wrapped in {instr(i); ... }, with the closing brace on the
    * parent's last token when a parent is given, and 0 is returned. Otherwise the method recurses
    * into the STATEMENT_EXPRESSION found under p, using p as parent. The outer call returns 1 even
    * when a deeper level matched.
    */
   public static int patch(Node p, Node parent) {    
	
	if( p.getFirst().getString().equalsIgnoreCase("i") ) {          
		p.getFirst().setAnnotation("{instr(i);",null);
		if(parent != null)
			parent.getLast().setAnnotation(null,"}");
		return 0;
   }
   else {
		Node temp = p.find(Constants.STATEMENT_EXPRESSION);
   		if(temp  == null) {
			System.out.println("Expression not present");
			return 1;
   		}
		patch(temp,p);
		return 1;
   }
  }
    
}
