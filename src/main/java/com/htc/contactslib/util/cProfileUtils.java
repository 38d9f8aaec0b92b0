package com.htc.contactslib.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Entity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;

/**
 * Wrapper class for ContactProvider Profile feature.
 */
public final class cProfileUtils {

    private static final String TAG = "cProfileUtils";

    private cProfileUtils() {

    }

    /**
     *  Query all raw contact entities associated with the given profile ID.
     * @param context The context to get content resolver.
     * @param profileId The profile ID associated with the raw contact entities. 
     * @return An array list contains all query results. <br>
     * Return an empty list if the given parameters are incorrect and query fails.
     */
    public static ArrayList<Entity> queryProfileEntities(Context context, long profileId) {
        ArrayList<Entity> entities = new ArrayList<Entity>();

        // Profile rows use IDs in a reserved range, so any non-profile ID is rejected here.
        // Callers always get a list back, never null.
        if (context == null || !ContactsContract.isProfileId(profileId)) {
            Log.w(TAG, "queryProfileEntities invalid parameter context: " + context + ", profileId: " + profileId);
            return entities;
        }

        // Resolves the profile contact to its lookup URI. A null result means the contact cannot
        // be found, and the empty list is returned.
        Uri uri = ContactsContract.Contacts.getLookupUri(context.getContentResolver(),
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, profileId));
        if (uri == null)
            return entities;

        uri = Uri.withAppendedPath(uri, ContactsContract.Contacts.Entity.CONTENT_DIRECTORY);

        // Sorting by raw contact ID keeps each raw contact's rows together. The grouping below
        // starts a new entity whenever the ID changes, so unsorted rows would split one raw
        // contact into several entities.
        Cursor cursor = context.getContentResolver().query(uri, ContactsUtility.ContactQuery.COLUMNS, null, null, ContactsContract.Contacts.Entity.RAW_CONTACT_ID);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // The -1 start value makes the first row open an entity, unless a raw contact ID
                // equals -1.
                long id = -1;
                Entity entity = null;
                // ContactQuery.RAW_CONTACT_ID and DATA_ID name fixed positions in
                // ContactQuery.COLUMNS. Reordering that projection breaks both reads.
                while (!cursor.isAfterLast()) {
                    long rawContactId = cursor.getLong(ContactsUtility.ContactQuery.RAW_CONTACT_ID);

                    // build a RawContact entity
                    if (rawContactId != id) {
                        ContentValues contentValues = ContactsUtility.loadRawContact(cursor);
                        entity = new Entity(contentValues);
                        entities.add(entity);
                        id = rawContactId;
                    }

                    // build a Data entity if the current row is not EMPTY
                    if (!cursor.isNull(ContactsUtility.ContactQuery.DATA_ID) && entity != null) {
                        // A raw contact with no data rows still yields one entity, with no
                        // sub-values.
                        ContentValues dataValues = ContactsUtility.loadData(cursor);
                        entity.addSubValue(ContactsContract.Data.CONTENT_URI, dataValues);
                    }

                    cursor.moveToNext();
                }
            }

            // The cursor is closed on every path where it was opened, including when it has no
            // rows.
            cursor.close();
            cursor = null;
        }

        return entities;
    }

    /**
     * Get the cached Mycontact/profile's raw contact ID and contact ID.
     * @param resolver The resolver to query contacts.
     * @return An bundle contain cached ID. <br>
     * "_id" for raw contact ID and "contact_id" for contact ID.
     * Return null while resolver is null <br>
     * Return empty bundle while query fail.
     */
    public static Bundle getCacheProfileIds(ContentResolver resolver) {

        // A null resolver returns null, which callers can tell apart from the empty bundle
        // returned when the query fails.
        if (null == resolver) {
            return null;
        }

        Bundle ids = new Bundle();

        // get cache contact_id
        Uri idsCacheUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "mycontact_ids_cache");
        Cursor cacheCursor = resolver.query(idsCacheUri, null, null, null, null);
        if (cacheCursor != null) {
            // Exactly one cached row is required. Zero or several rows leave the bundle empty.
            if (1 == cacheCursor.getCount()) {
                if (cacheCursor.moveToNext()) {
                    long lMyRawContactId = cacheCursor.getLong(cacheCursor.getColumnIndex(ContactsContract.RawContacts._ID));
                    long lMyContactId = cacheCursor.getLong(cacheCursor.getColumnIndex(ContactsContract.RawContacts.CONTACT_ID));
                    // Both IDs must be positive to be cached. Otherwise neither key is set.
                    if (0 < lMyRawContactId && 0 < lMyContactId) {
                        ids.putLong(ContactsContract.RawContacts._ID, lMyRawContactId);
                        ids.putLong(ContactsContract.RawContacts.CONTACT_ID, lMyContactId);
                    }
                }

            }
            cacheCursor.close();
            cacheCursor = null;
        }

        return ids;
    }
}
