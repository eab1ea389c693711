/*
 * Stores the parts of the application version as strings, starting at 1.0, and formats them for
 * display.
 */
package com.lorsavan.support;

import org.apache.commons.lang.StringUtils;

/**
 * Version de la aplicacion
 */
public class Version {

	private String major;
	private String minor;
	private String revision;
	private String date;

	public Version() {
		major = "1";
		minor = "0";
	}
	
	public String getMajor() {
		return major;
	}

	public void setMajor(String pMajor) {
		this.major = pMajor;
	}

	public String getMinor() {
		return minor;
	}

	public void setMinor(String pMinor) {
		this.minor = pMinor;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String pRevision) {
		this.revision = pRevision;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String pDate) {
		this.date = pDate;
	}
	
	/**
	 * The revision and the date are added only when not blank, so major 2, minor 3, revision 5 and
	 * date X give v2.3.5 [X]; with neither, the text is v2.3.
	 */
	public String toString() {
		String version = "";
		version += "v" + major +"." + minor;
		if (StringUtils.isNotBlank(revision))
			version += "." + revision;
		if (StringUtils.isNotBlank(date))
			version += " [" + date + "]";
		return version;
	}
	
}
