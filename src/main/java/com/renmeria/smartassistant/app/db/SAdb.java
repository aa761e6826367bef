/*
 * A process-wide singleton around an ASDBHelper that reference-counts one shared SQLiteDatabase
 * handle. Every getInstance call increments the counter, and the handle is opened on the move from
 * 0 to 1. Every close decrements it, and the handle is closed when the count reaches 0, so each
 * getInstance should be matched by one close. The helpers that take a statement, a table, a query
 * or raw SQL first check that the handle exists and is open. The writes among them run in a
 * transaction, and when the handle is closed they log and return 0 or nothing. destroy drains the
 * counter and clears the singleton, so the next getInstance builds a new one.
 */
package com.renmeria.smartassistant.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renmeria.smartassistant.utils.Log;

import java.util.concurrent.atomic.AtomicInteger;

public class SAdb {

	private String TAG = "SAdb";
	private static SAdb db = null;
	/**
	 * Counts getInstance calls not yet matched by close; this decides when the handle is opened
	 * and closed.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();
	private ASDBHelper helper = null;
	/**
	 * Null before the first open and after the last close; the isOpen checks in each helper depend
	 * on this.
	 */
	private SQLiteDatabase sqlDB = null;

	private SAdb(Context mCtx) {
		helper = new ASDBHelper(mCtx);
	}

	/**
	 * 获取数据库实例
	 */
	public static synchronized SAdb getInstance(Context mCtx) {
		if (db == null) {
			// Only the first call's Context is used to build the helper. Contexts passed to later
			// calls are ignored until destroy clears the instance.
			db = new SAdb(mCtx);
		}
		// Runs on every call, even for an existing instance. Three getInstance calls therefore
		// need three close calls before the handle is released.
		db.openDataBase();
		return db;
	}

	/**
	 * 通过sql语句插入数据
	 *
	 * @return 插入数据的主键id
	 */
	public Long insertDataBySql(String sql, String[] bindArgs) {
		if (null != sqlDB && sqlDB.isOpen()) {
			Long result = 0L;
			sqlDB.beginTransaction();
			// With null bindArgs the statement runs without parameters. A failing statement is
			// closed and its transaction ended before the exception leaves.
			try (SQLiteStatement sta = sqlDB.compileStatement(sql)) {
				if (null != bindArgs) {
					int size = bindArgs.length;
					for (int i = 0; i < size; i++) {
						// SQLite placeholders are 1-based, so bindArgs[0] fills the first "?".
						// Every value is bound as text.
						sta.bindString(i + 1, bindArgs[i]);

					}
				}
				// executeInsert returns the row id of the inserted row, or -1 when nothing was
				// inserted.
				result = sta.executeInsert();
				sqlDB.setTransactionSuccessful();
			} finally {
				sqlDB.endTransaction();
			}
			return result;
		} else {
			Log.i(TAG, "数据库没有打开");
			// A closed handle gives 0 here, next to -1 for a failed insert.
			return (long) 0;
		}
	}

	/**
	 * 根据表的索引与插入的值插入数据
	 *
	 * @return 插入数据的主键id
	 */
	public Long insertData(String table, ContentValues contentvalues) {
		if (null != sqlDB && sqlDB.isOpen()) {
			Long result = 0L;
			sqlDB.beginTransaction();
			// SQLiteDatabase.insert returns the new row id, or -1 on error.
			result = sqlDB.insert(table, null, contentvalues);
			sqlDB.setTransactionSuccessful();
			sqlDB.endTransaction();
			return result;
		} else {
			Log.i(TAG, "数据库没有打开");
			return (long) 0;
		}
	}

	/**
	 * 根据sql语句更新
	 */
	public void updateDataBySql(String sql, String[] bindArgs) {
		if (null != sqlDB && sqlDB.isOpen()) {
			sqlDB.beginTransaction();
			try (SQLiteStatement sta = sqlDB.compileStatement(sql)) {
				if (null != bindArgs) {
					int size = bindArgs.length;
					for (int i = 0; i < size; i++) {
						sta.bindString(i + 1, bindArgs[i]);
					}
				}
				sta.execute();
				sqlDB.setTransactionSuccessful();
			} finally {
				sqlDB.endTransaction();
			}
		} else {
			Log.i(TAG, "数据库没有打开");
		}
	}

	/**
	 * 根据条件更新数据
	 *
	 * @param contentvalues
	 *            表记录所对应需要更新的数据
	 * @return 更新的行数
	 */
	public int updateData(String table, ContentValues contentvalues, String key, String[] value) {
		if (null != sqlDB && sqlDB.isOpen()) {
			int result = 0;
			sqlDB.beginTransaction();
			try {
				// key is a where clause whose "?" placeholders are filled in order from value. The
				// result is the number of rows changed.
				result = sqlDB.update(table, contentvalues, key, value);
				sqlDB.setTransactionSuccessful();
			} finally {
				sqlDB.endTransaction();
			}
			return result;
		} else {
			Log.i(TAG, "数据库没有打开");
			return 0;
		}
	}

	/**
	 * 通过sql语句删除数据
	 */
	public void deleteDataBySql(String sql, String[] bindArgs) {
		if (null != sqlDB && sqlDB.isOpen()) {
			sqlDB.beginTransaction();
			try (SQLiteStatement sta = sqlDB.compileStatement(sql)) {
				if (null != bindArgs) {
					int size = bindArgs.length;
					for (int i = 0; i < size; i++) {
						sta.bindString(i + 1, bindArgs[i]);
					}
				}
				sta.execute();
				sqlDB.setTransactionSuccessful();
			} finally {
				sqlDB.endTransaction();
			}
		} else {
			Log.i(TAG, "数据库没有打开");
		}
	}

	/**
	 * 根据条件删除数据
	 *
	 * @return 删除的行数
	 */
	public int deleteData(String table, String key, String[] value) {
		if (null != sqlDB && sqlDB.isOpen()) {
			int result = 0;
			sqlDB.beginTransaction();
			try {
				// Same where-clause rules as updateData. A null key removes every row in the
				// table.
				result = sqlDB.delete(table, key, value);
				sqlDB.setTransactionSuccessful();
			} finally {
				sqlDB.endTransaction();
			}
			return result;
		} else {
			Log.i(TAG, "数据库没有打开");
			return 0;
		}
	}

	/**
	 * 查询sql
	 *
	 * @return Cursor
	 */
	public Cursor queryData2Cursor(String sql, String[] bindArgs) {
		if (null != sqlDB && sqlDB.isOpen()) {
			// The caller owns the returned cursor and must close it. It reads through the shared
			// handle, so it needs that handle to stay open.
			Cursor cur = sqlDB.rawQuery(sql, bindArgs);
			if (cur != null) {
				return cur;
			}
		} else {
			Log.i(TAG, "数据库没有打开");
			return null;
		}

		// Reached only when the handle is open but rawQuery gave no cursor.
		return null;
	}

	/**
	 * 执行自定义语句
	 */
	public void exe(String _sql) {
		if (null != sqlDB && sqlDB.isOpen()) {
			// Runs one statement with no transaction, no bound arguments and no result.
			sqlDB.execSQL(_sql);
		} else {
			Log.i(TAG, "数据库没有打开");
		}
	}

	/**
	 * 打开数据库
	 */
	private void openDataBase() {
		// Only the call that takes the counter from 0 to 1 opens the handle. Later calls just add
		// to the count.
		if (mOpenCounter.incrementAndGet() == 1) {
			// Opening new database
			synchronized (this) {
				sqlDB = helper.getReadableDatabase();
			}
		}
	}

	/**
	 * 关闭数据库
	 */
	public void close() {
		// Stops extra close calls from pushing the counter below zero.
		if (mOpenCounter.get() == 0) {
			return;
		}
		if (mOpenCounter.decrementAndGet() == 0) {
			// close database
			synchronized (this) {
				// Runs only when the last outstanding getInstance is released. sqlDB is then
				// nulled so the helpers see the database as closed.
				sqlDB.close();
				sqlDB = null;
			}
		}
	}

	/**
	 * 数据库销毁
	 */
	public void destroy() {
		// Calls close once per outstanding reference. The handle is closed on the final pass, when
		// the count reaches 0.
		while (mOpenCounter.get() > 0) {
			close();
		}

		sqlDB = null;
		// Clearing the static instance and the helper makes the next getInstance create a fresh
		// SAdb with a new helper.
		db = null;
		helper = null;

	}

}
