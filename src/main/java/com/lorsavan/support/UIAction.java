package com.lorsavan.support;

import java.beans.PropertyChangeListener;

import javax.swing.Action;

/**
 * Define la acción realizada para una determinada situación, un mismo evento
 * podrían ser detonados desde componentes diferentes que se eligiría la
 * 'UIAction' correspondiente. En esta clase se proveen las funcionalidades
 * basicas para una acción; la validación de la acción puede customizarse
 * sobreescribiendo el método isEnabled(Object).
 * <p><b>INSTRUCCIONES DE USO.</b>
 * <ol>
 * <li>Import: <code>com.lorsavan.support.UIAction;</code></li>
 * <li>Declaración: </li>
 * <pre>
public class _Action extends UIAction {
	public _Action() {
		super("_Action");
	}
	public void actionPerformed(ActionEvent ev) {
		...
	}
	public boolean isEnabled(Object pSender) {
		return true;
	}
}
 * </pre>
 * </ol>
 * </p>
 */
public abstract class UIAction implements Action {

	/*
	 * Nombre de la acción.
	 */
    private String name;

    
    /*
     * Constructor con el nombre de la acción
     */
    public UIAction(String pName) {
    	name = pName;
    }

    
    /**
     * Retorna el nombre de la acción construido en el contructor
     * 
     * @return el nombre de la acción
     */
    public final String getName() {
        return name;
    }

    /* (non-Javadoc)
     * @see javax.swing.Action#getValue(java.lang.String)
     */
	public Object getValue(String key) {
		return NAME.equals(key) ? name : null;
	}

    /* (non-Javadoc)
     * @see javax.swing.Action#putValue(java.lang.String, java.lang.Object)
     */
	public void putValue(String key, Object value) {
	}

    /* (non-Javadoc)
     * @see javax.swing.Action#setEnabled(boolean)
     */
	public void setEnabled(boolean b) {
	}

    
	/**
	 * @return {@code true} si la acción es válida
	 */
	public final boolean isEnabled() {
		return isEnabled(null);
	}
	
    /**
     * Toma la invocación del método isEnabled sin instancia. Cuando se requiere enviar una instancia se toma isEnabled(<Object pSender>). 
     * <p>Por defecto toma siempre el valor verdadero sin analizar el objeto, si se desea validar debe sobreescribir el método.</p>
     * 
     * @param pSender instancia del objeto relacionado
     * @return {@code true} si la acción está habilitada
     */
    public boolean isEnabled(Object pSender) {
    	return true;
    }

    /* (non-Javadoc)
     * @see javax.swing.Action#addPropertyChangeListener(java.beans.PropertyChangeListener)
     */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	}

    /* (non-Javadoc)
     * @see javax.swing.Action#removePropertyChangeListener(java.beans.PropertyChangeListener)
     */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
	}
	
}
