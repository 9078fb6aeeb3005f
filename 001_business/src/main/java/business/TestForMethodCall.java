package business;

import java.util.List;
import java.util.Vector;

import query.Constants;
import query.Node;

public class TestForMethodCall  implements Constants {

	/**
	* @param root - Root Node of the Parse tree	
	* @param strCheck - Method call to search
	* @param sLannotation - Left annotation
	* @param sRannotation - Right Annotation
	* @param noParam - No of Parameters, or -1 for any				
	*/
	public static void annotate(Node root, String strCheck, String sLannotation, String sRannotation, int noParam)
	{

	    FindAll FA = new FindAll();
	    
	    /*
		 * Expressions already examined
		 */
	    Vector vVisitedNodes = new Vector();
		
		List lStatements = FA.findAll(root,STATEMENT,true);
		
		System.out.println("ssssssssssssss_-------------"+lStatements.size());
		
		for(int iIndex = 0; iIndex < lStatements.size(); iIndex++)
		{
		    Node objStatement = (Node)lStatements.get(iIndex);
            System.out.println("Token Type ---------------"+objStatement.getType());
		    		    		    
		    /*
		     *  Expression Statement must be present as subtree of a Statement
		     */
		    Node prefix_node = objStatement.find(PRIMARY_PREFIX , true);
		    
		    // Only the first type-149 node under the statement is examined.
		    if(prefix_node != null) {		        
                Node new_node = prefix_node.getChild(0);
		        int nc = prefix_node.getChild(0).getNumChildren();		        
		        StringBuffer temp = new StringBuffer();
		        
				/*
				 * Skip expressions that were already examined
				 */
			    int iFlag = 0;
		        for(int iLoop = 0; iLoop < vVisitedNodes.size(); iLoop++ ){

		            // Compared by identity. findAll can reach one expression through several
		            // enclosing statements, and only the first in list order may annotate it.
		            if(new_node == (Node)vVisitedNodes.get(iLoop)) {
			            iFlag = 1;
		            	break;
		            }		            			        
		        }
		        
		        if(iFlag != 1) {
		        
		            /*
			     	 * Get the Expression
			     	 */     	
			     	for(int iCount = 0; iCount < nc; iCount++) {

			     	    // The text joins child strings with no spaces, so strCheck must be given
			     	    // without spaces, e.g. System.out.println. The match ignores case.
			     	    temp.append(new_node.getChild(iCount).getString());			     	    
			     	}

					/*
					 * Remember this expression
					 */					
					vVisitedNodes.add(new_node);
					
			     	System.out.println(temp.toString());	     				 
			     						     	
			     	/*
			     	 * Now Compare
			     	 */
			     	if( temp.toString().equalsIgnoreCase(strCheck) )
			     	{
	
			     	    /*
				    	 * Check No of Parameters
				    	 */
				    	nc = 0;
				    	
					    // A missing type-155 node leaves nc at 0, and one child means one
					    // argument. Five children (a , b , c) give 5/2 + 1 = 3.
					    new_node = objStatement.find(ARGUMENT_LIST,true);
					    if(new_node != null)
						    nc = new_node.getNumChildren();
					    
					    if( nc > 1)
					        /*
	    					 * Arguments are separated by commas, so n children
	    					 * hold n/2 + 1 arguments
	    					 */
						    nc = (nc/2) + 1;
	
	
					    /*
					     * Now Compare the No Of Arguments
					     */
					    if( nc != noParam && noParam != -1)
							continue;
					    
					    
					    /*
					     * Matching call found, annotate the left and right of the statement
					     */						    
					    System.out.println("Anootating");
				    	System.out.println("left-------------"+sLannotation);
						System.out.println("Right-------------"+sRannotation);
	
						// The left annotation goes before the statement's first token and the
						// right one after its last.
						objStatement.getFirst().setAnnotation(sLannotation,null);
				    	objStatement.getLast().setAnnotation(null,sRannotation);						    		    				     	
		     		 } 
		     	}												
		    }
		}
	}
}
