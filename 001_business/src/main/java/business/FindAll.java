package business;

import java.util.ArrayList;
import java.util.List;

import query.Constants;
import query.Node;
import query.Parse;

/**
 *Recursive method to find all the Nodes in a file
 * 
 *
 */
public class FindAll implements Constants
{ 
	
	/**
	 * Shared by the recursive findAll: matches accumulate here across calls on one instance until
	 * findallinclusive resets the list, so each search uses a fresh FindAll.
	 */
	private List recnodelist;
	{
		recnodelist= new ArrayList();//list of nodes
	}
/**
    * <p>
    * This method finds all matching nodes
    * </p>
    * @param node Node representing node to be searched for
    * @param type Int representing type of Node
    * @return List containing nodes
 */
  	public List findAll(Node node,int type)
	{
		// Checks direct children only and returns a new list on each call.
		List nodelist=new ArrayList();//list of nodes
		for(int index=0;index<node.getNumChildren();index++)
		{
		  if(type==node.getChild(index).getType())//found this type
		  {//put in Node List
		  	nodelist.add(node.getChild(index));
		  }
		  
		}
		return nodelist;
  }//end of findall
  	
  	/**
    * <p>
    * This method finds all matching nodes depending on the flag status
    * </p>
    * @param node Node representing node to be searched for
    * @param type Int representing type of Node
    * @param flag boolean represents whether the subtree is searched at all
    * @return List containing nodes
 */
	public List findAll(Node node,int type,boolean flag)
	{
	  // A false flag returns null, not an empty list.
	  if(!flag)
	  	return null;//do not include in list or go below subtree
	  for(int index=0;index<node.getNumChildren();index++)
		{
		  // Pre-order: a matching child is added before anything in its subtree, so results follow
		  // source order. Only non-terminals are descended into.
		  if(type==node.getChild(index).getType())//found this type
		  {
		  	recnodelist.add(node.getChild(index));
		  }
		  //search recursively
		  if(node.getChild(index).isNonTerm())//non terminal
		  {
		  	findAll(node.getChild(index),type,true);
		  }
		  
		}
		return recnodelist;
	}
	
	/**
    * <p>
    * This method finds all matching nodes inclusive depending on the flag status
    * </p>
    * @param node Node representing node to be searched for
    * @param type Int representing type of Node
    * @param flag boolean represents whether the subtree is searched at all
    * @return List containing nodes
 */
	public List findallinclusive(Node node, int type, boolean flag)
	{
		recnodelist = new ArrayList();
	    if(!flag)
	  		return null;//do not include in list or go below subtree
	    List LfoundList =  findAll(node,type,flag);//find list
	    System.out.println("FoundListr SIZE -----"+LfoundList.size());
	    // The root goes to index 0 so it stays ahead of its descendants.
	    if(node.getType()==type)//check if matches inclusive value
	    	LfoundList.add(0,node);//add at first is found
	    
	  return LfoundList;//return List of nodes	
	}
	/**
    * <p>
    * This method finds all matching nodes inclusively
    * </p>
    * @param node Node representing node to be searched for
    * @param type Int representing type of Node
    * @return List containing nodes
 */
	public List findallinclusive(Node node, int type)
	{	    
	    List LfoundList =  findAll(node,type);
	    if(node.getType()==type)
	    	LfoundList.add(0,node);
	    
	  return LfoundList;//return list of nodes	
	}
	
	/**
	 * Test driver: lists direct type-161 children, then displays every type-194 node of the file
	 * named by args[0].
	 */
	public static void main(String[] args){

		FindAll tfall = new FindAll(); 
    	
    	Parse p = new Parse(args[0]);
    	TestCommentList tcl = new TestCommentList();
    	List l = new ArrayList();
    	if(p.getError() == null){
    		    		
    		Node node = p.getRoot();
    		
    		l=tfall.findAll(node,TYPE_DECLARATION);
    		
    		if(null == l){
    			System.err.println("Error in find all");
    		}
    		
    		
    		for(int index = 0; index < l.size(); index++){
    		}
    		l=tfall.findAll(node,STATEMENT_EXPRESSION,true);
    		
    		if(null == l){
    			System.err.println("Error in find all");
    		}
    		
    		
    		for(int index = 0; index < l.size(); index++){
    			tcl.display((Node)l.get(index));
    		}
    	}else{
    		System.err.println("Error in Parsing");
   		}
    }
}
