package business;

import java.util.List;

import query.Constants;
import query.Node;

/**this the class to add routines prior to continue statement. Lannotation is added to begining and Rannotation is added to  end*/
public  class Continue {
    
	/** Constructor*/
    public Continue(){
    
    }
    
	/** function to add routines prior to continue statement. Lannotation is added to begining and Rannotation is added to  end*/
    public static void annotate(Node objNode ,String sLannotation,String sRannotation){
		FindAll FA = new FindAll();
		List objListContinue=FA.findAll(objNode,Constants.CONTINUE_STATEMENT,true);
		// As in Break, every continue statement gets sLannotation before its first token and
		// sRannotation after its last.
		for(int iCount = 0; iCount < objListContinue.size(); iCount++){
		Node continue_node = (Node)objListContinue.get(iCount);
		continue_node.getFirst().setAnnotation(sLannotation,null);
		continue_node.getLast().setAnnotation(null,sRannotation);
		}			
	}
}
