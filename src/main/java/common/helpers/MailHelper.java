/*
 * Sends plain-text mail over unauthenticated SMTP on port 25. The constructor stores the sender
 * and test flag in static fields, so every instance uses the most recently constructed settings,
 * and sendMail needs a prior constructor call. Test mode sends to the shorter list and suffixes
 * the subject.
 */
package common.helpers;

import java.util.Properties;

import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSenderImpl;

public class MailHelper {

	private static JavaMailSenderImpl mailSender;
	private static Boolean isTestApplication;
	private static String[] addressesTo = new String[] { "recipient.one@mail.example", "recipient.two@mail.example", "recipient.three@mail.example" };
	private static String[] addressesToTest = new String[] { "recipient.one@mail.example", "recipient.two@mail.example" };

	public MailHelper(Boolean isTestApplication) {
		mailSender = new JavaMailSenderImpl();
		// The mail.host system property overrides the built-in host.
		mailSender.setHost(System.getProperty("mail.host", "192.168.62.70"));
		mailSender.setPort(25);
		Properties props = mailSender.getJavaMailProperties();
		props.put("mail.transport.protocol", "smtp");
		props.put("mail.smtp.auth", "false");
		MailHelper.isTestApplication = isTestApplication;
	}

	public void sendMail(String subject, String msg) {
		SimpleMailMessage message = new SimpleMailMessage();

		message.setFrom("robot@company.example");
		// A null flag throws NullPointerException when unboxed here.
		if(isTestApplication) {
			message.setTo(addressesToTest);
			message.setSubject(subject + " (test)");
		} else {
			message.setTo(addressesTo);
			message.setSubject(subject);
		}
		
		message.setText(msg);

		// Spring reports delivery failures as unchecked MailException.
		mailSender.send(message);
	}
}
