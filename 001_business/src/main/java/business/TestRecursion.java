package business;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;
import java.util.Vector;

import query.Constants;
import query.Node;
import query.Parse;

public class TestRecursion implements Constants
{
	/**
	 * The names come from MethodBodyPatch's counter, which every return rewrite shares, so two
	 * patches of one return never declare the same name: the first two calls give __JLISTEN__1112
	 * and __JLISTEN__1113.
	 */
	public static String generateVariableID()
	{
		return MethodBodyPatch.generateVariableID();
	}
	
	/**
	 * Example: ("__JLISTEN__1112", "int", "a + b") gives "int __JLISTEN__1112 = a + b ;" followed
	 * by a newline.
	 */
	public static String getVariableDecl(String sVariableID, String sVariableType, String sAssignment)
	{
		return sVariableType + " " + sVariableID + " = " + sAssignment + " ;" + "\n";
	}
	/**
	 * Annotate the reqested method with the passed patch/patches
	 * The return statements of the method are patched as well
	 * @param objNode The root node of the tree       
	 * @param vPatch The pair of patch points(beginning and end) represented by two string objects in the vector
	 *        0		->	beginning patch for the method
	 *        1		->	end patch for the method
	 * @param sMethod The name of the method that needs to be patched
	 * @param vParams The parameters of the method that needs to be patched
	 * 		  null	->	any argument list matches
	 * 		  "void"	->	the method has no arguments
	 * 		  other	->	the list of the arguments by their class types
	 *        
	 **/
	public static void annotate(Node objNode, Vector vPatch, String sMethod, Vector vParams)
	{
		FindAll objFA = new FindAll();
		
		//Find a list of all the methods in the method declaration in the program
		List objList = objFA.findallinclusive(objNode,METHOD_DECLARATION,true);
		
		// if the size of the method list is greater than zero , let's do something
		if (objList.size() > 0)
		{
			//iterate through the list obtained above
			for (int i = 0; i < objList.size() ; i++)
			{
				
				//find the left brace of the method 
				List objLBrace = objFA.findallinclusive((Node)objList.get(i),BLOCK,true);
				
				//get the method node
				Node objTemp = (Node)objList.get(i);
				
				//find the return type of the method
				List objResultType = objFA.findallinclusive(objTemp,RESULT_TYPE,true);
				
				//find the method declarator of the above method
				List objMethDecl = objFA.findallinclusive(objTemp,METHOD_DECLARATOR,true);
				
				//Get the name of the method if it is the one we are looking for then patch it !
				String sMethodName = ((Node)objMethDecl.get(0)).getChild(0).getString();
				
				// Method names must match exactly, while parameter types below are compared
				// ignoring case. Only the first declarator and the first brace found under the
				// method are used. vPatch must hold two entries.
				if (sMethod.equals(sMethodName) )
				{
					//if the name is correct .. get the list of parameters of the method
					List objFormalParameters = objFA.findallinclusive((Node)objMethDecl.get(0),FORMAL_PARAMETERS,true); 
					
					//get the single formal parameters of the method
					List objParameters = objFA.findallinclusive((Node)objFormalParameters.get(0),FORMAL_PARAMETER,true);
					
					//if the size of the parameter vector is >0 then there are some parameters in the signature
					if(objParameters.size() > 0) 
					{
						//the vector to store the values 
						Vector vParameters = new Vector();
						
						//iterate through the entire list of method parameter names
						for (int j = 0 ; j< objParameters.size(); j++)
						{
							//get the name of the parameter type
							String sTypeName = ((Node)objParameters.get(j)).getFirst().getString();
							
							//store the type name of the arguments one by one into the vector
							vParameters.add(sTypeName);
						}
						
						//check if the above parameter list is the same as one we passed .. both size and content
						if ( vParams == null || vParameters.size() == vParams.size() )
						{
							//if we have to continue and the list size is the same as the one we passed
							
							if ( vParams != null) 
							{
								// flag becomes 1 when one type differs; the continue that follows
								// also skips the return patching for this method.
								int flag = 0;
								//iterate through the list stored earlier
								for (int j = 0; j < vParameters.size() ; j++)
								{
									//check all arguments of the vector with the vParams list of arguments
									if( vParameters.get(j).toString().equalsIgnoreCase(vParams.get(j).toString()) == false )
									{
										//if a single one of them is not the same then set the insame flag and break 
										flag = 1;
										break;
									}
								}
								
								//if the arguments differ, skip this method
								if ( flag == 1 )
								{							
									continue;
								}
							}
							
							//place the first patch string into the left brace of the method
							((Node)objLBrace.get(0)).getFirst().setAnnotation(null,vPatch.get(0).toString());
							
						}
						else
						{
							// When the parameter count differs, neither the entry patch nor the
							// return patching is applied.
							continue;
						}																
					}
					else
					{
						// For a method with no parameters, the entry patch is applied only when
						// vParams is null or is exactly ["void"]; otherwise the method is skipped.
						if ( vParams == null || (vParams != null && vParams.size() == 1 && vParams.get(0).toString().equalsIgnoreCase("void") == true))
						{
							System.out.println("Entered\n");
							//place the first patch string into the left brace of the method
							((Node)objLBrace.get(0)).getFirst().setAnnotation(null,vPatch.get(0).toString());
						}
						else
						{
							continue;
						}
					}
					
					
					// Return patching runs for every method whose name and parameters matched.
					boolean bIsReturn = false;
					//now we start manipulating the return statement
					List objStatements = objFA.findallinclusive(objTemp,STATEMENT,true);
					//the hard work starts here !!!
					
					
					if ( objStatements.size() > 0 )
					{
						for ( int iStatLoop = 0; iStatLoop < objStatements.size() ; iStatLoop++)
						{
							// Only a direct child of type 206 under each type-188 statement is
							// rewritten.
							Node objReturn = ((Node)objStatements.get(iStatLoop)).getChildType(RETURN_STATEMENT);
							
							//a "return;" has no value: the end patch goes in front of it, braced the same way
							if ( objReturn != null && objReturn.getNumChildren() == 2 )
							{
								objReturn.getChild(0).setAnnotation("\n{\n" + vPatch.get(1).toString(),null);
								objReturn.getChild(1).setAnnotation(null,"\n}\n");
							}
							//we might have a return statement ... just check it out
							else if ( objReturn != null )
							{
								bIsReturn = true;
								StringBuffer sbFunctionPatches = new StringBuffer();
								// The text of child 1 must be captured before it is cleared below,
								// or the expression would be lost.
								objReturn.getAllLeaves(objReturn.getChild(1), sbFunctionPatches);
								//Now we have the text of the returned expression
								
								//now we generate the ID for the extra variable that will be generated
								String sVariable = generateVariableID();
								
								//clean up the argument tree of the return statements
								objReturn.getChild(1).clearParseTreeContents(objReturn.getChild(1));
								//Now lets add the id to the return statement's expression
								objReturn.getChild(1).getFirst().setAnnotation(sVariable);
								//lets make this variable
								//the variable takes the whole result type, e.g. int[] or java.util.List
								StringBuffer sbResultType = new StringBuffer();
								objReturn.getAllLeaves((Node)objResultType.get(0), sbResultType);
								String sDeclaration = getVariableDecl(sVariable, sbResultType.toString(), sbFunctionPatches.toString());
								//put this declaration before the return statement
								objReturn.getChild(0).setAnnotation("\n{\n" + sDeclaration + "\n" + vPatch.get(1).toString(),null);
								//define the ending brace 1
								objReturn.getChild(2).setAnnotation(null,"\n}\n");
								
								
							}
							
						}
						//we have just looped through all the return statements 
						//bIsReturn = false meaning no return statement with a value was found in the method
						Node objBody = objTemp.getChild(objTemp.getNumChildren() - 1);
						//and the method can end without a return when its body's last statement is not one
						if (bIsReturn == false && objBody.getChild(objBody.getNumChildren() - 2).getChild(0).getChildType(RETURN_STATEMENT) == null)
						{
							//put the vPatch(1) annotation before the last curly brace i.e. just before the end of this method
							objTemp.getLast().setAnnotation(vPatch.get(1).toString(),null);
						
						}
					}					
				}
			}
		}
		
	}
	
	
	
	public static void main(String[] args)
	{
        Parse p = new Parse(args[0]);
		
		if(p.getError() != null) 
		  System.err.println("Error in Parsing");
		else
		{
		  Node root = p.getRoot();
		  Vector v = new Vector();
		  Vector vp = new Vector();
		  vp.add("void");
		  v.add("System.out.println(\"*******PATCHED FUNCTION BEGIN******\");");
		  v.add("System.out.println(\"*******PATCHED FUNCTION END******\");");
		  annotate(root,v,"youLose",vp);
		  
		  
		  // print out the program
		  try 
		   {
			 FileDescriptor o = FileDescriptor.out;
			 Writer w = new FileWriter(o);
			  // add buffering to file
			 w = new BufferedWriter(w);
			 root.print(p.getCommentList(), w);
			 w.close();
		   } catch (IOException e) {
		    System.err.println(e);
		   }
		}
		
	}

	

}
