/*
 * Places the left annotation before the first token and the right annotation after the last token
 * of every return statement that FindAll finds under the given node.
 */
package business;

import java.util.List;

import query.Constants;
import query.Node;

public class TestReturnRecBefore implements Constants
{

	public static void annotate(Node objNode, String sLannotation, String sRannotation)
	{
		FindAll FA = 	new FindAll();
		List objListReturn = FA.findAll(objNode,RETURN_STATEMENT,true);
		
		for(int iCount = 0;iCount< objListReturn.size();iCount++)
		{		
			Node return_node = (Node)objListReturn.get(iCount);
				
				return_node.getFirst().setAnnotation(sLannotation, null);				
				return_node.getLast().setAnnotation(null, sRannotation);
				 
				
		}
		
	}
	
}
