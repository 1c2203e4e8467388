/*
 * Keeps a city database file in the app cache directory and opens it with SQLite. The first time,
 * it copies the file from the bundled asset of the same name. openDateBase() stores the opened
 * database, which closeDatabase() later closes; getDataPath exposes the directory that holds the
 * file.
 */
package com.tordetec.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 描述：数据库管理类
 */
public class DBManager {
	/**
	 * The copy buffer is 400000 bytes. Only count bytes from each read are written, so a short
	 * last read is copied exactly.
	 */
	private final int BUFFER_SIZE = 400000;
	public static final String DB_NAME = "china_city_name";
	private final String DB_PATH;
	private SQLiteDatabase database;
	private Context mContext;
	
	public DBManager(Context context) {
		this.mContext = context;
		this.DB_PATH = mContext.getCacheDir().getPath();
	}

	public void openDateBase() {
		this.database = this.openDateBase(DB_PATH + "/" + DB_NAME);
	}

	/** 数据库文件不存在时从assets中复制并打开 **/
	private SQLiteDatabase openDateBase(String dbFile) {
		File file = new File(dbFile);
		// Copying happens only when the file is missing; an existing copy is opened as it is.
		if (!file.exists()) {
			InputStream stream = null;
			FileOutputStream outputStream = null;
			try {
				stream = mContext.getAssets().open(DB_NAME);
				outputStream = new FileOutputStream(dbFile);
				byte[] buffer = new byte[BUFFER_SIZE];
				int count;
				while ((count = stream.read(buffer)) > 0) {
					outputStream.write(buffer, 0, count);
				}
				outputStream.close();
				stream.close();
				// On a successful copy the method returns here; finally then closes both streams
				// again.
				return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				// A partial copy is not left behind to be taken for a whole one next time.
				file.delete();
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// If the copy failed and no file exists, the database field is returned as it was,
		// possibly null.
		return file.exists() ? SQLiteDatabase.openOrCreateDatabase(dbFile, null) : database;
	}

	/** 关闭数据库 **/
	public void closeDatabase() {
		if (this.database != null && this.database.isOpen()) {
			this.database.close();
		}
	}

	/** 获取数据库路径 **/
	public String getDataPath() {
		return DB_PATH;
	}
}
