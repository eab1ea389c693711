/*
 * Supplies the parts of one email: subject, body, named inline resources and file attachments.
 */
package com.lorsavan.mail;

import java.io.File;
import java.util.Map;

import org.springframework.core.io.Resource;

public interface IEmailMessageProvider {
	String getSubject();

	String getBody();

	Map<String, Resource> getInlineFiles();

	File[] getAttachments();
	
}
