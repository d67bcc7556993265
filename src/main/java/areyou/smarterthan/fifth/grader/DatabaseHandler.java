package areyou.smarterthan.fifth.grader;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The question bank. The database ships in the assets and is copied to the app's database path
 * on first use; the queries read that copy.
 */
public class DatabaseHandler {
	private static final String DB_NAME = "questions.db";

	private final Context m_context;

	public DatabaseHandler(Context context) {
		m_context = context;
	}

	/**
	 * Copies the bundled database to the database path, unless a copy is there already.
	 */
	public void createdatabase() throws IOException {
		File dbFile = m_context.getDatabasePath(DB_NAME);
		if (dbFile.exists()) {
			return;
		}
		dbFile.getParentFile().mkdirs();
		try (InputStream in = m_context.getAssets().open(DB_NAME);
				OutputStream out = new FileOutputStream(dbFile)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}

	public int[] getAllQuestIds() {
		try (SQLiteDatabase db = open();
				Cursor cursor = db.rawQuery("SELECT qsno FROM questions ORDER BY qsno", null)) {
			int[] ids = new int[cursor.getCount()];
			for (int i = 0; cursor.moveToNext(); i++) {
				ids[i] = cursor.getInt(0);
			}
			return ids;
		}
	}

	public Question getQuestItem(int id) {
		try (SQLiteDatabase db = open();
				Cursor cursor = db.rawQuery("SELECT qsno, qs, ans, optiona, optionb, optionc, optiond"
						+ " FROM questions WHERE qsno = ?", new String[] { String.valueOf(id) })) {
			if (!cursor.moveToFirst()) {
				return null;
			}
			return new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2),
					cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6));
		}
	}

	private SQLiteDatabase open() {
		return SQLiteDatabase.openDatabase(m_context.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}
}
