package net.sf.ixrilia.common.beans.reference;

/**
 * If anything happened with the chunk.
 */
public class ReferenceException extends Exception {

	/**
	 * Checked exception, so callers must catch or declare it. The serial id keeps serialized forms
	 * compatible.
	 */
	private static final long serialVersionUID = -8270874109264763689L;

	/**
	 * @param message
	 * @param cause
	 */
	public ReferenceException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ReferenceException(final String message) {
		super(message);
	}

	public ReferenceException() {
		super();
	}

	/**
	 * @param cause
	 */
	public ReferenceException(final Throwable cause) {
		super(cause);
	}
}
