/*
 * Wraps every if statement FindAll returns in braces: "{" goes before its first token, and the
 * patch text and "}" go after its last, so the patch follows the if.
 */
package business;

import java.util.List;

import query.Constants;
import query.Node;

public class TestIFRecAFter implements Constants
{

	public static void annotate(Node p, String sPatch)
	{
		FindAll FA = 	new FindAll();
		List objListIf = FA.findAll(p,IF_STATEMENT,true);
		
		for(int iCount = 0;iCount< objListIf.size();iCount++)
		{		
			Node if_node = (Node)objListIf.get(iCount);
							
				if_node.getFirst().setAnnotation("{\n", null);				
					
				
					
				if_node.getLast().setAnnotation(null,"\n" + sPatch + "}\n");
				
				
		}
		
	}
	
}
