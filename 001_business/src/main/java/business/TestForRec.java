package business;

import java.util.List;

import query.Constants;
import query.Node;

public class TestForRec implements Constants {
  
    public static void annotate(Node p, String sPatch) {
        
        FindAll FA = new FindAll();
        List objListFor = FA.findAll(p,FOR_STATEMENT, true);
                        
        for( int iCount = 0; iCount < objListFor.size(); iCount++)
        {
            Node for_node = (Node)objListFor.get(iCount);
            // Unlike the do-loop versions, no semicolon is added after sPatch, so the patch must
            // carry its own.
            for_node.getFirst().setAnnotation("/*BEFORE*/{\n" +sPatch+"\n",null);
            for_node.getLast().setAnnotation(null,"}");
        }
        
    }
  
}
