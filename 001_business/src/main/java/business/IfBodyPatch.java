package business;

import java.io.BufferedWriter;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import query.Constants;
import query.Node;
import query.Parse;

/**
 * Same annotation scheme as ForBodyPatch, applied to the nodes FindAll returns for type 197. Patch
 * text is attached as annotations on existing nodes, so the tree shape does not change. Because
 * 197 also appears among the nested cases, a body whose first child is of that same type takes the
 * nested path.
 */
public class IfBodyPatch
{

     /**
      * Adds sPatch at the end of each body. The body is the statement after the condition (child 4,
      * before any else), and its first child's type picks where the braces and patch go.
      */
     public static void annotateBodyEnd(Node p, String sPatch)
        {
                //Find all if statements
                FindAll FA = new FindAll();
                List objListIf = FA.findAll(p, Constants.IF_STATEMENT, true);

                for(int iCount = 0; iCount < objListIf.size(); iCount++)
                {
                        Node if_node = (Node) objListIf.get(iCount);
                        // Types not listed fall to default and are left unpatched.
                        switch(if_node.getChild(4).getChild(0).getType())
                        {
                        //Single Statement
                                case Constants.BLOCK: if_node.getChild(4).getLast().setAnnotation(sPatch, null); //patch end
                                                             break;
                        //Multiple Statements
                                case Constants.EMPTY_STATEMENT: if_node.getChild(4).getLast().setAnnotation("{\n", sPatch + "\n}"); //replace braces
                                                                                   break;
                                case Constants.STATEMENT_EXPRESSION:
                                // 194 and 206 get a brace on the body's first node, and the patch
                                // with the closing brace on the body's last node, so the body
                                // becomes a block.
                                case Constants.RETURN_STATEMENT: if_node.getChild(4).getFirst().setAnnotation("{\n",null); //add begin brace
                                                                 if_node.getChild(4).getLast().setAnnotation(null, sPatch + "\n}");
                                                                         break;
                        //Nested control statements
                                case Constants.SWITCH_STATEMENT:
                                case Constants.IF_STATEMENT:
                                case Constants.WHILE_STATEMENT:
                                case Constants.DO_STATEMENT:
                                case Constants.FOR_STATEMENT: if_node.getChild(4).getFirst().setAnnotation("{\n",null); //add begin braces
                                                         if_node.getChild(4).getLast().setAnnotation(null, sPatch + "\n}"); //add end braces
                                                                         break;

                                default: //nothing happens
                        }

                }//end for
        }//end method


        /**
         * Mirror of annotateBodyEnd: the patch follows the opening brace, so it lands before the
         * body's code. Unlike ForBodyPatch, no banner is printed.
         */
        public static void annotateBodyBegin(Node p, String sPatch)
        {
                //Find all if statements
                FindAll FA = new FindAll();
                List objListIf = FA.findAll(p, Constants.IF_STATEMENT, true);

                for(int iCount = 0; iCount < objListIf.size(); iCount++)
                {
                        Node if_node = (Node) objListIf.get(iCount);

                        switch( if_node.getChild(4).getChild(0).getType())
                        {
                        //Single Statement
                                case Constants.BLOCK: if_node.getChild(4).getFirst().setAnnotation(null, sPatch); //patch begin
                                                             break;
                                case Constants.STATEMENT_EXPRESSION:
                                case Constants.RETURN_STATEMENT: if_node.getChild(4).getFirst().setAnnotation("{\n"+sPatch,null); //add begin braces
                                                              if_node.getChild(4).getLast().setAnnotation(null,"\n}"); //add end braces
                                                                         break;
                        //Multiple Statements
                                case Constants.EMPTY_STATEMENT: if_node.getChild(4).getLast().setAnnotation("{\n"+sPatch, "\n}");//replace braces
                                                                                   break;
                        //Nested control statements
                                case Constants.SWITCH_STATEMENT:
                                case Constants.IF_STATEMENT:
                                case Constants.WHILE_STATEMENT:
                                case Constants.DO_STATEMENT:
                                case Constants.FOR_STATEMENT: if_node.getChild(4).getFirst().setAnnotation("{\n"+sPatch,null); //add begin braces
                                                         if_node.getChild(4).getLast().setAnnotation(null, "\n}"); //add end braces
                                                                         break;

                                default: //nothing happens
                        }

                }
        }

        /**
         * args[0] must name the file to parse. The file gets a fixed sample patch at each body
         * start and is printed to standard output.
         */
        public static void main(String[] args)
        {
                Parse p = new Parse(args[0]);
                if (p.getError() != null)
                {
                        System.err.println("Error in Parsing");
                        return;
                }

                Node root = p.getRoot();
                annotateBodyBegin(root, "test;\ntest;\n");

                try
                {
                        FileDescriptor o = FileDescriptor.out;
                        Writer w = new FileWriter(o);
                        w = new BufferedWriter(w);
                        root.print(p.getCommentList(), w);
                        // Closing the BufferedWriter flushes it; without this the output may stay
                        // in the buffer.
                        w.close();
                }
                catch (IOException e)
                {
                        System.err.println(e);
                }

        }//end main

    
}
