/*
 * Checked exception for a failed store operation, such as adding an object whose key is already
 * stored.
 */
package net.sf.ixrilia.common.store;

public class StoreException extends Exception {

	private static final long serialVersionUID = 6453866385238116695L;
	
	public StoreException() {
		super();
	}
	
	public StoreException(String msg) {
		super(msg);
	}
	
	public StoreException(Throwable cause) {
		super(cause);
	}
	
	public StoreException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
