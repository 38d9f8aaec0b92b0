/*
 * Stands in for the contacts provider in Robolectric tests. register() installs it under the
 * contacts authority, and every query, update and batch that reaches it is recorded in public
 * fields for assertions. A query is answered from the cursor in rows for that exact URI. Otherwise
 * it reads a lazily created in-memory table named by the URI's last segment, so a test must create
 * that table before the code under test queries it. Updates and batches change no data.
 */
package com.htc.contactslib;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The contacts provider as a test needs it: a query is answered from the rows set for its URI,
 * else from the in-memory table named by the URI's last segment; what reaches it is kept.
 */
public class RowsProvider extends ContentProvider {
    /**
     * Lookup uses Uri equality, so a key must match the queried URI exactly.
     */
    public final Map<Uri, Cursor> rows = new HashMap<>();
    private SQLiteDatabase db;
    /**
     * Query URIs in call order; a test clears it to see what one call queried.
     */
    public final List<Uri> queried = new ArrayList<>();
    public String[] lastProjection;
    public String lastSortOrder;
    public final List<Uri> updated = new ArrayList<>();
    public ContentValues lastValues;
    public String lastSelection;
    /**
     * Null until the first applyBatch; each batch replaces the previous one.
     */
    public ArrayList<ContentProviderOperation> batch;

    public static RowsProvider register() {
        return Robolectric.setupContentProvider(RowsProvider.class, ContactsContract.AUTHORITY);
    }

    /** The in-memory tables, made on first use. */
    public SQLiteDatabase db() {
        if (db == null) {
            // create(null) opens an in-memory database, so its tables live only as long as this
            // instance.
            db = SQLiteDatabase.create(null);
        }
        return db;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        queried.add(uri);
        lastProjection = projection;
        lastSortOrder = sortOrder;
        if (rows.containsKey(uri)) {
            // The same Cursor object is returned on every query, positioned wherever its last
            // reader left it.
            return rows.get(uri);
        }
        // The table name is double-quoted so an SQL keyword such as groups still works; selection,
        // arguments and sort order pass through unchanged.
        return db().query('"' + uri.getLastPathSegment() + '"', projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        updated.add(uri);
        lastValues = values;
        lastSelection = selection;
        // Reports one changed row without touching any table.
        return 1;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
        batch = operations;
        // Returns an empty result array; tests that need back references build their own results.
        return new ContentProviderResult[0];
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
