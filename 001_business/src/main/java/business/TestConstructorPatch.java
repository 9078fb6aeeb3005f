package business;

import java.util.List;

import query.Constants;
import query.Node;
import query.Parse;

public class TestConstructorPatch {

	/**
	*	doesContainMain() takes a Node object and returns if it contains main or not.
	*@param node of Type Node.
	*	@return boolean.
	*/
	public boolean doesContainMain(Node node){
		// Matches any method named main, ignoring case and signature, and the first match ends the
		// search. Each type-176 node is expected to have a type-177 child.
		FindAll TFA = new FindAll();
		List LMethodDeclaration = TFA.findAll(node, Constants.METHOD_DECLARATION, true);
		
		for (int iLoop = 0; iLoop < LMethodDeclaration.size(); iLoop++){
			Node nMethodDeclarator = ((Node) LMethodDeclaration.get(iLoop)).find(Constants.METHOD_DECLARATOR);
			if (nMethodDeclarator.getFirst().getString().equalsIgnoreCase("main")){
				System.out.println("Returning True");
				return true;
			}
		}
		return false;	
	}
	/**
	*	retNodeContainingFinalize() takes a Node object and searches for a method Declaration
	* named finalize.
	*@param objNode of Type Node.
	*	@return MethodDeclaration Node, or null if there is none.
	*/
	public Node retNodeContainingFinalize(Node objNode){
		FindAll TFA = new FindAll();
		// Returns the first method named finalize, ignoring case, or null.
		List LMethodDeclaration = TFA.findAll(objNode, Constants.METHOD_DECLARATION, true);
		
		for (int iLoop = 0; iLoop < LMethodDeclaration.size(); iLoop++){
			Node nMethodDeclarator = ((Node) LMethodDeclaration.get(iLoop)).find(Constants.METHOD_DECLARATOR);
			if (nMethodDeclarator.getFirst().getString().equalsIgnoreCase("finalize")){
				return (Node)LMethodDeclaration.get(iLoop);
			}
		}
		return null;
	}
	
	/**
	 *	getClassWithMain() Method searches for a Class Node which has a main .
	 * 
	 *@param Node
	 */
	 		
	public Node getClassWithMain(Node objroot){
		FindAll TFA = new FindAll();
		Node nMainNode = null;
		int iflag = 0;
		// The search includes objroot itself, and the first type-162 node holding a main wins.
		List LClassList = TFA.findallinclusive(objroot, Constants.CLASS_DECLARATION, true);
		
		System.out.println("Compilation Units-----"+LClassList.size());
		for ( int iLoop = 0; iLoop < LClassList.size(); iLoop++){
			
			boolean bContainsMain = doesContainMain((Node)LClassList.get(iLoop));
			if ( bContainsMain ){
				System.out.println("Inside bContains Main");
				nMainNode = (Node)LClassList.get(iLoop);
				iflag = 1;
				break;
			}
		}
		
		if (iflag == 0){
			System.out.println("No Main found in any classes");
			return null;
		}
		System.out.println(nMainNode.getType());	
		return nMainNode;
	}
	
	
	/**
	 * Returns the constructor declarations found under the given node.
	 */
	public List getConstructorList(Node objnode){
		FindAll TFA = new FindAll();
		System.out.println(objnode.getType());
		return TFA.findAll(objnode, Constants.CONSTRUCTOR_DECLARATION,true);
	}
	
	/**
	 * Returns the class name followed by " ()", so Foo gives "Foo ()", a constructor header.
	 */
	public String getClassName(Node objNode){
		StringBuffer sb = new StringBuffer();
		Node objUMCD = objNode.find(Constants.UNMODIFIED_CLASS_DECLARATION,true);
		String strModifier = objUMCD.find(Constants.CLASS).getString();
		String strClassName = objUMCD.find(Constants.IDENTIFIER).getString();
		sb.append(strClassName);
		sb.append(" ()");
		return sb.toString();
	}
	
	/**
	 *	patchFinalize() patches a {sFinalizePatch} to a Node which contains finalize.
	 * 
	 *@param Node
	 *@param String
	 */
	public void patchFinalize(Node objroot,String sFinalizePatch){
		Node nMainNode = getClassWithMain(objroot);
		if ( nMainNode == null ){
			System.err.println("Error in nMainNode");
			return;
		}
		Node nFinalizenode = retNodeContainingFinalize(nMainNode);
		if ( nFinalizenode != null){
			int inum_of_children = nFinalizenode.getNumChildren();
			nFinalizenode.getChild(inum_of_children-1).getFirst().setAnnotation(null,sFinalizePatch);
		}
		else{
			// With no finalize present, a new public finalize method holding the patch goes right
			// after the type-73 token of the class body.
			Node objClassBody = nMainNode.find(Constants.CLASS_BODY,true);
			Node objClassBodyLbrace = objClassBody.find(Constants.LBRACE);
			String strFinalizeHeader = " public void finalize()";
			objClassBodyLbrace.setAnnotation(null,strFinalizeHeader+" {"+sFinalizePatch+"}");
	
		}
	}
	
	/**
	 *	patchEndMain() patches a {sEndMainPatch} to a Node which contains main.
	 * 
	 *@param Node
	 *@param String
	 */
	public boolean patchEndMain(Node objRoot, String sEndMainPatch){
		
		// Returns false only when no list comes back; an empty list still returns true.
		List lMethodDecl = DecoratorHandler.getMethodWithName(objRoot, "main");
		
		if ( lMethodDecl == null ){
			return false;
		}
		for(int iIndex=0; iIndex < lMethodDecl.size(); iIndex++){
			Node objMethodDecln = (Node)lMethodDecl.get(iIndex);
			if(objMethodDecln!=null){
				int inum_of_children = objMethodDecln.getNumChildren();
				// Each main gets the patch as a left annotation on the last token of its last
				// child. Null entries are skipped.
				objMethodDecln.getChild(inum_of_children-1).getLast().setAnnotation(sEndMainPatch,null);
			}
		}
		
		return true;
}

	/**
	 * patchConstructor() patches a {sConstructorPatch} to the constructors of the class which contains main.
	 * 
	 *@param Node
	 *@param String
	 */
	public void patchConstructor(Node objroot, String sConstructorPatch){
		
		Node nMainNode = getClassWithMain(objroot);
		if ( nMainNode == null ){
			System.err.println("Error in nMainNode");
			return;
		}
		
		List Lconstructors = getConstructorList(nMainNode);
		// Each existing constructor gets the patch right after its first type-73 token, or after
		// an explicit super(...), which must stay first. A constructor that starts with this(...)
		// gets it from the one it calls.
		if ( Lconstructors.size() > 0 ){
			for ( int iLoop = 0; iLoop < Lconstructors.size(); iLoop++){
				Node nConstructorLbrace = ((Node)(Lconstructors.get(iLoop))).find(Constants.LBRACE);
				Node objInvocation = ((Node)(Lconstructors.get(iLoop))).find(Constants.EXPLICIT_CONSTRUCTOR_INVOCATION);
				if ( objInvocation != null && objInvocation.getFirst().getType() == Constants.THIS )
					continue;
				if ( objInvocation != null )
					nConstructorLbrace = objInvocation.getLast();
				nConstructorLbrace.setAnnotation(null,sConstructorPatch);
			}
		}
		else{
			// With no constructor, an instance initializer goes after the class body's type-73
			// token, e.g. "{" + patch + "}": it runs on every construction, ahead of the
			// constructor bodies, and leaves room for the constructor event's own patch.
			Node objClassBody = nMainNode.find(Constants.CLASS_BODY,true);
			StringBuffer sb  = new StringBuffer();
			sb.append(new StringBuffer()
				.append("{")
				.append(sConstructorPatch)
				.append("}")
				.toString()
				);
			Node objClassBodyLbrace = objClassBody.find(Constants.LBRACE);
			objClassBodyLbrace.setAnnotation(null,sb.toString());
	
		}
	
	}
	public static void main(String args[]){
		
		
		Parse objParse = new Parse(args[0]);
		TestRecMethod TRM = new TestRecMethod();
		TestConstructorPatch TCP = new TestConstructorPatch();
		if(objParse.getError() != null){
			System.err.println("Error in Parsing");
			
		}
		else{
			System.out.println(objParse.getRoot().getType());
			
			// The tree is patched first and then printed whole through TestRecMethod.
			TCP.patchConstructor(objParse.getRoot(),"{Start Rmi Constructor patch}");
			TCP.patchFinalize(objParse.getRoot(),"{Stop rmi Finalize patch}");
			TRM.fprintDecoratedCode(objParse);
		}
	}
}
