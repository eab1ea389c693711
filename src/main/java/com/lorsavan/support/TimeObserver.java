package com.lorsavan.support;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Observador de tiempo
 */
public class TimeObserver {

	protected final static Logger LOGGER = Logger.getLogger(TimeObserver.class);

	private String msg;
	private Date inicio;
	private Date fin;

	/**
	 * Mensaje a mostrar
	 * 
	 * @param pMsg
	 *            mensaje
	 */
	public TimeObserver(String pMsg) {
		msg = pMsg;
	}

	/**
	 * Iniciar observador
	 */
	public void start() {
		inicio = new Date();
	}

	/**
	 * Concluir observador, mostrando tiempo
	 */
	public void finish() {
		fin = new Date();
		showMessage();
	}

	private void showMessage() {
		LOGGER.info(msg + " (ms)" + (fin.getTime() - inicio.getTime()));
	}

}
