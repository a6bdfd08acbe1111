package com.gartano.client.bean;

/**
 * The error part of a KO reply, {"KO":{"message":"..."}}.
 */
public class KO {
	
	/**
	 * The reply's error text, kept as the back end sent it.
	 */
	private String message;
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

}
