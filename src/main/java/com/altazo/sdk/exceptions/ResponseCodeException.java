/*
 * Carries an integer response code; its message is always "response code: " followed by that code.
 */
package com.altazo.sdk.exceptions;

public class ResponseCodeException extends AltazoException
{
	private static final long	serialVersionUID	= 2952222339576072812L;
	
	private int	code;

	public ResponseCodeException(int code)
	{
		super();
		this.code = code;
	}

	@Override
	public String getMessage()
	{
		return "response code: " + code;
	}

	public int getCode()
	{
		return code;
	}
}
