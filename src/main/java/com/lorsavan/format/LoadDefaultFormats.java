package com.lorsavan.format;

import com.lorsavan.support.SessionContext;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

/**
 * Clase que concentra todos los formatos implementados por defecto para los que 
 * se emplean en el sistema.
 */
public class LoadDefaultFormats extends LoadFormatsProvider{

	/**
	 * Para mostar de un número con solo 2 digitos
	 */
	public void initialShowDecimal(){
		// Example: 1234.5 shows as "1,234.50", and 0.125 rounds half up to "0.13".
		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(SessionContext.defaultLocale);
		decimalFormat.setMinimumFractionDigits(2);
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		// getDecimalFormatSymbols returns a copy, so the changes take effect only through
		// setDecimalFormatSymbols below. The separators are fixed to '.' and ',' whatever
		// defaultLocale uses.
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
	    decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		SessionContext.formats.put ("defaultShowDecimal",decimalFormat); 		
	}

	/**
	 * Para editar de un número con solo 2 digitos
	 */
	public void initialEditDecimal(){
		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(SessionContext.defaultLocale);
		decimalFormat.setMinimumFractionDigits(2);
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		// No grouping while editing, so 1234.5 becomes "1234.50".
		decimalFormat.setGroupingUsed(false);
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
		decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		SessionContext.formats.put ("defaultEditDecimal",decimalFormat); 		
	}

	/**
	 * Para mostar de un número con un monto al 2 digitos
	 */
	public void initialShowCurrency(){
		// The currency and its symbol come from defaultLocale.
		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getCurrencyInstance(SessionContext.defaultLocale);
		decimalFormat.setMinimumFractionDigits(2);
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		// Negative amounts show in parentheses with the symbol inside: -5 gives "(S 5.00)", where
		// S is the locale's currency symbol. These affixes replace the locale's own.
		decimalFormat.setNegativePrefix("("+decimalFormat.getCurrency().getSymbol()+" ");
		decimalFormat.setNegativeSuffix(")");
		decimalFormat.setPositivePrefix(decimalFormat.getCurrency().getSymbol()+" ");
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
	    decimalFormatSymbols.setGroupingSeparator(',');
		// Currency formats use the monetary separator, so it must be set as well as the plain
		// decimal separator.
		decimalFormatSymbols.setMonetaryDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		SessionContext.formats.put ("defaultShowCurrency",decimalFormat); 		
	}

	/**
	 * Para editar de un número con un monto con solo 2 digitos
	 */
	public void initialEditCurrency(){
		// A plain number instance is used here: no symbol, no grouping and two decimals, so 1234.5
		// edits as "1234.50".
		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(SessionContext.defaultLocale);
		decimalFormat.setMinimumFractionDigits(2);	 
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		decimalFormat.setGroupingUsed(false);
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
	    decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormatSymbols.setMonetaryDecimalSeparator('.');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		SessionContext.formats.put ("defaultEditCurrency",decimalFormat); 		
	}

	/**
	 * Para mostar de un número entero 
	 */
	public void initialShowInteger(){
		// getIntegerInstance rounds half-even and parses only the integer part: 2.5 shows "2" and
		// 3.5 shows "4".
		DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getIntegerInstance(SessionContext.defaultLocale);
		decimalFormat.setMinimumFractionDigits(0);	
		decimalFormat.setMaximumFractionDigits(0);
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
	    decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		SessionContext.formats.put ("defaultShowInteger",decimalFormat); 		
	}

	/**
	 * Para editar de un número entero
	 */
	public void initialEditInteger(){
		DecimalFormat decimalFormat = (DecimalFormat)NumberFormat.getIntegerInstance(SessionContext.defaultLocale);
		decimalFormat.setMinimumFractionDigits(0);	 
		decimalFormat.setMaximumFractionDigits(0);
		decimalFormat.setGroupingUsed(false);
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
	    decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		SessionContext.formats.put ("defaultEditInteger",decimalFormat); 		
	}

	/**
	 * Para mostar de un número con un procentaje al 2 digitos
	 */
	public void initialShowPercent(){
		// The percent instance multiplies by 100, so 0.1234 shows "12.34%".
		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getPercentInstance(SessionContext.defaultLocale);
		decimalFormat.setMinimumFractionDigits(2);	
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
	    decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		SessionContext.formats.put ("defaultShowPercent",decimalFormat); 		
	}

	/**
	 * Para editar de un número con un procentaje al 4 digitos
	 */
	public void initialEditPercent(){
		// A plain number with four decimals and no multiplier, so 0.1234 edits as "0.1234". No
		// rounding mode is set, which leaves the default half-even.
		DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(SessionContext.defaultLocale);
		decimalFormat.setMinimumFractionDigits(4);	 
		decimalFormat.setMaximumFractionDigits(4);
		DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
		decimalFormatSymbols.setDecimalSeparator('.');
	    decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
		SessionContext.formats.put ("defaultEditPercent",decimalFormat); 		
	}

	/**
	 * Para mostar corta de una fecha
	 */
	public void initialShowShortDate(){
		// Date patterns do not use defaultLocale; SimpleDateFormat takes the JVM default locale.
		// Display uses '/' and ':', editing uses '.'.
		SessionContext.formats.put ("defaultShowShortDate", new SimpleDateFormat ("dd/MM/yyyy")); 
	}

	/**
	 * Para editar corta de una fecha
	 */
	public void initialEditShortDate(){
		SessionContext.formats.put ("defaultEditShortDate", new SimpleDateFormat ("dd.MM.yyyy")); 
	}

	/**
	 * Para mostar larga de una fecha
	 */
	public void initialShowLongDate(){
		// Day and month names come from the JVM default locale; 'de' and 'del' are quoted
		// literals.
		SessionContext.formats.put ("defaultShowLongDate", new SimpleDateFormat ("EEEE, dd 'de' MMMM 'del' yyyy")); 		
	}

	/**
	 * Para editar larga de una fecha
	 */
	public void initialEditLongDate(){
		// Editing a long date uses the same numeric pattern as the short-date edit format.
		SessionContext.formats.put ("defaultEditLongDate", new SimpleDateFormat ("dd.MM.yyyy")); 		
	}

	/**
	 * Para mostar corta de una hora
	 */
	public void initialShowShortTime(){
		SessionContext.formats.put ("defaultShowShortTime", new SimpleDateFormat ("HH:mm")); 
	}

	/**
	 * Para editar corta de una hora
	 */
	public void initialEditShortTime(){
		SessionContext.formats.put ("defaultEditShortTime", new SimpleDateFormat ("HH.mm")); 
	}

	/**
	 * Para mostar larga de una hora
	 */
	public void initialShowLongTime(){
		// HH is the 0-23 hour, so no AM/PM marker is needed.
		SessionContext.formats.put ("defaultShowLongTime", new SimpleDateFormat ("HH:mm:ss")); 
	}

	/**
	 * Para editar larga de una hora
	 */
	public void initialEditLongTime(){
		SessionContext.formats.put ("defaultEditLongTime", new SimpleDateFormat ("HH.mm.ss")); 
	}
	
	/**
	 * Para mostar corta de una fecha-hora
	 */
	public void initialShowShortDateTime(){
		SessionContext.formats.put ("defaultShowShortDateTime", new SimpleDateFormat ("dd/MM/yyyy HH:mm")); 
	}

	/**
	 * Para editar corta de una fecha-hora
	 */
	public void initialEditShortDateTime(){
		SessionContext.formats.put ("defaultEditShortDateTime", new SimpleDateFormat ("dd.MM.yyyy HH.mm")); 
	}

	/**
	 * Para mostar larga de una fecha-Hora
	 */
	public void initialShowLongDateTime(){
		SessionContext.formats.put ("defaultShowLongDateTime", new SimpleDateFormat ("EEEE, dd 'de' MMMM 'del' yyyy 'a las' HH:mm")); 		
	}

	/**
	 * Para editar larga de una fecha-hora
	 */
	public void initialEditLongDateTime(){
		// Editing a long date-time uses the same pattern as the short date-time edit format.
		SessionContext.formats.put ("defaultEditLongDateTime", new SimpleDateFormat ("dd.MM.yyyy HH.mm")); 		
	}	

}
