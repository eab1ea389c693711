package com.lorsavan.format;

import com.lorsavan.support.SessionContext;

import java.text.DateFormat;
import java.text.DecimalFormat;

import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

/**
 * Cr&eacute;ation des formatteurs par défaut.
 * 
 */
public class FormatterFactoryProvider {

	/**
	 *  El formateador para un número double con 2 decimales
	 */
	private static DefaultFormatterFactory decimalFormatter;
	
	/**
	 *  El formateador para un número double con un monto en moneda dado el locale por defecto
	 */
	private static DefaultFormatterFactory currencyFormatter;
	
	/**
	 *  El formateador para cantidades porcentuales
	 */
	private static DefaultFormatterFactory percentFormatter;

	/**
	 *  El formateador para cantidades enteras sin decimales
	 */
	private static DefaultFormatterFactory integerFormatter;

	/**
	 *  El formateador para fechas con formato corto
	 */
	private static DefaultFormatterFactory shortDateFormatter;

	/**
	 *  El formateador para fechas con formato largo
	 */
	private static DefaultFormatterFactory longDateFormatter;

	/**
	 *  El formateador para horas con formato corto
	 */
	private static DefaultFormatterFactory shortTimeFormatter;

	/**
	 *  El formateador para horas con formato exacto 
	 */
	private static DefaultFormatterFactory longTimeFormatter;

	/**
	 *  El formateador para fechas-Horas con formatos corto
	 */
	private static DefaultFormatterFactory shortDateTimeFormatter;

	/**
	 *  El formateador para fechas-Horas con formatos largos
	 */
	private static DefaultFormatterFactory longDateTimeFormatter;
	
	/**
	 * Constructeur par d&eacute;faut
	 */
	private FormatterFactoryProvider(){
		// Throwing, rather than leaving the body empty, also blocks instantiation through
		// reflection.
		throw new UnsupportedOperationException();
	}

	/**
	 * @return le formatteur pour les nombres avec décimal.
	 */
	public static DefaultFormatterFactory getDecimalFormatterFatory() {
		// Built on the first call from the formats already in SessionContext.formats, then cached.
		// The formats must be loaded before this call, and later replacements in the map are not
		// picked up.
		if (decimalFormatter == null) {
			// The edit format is the default formatter, which Swing uses while the field has
			// focus; the show format is the display formatter used otherwise. Both entries must be
			// DecimalFormat, or the cast throws ClassCastException.
			decimalFormatter = new DefaultFormatterFactory(
				new NumberFormatter((DecimalFormat) SessionContext.formats.get("defaultEditDecimal")),
				new NumberFormatter((DecimalFormat)SessionContext.formats.get("defaultShowDecimal")));	
		}
		return decimalFormatter;
	}

	/**
	 * @return le formatteur pour les nombres avec currency.
	 */
	public static DefaultFormatterFactory getCurrencyFormatterFatory() {
		if (currencyFormatter == null) {
			// With the default formats, the display shows the currency symbol, while editing uses
			// a plain number so only digits are typed.
			currencyFormatter = new DefaultFormatterFactory(
				new NumberFormatter((DecimalFormat) SessionContext.formats.get("defaultEditCurrency")),
				new NumberFormatter((DecimalFormat) SessionContext.formats.get("defaultShowCurrency")));	
		}
		return currencyFormatter;
	}
	
	/**
	 * @return le formatteur pour les nombres avec percentage.
	 */
	public static DefaultFormatterFactory getPercentFormatterFatory() {
		if (percentFormatter == null) {
			// With the default formats, the display multiplies by 100 and editing does not, so
			// 0.1234 reads "12.34%" unfocused and "0.1234" while editing.
			percentFormatter = new DefaultFormatterFactory(
				new NumberFormatter((DecimalFormat) SessionContext.formats.get("defaultEditPercent")),
				new NumberFormatter((DecimalFormat) SessionContext.formats.get("defaultShowPercent")));	
		}
		return percentFormatter;
	}	

	/**
	 * @return el formateador para nombres enteros
	 */
	public static DefaultFormatterFactory integerFormatterFatory() {
		if (integerFormatter == null) {
			// Both the edit and display entries round to whole numbers.
			integerFormatter = new DefaultFormatterFactory(
				new NumberFormatter((DecimalFormat) SessionContext.formats.get("defaultEditInteger")),
				new NumberFormatter((DecimalFormat) SessionContext.formats.get("defaultShowInteger")));	
		}
		return integerFormatter;
	}

	/**
	 * @return el formateador para fechas con formato corto
	 */
	public static DefaultFormatterFactory shortDateFormatterFatory() {
		if (shortDateFormatter == null) {
			// Date entries must be DateFormat instances, or the cast throws ClassCastException.
			shortDateFormatter = new DefaultFormatterFactory(
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultEditShortDate")),
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultShowShortDate")));	
		}
		return shortDateFormatter;
	}

	/**
	 * @return el formateador para fechas con formato largo
	 */
	public static DefaultFormatterFactory longDateFormatterFatory() {
		// With the default formats, editing a long date uses the same numeric pattern as editing a
		// short date.
		if (longDateFormatter == null) {
			longDateFormatter = new DefaultFormatterFactory(
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultEditLongDate")),
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultShowLongDate")));	
		}
		return longDateFormatter;
	}
	
	/**
	 * @return el formateador para horas con formato corto
	 */
	public static DefaultFormatterFactory shortTimeFormatterFatory() {
		if (shortTimeFormatter == null) {
			shortTimeFormatter = new DefaultFormatterFactory(
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultEditShortTime")),
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultShowShortTime")));	
		}
		return shortTimeFormatter;
	}	

	/**
	 * @return el formateador para horas con formato largo
	 */
	public static DefaultFormatterFactory longTimeFormatterFatory() {
		if (longTimeFormatter == null) {
			longTimeFormatter = new DefaultFormatterFactory(
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultEditLongTime")),
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultShowLongTime")));	
		}
		return longTimeFormatter;
	}

	/**
	 * @return el formateador para fechas-horas con formato corto
	 */
	public static DefaultFormatterFactory shortDateTimeFormatterFatory() {
		if (shortDateTimeFormatter == null) {
			shortDateTimeFormatter = new DefaultFormatterFactory(
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultEditShortDateTime")),
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultShowShortDateTime")));	
		}
		return shortDateTimeFormatter;
	}

	/**
	 * @return el formateador para fechas-horas con formato largo
	 */
	public static DefaultFormatterFactory longDateTimeFormatterFatory() {
		if (longDateTimeFormatter== null) {
			longDateTimeFormatter = new DefaultFormatterFactory(
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultEditLongDateTime")),
				new DateFormatter((DateFormat)SessionContext.formats.get ("defaultShowLongDateTime")));	
		}
		return longDateTimeFormatter;
	}	

}
