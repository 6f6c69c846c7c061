/*
 * Unchecked exception, since it extends RuntimeException, so callers need not declare or catch it;
 * each of its four constructors forwards message and cause to the superclass unchanged.
 */
package net.sf.ixrilia.common.exceptions;

/**
 * Resource not found
 * 
 */
public class ResourceNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 6940521298671323245L;

	public ResourceNotFoundException() {
		super();
	}

	/**
	 * @param message
	 */
	public ResourceNotFoundException(final String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ResourceNotFoundException(final Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ResourceNotFoundException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
