/*
 * Checked exception that both ConfigurationReader read methods declare; its four constructors pass
 * message and cause straight to Exception.
 */
package net.sf.ixrilia.common.exceptions;

public class ConfigurationReadException extends Exception {
	/**
	 * Fixed serial version identifier used by Java serialization for this class.
	 */
	private static final long serialVersionUID = -3492601976520662956L;

	/**
	 * @param message
	 * @param cause
	 */
	public ConfigurationReadException(final String message, final Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public ConfigurationReadException(final String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public ConfigurationReadException(final Throwable cause) {
		super(cause);
	}

	public ConfigurationReadException() {
		super();
	}

}
