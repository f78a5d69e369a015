/*
 * Wraps a bundled SQLite database reached through DBHelper and turns its message tables into lists
 * of strings. Callers construct it and call createDatabase and then open before any query. Both
 * query methods reset and recount totalRows, which AdapterViewPager reads. Messages reads plain
 * text from SMS, while Statuses reads TBL_STATUS2, optionally filtered by category, and decrypts
 * each row with Encoder.
 */
package ps.marathi.status;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public class DBAdapter {

	protected static final String TAG = "DBAdapter";

	private final Context mContext;

	private SQLiteDatabase mDb;
	private DBHelper mDbHelper;
	public int totalRows = 0;

	public DBAdapter(Context context, String dbName) {
		this.mContext = context;
		mDbHelper = new DBHelper(mContext, dbName);
	}

	/**
	 * An IOException from the helper is logged and turned into an Error, which ordinary Exception
	 * handlers do not catch.
	 */
	public DBAdapter createDatabase() throws SQLException {
		try {
			mDbHelper.createDatabase();
		} catch (IOException mIOException) {
			Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	/**
	 * mDb is taken from getReadableDatabase after the helper's own open and close. Any query made
	 * before this call finds mDb null.
	 */
	public DBAdapter open() throws SQLException {
		try {
			mDbHelper.openDataBase();
			mDbHelper.close();
			mDb = mDbHelper.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e(TAG, "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * Returns the non-empty rows, left-trimmed and sorted by text in descending order. totalRows
	 * matches the list size except in the null-cursor branch, which adds one null entry and leaves
	 * totalRows at 0.
	 */
	public ArrayList<String> Messages() {
		ArrayList<String> Msgs = new ArrayList<String>();
		Cursor mCur = null;
		try {
			String sql = "select LTRIM(Message) AS Message "
					+ "  from SMS Where Message<>''  Order By Message DESC;";

			mCur = mDb.rawQuery(sql, null);
			totalRows = 0;
			if (mCur != null) {
				if (mCur.moveToFirst()) {
					if (mCur.getCount() > 0) {
						do {

							String msg = mCur.getString(mCur
									.getColumnIndex("Message"));
							Msgs.add(msg);
							totalRows++;
						} while (mCur.moveToNext());
					}

				}

			} else {
				Msgs.add(null);
			}

		} catch (SQLException mSQLException) {
			Log.e(TAG, "MessageText  >>" + mSQLException.toString());
			throw mSQLException;
		} finally {
			if (mCur != null)
				mCur.close();
		}

		return Msgs;

	}

	/**
	 * Same shape as Messages, except that each row is decrypted with VERSION before it is added.
	 */
	public ArrayList<String> Statuses(int CATEGORY, String VERSION) {
		ArrayList<String> Msgs = new ArrayList<String>();
		Cursor mCur = null;
		try {
			try {
				Encoder encoder = new Encoder();
				String sql = "";
				// KRAMIK selects every category. Any other value is appended as an int, so only digits
				// and a sign reach the SQL.
				if (CATEGORY == Constants.KRAMIK) {
					sql = "Select LTRIM(Message) AS Message "
							+ " From TBL_STATUS2"
							+ "  Where Message<>'' "
							+ " Order By Message DESC;";

				} else {

					sql = "Select LTRIM(Message) AS Message "
							+ " From TBL_STATUS2"
							+ "  Where Message<>'' And category=" + CATEGORY
							+ "   Order By Message DESC;";
				}

				mCur = mDb.rawQuery(sql, null);
				totalRows = 0;
				if (mCur != null) {
					if (mCur.moveToFirst()) {
						if (mCur.getCount() > 0) {
							do {

								String msg = mCur.getString(mCur
										.getColumnIndex("Message"));
								// If Decrypt throws a security or IO exception, the loop stops and
								// both the list and totalRows keep only the rows decrypted before
								// it.
								msg = encoder.Decrypt(msg, VERSION);
								Msgs.add(msg);
								totalRows++;
							} while (mCur.moveToNext());
						}

					}

				} else {
					Msgs.add(null);
				}

			} catch (SQLException mSQLException) {
				Log.e(TAG, "MessageText  >>" + mSQLException.toString());
				throw mSQLException;
			} catch (KeyException e) {

				e.printStackTrace();
			} catch (InvalidAlgorithmParameterException e) {

				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {

				e.printStackTrace();
			} catch (BadPaddingException e) {

				e.printStackTrace();
			} catch (GeneralSecurityException e) {

				e.printStackTrace();
			} catch (IOException e) {

				e.printStackTrace();
			} finally {
				if (mCur != null)
					mCur.close();
			}

			return Msgs;
		} catch (Throwable e) {

		}

		// The outer catch takes any Throwable, including the SQLException rethrown above, so
		// unlike Messages this method always returns a list, possibly a partial one.
		return Msgs;
	}

}
