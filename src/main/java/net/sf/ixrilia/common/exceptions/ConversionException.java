package net.sf.ixrilia.common.exceptions;

/**
 * If anything happened with the chunk.
 * 
 */
public class ConversionException extends RuntimeException {

	/**
	 * Serial
	 */
	private static final long serialVersionUID = -7208939566293039161L;

	/**
	 * Unchecked, so conversion failures need not be declared by callers.
	 */
	public ConversionException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public ConversionException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param cause
	 */
	public ConversionException(final Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 */
	public ConversionException(final String message) {
		super(message);
	}

}
