/*
 * Injects source text into method bodies of a parsed Java tree by attaching annotations to its
 * nodes rather than editing text. Both annotate methods search the tree for method declarations
 * and keep those whose name equals sMethod and whose parameter type names match vParams, ignoring
 * case. They then annotate nodes of each match. annotateBodyBegin places the patch at the start of
 * the body. annotateBodyEnd places it before each return, routing a returned value through a fresh
 * local from generateVariableID, and otherwise before the method's last node.
 */
package business;

import java.util.List;
import java.util.Vector;

import query.Constants;
import query.Node;

public class MethodBodyPatch implements Constants
{

	/**
	 * Shared counter for generated variable names, also used by TestRecursion and
	 * MethodReturnValueBasedPatch. It is only ever increased, so every name is new within a run.
	 */
	private static long lID = 1111;

	public MethodBodyPatch()
	{
	}

	public static String generateVariableID()
	{
		// Pre-increment: starting from 1111, the first call returns "__JLISTEN__1112" and the next
		// "__JLISTEN__1113".
		return "__JLISTEN__" + (++lID);
	}

	public static String getVariableDecl(String sVariableID, String sVariableType, String sAssignment)
	{
		// Builds one declaration statement from the given text, e.g. ("v", "int", "a+b") gives
		// "int v = a+b ;\n".
		return (new StringBuffer(sVariableType)).append(" ").append(sVariableID).append(" = ").append(sAssignment).append(" ;\n").toString();
	}

	/**
	 * A null vParams matches every overload named sMethod. Otherwise its size and entries must
	 * equal the declared parameter type names, ignoring case, and a parameterless method matches
	 * only a single "void" entry.
	 */
	public static void annotateBodyBegin(Node objNode, String sPatch, String sMethod, Vector vParams)
	{
		FindAll objFA = new FindAll();
		List objList = objFA.findallinclusive(objNode, METHOD_DECLARATION, true);
		if (objList.size() <= 0)
			return;

		for (int i = 0; i < objList.size(); i++)
		{
			boolean flag;
			// Only the first BLOCK found under the declaration is used; the patch becomes the
			// trailing annotation of its first node, so it appears right after it at the start of
			// the body.
			List objLBrace = objFA.findallinclusive((Node) objList.get(i), BLOCK, true);
			Node objTemp = (Node) objList.get(i);
			objFA.findallinclusive(objTemp, RESULT_TYPE, true);
			List objMethDecl = objFA.findallinclusive(objTemp, METHOD_DECLARATOR, true);
			String sMethodName = ((Node) objMethDecl.get(0)).getChild(0).getString();
			// An abstract or interface method has no body to patch.
			if (!sMethod.equals(sMethodName) || objLBrace.size() <= 0)
				continue;
			List objFormalParameters = objFA.findallinclusive((Node) objMethDecl.get(0), FORMAL_PARAMETERS, true);
			List objParameters = objFA.findallinclusive((Node) objFormalParameters.get(0), FORMAL_PARAMETER, true);
			if (objParameters.size() > 0)
			{
				Vector vParameters = new Vector();
				for (int j = 0; j < objParameters.size(); j++)
				{
					// A parameter's type name is the text of its first child, so "String s" yields
					// "String".
					String sTypeName = ((Node) objParameters.get(j)).getFirst().getString();
					vParameters.add(sTypeName);
				}

				if (vParams != null && vParameters.size() != vParams.size())
					continue;
				if (vParams != null)
				{
					flag = false;
					for (int j = 0; j < vParameters.size(); j++)
					{
						if (vParameters.get(j).toString().equalsIgnoreCase(vParams.get(j).toString()))
							continue;
						flag = true;
						break;
					}

					if (flag == true)
						continue;
				}
				((Node) objLBrace.get(0)).getFirst().setAnnotation(null, sPatch);
				continue;
			}
			// Reached only for a method with no parameters: it matches when vParams is null or is
			// exactly one entry equal to "void".
			if (vParams != null && (vParams.size() != 1 || !vParams.get(0).toString().equalsIgnoreCase("void")))
				continue;
			System.out.println("Entered\n");
			((Node) objLBrace.get(0)).getFirst().setAnnotation(null, sPatch.toString());
		}

	}

	/**
	 * Same matching as annotateBodyBegin.
	 */
	public static void annotateBodyEnd(Node objNode, String sPatch, String sMethod, Vector vParams)
	{
		FindAll objFA = new FindAll();
		List objList = objFA.findallinclusive(objNode, METHOD_DECLARATION, true);
		if (objList.size() <= 0)
			return;

		for (int i = 0; i < objList.size(); i++)
		{
			boolean flag;
			objFA.findallinclusive((Node) objList.get(i), BLOCK, true);
			Node objTemp = (Node) objList.get(i);
			List objResultType = objFA.findallinclusive(objTemp, RESULT_TYPE, true);
			List objMethDecl = objFA.findallinclusive(objTemp, METHOD_DECLARATOR, true);
			String sMethodName = ((Node) objMethDecl.get(0)).getChild(0).getString();
			if (!sMethod.equals(sMethodName))
				continue;
			List objFormalParameters = objFA.findallinclusive((Node) objMethDecl.get(0), FORMAL_PARAMETERS, true);
			List objParameters = objFA.findallinclusive((Node) objFormalParameters.get(0), FORMAL_PARAMETER, true);
			if (objParameters.size() > 0)
			{
				Vector vParameters = new Vector();
				for (int j = 0; j < objParameters.size(); j++)
				{
					String sTypeName = ((Node) objParameters.get(j)).getFirst().getString();
					vParameters.add(sTypeName);
				}

				if (vParams != null && vParameters.size() != vParams.size())
					continue;
				if (vParams != null)
				{
					flag = false;
					for (int j = 0; j < vParameters.size(); j++)
					{
						if (vParameters.get(j).toString().equalsIgnoreCase(vParams.get(j).toString()))
							continue;
						flag = true;
						break;
					}

					if (flag == true)
						continue;
				}
			} else
			if (vParams != null && (vParams.size() != 1 || !vParams.get(0).toString().equalsIgnoreCase("void")))
				continue;
			boolean bIsReturn = false;
			// Each statement node returned is examined, so every return the search reaches is
			// rewritten, not just the last one.
			List objStatements = objFA.findallinclusive(objTemp, STATEMENT, true);
			// A method without statements gets no patch at all, not even the end placement.
			if (objStatements.size() <= 0)
				continue;
			for (int iStatLoop = 0; iStatLoop < objStatements.size(); iStatLoop++)
			{
				Node objReturn = ((Node) objStatements.get(iStatLoop)).getChildType(RETURN_STATEMENT);
				// "return;" has no value: the patch goes in front of it, braced the same way.
				if (objReturn != null && objReturn.getNumChildren() == 2)
				{
					// The added braces keep the patch and the return as one statement, so a return
					// that is the sole body of an unbraced if or loop runs the patch only on that
					// path.
					objReturn.getChild(0).setAnnotation("\n{\n" + sPatch, null);
					objReturn.getChild(1).setAnnotation(null, "\n}\n");
				} else
				if (objReturn != null)
				{
					bIsReturn = true;
					StringBuffer sbFunctionPatches = new StringBuffer();
					// The return expression's text is captured before child 1 is cleared and
					// reused to hold only the new name. In an int method, "return a+b;" becomes "{
					// int __JLISTEN__1112 = a+b ; <patch> return __JLISTEN__1112; }", so the value
					// is computed before the patch runs.
					objReturn.getAllLeaves(objReturn.getChild(1), sbFunctionPatches);
					String sVariable = generateVariableID();
					objReturn.getChild(1).clearParseTreeContents(objReturn.getChild(1));
					objReturn.getChild(1).getFirst().setAnnotation(sVariable);
					// The declared type is the whole first type-185 node, e.g. int[] or java.util.List.
					StringBuffer sbResultType = new StringBuffer();
					objReturn.getAllLeaves((Node) objResultType.get(0), sbResultType);
					String sDeclaration = getVariableDecl(sVariable, sbResultType.toString(), sbFunctionPatches.toString());
					objReturn.getChild(0).setAnnotation("\n{\n" + sDeclaration + "\n" + sPatch, null);
					objReturn.getChild(2).setAnnotation(null, "\n}\n");
				}
			}

			// When there is no return with a value, the patch is placed before the method's last
			// node, unless the body's last statement is a return.
			Node objBody = objTemp.getChild(objTemp.getNumChildren() - 1);
			// getNumChildren() - 2 picks the body child just before its last node. If that child
			// is a return, a patch after it would be unreachable code, which Java rejects, so it
			// is left out.
			if (!bIsReturn && objBody.getChild(objBody.getNumChildren() - 2).getChild(0).getChildType(RETURN_STATEMENT) == null)
				objTemp.getLast().setAnnotation(sPatch, null);
		}

	}
}
