/*
 * Start screen showing a ten-cell category grid, a promo image and an options menu. Tapping a cell
 * maps its position to a category id and a title, then starts ShowSMSActivity with both in a
 * Bundle. onCreate also keeps a launch counter in SharedPreferences that decides whether the promo
 * image is shown. The back key and the Exit menu item both open a dialog offering to rate the app
 * or end the process.
 */
package ps.marathi.status;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainGridActivity extends Activity {

	private AdView adView;
	private AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid);
		
		GridView gridview = findViewById(R.id.gridview);
		gridview.setAdapter(new MyAdapter(this));
	
		// Clicking the image opens a market details page for another package id.
		ImageView imgPaid=findViewById(R.id.imageView1);
		imgPaid.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			       Intent i = new Intent(Intent.ACTION_VIEW);
	                i.setData(Uri.parse("market://details?id=ps.prem.kavita"));
	                startActivity(i);
			}
		});
		
		 // The counter is incremented once before the test and again before saving, so it grows by
		 // 2 per launch and is tested only on odd values. Stored 0 tests 1 and saves 2; stored 4
		 // tests 5 and shows the image. The image shows again at 15, 25 and so on, which falls on
		 // the 3rd, 8th and 13th launches.
		 int iAppStartCounter=GetTotalAppStartCount();
		 iAppStartCounter++;
		 if(iAppStartCounter %5==0){
			 //Show PROMOTE YOUR APP
			 imgPaid.setVisibility(View.VISIBLE);
		 }else
		 
		 {
			 //DONT SHOW PROMOTE YOUR APP
			 imgPaid.setVisibility(View.GONE);
		 }
		 iAppStartCounter++;
		 
		 SaveAppStartCount(iAppStartCounter);
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// The grid has ten cells, positions 0 to 9, and each one has a case below, so
				// these defaults of OTHERS and an empty title are always replaced.
				Integer Category = 0;
				String title="";
				
				switch (position) {
				// Position 0 maps to KRAMIK (-1), which Statuses treats as no category filter.
				case Constants.POS_KRAMIK:
					Category = Constants.KRAMIK;
					title=getResources().getString(R.string.cat_kramik);
					break;
				case Constants.POS_FRIEND:
					Category = Constants.FRIEND;
					title=getResources().getString(R.string.cat_friendship);
					break;
				case Constants.POS_LIFE:
					Category = Constants.LIFE;
					title=getResources().getString(R.string.cat_life);
					break;
				case Constants.POS_LOVE:
					Category = Constants.LOVE;
					title=getResources().getString(R.string.cat_love);
					break;
				case Constants.POS_OTHERS:
					Category = Constants.OTHERS;
					title=getResources().getString(R.string.cat_others);
					break;
				case Constants.POS_FUNNY:
					Category = Constants.FUNNY;
					title=getResources().getString(R.string.cat_funny);
					break;
				case Constants.POS_SAD:
					Category = Constants.SAD;
					title=getResources().getString(R.string.cat_sad);
					break;
				case Constants.POS_EMOTIONAL:
					Category = Constants.EMOTIONAL;
					title=getResources().getString(R.string.cat_emotional);
					break;
				case Constants.POS_INSPIRATIONAL:
					Category = Constants.INSPIRATIONAL;
					title=getResources().getString(R.string.cat_inspire);
					break;
				case Constants.POS_FILMY:
					Category = Constants.FILMY;
					title=getResources().getString(R.string.cat_filmi);
					break;
				}
				
				
				
				// Starting new intent
				Intent i = new Intent(getApplicationContext(),
						ShowSMSActivity.class);
				// Both the position and the category id are sent because they differ for KRAMIK (0
				// against -1) and OTHERS (9 against 0).
				Bundle data = new Bundle();
				data.putString("title", title);
				data.putInt("position", position);
				data.putInt("category", Category);
				i.putExtras(data);

				startActivity(i);
			}
		});

	}
	/**
	 * Preference file holding the launch counter under the key taken from the string resource
	 * save_data_love.
	 */
	private String mypref="MarathiStatus";
	/**
	 * commit writes synchronously on the calling thread and returns a success flag, which is
	 * ignored here.
	 */
	public void SaveAppStartCount(int iCount){
		
		SharedPreferences session = getSharedPreferences(mypref , MODE_PRIVATE );
		SharedPreferences.Editor ed=session.edit();
		ed.putInt(getString(R.string.save_data_love), iCount);
		ed.commit();		  
	}
	/**
	 * Returns 0 when nothing is stored. If a value of another type is stored under the key, getInt
	 * throws ClassCastException, which is caught and also yields 0.
	 */
	public int GetTotalAppStartCount(){
		SharedPreferences session = getSharedPreferences(mypref , MODE_PRIVATE );
		int SavedVal;
		try{
			SavedVal=session.getInt(getString(R.string.save_data_love),0);
		}catch(Exception e){
			SavedVal=0;
		}
		
		return SavedVal;
	}
	/**
	 * Grid adapter backed by a fixed list. Items are added in the same order as the POS_
	 * constants, so a cell's position matches the switch in onItemClick, and reordering them
	 * requires changing those constants as well.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<Item> items = new ArrayList<Item>();
		private LayoutInflater inflater;
		

		public MyAdapter(Context context) {
			inflater = LayoutInflater.from(context);
			items.add(new Item(getResources().getString(R.string.cat_kramik), R.drawable.number));
			items.add(new Item(getResources().getString(R.string.cat_love), R.drawable.love));
			items.add(new Item(getResources().getString(R.string.cat_friendship), R.drawable.friends));
			items.add(new Item(getResources().getString(R.string.cat_life), R.drawable.life));
			items.add(new Item(getResources().getString(R.string.cat_funny), R.drawable.funny));
			items.add(new Item(getResources().getString(R.string.cat_sad), R.drawable.sad));
			items.add(new Item(getResources().getString(R.string.cat_emotional), R.drawable.emot));
			items.add(new Item(getResources().getString(R.string.cat_inspire), R.drawable.inspire));
			items.add(new Item(getResources().getString(R.string.cat_filmi), R.drawable.filmy));
			items.add(new Item(getResources().getString(R.string.cat_others), R.drawable.others));
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int i) {
			return items.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Uses the drawable resource id as the item id. The ids are distinct because each of
			// the ten cells has its own drawable.
			return items.get(i).drawableId;
		}

		@Override
		public View getView(int position, View v, ViewGroup vg) {
			// A recycled view already carries its picture and text views as tags keyed by their
			// own ids, so findViewById runs only when a cell is first inflated.
			if (v == null) {
				v = inflater.inflate(R.layout.gridview_item, vg, false);
				v.setTag(R.id.picture, v.findViewById(R.id.picture));
				v.setTag(R.id.text, v.findViewById(R.id.text));
			}

			ImageView picture = (ImageView) v.getTag(R.id.picture);
			TextView name = (TextView) v.getTag(R.id.text);

			Item item = (Item) getItem(position);

			picture.setImageResource(item.drawableId);
			name.setText(item.name);

			return v;
		}

		private class Item {
			final String name;
			final int drawableId;

			Item(String name, int drawableId) {
				this.name = name;
				this.drawableId = drawableId;
			}
		}
	}

	
	/**
	 * Back is consumed and routed to the exit dialog, so the default back handling never finishes
	 * this activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ExitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Each handled menu item returns true, and any other id falls through to the default handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		
		case R.id.menu_disclaimer:
			OpenDisclaimer();
			return true;
		case R.id.menu_about:
			OpenAbout();
			return true;
		case R.id.menu_share:
			ShareThisApp();
			return true;
		case R.id.menu_rate_us:
			OpenRateUs();
			return true;
			
		case R.id.menu_exit:
			ExitApp();
			return true;			
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void OpenAbout(){
		Intent i = new Intent(getApplicationContext(), AboutActivity.class);
		startActivity(i);
	}
	private void OpenDisclaimer(){
		Intent i = new Intent(getApplicationContext(), DisclaimerActivity.class);
		startActivity(i);
	}
	/**
	 * The shared text is a newline followed by the share_msg string, and the app name serves as
	 * both the subject and the chooser title.
	 */
	private void ShareThisApp() {
		String shareBody = "\n" +getResources().getString(R.string.share_msg);
		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
				getResources().getString(R.string.app_name));
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(sharingIntent,
				getResources().getString(R.string.app_name)));	
		
	}
	
	
	public void showToastMessage(String msg) {
		Context context = getBaseContext();
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		toast.show();
	}
	/**
	 * The positive button, labelled "Not Now!!", ends the whole process with System.exit(0). The
	 * negative button opens the rating page and only dismisses the dialog, leaving the app
	 * running.
	 */
	private void ExitApp(){
		
		final AlertDialog.Builder CloseBuilder  = new AlertDialog.Builder(this); 
		CloseBuilder.setTitle("Closing...");
		CloseBuilder.setMessage("Want to Rate this App?");
		CloseBuilder.setIcon(R.drawable.ic_launcher);
		CloseBuilder.setPositiveButton("Not Now!!", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				System.exit(0);
			}
		});
		CloseBuilder.setNegativeButton("Rate Us..", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				OpenRateUs();
				dialog.dismiss();
			}
		});
		
		
		CloseBuilder.show();
		
		
	}
	/**
	 * Opens this app's own market details page. startActivity throws ActivityNotFoundException if
	 * no installed app handles market URIs.
	 */
	private void OpenRateUs(){
		Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("market://details?id=ps.marathi.status"));
        startActivity(i);
	}
	
}
