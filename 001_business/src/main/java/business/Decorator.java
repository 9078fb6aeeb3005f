/*
 * Inserts generated patch text into the parse tree of one Java source file, guided by a vector of
 * LSL tokens. decorate asks SoundCallsLibrary for one patch entry per token, parses the file at
 * the given path into a query.Node tree, and adds the file-level import, finalize and constructor
 * patches. It then walks the tokens in order. TokenPatchCode turns each token's keyword into an
 * integer code, Scope finds the nodes the token covers, and the annotator class chosen by that
 * code receives each node with the patch. The caller gets back the Parse whose tree now carries
 * the annotations, or null when parsing failed.
 */
package business;

import java.util.Vector;

import query.Node;
import query.Parse;

/**
 * This class decorates the files with the patches returned by SoundCallsLibrary.
 * It goes over each LSL annotation and its corresponding patch and then fetches the
 * Scope pertaining to that particular LSL annotation and inserts the patch within that
 * scope. It fetches scopes from Scope.java within the boundaries of one java file.
 */ 
public class Decorator {
	
	/**
	 * Maps a token's keyword to the integer that selects a branch of the switch in decorate. Each
	 * comparison uses equalsIgnoreCase, so "After_For_Loop" and "after_for_loop" both give 2. Some
	 * keyword pairs share one code: atrack_recursion_method and atrack_method both give 22, the
	 * method and recursion_method body begins both give 32, and the two body ends give 33. A
	 * keyword that matches nothing keeps the initial -1.
	 */
	private int TokenPatchCode(LSLTokens objLslTokens)
	{
		int iPatchCode=-1;
		// getKeyword must not return null here, since equalsIgnoreCase is called on the returned
		// value and would throw NullPointerException.
		String sKeyWord = objLslTokens.getKeyword();
		if(sKeyWord.equalsIgnoreCase("before_for_loop"))
		{
			iPatchCode=1;
		}
		else if (sKeyWord.equalsIgnoreCase("after_for_loop"))
		{
			iPatchCode=2;
		}
		else if (sKeyWord.equalsIgnoreCase("before_while_loop"))
		{
			iPatchCode=3;
		}
		else if (sKeyWord.equalsIgnoreCase("after_while_loop"))
		{
			iPatchCode=4;
		}
		else if (sKeyWord.equalsIgnoreCase("before_if_statement"))
		{
			iPatchCode=5;
		}
        else if (sKeyWord.equalsIgnoreCase("after_if_statement"))
        {
            iPatchCode=6;
        }
		else if (sKeyWord.equalsIgnoreCase("before_do_while_loop"))
		{
			iPatchCode=7;
		}
		else if (sKeyWord.equalsIgnoreCase("after_do_while_loop"))
		{
			iPatchCode=8;
		}
		else if (sKeyWord.equalsIgnoreCase("continue"))
		{
			iPatchCode=9;
		}
		else if (sKeyWord.equalsIgnoreCase("break"))
		{
			iPatchCode=10;		
		}
		else if (sKeyWord.equalsIgnoreCase("method_call_begin"))
		{
			iPatchCode=11;
		}
		else if (sKeyWord.equalsIgnoreCase("method_call_end"))
		{
			iPatchCode=12;
		}
		else if (sKeyWord.equalsIgnoreCase("constructor"))
		{
			iPatchCode=13;		
		}
		else if (sKeyWord.equalsIgnoreCase("dtrack"))
		{
			iPatchCode=14;		
		}
		else if (sKeyWord.equalsIgnoreCase("atrack_class"))
		{
			iPatchCode=16;		
		}
		else if (sKeyWord.equalsIgnoreCase("finalize"))
		{
			iPatchCode=17;		
		}
		else if (sKeyWord.equalsIgnoreCase("super"))
		{
			iPatchCode=18;		
		}
		else if (sKeyWord.equalsIgnoreCase("finally"))
		{
			iPatchCode=19;		
		}
		else if (sKeyWord.equalsIgnoreCase("synchronized_method_begin"))
		{
			iPatchCode=20;		
		}
		else if (sKeyWord.equalsIgnoreCase("synchronized_method_end"))
		{
			iPatchCode=21;		
		}
		else if (sKeyWord.equalsIgnoreCase("atrack_recursion_method") || sKeyWord.equalsIgnoreCase("atrack_method"))
		{
			iPatchCode=22;		
		}
		else if (sKeyWord.equalsIgnoreCase("for_body_begin"))
		{
			iPatchCode=23;		
		}
		else if (sKeyWord.equalsIgnoreCase("for_body_end"))
		{
			iPatchCode=24;		
		}
		else if (sKeyWord.equalsIgnoreCase("while_body_begin"))
		{
			iPatchCode=25;		
		}
		else if (sKeyWord.equalsIgnoreCase("while_body_end"))
		{
			iPatchCode=26;		
		}
		else if (sKeyWord.equalsIgnoreCase("if_body_begin"))
		{
			iPatchCode=27;		
		}
		else if (sKeyWord.equalsIgnoreCase("if_body_end"))
		{
			iPatchCode=28;		
		}
		else if (sKeyWord.equalsIgnoreCase("do_while_body_begin"))
		{
			iPatchCode=29;		
		}
		else if (sKeyWord.equalsIgnoreCase("do_while_body_end"))
		{
			iPatchCode=30;		
		}
		else if (sKeyWord.equalsIgnoreCase("switch_case_begin"))
		{
			iPatchCode=31;		
		}
		else if (sKeyWord.equalsIgnoreCase("method_body_begin") || sKeyWord.equalsIgnoreCase("recursion_method_body_begin"))
		{
			iPatchCode=32;		
		}
		else if (sKeyWord.equalsIgnoreCase("method_body_end") || sKeyWord.equalsIgnoreCase("recursion_method_body_end"))
		{
			iPatchCode=33;		
		}
		else if (sKeyWord.equalsIgnoreCase("atrack_for"))
		{
			iPatchCode=34;		
		}
		else if (sKeyWord.equalsIgnoreCase("atrack_do_while"))
		{
			iPatchCode=35;		
		}
		else if (sKeyWord.equalsIgnoreCase("atrack_while"))
		{
			iPatchCode=36;		
		}
		else if (sKeyWord.equalsIgnoreCase("atrack_if"))
		{
			iPatchCode=37;		
		}
		else if (sKeyWord.equalsIgnoreCase("method_return_value"))
		{
			iPatchCode=38;		
		}
		// The first matching branch decides the code. Because each keyword string is distinct, the
		// order of the else-if chain does not change the result.
		return iPatchCode;
	}

	
	/**
	 * The core function of the Decorator class.
	 * It takes in a Vector of LSL annotations and gets the corresponding 
	 * scope by using the Scope class and then inserts patches in that scope
	 * using the correct patching class that corresponds to the annotation.
	 */
	public Parse decorate(String sJavaFileName,String sJavaFilePath,Vector vLsLTokens)
	{
	  // One library instance serves every lookup in this call: the per-token patches here, and the
	  // import, finalize and constructor patches further down. All of these are keyed by the file
	  // name, not the path.
	  SoundCallsLibrary objSoundCallsLibrary = new SoundCallsLibrary();
	  Vector vSoundCallPatches = objSoundCallsLibrary.getSoundCallPatches(sJavaFileName, vLsLTokens);
	  System.out.println("File Path  " + sJavaFilePath);
	  // The parser reads from the full path, while the patch lookups above and below use only the
	  // file name.
	  Parse objParse = new Parse(sJavaFilePath);
	  Node objRoot = objParse.getRoot();
	  // On a parse error the method returns null instead of a Parse, so callers must check for
	  // null before touching the tree.
	  if ( objParse.getError() != null)
	  {
		 System.out.println("Error in Parsing");
	  	 return null;
	  }
	  // The import patch is attached to the node returned by the root's getFirst, with null as the
	  // second annotation argument. This happens before any token patch is applied.
	  objRoot.getFirst().setAnnotation(objSoundCallsLibrary.getImportStatementPatches(sJavaFileName), null);
	  System.out.println(objSoundCallsLibrary.getImportStatementPatches(sJavaFileName));
	  TestConstructorPatch TCP= new TestConstructorPatch();
	  // The constructor patch is applied only when patchEndMain returns true for the finalize
	  // patch. When it returns false, no constructor patch is added for this file.
	  if(TCP.patchEndMain(objRoot, objSoundCallsLibrary.getFinalizePatch(sJavaFileName)))
	  TCP.patchConstructor(objRoot, objSoundCallsLibrary.getConstructorPatch(sJavaFileName));
     
	  // Tokens are handled one at a time in vector order. The index iCount selects both the token
	  // and its patch entry.
	  for ( int iCount=0; iCount<vLsLTokens.size(); iCount++)
	  {
		LSLTokens objLslTokens = (LSLTokens) vLsLTokens.get(iCount);		
	    // A new Scope is created for each token, so no Scope instance is shared between lookups.
	    Scope objScope = new Scope();
	    Vector vPatches = null;
	    Vector vScopeNodes;
	    String sPatch;
	    Vector vParams; 
	    
		// Codes that match no case, such as -1 for an unknown keyword, skip the token without
		// error, and its patch entry goes unused.
		switch(TokenPatchCode(objLslTokens))
		{
		case 1:
			// Every case starts with the same scope lookup. If the returned Vector is empty, the
			// loop runs zero times and the patch is placed nowhere. The cases differ only in how
			// the patch entry is split and which annotator receives it.
			vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        // vSoundCallPatches runs parallel to vLsLTokens, so the patch for a token is the entry at the
	        // same index. Most keywords expect a String there, while atrack_class, atrack methods
	        // and loops, and method_return_value expect a Vector; a type mismatch throws
	        // ClassCastException.
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Every node in the scope gets the same patch string, so a token whose scope covers
	           // three for loops patches all three.
	           TestForRec.annotate(objScopeNode,sPatch); 	
	        }
			break;
		case 2:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           TestForRecAfter.annotate(objScopeNode,sPatch); 	
	        }
			break;
		case 3:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           TestWhileRecBefore.annotate(objScopeNode,sPatch); 	
	        }
			break;
		case 4:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           TestWhileRecAfter.annotate(objScopeNode,sPatch); 	
	        }
			break;
		case 5:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           TestIFRecBefore.annotate(objScopeNode,sPatch); 	
	        }
			break;
        case 6:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           TestIFRecAFter.annotate(objScopeNode,sPatch); 	
	        }
			break;
		case 7:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           TestDORecBefore.annotate(objScopeNode,sPatch); 	
	        }
			break;
		case 8:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           TestDORecAfter.annotate(objScopeNode,sPatch); 	
	        }
			break;
		case 9:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // The opening brace is glued onto the front of the patch and the closing brace is
	           // passed as a separate argument. A patch "play();" therefore arrives as "{play();"
	           // and "}".
	           Continue.annotate(objScopeNode,"{"+sPatch,"}");	
	        }
			break;
		case 10:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Uses the same brace split as continue: "{" plus the patch, with "}" passed on its
	           // own.
	           Break.annotate(objScopeNode,"{"+sPatch,"}");	
	        }
			break;
		case 11:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Prints once for each scope node, not once for each token.
	           System.out.println("Insode For Loop");
	           // Along with the brace-wrapped patch, the annotator receives the token's identifier
	           // and parameter count. The patch goes in the opening piece, so "play();" is sent as
	           // "{play();" and "}".
	           TestForMethodCall.annotate(objScopeNode,objLslTokens.getIdentifier(),"{"+sPatch,"}",objLslTokens.getNoofParameters());	
	           
	        }
			break;
		case 12:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Here the braces are split the other way from method_call_begin. "{" is passed
	           // alone and the patch carries the closing brace, so "play();" is sent as "{" and
	           // "play();}".
	           ForMethodCallAfter.annotate(objScopeNode,objLslTokens.getIdentifier(),"{",sPatch+"}",objLslTokens.getNoofParameters());	
	           
	        }
			break;
		case 13:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // The third argument is null and the patch goes in the fourth position, together
	           // with the identifier from the token.
	           ConstructorBody.annotate(objScopeNode,objLslTokens.getIdentifier(),null,sPatch);	
	        }
			break;
		case 14:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Uses the same split as method_call_end: "{" is passed alone and the patch is
	           // followed by "}".
	           TestDtrack.annotate(objScopeNode,objLslTokens.getIdentifier(),"{",sPatch+"}");	
	        }
			break;
		case 16:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        // For atrack_class the patch entry is a Vector rather than a String. Index 0 holds the
	        // begin patch and index 1 the end patch, and a Vector with fewer than two elements
	        // throws ArrayIndexOutOfBoundsException.
	        Vector vPatchesCls = (Vector) vSoundCallPatches.get(iCount);
			String sBeginPatchCls = (String)vPatchesCls.get(0);
			String sEndPatchCls = (String)vPatchesCls.get(1);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
			    Node objScopeNode = (Node) vScopeNodes.get(iIndex);
			    // The begin patch goes to ConstructorBody and the end patch to FinalizeMethod.
			    // Both calls use the same node and identifier, and both pass null as the third
			    // argument.
			    ConstructorBody.annotate(objScopeNode,
														objLslTokens
																.getIdentifier(),
														null, sBeginPatchCls);
			    FinalizeMethod.annotate(objScopeNode,
														objLslTokens
																.getIdentifier(),
														null, sEndPatchCls);
			
			}
			break;
		case 17:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Passes the identifier with null as the third argument and the patch as the
	           // fourth, the same argument shape as the constructor case.
	           FinalizeMethod.annotate(objScopeNode,objLslTokens.getIdentifier(),null,sPatch);	
	        }
			break;
		case 22:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        // This entry is cast to a Vector and handed over whole to TestRecursion instead of
	        // being split here.
	        vPatches = (Vector) vSoundCallPatches.get(iCount);
	        // The token read again from vLsLTokens at iCount is the same object as objLslTokens,
	        // so vParams holds that token's parameters.
	        vParams = ((LSLTokens)vLsLTokens.get(iCount)).getParameters();	
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           TestRecursion.annotate(objScopeNode,vPatches,objLslTokens.getIdentifier(),vParams);	
	        }
			break;
		case 23:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // for_body_begin and for_body_end use the two ForBodyPatch methods with a single
	           // String each. The atrack_for case below calls both methods on the same node.
	           ForBodyPatch.annotateBodyBegin(objScopeNode,sPatch); 	
	        }
			break;
		case 24:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           ForBodyPatch.annotateBodyEnd(objScopeNode,sPatch); 	
	        }
			break;			
		case 25:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // The while body begin and end cases follow the same one-string pattern, using
	           // WhileBodyPatch.
	           WhileBodyPatch.annotateBodyBegin(objScopeNode,sPatch); 	
	        }
			break;
		case 26:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           WhileBodyPatch.annotateBodyEnd(objScopeNode,sPatch); 	
	        }
			break;
		case 27:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // The if body begin and end cases follow the same one-string pattern, using
	           // IfBodyPatch.
	           IfBodyPatch.annotateBodyBegin(objScopeNode,sPatch); 	
	        }
			break;
		case 28:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           IfBodyPatch.annotateBodyEnd(objScopeNode,sPatch); 	
	        }
			break;
		case 29:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // The do-while body begin and end cases follow the same one-string pattern, using
	           // DoWhileBodyPatch.
	           DoWhileBodyPatch.annotateBodyBegin(objScopeNode,sPatch); 	
	        }
			break;
		case 30:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        sPatch = (String)vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           DoWhileBodyPatch.annotateBodyEnd(objScopeNode,sPatch); 	
	        }
			break;	
		case 31:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	    	sPatch = (String)vSoundCallPatches.get(iCount);
			vParams = ((LSLTokens)vLsLTokens.get(iCount)).getParameters();		            
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // The first parameter of the token, converted with toString, is passed along with
	           // the patch. An empty parameter Vector throws ArrayIndexOutOfBoundsException before
	           // any node is patched.
	           CaseBodyPatch.annotateBodyBegin(objScopeNode, vParams.get(0).toString(),sPatch);
	        }
			break;		
		case 32:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	    	sPatch = (String)vSoundCallPatches.get(iCount);
	        vParams = ((LSLTokens)vLsLTokens.get(iCount)).getParameters();		            
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           
	           // Receives the patch, the token identifier and the full parameter Vector. Code 33
	           // passes the same three values to annotateBodyEnd.
	           MethodBodyPatch.annotateBodyBegin(objScopeNode, sPatch, objLslTokens.getIdentifier(), vParams);
	        }
			break;		
		case 33:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	    	sPatch = (String)vSoundCallPatches.get(iCount);
	        vParams = ((LSLTokens)vLsLTokens.get(iCount)).getParameters();		            
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           MethodBodyPatch.annotateBodyEnd(objScopeNode, sPatch, objLslTokens.getIdentifier(), vParams);
	        }
			break;		
		case 34:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        vPatches = (Vector) vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // atrack_for is a paired case: element 0, via toString, goes to the body begin and
	           // element 1 to the body end of the same node. Codes 35, 36 and 37 repeat this
	           // pattern for do-while, while and if.
	           ForBodyPatch.annotateBodyBegin(objScopeNode,vPatches.get(0).toString()); 	
	           ForBodyPatch.annotateBodyEnd(objScopeNode,vPatches.get(1).toString());
	        }
			break;		
		case 35:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        vPatches = (Vector) vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Element 0 goes to the do-while body begin and element 1 to its end. A Vector with
	           // fewer than two entries throws ArrayIndexOutOfBoundsException.
	           DoWhileBodyPatch.annotateBodyBegin(objScopeNode,vPatches.get(0).toString()); 	
	           DoWhileBodyPatch.annotateBodyEnd(objScopeNode,vPatches.get(1).toString());
	        }
			break;		
		case 36:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	    	vPatches = (Vector) vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Element 0 goes to the while body begin and element 1 to its end, on the same
	           // node.
	           WhileBodyPatch.annotateBodyBegin(objScopeNode,vPatches.get(0).toString()); 	
	           WhileBodyPatch.annotateBodyEnd(objScopeNode,vPatches.get(1).toString());
	        }
			break;		
		case 37:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        vPatches = (Vector) vSoundCallPatches.get(iCount);
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           // Element 0 goes to the if body begin and element 1 to its end, on the same node.
	           IfBodyPatch.annotateBodyBegin(objScopeNode,vPatches.get(0).toString()); 	
	           IfBodyPatch.annotateBodyEnd(objScopeNode,vPatches.get(1).toString());
	        }
			break;
		case 38:
	    	vScopeNodes=objScope.getNodewithScope(objRoot,objLslTokens);
	        vPatches = (Vector) vSoundCallPatches.get(iCount);
	        vParams = ((LSLTokens)vLsLTokens.get(iCount)).getParameters();
	        // method_return_value reads three more values from the token before the loop: the data
	        // type code, the patch method name and, inside the call, the method's return values.
	        // All of them go to MethodReturnValueBasedPatch along with the whole patch Vector.
	        int iDatatype = ((LSLTokens)vLsLTokens.get(iCount)).getDataType(); 
	        String sMethodPatchName = ((LSLTokens)vLsLTokens.get(iCount)).getPatchMethodName();
	        for(int iIndex=0; iIndex<vScopeNodes.size();iIndex++)
	        {
	           Node objScopeNode = (Node) vScopeNodes.get(iIndex);
	           MethodReturnValueBasedPatch.annotateBodyEnd(objScopeNode, vPatches, objLslTokens.getIdentifier(), vParams, objLslTokens.getMethodReturnValues(), iDatatype,sMethodPatchName);
	        }
			break;
		}
	  }
      // The Parse returned here is the same object built above, so its root now carries every
      // annotation that was applied.
      return objParse;
	}
}
