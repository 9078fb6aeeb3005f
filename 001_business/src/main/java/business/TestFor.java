package business;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import query.Constants;
import query.Node;
import query.Parse;

public class TestFor implements Constants {


/**
  * Annotates the body of the first for loop according to the kind of its statement.
  */
   public static void annotate(Parse p) {
   	
   
      Node n = p.getRoot();
      // Only the first type-200 node is patched, and nothing when there is none. Its last child is
      // taken as the body, and the type of that body's first child picks the patch.
      Node for_node = n.find(FOR_STATEMENT,true);
      if (for_node == null)
         return;
      
     	int nc = for_node.getNumChildren();
	
     	switch( for_node.getChild(nc-1).getChild(0).getType() ) {
     	
     		case BLOCK : System.out.println("Brace");
							   // Type 190: the call goes right after the body's first token.
							   for_node.getChild(nc-1).getFirst().setAnnotation(null,"for_inst();\n");   							
							   break;	
     		
     		case EMPTY_STATEMENT : System.out.println("Blank Statement");
     						    for_node.getLast().setAnnotation("for_inst()",null);   						    						    
     						    break;
     		     		
     		case STATEMENT_EXPRESSION : System.out.println("Single Statement");
     							  // Type 194: the single statement is wrapped in a block with the
     							  // call in front, closed after the node's last token.
     							  for_node.getChild(nc-1).getFirst().setAnnotation("{for_inst();",null);
     							  for_node.getLast().setAnnotation(null,"}");
     							  break;
			case IF_STATEMENT:
			case WHILE_STATEMENT:
			case DO_STATEMENT:
			case FOR_STATEMENT: System.out.println("For|IF|DO_WHILE|WHILE");
						// Types 197 to 200: the nested statement is wrapped in a block that starts
						// with instrfor().
						for_node.getChild(nc-1).getFirst().setAnnotation("{instrfor();",null);
						for_node.getChild(nc-1).getLast().setAnnotation(null,"}");
						break;     		     							    
			default:
						break;
     	}     	              
   }
	
	public static void main(String[] args) {
		
   	
      Parse p = new Parse(args[0]);
      if (p.getError() != null) { 
         System.err.println("Error in Parsing");
      } else {

        Node root = p.getRoot();
		TestFor.annotate(p);
				
			try {
			    FileDescriptor o = FileDescriptor.out;
				Writer w = new FileWriter(o);
		        w=new BufferedWriter(w);		
				root.print(p.getCommentList(),w);
			    w.close();            
		   } catch (IOException e) {
			 System.err.println(e) ;
		   }
	 }
   }
}
