/*
 * Static helpers grouped in one class that cannot be instantiated: local network lookups,
 * digit-level handling of doubles, opening files in the desktop's viewer, font utilities, message
 * and bean lookups through SessionContext.app, and a numeric-string check. The network and message
 * lookups catch failures and return a fallback value instead of throwing, so callers must check
 * for the empty string, the fallback text, ' ' or 0. The message helpers build on one another: the
 * char and int variants call the single-argument getMessage and convert its text.
 */
package com.lorsavan.util;

import com.lorsavan.support.SessionContext;

import java.awt.Desktop;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.font.TextAttribute;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ClassUtil {

    private static final Logger LOGGER = Logger.getLogger(ClassUtil.class);

    /**
     * This is 19, the digit count of Long.MAX_VALUE; isNumber uses it to decide when a string
     * might overflow a long.
     */
    private static final int NUMBER_MAX_LENGTH = String.valueOf(Long.MAX_VALUE).length();
	
    /**
     * Throwing here blocks both direct instantiation and subclass construction, so only the static
     * members can be used.
     */
    protected ClassUtil() {
		throw new UnsupportedOperationException();
	}

	public static String getHostAddress() {
		// Stays empty when the local host cannot be resolved; the failure is only logged as a
		// warning.
		String hostAddress = "";
		try {
			hostAddress = InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			LOGGER.warn("No se pudo determinar la direcciÃ³n IP del equipo",e);
		}
		return hostAddress;
	}

	public static String getHostName() {
		String hostName = "";
		try {
			hostName = InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			LOGGER.warn("No se pudo determinar el nombre de equipo",e);
		}
		return hostName;
	}

	public static String getIpOfHostName(String pAlias) {
		// Returns "" when the name cannot be resolved, after logging a warning.
		String ip = "";
		try {
			ip = InetAddress.getByName(pAlias).getHostAddress();
		} catch (Exception e) {
			LOGGER.warn("No se encontrÃ³ el Alias: " + pAlias + " en el archivo host",e);
		}
		return ip;
	}

	public static int getLastNumberOfIpAddress(String ipAddress) {
		String ipPart = "";
		StringTokenizer st = new StringTokenizer(ipAddress, ".");
		while (st.hasMoreTokens()) {
			ipPart = st.nextToken();
		}
		return Integer.parseInt(ipPart);
	}

	public static int getIntegerPart(final double pNumber) {
		// Truncates toward zero, so -2.7 gives -2.
		return Double.valueOf(pNumber).intValue();
	}

	public static int getDecimalPart(final double pNumber) {
		// Reads the digits after the point from the printed form, e.g. 3.25 gives 25. Leading
		// zeros are lost, so 3.05 and 3.5 both give 5.
		String value = String.valueOf(pNumber);
		int pointDecimal = value.indexOf('.');
		if (pointDecimal > 0) {
			value = value.substring(pointDecimal + 1, value.length());
		} else {
			value = "0";
		}
		return Integer.parseInt(value);
	}

	public static long getNumberWithoutPointDecimal(final double pNumber) {
		int pointDecimal = String.valueOf(pNumber).indexOf('.');
		int factor = 1;
		long newNumber = 0L;
		if (pointDecimal > 0) {
			// The factor is 1 followed by one zero per printed decimal digit. 12.345 prints with 3
			// decimals, so the factor is 1000 and the result is round(12345.0) = 12345. A whole
			// value such as 5.0 still prints ".0" and becomes 50.
			factor = Integer.parseInt(factor
					+ StringUtils.repeat("0", String.valueOf(pNumber).length() - pointDecimal - 1));
			newNumber = Math.round(pNumber * factor);
		} else {
			newNumber = (long) pNumber;
		}
		return newNumber;
	}

	public static void showDocumentInWindowsPlatform(String pFile) throws IOException, InterruptedException,
	FileNotFoundException {
		if (new File(pFile).exists()) {
			// Hands the path to the Windows URL protocol handler and blocks until that helper
			// process exits.
			Process p = Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + pFile);
			p.waitFor();
		} else {
			throw new FileNotFoundException("El archivo no existe");
		}
	}

	public static void showDocumentInCrossPlatform(String pFile) throws IOException, FileNotFoundException {
		File pdfFile = new File(pFile);
		if (pdfFile.exists()) {
			// Desktop support depends on the running platform and JVM; when it is absent this
			// throws an IOException and has no fallback.
			if (Desktop.isDesktopSupported()) {
				Desktop.getDesktop().open(pdfFile);
			} else {
				throw new IOException("La funciÃ³n multiplataforma para abrir archivos no esta activa");
			}
		} else {
			throw new FileNotFoundException("El archivo no existe");
		}
	}

	public static Font getStrikeThroughFont(final Font pFont) {
		// Adds strikethrough to the font's attribute map and builds a new Font from it, leaving
		// the other attributes as they were.
		Map<TextAttribute, Object> attributes = (Map<TextAttribute, Object>) pFont.getAttributes();
		attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
		return new Font(attributes);
	}

	public static final String stackTraceAsString(final Throwable pException) {
		StringWriter sw = new StringWriter();
		pException.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	public static List<String> getSystemFonts() {
		GraphicsEnvironment gEnv = GraphicsEnvironment.getLocalGraphicsEnvironment();
		Font[] tempFonts = gEnv.getAllFonts();
		char dot = '.';
		int dotIndex = 0;
		char[] fontNameChars = null;
		String fontName = null;
		List<String> fontNames = new ArrayList<String>();
		for (Font tempFont : tempFonts) {
			fontName = tempFont.getFontName();
			// A name with a dot is cut to the part before the first dot, with its first letter
			// upper-cased, so several variants collapse into one entry. A name without a dot is
			// added as it is, without a duplicate check.
			dotIndex = fontName.indexOf(dot);
			if (dotIndex == -1) {
				fontNames.add(fontName);
			} else {
				fontNameChars = fontName.substring(0, dotIndex).toCharArray();
				fontNameChars[0] = Character.toUpperCase(fontNameChars[0]);
				fontName = new String(fontNameChars);
				if (!fontNames.contains(fontName)) {
					fontNames.add(fontName);
				}
			}
		}
		// Sorted by natural String order, which is case-sensitive.
		Collections.sort(fontNames);
		return fontNames;
	}
	
	public static Object getBean(String pBeanName){
		return SessionContext.app.getBean(pBeanName);
	}

	public static String getMessage(String pCode,String pParams){
		try {
	        // The parameters are split on ';' into message arguments, e.g. "A;7" gives {"A", "7"};
	        // null means no arguments. The locale passed is null.
	        Object[] param = new Object[0];
	        if(pParams!=null){
	            param = pParams.split(";");
            }
			return SessionContext.app.getMessage(pCode, param, null);
		} catch (Exception e) {
			return "No se encontro una entrada para : " + pCode;
		}
	}

	public static String getMessage(String pCode){
		try {
			return SessionContext.app.getMessage(pCode, null, null);
		} catch (Exception e) {
			return "No se encontro una entrada para : " + pCode;
		}
	}

	public static char getCharMessage(String pCode){
		try {
			// An unknown code still returns getMessage's fallback text, so this yields 'N'. ' '
			// only comes back when the message is empty or the lookup throws.
			return ClassUtil.getMessage(pCode).charAt(0);
		} catch (Exception e) {
			return ' ';
		}
	}

	public static int getIntMessage(String pCode){
		try {
			// Non-numeric text, including the fallback text for an unknown code, makes parseInt
			// throw, so the result is 0.
			return Integer.parseInt(ClassUtil.getMessage(pCode));
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isNumber(String pNumber) {
		if (StringUtils.isBlank(pNumber)) {
			return false;
		} else {
			// Only strings of 19 or more characters can overflow a long, so those go through
			// Long.parseLong; shorter ones are checked character by character.
			if (pNumber.length() >= NUMBER_MAX_LENGTH) {
				try {
					Long.parseLong(pNumber);
				} catch (Exception e) {
					return false;
				}
			} else {
				int i = 0;
				// A single leading minus is allowed, but "-" alone is rejected. Character.isDigit
				// also accepts non-ASCII Unicode digits.
				if (pNumber.charAt(0) == '-') {
					if (pNumber.length() <= 1) {
						return false;
					} else {
						i++;
					}
				}
				for (; i < pNumber.length(); i++) {
					if (!Character.isDigit(pNumber.charAt(i))) {
						return false;
					}
				}
			}
			return true;
		}
	}
}
