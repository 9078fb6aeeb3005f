package business;

import java.util.List;

import query.Constants;
import query.Node;

/**The class annotates the break.*/

public  class Break {
	
	/** Constructor*/
	public Break(){

	}
	
	/** function to annotate beginning with Lannotation and end with Rannotation*/
	public static void annotate(Node objNode ,String sLannotation,String sRannotation){
		FindAll FA = new FindAll();
		List objListBreak=FA.findAll(objNode,Constants.BREAK_STATEMENT,true);
		for(int iCount = 0; iCount < objListBreak.size(); iCount++){
			Node break_node = (Node)objListBreak.get(iCount);
			break_node.getFirst().setAnnotation(sLannotation,null);
			break_node.getLast().setAnnotation(null,sRannotation);
		}			
	}
}
