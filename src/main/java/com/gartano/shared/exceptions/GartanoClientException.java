package com.gartano.shared.exceptions;

/**
 * Checked exception, so every caller must catch it or declare it.
 */
public class GartanoClientException extends Exception {

	  private static final long serialVersionUID = 5150094724428022304L;

	  /**
	   * Keeps both the message and the underlying cause, so the original stack trace is still
	   * available from getCause().
	   */
	  public GartanoClientException(String message, Throwable cause) {
		    super(message, cause);
		  }

		  /**
		   * Constructs a GartanoClientException with the specified detail message.
		   * 
		   * @param message
		   *          the detail message (which is saved for later retrieval by the
		   *          {@link #getMessage()} method).
		   */
		  public GartanoClientException(String message) {
		    super(message);
		  }

		  /**
		   * Constructs a GartanoClientException with the specified cause and a detail
		   * message of <tt>(cause==null ? null : cause.toString())</tt> (which
		   * typically contains the class and detail message of <tt>cause</tt>).
		   * 
		   * @param cause
		   *          the cause (which is saved for later retrieval by the
		   *          {@link #getCause()} method).
		   */
		  public GartanoClientException(Throwable cause) {
		    super(cause);
		  }
}
