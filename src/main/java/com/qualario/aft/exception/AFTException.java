package com.qualario.aft.exception;

/**
 * Checked exception that every keyword throws when a step fails.
 */
public class AFTException extends Exception {

	private static final long serialVersionUID = 1L;

	public AFTException(String message) {
		super(message);
	}

	/**
	 * Keeps the lower-level failure as the cause. The message becomes the cause's toString().
	 */
	public AFTException(Throwable cause) {
		super(cause);
	}
}
