package ps.marathi.status;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the static about layout. It is opened from the main options menu.
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}

}
