/*
 * Declares an open and a close operation for implementing classes to supply.
 */
package business;

public interface ControlContext 
{
	public void open();
	public void close();
}
