/*
 * Searches a parse subtree for statements that mention the identifier "i". getParent returns the
 * first direct STATEMENT child of root that contains a statement expression or a nested qualifying
 * statement and has "i" among its leaves. findIdentifier does that leaf search depth-first.
 */
package business;

import query.Constants;
import query.Node;

public class ReturnTF implements Constants
{
	public ReturnTF()
	{
	}

	public Node getParent(Node root)
	{
		int nc = root.getNumChildren();
		for (int i = 0; i < nc; i++)
		{
			if (root.getChild(i).getType() == STATEMENT)
			{
				Node tempNode = root.getChild(i);
				if (tempNode.find(STATEMENT_EXPRESSION) != null || getParent(tempNode) != null)
				{
					if (findIdentifier(tempNode, "i"))
						return tempNode;
				}
			}
		}

		return null;
	}

	public boolean findIdentifier(Node root, String identifier)
	{
		int nc = root.getNumChildren();
		for (int index = 0; index < nc; index++)
			if (root.getChild(index).isTerm())
			{
				if (root.getChild(index).getType() == IDENTIFIER && root.getChild(index).getString().equals(identifier))
					return true;
			} else
			{
				if (findIdentifier(root.getChild(index), identifier))
					return true;
			}

		return false;
	}
}
