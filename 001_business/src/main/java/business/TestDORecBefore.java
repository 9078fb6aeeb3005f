/*
 * Wraps each do statement that FindAll.findAll finds under p in a block that runs sPatch plus a
 * semicolon just before the loop starts.
 */
package business;

import java.util.List;

import query.Constants;
import query.Node;

public class TestDORecBefore implements Constants {
    
    public static void annotate(Node p, String sPatch) {
        
            FindAll FA = new FindAll();
            List objListDo = FA.findAll(p,DO_STATEMENT, true);
            
            for( int iCount = 0; iCount < objListDo.size(); iCount++)
            {
                
                Node do_node = (Node)objListDo.get(iCount);
                do_node.getFirst().setAnnotation("{\n" +sPatch +";\n",null);
                // Closes the block opened before the do token, keeping an unbraced if or else body
                // a single statement.
                do_node.getLast().setAnnotation(null,"}\n");
            }
            
    }  
    
}
