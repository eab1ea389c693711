package com.lorsavan.exception;

import com.lorsavan.support.SessionContext;
import com.lorsavan.util.ClassUtil;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.Arrays;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Clase por defecto para el manejo de las excepciones
 */
public class BusinessException extends RuntimeException{

	/**
	 * Changing this value makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 6228052030667169820L;
	
	/**
	 * El error code 
	 */
	protected String errorCode;
	
	/**
	 * Los argumentos del error code
	 */
	protected Object[] errorArgs;
	
	/**
	 * Referencia para saber si ya se asigno la causa mediante initCause; mientras
	 * apunte a la propia instancia no hay causa.
	 */
	private Throwable cause = this;

	/**
	 * Constructs a new {@code BusinessException} with the current stack trace
	 * and the specified error code. The cause is not initialized.
	 * 
	 * @param pErroCode the error code.
	 *
	 */
	public BusinessException(String pErroCode) {
		// Throwable's own cause is never set here. This class keeps its own cause field, and the
		// initCause/getCause below replace the inherited ones, which Throwable's stack printing
		// reads.
		super();
		this.errorCode = pErroCode;
	}

	/**
	 * Constructs a new {@code BusinessException} with the current stack trace,
	 * the specified error code and
	 * the specified argument list. The cause is not initialized.
	 * 
	 * @param pErroCode the error code.
	 * @param pErrorArgs the arguments
	 */	
	public BusinessException(String pErroCode,Object[] pErrorArgs) {
		this(pErroCode);
		this.errorArgs=pErrorArgs;
	}
	
	/**
	 * Regresa el errorCode
	 * @return  the errorCode
	 */
	public String getErrorCode() {
		return this.errorCode;
	}

	/**
	 * Asigna el errorCode
	 * @param  pErrorCode the errorCode to set
	 */
	public void setErrorCode(String pErrorCode) {
		this.errorCode = pErrorCode;
	}
    
	/**
	 * Regresa los argumentos ha pasar al archivo de properties
	 * @return  the errorArgs
	 */
	public Object[] getErrorArgs() {
		return this.errorArgs;
	}

	/**
	 * Asigna los argumentos ha pasar al archivo de properties
	 * @param  pErrorArgs the errorArgs to set
	 */
	public void setErrorArgs(Object[] pErrorArgs) {
		this.errorArgs = pErrorArgs;
	}
	
    /**
     * Initializes the <i>cause</i> of this exception to the specified value.
     * The cause can be set only once.
     * 
     * @param pCause
     *            the cause of this exception
     * @return this exception instance
     * @exception IllegalStateException
     *                is thrown if this instance already has a cause.
     * @exception IllegalArgumentException
     *                is thrown if attempt is made to set the cause of an
     *                exception to itself.
     */
    public synchronized Throwable initCause(Throwable pCause) {
        // The field starts as this instance, so any other value means a cause was already
        // assigned. That includes an explicit null, so a second initCause(null) also throws.
        if (this.cause != this) {
            throw new IllegalStateException("Can't override cause");
        }

        if (pCause == this) {
            throw new IllegalArgumentException("Self-causation not permitted");
        }

        this.cause = pCause;
        return this;
    }
    
    /**
     * Returns the <i>cause</i> of this throwable or <code>null</code> if the cause is
     * nonexistent or unknown.
     * 
     * @return the cause
     */
    public Throwable getCause() {
        // Turns the self-reference back into null, so callers never see the exception as its own
        // cause.
        return (this.cause == this ? null : cause);
    }	
	
	/**
	 * Retorna el mensaje de la excepcion, basado en el errorCode
	 * @return the Message
	 */
	public String getMessage() {
		// The error arguments are joined with ';', as ClassUtil.getMessage splits them.
		return ClassUtil.getMessage(this.errorCode,this.errorArgs==null?null:StringUtils.join(this.errorArgs,";"));
	}
 
	/**
    * Retorna el errorCode y los argumentos.
	*/
	public String toString() {
		// Example: code "E01" with args {"a", 2} gives "E01[a, 2]"; with no args it is just "E01".
		return this.errorCode + (this.errorArgs == null ? "" : Arrays.asList(this.errorArgs).toString()); 
	}
    
    /**
     * Verifica si el parametro recibido es una instancia de BusinessException (directamente o como causa);
     * si lo es entonces lo regresa haciendo (casting), en caso contrario, primero registra el stack trace
     * original y lo envuelve en una nueva BusinessException.
     * @see #wrapUnhandledExcepcion(org.apache.log4j.Logger,java.lang.Throwable,java.lang.Object)
     * @param pLogger el logger donde se registra el error
     * @param pMessage el mensaje de error
     * @param pThrowable Excepcion recibida originalmente
     * @return La instancia de la classe BusinessException
     */	    
	public static BusinessException wrapUnhandledExcepcion(Logger pLogger,String pMessage,Throwable pThrowable) {
		// Only reorders the arguments to reach the general overload; pMessage becomes the prefix
		// of the wrapped text.
		return wrapUnhandledExcepcion(pLogger,pThrowable,pMessage);
	}    
    
	/**
     * Verifica si el parametro recibido es una instancia de BusinessException (directamente o como causa);
     * si lo es entonces lo regresa haciendo (casting), en caso contrario, primero registra el stack trace
     * original y lo envuelve en una nueva BusinessException.
     * @see #wrapUnhandledExcepcion(org.apache.log4j.Logger,java.lang.Throwable,java.lang.Object)
     * @param pLogger el logger donde se registra el error
     * @param pThrowable Excepcion recibida originalmente
     * @return La instancia de la classe BusinessException
     */	    
	public static BusinessException wrapUnhandledExcepcion(Logger pLogger,Throwable pThrowable) {
		return wrapUnhandledExcepcion(pLogger,pThrowable,"Error No Manejado");
	}
    
	/**
     * Verifica si el parametro recibido es una instancia de BusinessException (directamente o como causa);
     * si lo es entonces lo regresa haciendo (casting), en caso contrario, primero registra el stack trace
     * original y lo envuelve en una nueva BusinessException.
     * @see #wrapUnhandledExcepcion(org.apache.log4j.Logger,java.lang.Throwable,java.lang.Object)
     * @param pLogger el logger donde se registra el error
     * @param pSqlException Excepcion recibida originalmente
     * @return La instancia de la classe BusinessException
     */	    
	public static BusinessException wrapUnhandledExcepcion(Logger pLogger,SQLException pSqlException) {
		return wrapUnhandledExcepcion(pLogger,pSqlException,"Database SQL operation fail");
	}
    
    
	/**
     * Verifica si el parametro recibido es una instancia de BusinessException (directamente o como causa);
     * si lo es entonces lo regresa haciendo (casting), en caso contrario, primero registra el stack trace
     * original y lo envuelve en una nueva BusinessException.
     * @see #printStackTrace(org.apache.log4j.Logger,java.lang.Throwable,java.lang.Object)
     * @param pLogger el logger donde se registra el error
     * @param pThrowable Excepcion recibida originalmente
     * @param pErrorMessage el mensaje de error
     * @return La instancia de la classe BusinessException
     */	    
    public static BusinessException wrapUnhandledExcepcion(Logger pLogger,Throwable pThrowable, Object pErrorMessage) {
		// Unwraps reflective calls first, so a BusinessException thrown by an invoked method is
		// returned unchanged instead of being wrapped.
		if( pThrowable instanceof InvocationTargetException){
			pThrowable = ((InvocationTargetException)pThrowable).getTargetException();
		}
		if( pThrowable instanceof BusinessException){
			return (BusinessException) pThrowable;
		}
		// Only one level of cause is checked; a BusinessException nested deeper gets wrapped. A
		// null pThrowable fails here with a NullPointerException.
		if( pThrowable.getCause() instanceof BusinessException){
			return (BusinessException) pThrowable.getCause();
		}
    	// Logging happens only on the wrapping path, so a BusinessException returned above is
    	// never logged here.
    	printStackTrace(pLogger,pThrowable,pErrorMessage);
    	/* Crea y devuelve la excepcion */
    	String msg = pThrowable.getMessage();
    	// Fallback order is own message, then the cause's message, then toString, which always
    	// gives text.
    	if(msg==null && pThrowable.getCause()!=null){
			msg = pThrowable.getCause().getMessage();
    	}
		if(msg==null){
			msg=pThrowable.toString();
		}
		// Example: pErrorMessage "Error No Manejado" and an exception with message "disk full"
		// give args {"Error No Manejado: disk full"}. A null pErrorMessage becomes the text
		// "null".
		return new BusinessException(SessionContext.defaultMessage,new Object[]{ pErrorMessage + ": " + msg });
	}
 
    /**
     * Registra el stack trace en el logger, o en la salida estandar si no hay logger.
     * @param pLogger el logger donde se registra el error, puede ser null
     * @param pThrowable la excepcion a registrar
     * @param pErrorMessage el mensaje de error
     */    
	public static void printStackTrace(Logger pLogger,Throwable pThrowable, Object pErrorMessage) {
		/* Si ya es una instancia de BusinessException, no se debe mostrar el stactrace */
		if( pThrowable instanceof BusinessException){
			// A BusinessException is treated as already handled, so its stack trace is never
			// written.
			return;
		}
		if (pLogger!=null){
			// A null message is logged as an empty string; passing the throwable lets log4j print
			// its stack trace.
			pLogger.error(pErrorMessage==null?"":pErrorMessage,pThrowable );
		}else{
			pThrowable.printStackTrace();
		}
	}

	/** 
	 * Crea una BusinessException con un mensaje libre.
	 * @param pMessage el mensaje
	 * @return la excepcion creada
	 */
	public static BusinessException build(String pMessage) {
		// Uses the same free-text code as wrapped exceptions, with the message as the only
		// argument.
		return new BusinessException(SessionContext.defaultMessage,new Object[]{pMessage});
	}
}
