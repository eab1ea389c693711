package com.lorsavan.support;

/**
 * Ejecuta el comando. ATENCION: Ver su respectiva implementacion para conocer sus usos.
 * 
 *
 */
public interface ICommandExecute {

	Object execute(Object param);
	
}
