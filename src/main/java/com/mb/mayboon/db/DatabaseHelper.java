package com.mb.mayboon.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file. Both onCreate and onUpgrade are empty, so no schema is created here;
 * tables are made on demand by their users, for example VideoCache.createTable.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Create a helper object to create, open, and/or manage a database. The
	 * database is not actually created or opened until one of
	 * {@link #getWritableDatabase} or {@link #getReadableDatabase} is called.
	 * 
	 * @param context
	 *            to use to open or create the database
	 * @param name
	 *            of the database file, or null for an in-memory database
	 * @param factory
	 *            to use for creating cursor objects, or null for the default
	 * @param version
	 *            number of the database (starting at 1); if the database is
	 *            older, {@link #onUpgrade} will be used to upgrade the database;
	 *            if the database is newer, {@link #onDowngrade} will be used to
	 *            downgrade the database
	 */
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/**
	 * Defaults to the file "mayboon.db" at version 1 with the default cursor factory.
	 */
	public DatabaseHelper(Context context) {
		this(context, "mayboon.db");
	}

	public DatabaseHelper(Context context, String name) {
		this(context, name, 1);
	}

	public DatabaseHelper(Context context, String name, int version) {
		this(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
