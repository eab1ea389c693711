/*
 * Spells out a money amount as Spanish capital words, then the cents over 100 and the currency
 * label, for whole parts below one thousand million. convertToString splits the whole part into
 * millions, thousands and a remainder, each below one thousand. It hands each group to base, which
 * picks its words from unidad, decenas and centenas. getCentavos works out the two cent digits
 * separately, from the decimal text of the value.
 */
package com.lorsavan.support;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * Conversión de un valor int o double a una cadena de caracteres en nuevos soles
 * 
 * <p><b>INSTRUCCIONES DE USO.</b>
 * <ol>
 * <li>Import: <code>com.lorsavan.support.NumberToString;</code></li>
 * <li>Uso: <code>mLabel.setText(NumberToString.convertToString(297.69));</code></li>
 * </ol>
 * </p>
 */
public class NumberToString {

	/*
	 * Nunca se instancia esta clase
	 */
	protected NumberToString() {
		throw new UnsupportedOperationException();
	}

	public static String convertToString(int pValor) {
		return convertToString(pValor * 1.0);
	}

	public static String convertToString(double pValor) {
		Double valor = new Double(pValor);
		// intValue truncates toward zero, so for 297.69 the whole part is 297 and only getCentavos
		// sees the .69.
		int numero = valor.intValue();
		String centavos = getCentavos(valor);
		String cadena = "";
		int millon = 0;
		int cienMil = 0;
		if (numero < 1000000000) {
			if (numero > 999999) {
				millon = numero / 1000000;
				numero -= millon * 1000000;
				// Groups pass pFin false, so a group of one reads UN (UN MILLON, UN MIL) and not
				// UNO; the plural form is used only above one.
				cadena += base(millon, false) + (millon > 1 ? " MILLONES " : " MILLON ");
			}
			if (numero > 999) {
				cienMil = numero / 1000;
				numero -= cienMil * 1000;
				cadena += base(cienMil, false) + " MIL ";
			}
			// Only the last group ends the number, so a final 1 reads UNO. For 297.69 base gives
			// DOSCIENTOS NOVENTA Y SIETE, and the result is DOSCIENTOS NOVENTA Y SIETE CON 69/100
			// Nuevos Soles.
			cadena += base(numero, true);
			// A whole part of zero leaves cadena empty, so 0.0 gives only 00/100 Nuevos Soles.
			if (StringUtils.isNotEmpty(cadena))
				cadena += " CON ";			
			cadena += centavos + "/100";
			return cadena.trim() + " Nuevos Soles";
		} else
			throw new IllegalArgumentException("El valor " + valor.toString() + " es demasiado grande");
	}

	private static String getCentavos(Double pValue) {
		// notacion plana, sin exponente (ej. 1.0E7), para valores grandes
		String texto = pValue.isNaN() || pValue.isInfinite() ? String.valueOf(pValue)
				: BigDecimal.valueOf(pValue).toPlainString();
		int posPunto = texto.indexOf(".");
		int posComa = texto.indexOf(",");
		String centavos = "00";
		if (posPunto > 0)
			centavos = texto.substring(posPunto + 1);
		else if (posComa > 0)
			centavos = texto.substring(posComa + 1);
		// The cents are the first two digits after the point, truncated and not rounded: 1.5 gives
		// 50 and 1.999 gives 99.
		centavos = StringUtils.rightPad(centavos, 2, "0");
		centavos = StringUtils.left(centavos, 2);
		return centavos;
	}

	private static String base(int pNumero, boolean pFin) {
		String cadena = "";
		int decena = 0;
		int centena = 0;
		if (pNumero < 1000) {
			if (pNumero > 99) {
				centena = pNumero / 100;
				pNumero -= centena * 100;
				// Exactly 100 reads CIEN; a hundred with a remainder, such as 150, uses CIENTO.
				if (centena == 1 && pNumero == 0)
					cadena += "CIEN ";
				else
					cadena += centenas(centena) + " ";
			}
			// The unidad table holds each number from 1 to 29 as a single word. From 30 up, tens
			// and units are joined with Y, so 45 becomes CUARENTA Y CINCO.
			if (pNumero > 29) {
				decena = pNumero / 10;
				pNumero -= decena * 10;
				if (pNumero > 0)
					cadena += decenas(decena) + " Y " + unidad(pNumero, pFin) + " ";
				else
					cadena += decenas(decena) + " ";
			} else
				cadena += unidad(pNumero, pFin);
		}
		return cadena.trim();
	}

	public static String unidad(int pNumero, boolean pFin) {
		String[] aUnidades = { 
				"UN", "DOS", "TRES", "CUATRO", "CINCO", 
				"SEIS", "SIETE", "OCHO", "NUEVE", "DIEZ", 
				"ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE", 
				"DIECISEIS", "DIECISIETE", "DIECIOCHO", "DIECINUEVE", "VEINTE", 
				"VEINTIUNO", "VEINTIDOS", "VEINTITRES", "VEINTICUATRO", "VEINTICINCO", 
				"VEINTISEIS", "VEINTISIETE", "VEINTIOCHO", "VEINTINUEVE" };
		String cadena = "";
		// Zero gives an empty string. Callers must keep pNumero at most 29, the size of the table.
		if (pNumero > 0) {
			if (pNumero == 1 && pFin)
				cadena = "UNO";
			else
				cadena = aUnidades[pNumero - 1];
		}
		return cadena.trim();
	}

	public static String decenas(int pNumero) {
		String[] aDecenas = { 
				"DIEZ", "VEINTE", "TREINTA", "CUARENTA", "CINCUENTA", 
				"SESENTA", "SETENTA", "OCHENTA", "NOVENTA" };
		return (pNumero == 0 ? "" : aDecenas[pNumero - 1]);
	}

	public static String centenas(int pNumero) {
		String[] aCentenas = { 
				"CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", "QUINIENTOS", 
				"SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS" };
		return (pNumero == 0 ? "" : aCentenas[pNumero - 1]);
	}

}
