package com.lorsavan.exception;

import java.awt.Component;

/**
 * Clase especializada para el manejo de excepciones de la GUI
 * 
 */
public class SwingException extends BusinessException{

	private static final long serialVersionUID = 8789929443455815427L;

	/**
	 * Optional; stays null unless a component constructor or setComponent supplies it. Callers of
	 * getComponent must allow for null.
	 */
	private Component component;
	
	/**
	 * Stays -1 unless the four-argument constructor or setTabIndex assigns a value.
	 */
	private int tabIndex=-1;
	
	/**
	 * Constructs a new {@code SwingException} with the current stack trace
	 * and the specified error code. The cause is not initialized.
	 * 
	 * @param pErrorCode the error code.
	 */
	public SwingException(String pErrorCode) {
		super(pErrorCode);
		this.component=null;
	}
	
	/**
	 * Constructs a new {@code SwingException} with the current stack trace,
	 * the specified error code and
	 * the specified argument list. The cause is not initialized.
	 * @param pErrorCode the error code.
	 * @param pErrorArgs the arguments
	 */
	public SwingException(String pErrorCode, Object[] pErrorArgs) {
		super(pErrorCode, pErrorArgs);
		this.component=null;
	}	
	
	/**
	 * Constructs a new {@code SwingException} with the current stack trace,
	 * the specified error code and the specified component.
	 * @param pErrorCode the error code.
	 * @param pComponent the component
	 */
	public SwingException(String pErrorCode, Component pComponent) {
		super(pErrorCode);
		this.component = pComponent;
	}

	/**
	 * Constructs a new {@code SwingException} with the current stack trace,
	 * the specified error code, the specified arguments and the specified component.
	 * @param pErrorCode the error code.
	 * @param pErrorArgs the arguments
	 * @param pComponent the component
	 */
	public SwingException(String pErrorCode, Object[] pErrorArgs, Component pComponent) {
		super(pErrorCode, pErrorArgs);
		// Goes through the setter, so a subclass overriding setComponent sees this value. The
		// three-argument component constructor assigns the field directly instead.
		this.setComponent(pComponent);
	}

	/**
	 * Constructs a new {@code SwingException} with the current stack trace,
	 * the specified error code, the specified component, and the specified tabIndex.
	 * @param pErrorCode the error code.
	 * @param pErrorArgs the arguments
	 * @param pComponent the component
	 * @param pTabIndex the tab index.
	 */
	public SwingException(String pErrorCode, Object[] pErrorArgs, Component pComponent,int pTabIndex) {
		// Delegates first so the error code, args and component are set before the tab index.
		this(pErrorCode, pErrorArgs,pComponent);
		this.setTabIndex(pTabIndex);
	}

	/**
	 * @return Returns the component.
	 */
	public Component getComponent() {
		return component;
	}

	/**
	 * @param pComponent The component to set.
	 */
	public void setComponent(Component pComponent) {
		this.component = pComponent;
	}
	
	/**
	 * @param pTabIndex the tabIndex to set
	 */
	public void setTabIndex(int pTabIndex) {
		this.tabIndex = pTabIndex;
	}

	/**
	 * @return the tabIndex
	 */
	public int getTabIndex() {
		return tabIndex;
	}
}
