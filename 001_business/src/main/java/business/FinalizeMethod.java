package business;

import query.Constants;
import query.Node;

/**
 * This class finds the class with the given name and gets the location for the annotation for the finalize method
 * 
 */
public class FinalizeMethod
{
	/**
    * <p>
    * This method annotates the finalize method of the class. If no finalize method is found in the class,
    * then one is added to the class body.
    * </p>
    * @param objRoot Node representing root
    * @param sIdentifier String representing Identifier 
    * @param sLannotation String representing annotation that goes to the left of the class body
    * @param sRannotation String representing annotation that goes to the right of the class body
 */
	public static void annotate(Node objRoot, String sIdentifier, String sLannotation,
	String sRannotation)
	{
		// Does nothing when no class matches sIdentifier, ignoring case.
		Node objClass =  DecoratorHandler.getClassWithName(objRoot,sIdentifier);//Get the Class with this name
		if(objClass!=null)
		//Get the Finalize method contained in this Class
		{
			TestConstructorPatch TCP = new TestConstructorPatch();//Constructor Patch object
			Node objFinalizenode = TCP.retNodeContainingFinalize(objClass);
			if(objFinalizenode!=null)//Finalize exists
			{
				// The annotation goes right after the first token of the finalize node's last
				// child.
				objFinalizenode.getChild(objFinalizenode.getNumChildren()-1).getFirst().setAnnotation(null,sRannotation);
			}
			else{
					// A finalize method is inserted right after the type-73 token of the type-164
					// node. For example, sRannotation "x();" gives "public void finalize()
					// {x();}".
					Node objClassBody= objClass.find(Constants.CLASS_BODY, true);
					Node objClassBodyLbrace = objClassBody.find(Constants.LBRACE);
					StringBuffer sbMethod = new StringBuffer ("public void finalize() {");
					sbMethod.append(sRannotation);
					sbMethod.append("}");
					objClassBodyLbrace.setAnnotation(null, sbMethod.toString());
				}
			
		}
	}
}
