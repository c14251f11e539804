package common.helpers;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import jakarta.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

public class MailHelperTest {

	private GreenMail greenMail;

	@Before
	public void start() {
		// Points JavaMail's default host at the address GreenMail listens on.
		System.setProperty("mail.host", "127.0.0.1");
		greenMail = new GreenMail(new ServerSetup(25, "127.0.0.1", "smtp"));
		greenMail.start();
	}

	@After
	public void stop() {
		greenMail.stop();
	}

	private MimeMessage send(Boolean isTestApplication) throws Exception {
		new MailHelper(isTestApplication).sendMail("Report", "All done");
		// Index 0 is this send's message because the server is new for each test.
		MimeMessage message = greenMail.getReceivedMessages()[0];
		assertEquals("robot@company.example", message.getFrom()[0].toString());
		// The trim ignores trailing line breaks that the SMTP transfer may add to the body.
		assertEquals("All done", ((String) message.getContent()).trim());
		return message;
	}

	@Test
	public void sendsToAllRecipients() throws Exception {
		MimeMessage message = send(false);
		assertEquals("[recipient.one@mail.example, recipient.two@mail.example, recipient.three@mail.example]", Arrays.toString(message.getAllRecipients()));
		assertEquals("Report", message.getSubject());
	}

	@Test
	public void sendsToTestRecipients() throws Exception {
		MimeMessage message = send(true);
		// In test mode the third recipient is dropped and the subject gets " (test)" appended.
		assertEquals("[recipient.one@mail.example, recipient.two@mail.example]", Arrays.toString(message.getAllRecipients()));
		assertEquals("Report (test)", message.getSubject());
	}
}
