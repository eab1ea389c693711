package com.lorsavan.util;

import com.lorsavan.support.SessionContext;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * <b>Clase que contiene diversas funciones de formateo.</b><br><br>
 *
 */
public class FormatUtil
{
    /**
     * Contructor protegido
     * @throws UnsupportedOperationException
     */
    protected FormatUtil()
    {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Formatea un numero, usando el locale por default.
     * @param pNumber Numero a formatear
     * @return Numero formateado
     * @throws Exception
     */
    public static String formatIntegerNumber(Number pNumber)
            throws Exception
    {
        return internalFormatNumber(pNumber, null, 0);
    }
    
    /**
     * Formatea un numero, usando el locale por default.
     * @param pNumber Numero
     * @return Numero formateado
     * @throws Exception
     */
    public static String formatDoubleNumber(Number pNumber)
            throws Exception
    {
        return internalFormatNumber(pNumber, null, 1);
    }
    
    /**
     * Formatea un numero como dinero.
     * @param pMoney Dinero
     * @return Dinero formateado
     * @throws Exception
     */
    public static String formatCurrencyNumber(Number pMoney)
            throws Exception
    {
        return internalFormatNumber(pMoney, null, 2);
    }
    
    /**
     * Formatea un numero como porcentaje.
     * @param pPercent Porcentaje
     * @return Porcentaje formateado
     * @throws Exception
     */
    public static String formatPercentNumber(Number pPercent)
            throws Exception
    {
        return internalFormatNumber(pPercent, null, 3);
    }
    
    /**
     * Formatea un numero con un patron personalizado, usando el locale por default.
     * @param pNumber Numero
     * @param pFormat Patron personalizado
     * @return Numero formateado
     * @throws Exception
     */
    public static String customFormatNumber(Number pNumber, String pFormat)
            throws Exception
    {
        return internalFormatNumber(pNumber, pFormat, 4);
    }
    
    /**
     * Funcion interna para el formateo de numeros.
     * @param pNumber Numero
     * @param pFormat Patron personalizado
     * @param pType Tipo de formateo (0 entero, 1 numero, 2 moneda, 3 porcentaje, otro patron personalizado)
     * @return Numero formateado
     * @throws Exception
     */
    private static String internalFormatNumber(Number pNumber, String pFormat, int pType)
            throws Exception
    {
        // These symbols replace the locale's own, so every result uses '.' for decimals, ',' for
        // grouping and "S/. " as currency sign; the locale only supplies the pattern. Other
        // symbols, such as the percent sign, come from the JVM default locale, not
        // SessionContext.defaultLocale.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormatSymbols.setGroupingSeparator(',');
        decimalFormatSymbols.setMonetaryDecimalSeparator('.');
        decimalFormatSymbols.setMonetaryGroupingSeparator(',');
        decimalFormatSymbols.setCurrencySymbol("S/. ");
        DecimalFormat decimalFormat;
        // Only types 0-3 use the locale patterns; any other type needs a non-null pFormat or
        // DecimalFormat throws NullPointerException. The integer instance rounds half-even: 2.5
        // gives "2", 3.5 gives "4".
        if (pType == 0) decimalFormat = (DecimalFormat) DecimalFormat.getIntegerInstance(SessionContext.defaultLocale);
        else if (pType == 1) decimalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(SessionContext.defaultLocale);
        else if (pType == 2) decimalFormat = (DecimalFormat) DecimalFormat.getCurrencyInstance(SessionContext.defaultLocale);
        else if (pType == 3) decimalFormat = (DecimalFormat) DecimalFormat.getPercentInstance(SessionContext.defaultLocale);
        else
        {
            decimalFormat = new DecimalFormat(pFormat);
        }
        
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // A null pNumber throws IllegalArgumentException.
        return decimalFormat.format(pNumber);
    }
    
    /**
     * Convierte un string a un numero.
     * @param pNumber Numero
     * @return Double
     * @throws Exception
     */
    public static double formatStringToNumber(String pNumber)
            throws Exception
    {
        // Parses with the JVM default locale's symbols, not the fixed '.' and ',' used when
        // formatting, so formatted text may not read back the same. Trailing text is ignored
        // ("12abc" gives 12.0); ParseException is thrown only if no number starts the string.
        DecimalFormat decimalFormat = new DecimalFormat();
        return decimalFormat.parse(pNumber).doubleValue();
    }
    
    /**
     * Formatea la fecha actual.
     * @return Fecha formateada
     */
    public static String formatCurrentDay()
    {
        return internalFormatDate(DateUtil.getToday(), null, 0);
    }
    
    /**
     * Formatea la hora actual.
     * @return Hora formateada
     */
    public static String formatCurrentHour()
    {
        return internalFormatDate(DateUtil.getToday(), null, 1);
    }
    
    /**
     * Formatea la fecha y hora actual.
     * @return Fecha y hora formateada
     */
    public static String formatCurrentDateTime()
    {
        return internalFormatDate(DateUtil.getToday(), null, 2);
    }
    
    /**
     * Formatea una fecha.
     * @param pDate Fecha
     * @return Fecha formateada
     */
    public static String formatDate(Date pDate)
    {
        return internalFormatDate(pDate, null, 0);
    }
    
    /**
     * Formatea la hora de una fecha.
     * @param pDate Fecha
     * @return Fecha formateada
     */
    public static String formatHour(Date pDate)
    {
        return internalFormatDate(pDate, null, 1);
    }
    
    /**
     * Formatea la fecha y hora de una fecha.
     * @param pDate Fecha
     * @return Fecha formateada
     */
    public static String formatDateTime(Date pDate)
    {
        return internalFormatDate(pDate, null, 2);
    }
    
    /**
     * Formatea la fecha segun un patron.
     * @param pDate Fecha
     * @param pFormat Patron personalizado
     * @return Fecha formateada
     */
    public static String customFormatDate(final Date pDate, final String pFormat)
    {
        return internalFormatDate(pDate, pFormat, 3);
    }
    
    /**
     * Funcion interna para el formateo de fechas.
     * @param pDate Fecha
     * @param pFormat Patron personalizado
     * @param pType Tipo de formateo (0 fecha, 1 hora, 2 fecha y hora, otro patron personalizado)
     * @return Fecha formateada
     */
    private static String internalFormatDate(Date pDate, String pFormat, int pType)
    {
        int styleDate = DateFormat.MEDIUM;
        int styleHour = DateFormat.MEDIUM;
        SimpleDateFormat simpledateFormat;
        if (pType == 0) simpledateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance(styleDate, SessionContext.defaultLocale);
        else if (pType == 1) simpledateFormat = (SimpleDateFormat) SimpleDateFormat.getTimeInstance(styleHour, SessionContext.defaultLocale);
        else if (pType == 2) simpledateFormat = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(styleDate, styleHour, SessionContext.defaultLocale);
        else
        {
            // Any type other than 0-2 needs a non-null pFormat or SimpleDateFormat throws
            // NullPointerException.
            simpledateFormat = new SimpleDateFormat(pFormat, SessionContext.defaultLocale);
        }
        
        // A new formatter is built on every call because SimpleDateFormat keeps mutable state;
        // sharing one across threads would garble output.
        return simpledateFormat.format(pDate);
    }
    
    /**
     * Convierte un string a fecha.
     * @param pDate Fecha
     * @return Fecha
     */
    public static Date stringToDate(String pDate)
            throws Exception
    {
        // kk is the 1-24 hour field; being lenient, it reads both "24" and "00" as midnight, and
        // out-of-range fields roll over instead of failing. Time zone is the JVM default.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        return simpleDateFormat.parse(pDate);
    }
}
