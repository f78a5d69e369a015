package ps.marathi.status;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Stand-in for the app's cipher. The real one hides the app's own statuses from a reader, and by
 * this project's rules no working decoder is written: Decrypt returns the row as it is stored, and
 * the shipped database stores each status as it is to be shown.
 */
public class Encoder {

	public String Decrypt(String msg, String VERSION) throws GeneralSecurityException, IOException {
		return msg;
	}
}
