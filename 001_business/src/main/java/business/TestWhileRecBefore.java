/*
 * Wraps every while statement in braces with the patch text first inside them, so it runs just
 * before the loop starts; "}" follows the loop's last token.
 */
package business;

import java.util.List;

import query.Constants;
import query.Node;

public class TestWhileRecBefore implements Constants
{

	public static void annotate(Node p, String sPatch)
	{
		FindAll FA = 	new FindAll();
		List objListWhile = FA.findAll(p,WHILE_STATEMENT,true);
		
		for(int iCount = 0;iCount< objListWhile.size();iCount++)
		{		
			Node while_node = (Node)objListWhile.get(iCount);
							
				
				while_node.getFirst().setAnnotation("{\n" + sPatch + "\n", null);				
					
				
				while_node.getLast().setAnnotation(null,"}");
			
				
		}
		
	}
	
}
