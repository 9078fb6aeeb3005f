/*
 * Chooses the subtrees a request applies to, from the class name, method name and parameter count
 * held by an LSLTokens object. With a class name, each class declaration whose identifier matches
 * contributes either itself or its methods of the requested name. Those methods are filtered by
 * parameter count unless the count is -1. Without a class name, the result is every method of that
 * name in the tree with no count filter, or the root alone when no method name is given.
 */
package business;

import java.util.List;
import java.util.Vector;

import query.Constants;
import query.Node;

public class Scope
{

	public Scope()
	{
	}

	public Vector getNodewithScope(Node objroot, LSLTokens objLslTokens)
	{
		Vector vNodes = new Vector();
		String sClassName = objLslTokens.getClassName();
		if (sClassName != null)
		{
			FindAll FA = new FindAll();
			List lClasses = FA.findallinclusive(objroot, Constants.CLASS_DECLARATION, true);
			System.out.println("(Scope)Classname is --" + sClassName);
			System.out.println("No of Classes----------" + lClasses.size());
			for (int iLoop = 0; iLoop < lClasses.size(); iLoop++)
			{
				Node objClass = (Node) lClasses.get(iLoop);
				Node objUMCD = objClass.find(Constants.UNMODIFIED_CLASS_DECLARATION, true);
				// The class name is the first IDENTIFIER under the unmodified class declaration.
				String sClass = objUMCD.find(Constants.IDENTIFIER).getString();
				System.out.println("Sclass " + sClass);
				if (!sClassName.equals(sClass))
					continue;
				System.out.println("(Scope)Class Name Matched " + sClassName);
				if (objLslTokens.getMethodName() != null)
				{
					FindAll XFA = new FindAll();
					List LMethodDecl = XFA.findAll(objClass, Constants.METHOD_DECLARATION, true);
					for (int iCount = 0; iCount < LMethodDecl.size(); iCount++)
					{
						Node objMethodDeclration = (Node) LMethodDecl.get(iCount);
						Node objMethodDeclrator = objMethodDeclration.find(Constants.METHOD_DECLARATOR);
						if (objMethodDeclrator.getFirst().getString().equals(objLslTokens.getMethodName()))
						{
							if (objLslTokens.getNoofMethodScopeParameters() != -1)
							{
								Node objParam = objMethodDeclrator.find(Constants.FORMAL_PARAMETERS);
								// The count comes from the FORMAL_PARAMETERS children: "()" has 2,
								// so zero parameters; "(int a)" has 3, so one; "(int a, String b)"
								// has 5 with one comma, giving 2.
								int inparam = objParam.getNumChildren();
								if (inparam > 3)
								{
									int iCommaCount = 0;
									for (int iIndex = 0; iIndex < inparam; iIndex++)
										if (objParam.getChild(iIndex).getType() == Constants.COMMA)
											iCommaCount++;

									if (iCommaCount + 1 == objLslTokens.getNoofMethodScopeParameters())
										vNodes.addElement(objMethodDeclration);
								} else
								{
									int NoParam = 0;
									if (inparam == 3)
										NoParam = 1;
									if (NoParam == objLslTokens.getNoofMethodScopeParameters())
										vNodes.addElement(objMethodDeclration);
								}
							} else
							{
								vNodes.addElement(objMethodDeclration);
							}
						}
					}

				} else
				{
					vNodes.addElement(objClass);
				}
			}

			// With a class name, only nodes from matching classes are returned, and the vector may
			// be empty.
			return vNodes;
		}
		if (objLslTokens.getMethodName() != null)
		{
			FindAll FA = new FindAll();
			// The parameter count is not checked here, so every overload with that name is
			// included.
			List LMethodDecl = FA.findAll(objroot, Constants.METHOD_DECLARATION, true);
			for (int iCount = 0; iCount < LMethodDecl.size(); iCount++)
			{
				Node objMethodDeclration = (Node) LMethodDecl.get(iCount);
				Node objMethodDeclrator = objMethodDeclration.find(Constants.METHOD_DECLARATOR);
				if (objMethodDeclrator.getFirst().getString().equals(objLslTokens.getMethodName()))
					vNodes.addElement(objMethodDeclration);
			}

		} else
		{
			vNodes.addElement(objroot);
		}
		return vNodes;
	}
}
