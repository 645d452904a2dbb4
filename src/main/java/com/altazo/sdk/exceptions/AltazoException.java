package com.altazo.sdk.exceptions;

/**
 * Checked base exception for the SDK. AltazoTask wraps any other exception in one before passing
 * it to IAltazoCallback.onException.
 */
public class AltazoException extends Exception
{
	private static final long	serialVersionUID	= -3035795350343822378L;

	public AltazoException() 
	{
		super();
	}
	
	public AltazoException(String detailMessage) 
	{
		super(detailMessage);
	}
	
	public AltazoException(Throwable throwable) 
	{
		super(throwable);
	}
	
	public AltazoException(String detailMessage, Throwable throwable) 
	{
		super(detailMessage, throwable);
	}
}
