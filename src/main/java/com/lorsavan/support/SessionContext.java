/*
 * Holds static settings shared across the application. app must hold a Spring context before
 * DropDownProvider loads a list from the database, since it looks up the dataSource bean there.
 */
package com.lorsavan.support;

import java.text.Format;
import java.util.Hashtable;
import java.util.Locale;

import org.springframework.context.ApplicationContext;

public class SessionContext {
	
	public static final String defaultMessage = "message.freedom";
	public static ApplicationContext app;
	public static Version version = new Version();
	public static Locale defaultLocale = Locale.getDefault();
	public static String rutaAyuda = "";
	public static String appTitle = "";
	public static String rutaImpresora = "";
	public static String usuario = "";
	public static boolean closeWindows = true;

	public static Hashtable<String, Format> formats = new Hashtable<String, Format>();
	
}
