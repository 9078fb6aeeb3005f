/*
 * Parses the file named by args[0] and prints its tree depth first. For each node, its leaf
 * children are listed first with index, text, type and parent type. Each internal child is then
 * printed and descended into.
 */
package business;

import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.Writer;

import query.Node;
import query.Parse;

public class TestCommentList {

	public int display(Node p) {
		 
		int nc = p.getNumChildren();

		// Two passes over each node's children, so its leaves always print before any of its
		// subtrees, whatever their order among the children.
		for (int index =0; index<nc;index++){
			if (p.getChild(index).isTerm()) {
				System.out.print("Index :"+index);
				System.out.print("\tLeaf :"+p.getChild(index).getString());
				System.out.print("\tType :"+p.getChild(index).getType());
				System.out.println("\tParent :"+p.getType());
			}
        }
		for (int index = 0 ;index<nc ;index++){
			if (p.getChild(index).isNonTerm()) {
				System.out.print("Index :"+index);
				System.out.print("\tInternal Node : Type :"+p.getChild(index).getType());
				System.out.println("\tParent :"+p.getType());
				// Recursion depth follows the depth of the tree.
				display(p.getChild(index));
			}
		}
		return 1;
	}
	public static void main(String[] args) {

		TestCommentList tc = new TestCommentList();
      Parse p = new Parse(args[0]);
      if (p.getError() != null) {
         System.err.println(p.getError());
      } else {
		try {
            FileDescriptor o = FileDescriptor.out;
			Writer w = new FileWriter(o);
			
			Node root = p.getRoot();
			tc.display(root);

			w.close();
      	}catch(Exception e) {
      		e.printStackTrace();
      	}
      }
   }
}
