package com.lorsavan.exception;

/**
 * Clase especializada para el procesamiento de argumentos
 */
public class ArgsException extends Exception {

	private static final long serialVersionUID = 3206375213947164052L;

	/**
	 * Constructs a new {@code ArgsException} with the current stack trace and the
	 * specified detail message.
	 * 
	 * @param error
	 *            the detail message.
	 */
	public ArgsException(String error) {
		super(error);
	}

}
