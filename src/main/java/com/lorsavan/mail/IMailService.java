/*
 * Sends email to one address, either from a subject and body with optional attachments or from a
 * message provider.
 */
package com.lorsavan.mail;

import java.io.File;

public interface IMailService {

	void send(String toEmail, String subject, String body);

	void send(String toEmail, String subject, String body, File... attachments);

	void send(String toEmail, IEmailMessageProvider message);

}
