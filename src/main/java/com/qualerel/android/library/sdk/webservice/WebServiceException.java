/*
 * Checked exception that carries a numeric error code and the message text along with the cause
 * passed to Throwable.
 */
package com.qualerel.android.library.sdk.webservice;

public class WebServiceException extends Exception { 
	
	private static final long serialVersionUID = -7294511800719769763L;
	/**
	 * Stays 0 unless set by the three-argument constructor or setErrorCode.
	 */
	private int errorCode = 0;
	private String  messageText;
	
	/**
	 * No message or cause, so getMessageText returns null.
	 */
	public WebServiceException() {        
		
	}

	public WebServiceException(int errorCode, String messageText, Throwable exception) {
		super(messageText, exception);
		this.setErrorCode(errorCode);
		this.messageText = messageText;      
	}
	
	/**
	 * Leaves errorCode at 0.
	 */
	public WebServiceException(String messageText, Throwable exception) {
		super(messageText, exception);
		this.messageText=messageText;
	}

	public String getMessageText() {
		return messageText;
	}

	
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
		
}
