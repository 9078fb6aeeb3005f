package business;

import java.util.List;

import query.Constants;
import query.Node;

/**This class handles the routines which are to be added to the constructors*/
public class ConstructorBody {
	
	/** constructor*/
	public ConstructorBody() {

		}	

	/**  function to add Rannotation at the beginning of every constructor body, or in an instance initializer if the class has none*/
	public static void annotate (Node objRoot,String sIdentifier,String sLannotation,String sRannotation) {

		TestConstructorPatch TCP = new TestConstructorPatch();
		Node objNode =DecoratorHandler.getClassWithName(objRoot,sIdentifier);
		// If no class has the given name, the tree is left unchanged.
		if(objNode != null){
			List Lconstructors = TCP.getConstructorList(objNode);
			if(Lconstructors.size()>0){
				for(int iLoop=0;iLoop<Lconstructors.size();iLoop++){
					// sRannotation goes after each constructor's left brace, so it runs at the
					// start of the body, or after an explicit super(...), which must stay first. A
					// constructor that starts with this(...) gets it from the one it calls.
					Node nConstructorLbrace = ((Node)Lconstructors.get(iLoop)).find(Constants.LBRACE);
					Node objInvocation = ((Node)Lconstructors.get(iLoop)).find(Constants.EXPLICIT_CONSTRUCTOR_INVOCATION);
					if(objInvocation != null && objInvocation.getFirst().getType() == Constants.THIS)
						continue;
					if(objInvocation != null)
						nConstructorLbrace = objInvocation.getLast();
					nConstructorLbrace.setAnnotation(null,sRannotation);
				}

			}

			else{
				
				// With no constructors, the text goes into an instance initializer after the class
				// body's opening brace, which runs on every construction as the constructor would;
				// "x();" gives "{x();}". A constructor made here would clash with one made for
				// another patch of the same class.
				Node objClassBody = objNode.find(Constants.CLASS_BODY,true);
				StringBuffer sb = new StringBuffer();
				sb.append("{");
				sb.append(sRannotation);
				sb.append("}");
				Node objClassBodyLbrace = objClassBody.find(Constants.LBRACE);
				objClassBodyLbrace.setAnnotation(null,sb.toString());
			}
		}	
	}
}
