package com.mb.mayboon.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/************************************************************/
// 执行sql语句的类
/************************************************************/
public class SqlRunner {
	/**
	 * 执行sql语句
	 * 
	 * @param context
	 *            上下文对象
	 * @param sql
	 *            sql语句
	 */
	public void execute(Context context, String sql) {
		execute(context, sql, new Object[0]);
	}

	/**
	 * 执行带参数的sql语句
	 * 
	 * @param context
	 *            上下文对象
	 * @param sql
	 *            sql语句，值用?代替
	 * @param args
	 *            ?对应的值
	 */
	public void execute(Context context, String sql, Object[] args) {
		SQLiteDatabase db = getDatabase(context);

		try {
			db.execSQL(sql, args);
		} catch (Exception ex) {
			return;
		} finally {
			db.close();
		}
	}

	/**
	 * 查询单字段单记录
	 * 
	 * @param context
	 *            上下文对象
	 * @param sql
	 *            sql语句
	 * @return 查询结果集中最后一条记录第一个字段的值
	 */
	public String queryString(Context context, String sql) {
		SQLiteDatabase db = getDatabase(context);
		Cursor cursor = db.rawQuery(sql, null);

		String result = null;

		if (cursor.moveToLast()) {
			result = cursor.getString(0);
		}

		cursor.close();
		db.close();

		return result;
	}

	/**
	 * 获取数据库对象
	 * 
	 * @param context
	 *            上下文对象
	 * @return 数据库对象
	 */
	private SQLiteDatabase getDatabase(Context context) {
		return new DatabaseHelper(context).getReadableDatabase();
	}
}
