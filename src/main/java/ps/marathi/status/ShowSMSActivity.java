/*
 * Reads the title and category id from the starting intent, loads that category's statuses into an
 * AdapterViewPager and sizes it by the row count before attaching it to the pager. The share
 * button sends the text of the page now in view through a chooser.
 */
package ps.marathi.status;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the statuses of the category that MainGridActivity hands on, one a page, with a button
 * that shares the page on screen.
 */
public class ShowSMSActivity extends Activity {

	ViewPager pager;
	AdapterViewPager adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_sms);
		// getExtras returns null when the activity is started without extras, so this screen needs
		// the title and category that the grid's tap supplies.
		Bundle data = getIntent().getExtras();
		setTitle(data.getString("title"));

		adapter = new AdapterViewPager(this, data.getInt("category"), BuildConfig.VERSION_NAME);
		adapter.Statuses();
		adapter.SetSize(adapter.TotalRows());
		pager = findViewById(R.id.pager);
		pager.setAdapter(adapter);

		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareStatus();
			}
		});
	}

	private void ShareStatus() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, adapter.GetSelectedContent(pager.getCurrentItem()));
		startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.app_name)));
	}
}
