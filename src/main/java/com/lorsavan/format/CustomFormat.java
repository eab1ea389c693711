package com.lorsavan.format;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.text.MaskFormatter;

import org.apache.commons.lang.ObjectUtils;

/**
 * Formatea el campo así sea String de acuerdo a un patr&oacute;n previamente
 * definido.
 */
public class CustomFormat extends Format {

	private static final long serialVersionUID = -3899080324777279563L;

	/**
	 * La mascara atada a cada uno de los formateadores
	 */
	private MaskFormatter maskFormatter;

	/**
	 * If MaskFormatter rejects the pattern, maskFormatter is left null. Then format always appends
	 * an empty string and parseObject returns "".
	 */
	public CustomFormat(String pPattern) {
		try {
			this.maskFormatter = new MaskFormatter();
			this.maskFormatter.setMask(pPattern);
			// Values hold only the typed characters. With mask "###-###", "123456" formats as
			// "123-456", and "123-456" parses back to "123456".
			this.maskFormatter.setValueContainsLiteralCharacters(false);
		} catch (Exception e) {
			this.maskFormatter = null;
		}
	}

	/**
	 * Formats an object into a string using the mask.
	 * 
	 * @param pObj
	 *            the object to be formatted.
	 * @param pToAppendTo
	 *            the string buffer for the returning string.
	 * @return the string buffer with the formatted text appended.
	 * @see java.text.Format#format(java.lang.Object)
	 */
	public StringBuffer format(Object pObj, StringBuffer pToAppendTo, FieldPosition pPos) {
		String data;
		try {
			if (this.maskFormatter == null) {
				data = "";
			} else {
				// A null value becomes "" here.
				data = ObjectUtils.toString(pObj);
			}
			data = this.maskFormatter.valueToString(data);
		} catch (ParseException e) {
			// A value that does not fit the mask is appended unmasked.
			data = pObj.toString();
		} catch (Exception e) {
			data = "";
		}
		return pToAppendTo.append(data);
	}

	/**
	 * Parses text from a string removing the mask literals.
	 * 
	 * @param pSource
	 *            A <code>String<code>
	 * @param pPos
	 *            the parsing position.
	 * @return the value parsed from the string. In case of
	 *         error, returns an empty string.
	 * @see java.text.Format#parseObject(java.lang.String, java.text.ParsePosition)
	 */

	public Object parseObject(String pSource, ParsePosition pPos) {
		String result = "";
		try {
			if (this.maskFormatter != null) {
				result = (String) this.maskFormatter.stringToValue(pSource);
			}
		} catch (Exception e) {
			// Parse errors are only printed, and the caller receives an empty string.
			e.printStackTrace();
		}
		pPos.setIndex(pSource.length());
		return result;
	}

}
