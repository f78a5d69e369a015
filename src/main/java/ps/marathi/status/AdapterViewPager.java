/*
 * Supplies one page per message to a ViewPager, loading the messages from the bundled status
 * database through DBAdapter. The caller fills the list with Messages() or Statuses() and then
 * sets the page count with SetSize, usually from TotalRows(). instantiateItem indexes the list by
 * position, so the count must not exceed the list size. Each page that is built also overwrites
 * the shared fields currentPage, layout and strSelectedContent.
 */
package ps.marathi.status;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class AdapterViewPager extends PagerAdapter {

	Activity act;
	int size;
	TextView txtContent;
	TextView txtNo;

	View layout;
	int currentPage;
	ArrayList<String> msgs;
	DBAdapter adapter;
	String DB_NAME = "";
	String NewDBName = "db_status.sqlite";
	String VERSION = "";
	int CATEGORY = 0;
	public String strSelectedContent;

	/**
	 * The database copy is created if needed and then opened here, so every later query through
	 * adapter runs on an open handle.
	 */
	public AdapterViewPager(ShowSMSActivity act, int iCategory, String version) {
		super();
		this.VERSION = version;

		this.CATEGORY = iCategory;
		this.act = act;
		adapter = new DBAdapter(this.act, NewDBName);
		adapter.createDatabase();
		adapter.open();

	}

	public void SetSize(int size) {
		this.size = size;
	}

	@Override
	public int getCount() {
		return this.size;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Also overwrites currentPage and strSelectedContent, so once ViewPager has built neighbouring
	 * pages these hold the last page built, not necessarily the one on screen. For position 2 of
	 * 10 messages the counter reads "3/10".
	 */
	@Override
	public Object instantiateItem(View collection, int position) {

		LayoutInflater inflater = (LayoutInflater) act
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		currentPage = position;
		layout = inflater.inflate(R.layout.main_page, null);
		txtContent = layout.findViewById(R.id.txtContent);
		txtContent.setText(msgs.get(position));
		strSelectedContent = txtContent.getText().toString();
		txtNo = layout.findViewById(R.id.txtNo);
		txtNo.setText((position + 1) + "/" + msgs.size());
		((ViewPager) collection).addView(layout, 0);

		return layout;
	}

	/**
	 * Reads the list directly by index, so curIdx must lie within msgs.
	 */
	public String GetSelectedContent(int curIdx) {
		return "\n" + msgs.get(curIdx);

	}

	@Override
	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView((View) view);

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	/**
	 * Never returns less than 1: 0 rows gives 1 and 7 rows gives 7. totalRows reflects the last
	 * Messages or Statuses call.
	 */
	public int TotalRows() {
		return adapter.totalRows == 0 ? adapter.totalRows + 1
				: adapter.totalRows;
	}

	public void Messages() {
		msgs = adapter.Messages();

	}

	/**
	 * CATEGORY and VERSION come from the constructor, and VERSION is passed on as the decryption
	 * argument.
	 */
	public void Statuses() {
		msgs = adapter.Statuses(CATEGORY, VERSION);

	}
}
