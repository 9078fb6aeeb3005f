package business;

import java.util.List;

import query.Constants;
import query.Node;

/**The class decorates the given method with given routines instantly using BEGIN and END identifer*/
public class Activity implements Constants {
	/** constructor */
	public Activity() {
	}


	/** function to check whether the Result_type is void and returns true if it is Void and false otherwise */
	public static boolean isReturningVoid (Node objNode) {
		Node objResultType = objNode.find(RESULT_TYPE);
		// True only when a result type node exists and its first token is the void token. A
		// missing result type node counts as non-void.
		if (objResultType != null && objResultType.getFirst() != null && objResultType.getFirst().getType() == VOID) {
			return true;
		}
		return false;
	}

	/** main routine to annotate the function with the appropriate BEGIN and END identifiers */
	public static void annotate(Node objnode,String sIdentifier,String sBegin,String sEnd,int iMethodScopeParameters ){
		List lMethodDecl ;
		// -1 selects the lookup by name alone. Any other value is passed on to narrow the match.
		if (iMethodScopeParameters != -1) {
			lMethodDecl =DecoratorHandler.getMethodWithName(objnode,sIdentifier,iMethodScopeParameters);
		}
		else {
			lMethodDecl =DecoratorHandler.getMethodWithName(objnode,sIdentifier);
		}
		for(int iIndex =0;iIndex<lMethodDecl.size();iIndex++){
			Node objMethodDecln =(Node) lMethodDecl.get(iIndex);
			// skip null entries in the method list
			if(objMethodDecln != null)
			{
				// The child count is taken once here and used later to pick the last child.
				int inum_of_children = objMethodDecln.getNumChildren();
				for(int iNoOfBrace = 0;iNoOfBrace<objMethodDecln.getNumChildren();iNoOfBrace++) {
					// sBegin goes after each "{" that starts a direct child. Every child is
					// assumed to have a first token.
					if(objMethodDecln.getChild(iNoOfBrace).getFirst().getString().equals("{")) {
						objMethodDecln.getChild(iNoOfBrace).getFirst().setAnnotation(null,sBegin);
					}
				}

				// Void methods get sEnd before the last token of the final child. Non-void methods
				// are handed to TestReturnRecBefore with sEnd.
				if(isReturningVoid(objMethodDecln)){
					objMethodDecln.getChild(inum_of_children -1).getLast().setAnnotation(sEnd,null);
				}
				else {
					TestReturnRecBefore.annotate(objMethodDecln,sEnd,null);
				}
			}
		}
	}
}
