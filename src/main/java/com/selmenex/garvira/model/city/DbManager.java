/*
 * Gives read access to a SQLite database of cities that ships inside the app's assets. The
 * constructor makes sure a file that opens sits at the app's database path, copying the bundled
 * asset there when it does not, and then keeps one open handle in db that every query uses. The
 * city table is a flat list with lowercase columns. The city_all table is a tree linked by
 * parentId, where a parentId of '0' marks the top level. List queries return maps keyed "code",
 * "name" and "spell", sorted by spell; single-value lookups return "" when no row matches.
 */
package com.selmenex.garvira.model.city;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class DbManager {
	/**
	 * File name under the app's database directory; ASSETS_NAME is the asset that is copied to it.
	 */
	private static String DB_NAME = "nwd_stock.db";
	private static String ASSETS_NAME = "nwd_stock.db";

	private static String TABLE_CITY = "city";
	private static String TABLE_CITY_ALL = "city_all";

	/**
	 * Column names of city_all: NAME and CODE are upper case but parentId is camel case, and
	 * lookups by column name must match them as written.
	 */
	public static final String KEY_CITY_ALL_NAME = "NAME";
	public static final String KEY_CIYT_ALL_PARENTID = "parentId";
	public static final String KEY_CIYT_ALL_CODE = "CODE";

	private SQLiteDatabase db;
	private Context myContext;

	public DbManager(Context context) {
		myContext = context;
		getDataBase();
	}

	/**
	 * Must finish before any query runs, since every query reads db. If the copy or the open
	 * throws, the exception is only printed and db is not assigned.
	 */
	private void getDataBase() {
		String dbpath = myContext.getDatabasePath(DB_NAME).getAbsolutePath();
		if (!checkDbIsExit(dbpath)) {
			try {
				createDataBase(dbpath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// NO_LOCALIZED_COLLATORS opens the file read/write without setting up the locale
			// collator, so the bundled file does not need an android_metadata table.
			db = SQLiteDatabase.openDatabase(dbpath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
	}

	public ArrayList<HashMap<String, String>> queryAllProvinceData() {
		ArrayList<HashMap<String, String>> arrHash = new ArrayList<HashMap<String, String>>();
		// The '0' literal selects top-level rows of city_all. Each map uses lowercase keys
		// whatever the column case.
		Cursor cursor = db.rawQuery("select * from " + TABLE_CITY_ALL + " where parentId = '0' order by spell asc", null);
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			String code = cursor.getString(cursor.getColumnIndexOrThrow("CODE"));
			String name = cursor.getString(cursor.getColumnIndexOrThrow("NAME"));
			String spell = cursor.getString(cursor.getColumnIndexOrThrow("spell"));
			map.put("code", code);
			map.put("name", name);
			map.put("spell", spell);
			arrHash.add(map);
		}
		return arrHash;
	}

	public ArrayList<HashMap<String, String>> querySelmeNexCityData() {
		ArrayList<HashMap<String, String>> arrHash = new ArrayList<HashMap<String, String>>();
		Cursor cursor = db.rawQuery("select * from " + TABLE_CITY + " order by spell asc", null);
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			String code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
			String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
			String spell = cursor.getString(cursor.getColumnIndexOrThrow("spell"));
			map.put("code", code);
			map.put("name", name);
			map.put("spell", spell);
			arrHash.add(map);
		}
		return arrHash;
	}

	public ArrayList<HashMap<String, String>> queryCiytAllData(String paretID) {
		ArrayList<HashMap<String, String>> arrHash = new ArrayList<HashMap<String, String>>();
		// Binds paretID as an argument and sorts by spell. Passing "0" selects the same rows as
		// queryAllProvinceData, but each map here also carries a parentId entry.
		Cursor cursor = db.query(TABLE_CITY_ALL, new String[]{DbManager.KEY_CITY_ALL_NAME, DbManager.KEY_CIYT_ALL_PARENTID, DbManager.KEY_CIYT_ALL_CODE, "spell"}, "parentId=?", new String[]{paretID}, null, null, "spell");
		while (cursor.moveToNext()) {
			HashMap<String, String> map = new HashMap<String, String>();
			String name = cursor.getString(cursor.getColumnIndexOrThrow(DbManager.KEY_CITY_ALL_NAME));
			String parentId = cursor.getString(cursor.getColumnIndexOrThrow(DbManager.KEY_CIYT_ALL_PARENTID));
			String code = cursor.getString(cursor.getColumnIndexOrThrow(DbManager.KEY_CIYT_ALL_CODE));
			String spell = cursor.getString(cursor.getColumnIndexOrThrow("spell"));
			map.put(KEY_CIYT_ALL_PARENTID, parentId);
			map.put("code", code);
			map.put("name", name);
			map.put("spell", spell);
			arrHash.add(map);
		}
		return arrHash;
	}

	/**
	 * Only the first matching row is read, so a name that appears in several rows yields one of
	 * their codes.
	 */
	public String queryCityCodeFromCity(String name) {
		String code = "";
		Cursor cursor = db.query(TABLE_CITY, new String[]{"code"}, "name=?", new String[]{name}, null, null, null);
		if (cursor.moveToNext()) {
			code = cursor.getString(cursor.getColumnIndexOrThrow("code"));
		}
		return code;
	}

	/**
	 * Reverse of queryCityCodeFromCity: it looks up a name by its exact code in city and returns
	 * "" when nothing matches.
	 */
	public String queryCityCode(String code) {
		String name = "";
		Cursor cursor = db.query(TABLE_CITY, new String[]{"name"}, "code=?", new String[]{code}, null, null, null);
		if (cursor.moveToNext()) {
			name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
		}
		return name;
	}

	public String queryCityNameFromCity_All(String code) {
		String name = "";
		Cursor cursor = db.query(TABLE_CITY_ALL, new String[]{DbManager.KEY_CITY_ALL_NAME}, "CODE=?", new String[]{code}, null, null, null);
		if (cursor.moveToNext()) {
			name = cursor.getString(cursor.getColumnIndexOrThrow(DbManager.KEY_CITY_ALL_NAME));
		}
		return name;
	}

	/**
	 * A name can repeat under different parents, and this returns whichever row comes first; the
	 * overload below narrows the match by parentId.
	 */
	public String queryCityCodeFromCity_All(String name) {
		String code = "";
		Cursor cursor = db.query(TABLE_CITY_ALL, new String[]{DbManager.KEY_CIYT_ALL_CODE}, "NAME=?", new String[]{name}, null, null, null);
		if (cursor.moveToNext()) {
			code = cursor.getString(cursor.getColumnIndexOrThrow(DbManager.KEY_CIYT_ALL_CODE));
		}
		return code;
	}

	public String queryCityCodeFromCity_All(String name, String parentId) {
		String code = "";
		Cursor cursor = db.query(TABLE_CITY_ALL, new String[]{DbManager.KEY_CIYT_ALL_CODE}, " parentId=? and NAME=? ", new String[]{parentId, name}, null, null, null);
		if (cursor.moveToNext()) {
			code = cursor.getString(cursor.getColumnIndexOrThrow(DbManager.KEY_CIYT_ALL_CODE));
		}
		return code;
	}


	/**
	 * Returns the parent's CODE value, so passing the result to queryCityNameFromCity_All gives
	 * the name one level up.
	 */
	public String queryParentIDFromCiyt_All(String code) {
		String parentid = "";
		Cursor cursor = db.query(TABLE_CITY_ALL, new String[]{DbManager.KEY_CIYT_ALL_PARENTID}, "CODE=?", new String[]{code}, null, null, null);
		if (cursor.moveToNext()) {
			parentid = cursor.getString(cursor.getColumnIndexOrThrow(DbManager.KEY_CIYT_ALL_PARENTID));
		}
		return parentid;
	}

	/**
	 * The parent directory may not exist on a fresh install, so it is created first. Any file
	 * already there failed the open check, so it is deleted before the asset is copied in its
	 * place.
	 */
	private void createDataBase(String dbpath) throws IOException {
		File dbf = new File(dbpath);
		File dirFile = dbf.getParentFile();
		if (dirFile != null && !dirFile.exists()) {
			dirFile.mkdirs();
		}
		if (dbf.exists()) {
			dbf.delete();
		}
		this.copyDataBase(dbpath);
	}

	/**
	 * Probes the path with a read-only open: a missing or unreadable file throws SQLiteException
	 * and gives false. The probe is closed right away so it does not stay open beside the handle
	 * getDataBase opens next.
	 */
	private boolean checkDbIsExit(String dbpath) {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(dbpath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null ? true : false;
	}

	/**
	 * Copies the database from the assets folder to the given path in the
	 * system folder, from where it can be accessed and handled. This is done
	 * by transferring bytestream.
	 */
	private void copyDataBase(String dbpath) throws IOException {
		InputStream myInput = myContext.getAssets().open(ASSETS_NAME);
		OutputStream myOutput = new FileOutputStream(dbpath);
		byte[] buffer = new byte[1024];
		int length;
		// Copies in 1 KB chunks until read returns -1 at end of stream.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
}
