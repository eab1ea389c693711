package com.lorsavan.exception;

/**
 * Clase especializada para la capa de DAO
 */
public class DAOException extends RuntimeException {

	private static final long serialVersionUID = -2788797395548791974L;

	/**
	 * Constructs a new {@code DAOException} with the current stack trace and the
	 * specified cause.
	 * 
	 * @param throwable
	 *            the cause of this exception.
	 */
	public DAOException(Throwable throwable) {
		// Unlike BusinessException, the message and cause live in the inherited Throwable fields,
		// and there is no error code.
		super(throwable);
	}

	/**
	 * Constructs a new {@code DAOException} with the specified detail message
	 * and cause.
	 * 
	 * @param error
	 *            the detail message.
	 * @param throwable
	 *            the cause of this exception.
	 */
	public DAOException(String error, Throwable throwable) {
		super(error, throwable);
	}

	/**
	 * Constructs a new {@code DAOException} with the current stack trace and the
	 * specified detail message.
	 * 
	 * @param error
	 *            the detail message.
	 */
	public DAOException(String error) {
		super(error);
	}
	
	/**
	 * Constructs a new {@code DAOException} with the
	 * current stack trace and a {@code null} detail message.
	 */
	public DAOException() {
		super();
	}	

}
