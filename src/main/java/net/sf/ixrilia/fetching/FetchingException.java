/*
 * Checked exception used by fetchers to report any failure; the four constructors mirror
 * Exception's, so a cause can be wrapped with or without a message.
 */
package net.sf.ixrilia.fetching;

/**
 * Exception which should be used when fetching
 * 
 */
public class FetchingException extends Exception {

    private static final long serialVersionUID = -8814423546301083504L;

    public FetchingException() {
        super();
    }

    public FetchingException(String message) {
        super(message);
    }

    public FetchingException(Throwable throwable) {
        super(throwable);
    }

    public FetchingException(String message, Throwable throwable) {
        super(message, throwable);
    }

}
