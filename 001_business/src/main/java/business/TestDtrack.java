/*
 * Marks statements that use a given identifier. Each statement under node is checked unless it has
 * no children or its first child is an if, while, do or for leaf. In the rest, each
 * STATEMENT_EXPRESSION child that ReturnTF.findIdentifier matches against sIdentifier gets
 * sLannotation before its first token, and sRannotation goes after the statement's last token.
 */
package business;

import java.util.List;

import query.Constants;
import query.Node;

public class TestDtrack {

    public static void annotate(Node node, String sIdentifier, String sLannotation, String sRannotation){

        ReturnTF rt = new ReturnTF();        
        FindAll FA = new FindAll();        
        
        List lStatements = FA.findAll(node, Constants.STATEMENT, true);

        for(int iIndex = 0; iIndex < lStatements.size(); iIndex++){

            Node objParent = (Node) lStatements.get(iIndex);

            if(objParent.getNumChildren() > 0){

                /*
                 *  Check for Conditional Statements  
                 */

                if(objParent.getChild(0).isTerm()){
                    // continue inside the switch moves on to the next statement, while break only
                    // leaves the switch.
                    switch(objParent.getChild(0).getType()){

                        case Constants.IF_STATEMENT:
                        case Constants.WHILE_STATEMENT:
                        case Constants.DO_STATEMENT:
                        case Constants.FOR_STATEMENT:                        
                            continue;
                        default: 
                            break;                         
                    }
                }
                      
                int iNoofChildren = objParent.getNumChildren();
                
                // One of the children should be an Expression Statement 
                for(int iLoop = 0; iLoop < iNoofChildren; iLoop++ ) {
                    
                    Node objChild = objParent.getChild(iLoop);
                    
                    // When several children match, each one sets the right annotation on the same
                    // last token of objParent.
                    if(objParent.getChild(iLoop).getType() == Constants.STATEMENT_EXPRESSION && 
                        rt.findIdentifier(objChild,sIdentifier) ){                                                                                                               
                        objChild.getFirst().setAnnotation(sLannotation,null);
                        objParent.getLast().setAnnotation(null,sRannotation);
                    }
                }
            }
        }
    }
}
