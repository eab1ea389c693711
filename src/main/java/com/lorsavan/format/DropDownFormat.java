package com.lorsavan.format;

import com.lorsavan.support.DropDownProvider;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Convierte el codigo de un elemento en su descripcion y viceversa, dado el
 * nombre del combo con el cual se maneja su valor.
 */
public class DropDownFormat  extends Format{
	
	private static final long serialVersionUID = -5011798634766018692L;

	/**
	 * La clave del combo de la cual se obtendrá su valor
	 */
	protected String keyDropDown;

	/**
	 * El constructor
	 * @param pKeyDropDown la clave 
	 */
	public DropDownFormat(String pKeyDropDown) {
		super();
		// Both format and parseObject look up values under this one combo key.
		this.keyDropDown = pKeyDropDown;
	}

	/**
	 * Formats a code into its description.
	 *
	 * @param pObj              the <code>String<code> code to be formatted.
	 * @param pToAppendTo	the string buffer for the returning string.
	 * @return the string buffer with the description appended.
	 * @see java.text.Format#format(java.lang.Object)
	 */
	public StringBuffer format(Object pObj, StringBuffer pToAppendTo, FieldPosition pPos) {
		// Only String codes are looked up. A null or any other type, such as a numeric code,
		// appends nothing.
		if(!(pObj instanceof String)){
			pToAppendTo.append("");
		}else{
			pToAppendTo.append(DropDownProvider.getCVLDescription(this.keyDropDown,pObj.toString()));
		}
		return  pToAppendTo;
	}

    /**
	 * Parses a description to produce its code.
	 * @param 	pSource
	 *               	A <code>String<code>
	 * @param 	pPos
	 *              	the parsing position.
	 * @return 	the code for the description.
	 * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
	 */

	public Object parseObject(String pSource, ParsePosition pPos) {
		// Maps the whole description text back to its code under the same key that format uses.
		pPos.setIndex(pSource.length());
		return DropDownProvider.getCVLCode(this.keyDropDown,pSource);
	}

}
