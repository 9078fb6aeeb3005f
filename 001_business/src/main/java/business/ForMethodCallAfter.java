/*
 * Wraps each statement that calls a given method with a given number of arguments in left and
 * right annotation text. For every statement found, it rebuilds the name from the statement's
 * first primary prefix, compares it to strCheck ignoring case, counts the arguments, and annotates
 * the statement's first and last tokens only when both match.
 */
package business;

import java.util.List;

import query.Constants;
import query.Node;

public class ForMethodCallAfter implements Constants
{
	public static void annotate(Node root, String strCheck, String sLannotation, String sRannotation, int noParam)
	{

		//Find the statements
		FindAll FA = new FindAll();
		List lStatements = FA.findAll(root, STATEMENT, true);

		for(int iIndex = 0; iIndex < lStatements.size(); iIndex++)
		{
			Node objStatement = (Node) lStatements.get(iIndex);
			Node prefix_node = objStatement.find(PRIMARY_PREFIX, true);

			if (prefix_node != null)
			{
				//Get the method name (Node identifier)
				Node new_node = prefix_node.getChild(0);
				int nc = prefix_node.getChild(0).getNumChildren();
				StringBuffer temp = new StringBuffer();
				for(int iCount = 0;iCount < nc; iCount++)
				{
					temp.append(new_node.getChild(iCount).getString());
				}

				//Check for the method name
				if( temp.toString().equalsIgnoreCase(strCheck) )
				{
					//To check the number of arguments to the method
					nc = 0;
					new_node = objStatement.find(ARGUMENT_LIST, true);
					if(new_node != null)
						nc = new_node.getNumChildren();
						
					// More than one child is read as arguments with separators between them: 5
					// children give 5/2 + 1 = 3, while one child stays 1 and no list stays 0.
					if(nc>1)
					{
						int inumargs = nc / 2;
						inumargs++;
						nc = inumargs;
					}
					
					if(nc != noParam) {
						continue;
					}

					objStatement.getFirst().setAnnotation(sLannotation, null);
					objStatement.getLast().setAnnotation(null, sRannotation);
				}
			}

		}

	}
}
