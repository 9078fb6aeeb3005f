/*
 * Java source fragments for generated patches: an import, a connection call, a receiveEvent call
 * prefix, and text that opens a try block and closes it with an empty catch plus one further
 * brace.
 */
package business;

public interface SoundCallsConstants
{

	String sImportStatements = "import rmi.*;\n";
	String sPackageName = "";
	String sConnection = "Connection.connectConfServer();";
	String sSoundCallMethod = "Connection.getConnectionReference().receiveEvent";
	String sEventSendMethod = "EventInfo";
	String sTryStatement = "\ntry{";
	String sCatchStatement = "\n}catch(Exception e){}\n }\n";
	String sPatchHeader = "\n/*\n\tJLISTEN_PATCH\n*/\n";
}
