/*
 * Wraps each for statement that FindAll.findAll finds under p in a block, and places sPatch after
 * the loop so it runs when the loop ends.
 */
package business;

import java.util.List;

import query.Constants;
import query.Node;

public class TestForRecAfter implements Constants {
    
    public static void annotate(Node p, String sPatch) {
        
        FindAll FA = new FindAll();
        List objListFor = FA.findAll(p,FOR_STATEMENT, true);
                    
        for( int iCount = 0; iCount < objListFor.size(); iCount++)
        {       
            Node for_node = (Node)objListFor.get(iCount);            
		    for_node.getFirst().setAnnotation("{\n",null);
            // No semicolon is added after sPatch, so the caller's text must be a complete
            // statement.
            for_node.getLast().setAnnotation(null,"\n" +sPatch+"}\n");
            
        }
        
    }

}
