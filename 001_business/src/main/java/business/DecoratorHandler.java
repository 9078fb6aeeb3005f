package business;

import java.util.ArrayList;
import java.util.List;

import query.Constants;
import query.Node;

/**
* The Class for providing handler methods for the decorator class
*
*/
public class DecoratorHandler
{

/**
    * <p>
    * This method finds the class with the given name
    * </p>
    * @param objroot Node representing root
    * @param sClassName name of the class to find
    * @return Node containing class
*/

public static Node getClassWithName(Node objroot,String sClassName)
  {
  	// Names are compared ignoring case, and the first match in tree order wins. objroot itself is
  	// checked first. Returns null when no type-162 node matches.
  	FindAll FA=new FindAll();
  	List lClasses=FA.findallinclusive(objroot,Constants.CLASS_DECLARATION,true);
  	for(int iLoop = 0; iLoop<lClasses.size(); iLoop++)
  	{
  		Node objClass = (Node)lClasses.get(iLoop);
  		Node objUMCD;
  		objUMCD = objClass.find(Constants.UNMODIFIED_CLASS_DECLARATION,true);
  		String sClass = objUMCD.find(Constants.IDENTIFIER).getString();
  		System.out.println("Constructor Body SCLASS   "+sClass );
  		System.out.println("Constructor Body SCLASSNAME   "+sClassName);
  		// Names that differ only in case resolve to whichever class comes first in tree order.
  		if(sClass.equalsIgnoreCase(sClassName))
  		{
  			System.out.println("Class Name Matched");
  			return objClass;
  		}
  	}
  	return null;
  }

/**
    * <p>
    * This method finds all the method declaration nodes with the method name
    * </p>
    * @param objCompilationUnit Node representing Compilation Unit
    * @param sMethodName Method name
    * @return List containing method declaration nodes
*/

   public static List getMethodWithName(Node objCompilationUnit,String sMethodName)
   {
   	FindAll FA = new FindAll();
   	Node  objMethodDecNode,objchild;
   	List lNodes=new ArrayList();//list of nodes
   	 	List lMethodDeclarations  = FA.findAll(objCompilationUnit,Constants.METHOD_DECLARATION,true);
	  	// Returns null when the unit has no type-176 node at all, but an empty list when some
	  	// exist and none match, so callers must handle both.
	  	if(lMethodDeclarations.size()==0)
	  	{//empty method declaration list
	  		return null;
	  		}
		 for(int loop=0;loop<lMethodDeclarations.size();loop++)
		 {//loop for method declaration nodes
		   objMethodDecNode = (Node)lMethodDeclarations.get(loop);//get the child method declaration
	    //Method  name is the first token  in Nt Method Declarator
	  	  objchild =objMethodDecNode.find(Constants.METHOD_DECLARATOR);//Nt Method Decelarator
	  	  // Names are compared ignoring case, so every method with this name is collected, in tree
	  	  // order.
	  	  if(objchild.getFirst().getString().equalsIgnoreCase(sMethodName))//Method  Name equals the String
	  	  	{
	  	  		lNodes.add(objMethodDecNode);
	  	  		}
	    }//end of for loop
	  	  return lNodes;
        }

    /**
    * <p>
    * This method finds all the method declaration nodes with the method name and number of parameters specified
    * </p>
    * @param objCompilationUnit Node representing Compilation Unit
    * @param sMethodName Method name
    * @param inum_of_params number of parameters
    * @return List containing method declaration nodes
*/

 public static List getMethodWithName(Node objCompilationUnit,String sMethodName,int inum_of_params)
   {
   	FindAll FA = new FindAll();
   	List  lMethodDeclrations  = FA.findAll(objCompilationUnit,Constants.METHOD_DECLARATION,true);
    List lNodes=new ArrayList();//list of nodes
   	Node objMethodDecNode,objParam,objchild;
   	int inparam, iCommaCount;
   	// Same null-versus-empty rule as the two-argument overload.
   	if(lMethodDeclrations.size()==0)
	  	{//empty method declaration list
	  		return null;
	  	}

		for(int loop=0;loop<lMethodDeclrations.size();loop++)
	    {//loop for method declaration nodes
	      objMethodDecNode = (Node)lMethodDeclrations.get(loop);
	      //Method  name is the first token  in Nt Method Declarator
	  	  objchild =objMethodDecNode.find(Constants.METHOD_DECLARATOR);//Nt Method Decelarator
	  	  if(objchild.getFirst().getString().equalsIgnoreCase(sMethodName))//Method  Name equals the String
	  	  {
	  	    //parameters are checked
	  	    objParam = objchild.find(Constants.FORMAL_PARAMETERS);//Nt Formal Parameters
	  	    inparam= objParam.getNumChildren();//number of parameters
	  	    iCommaCount=0;
	  	    // Only direct children of the type-178 node are scanned. The parameter count is taken
	  	    // as commas plus one: three parameters separated by two commas give 2+1 = 3. A list
	  	    // of only "(" and ")" has none.
	  	    for(int iCount=0;iCount<inparam;iCount++)
	  	    	{//loop to find number of parameters
	  	    		if(objParam.getChild(iCount).getType()==Constants.COMMA)//COMMA Tag
	  	    		iCommaCount++;
	  	    	}

	  	    if(((inparam == 2 ? 0 : iCommaCount+1) == inum_of_params))//number of parameters is equal to max parameter
	  	    {//checking for parameter requirments
	  	    	lNodes.add(objMethodDecNode);//put in list of nodes
	  	    	}
	  	 }//end of if
	   }//end of for loop
	   return lNodes;//list of nodes containing method declarations
	}
}
