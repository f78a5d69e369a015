/*
 * Copies the database stored in the assets under dbName to the app's database path the first time,
 * then opens that copy read-only for queries. createDatabase must run before openDataBase, since
 * openDataBase opens the file directly rather than through the helper. close shuts that handle
 * before the helper's own.
 */
package ps.marathi.status;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * Opens the database that the app ships in its assets, copied to the database path on first use.
 */
public class DBHelper extends SQLiteOpenHelper {

	private final Context mContext;
	private final String dbName;
	private final File dbFile;
	private SQLiteDatabase mDataBase;

	public DBHelper(Context context, String dbName) {
		super(context, dbName, null, 1);
		this.mContext = context;
		this.dbName = dbName;
		this.dbFile = context.getDatabasePath(dbName);
	}

	public void createDatabase() throws IOException {
		// An existing copy is kept, so a changed asset never replaces it here.
		if (dbFile.exists()) {
			return;
		}
		// The database directory may not exist yet on a fresh install.
		dbFile.getParentFile().mkdirs();
		try (InputStream in = mContext.getAssets().open(dbName)) {
			Files.copy(in, dbFile.toPath());
		}
	}

	public void openDataBase() throws SQLException {
		mDataBase = SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null) {
			mDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
