package com.htc.contactslib.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

/**
 * Reads the rows of a contact's Contacts.Entity directory into the values of an Entity: one raw
 * contact per RAW_CONTACT_ID, one sub-value per data row.
 */
public final class ContactsUtility {

    private ContactsUtility() {
    }

    /**
     * Projection on Contacts.Entity: the contact's columns, then its raw contact's from
     * RAW_CONTACT_ID, then the data row's from DATA_ID.
     */
    public static final class ContactQuery {
        private ContactQuery() {
        }

        public static final String[] COLUMNS = new String[] {
            cAndroidUndocumentedAPIs.ContactsContractUtils.Contacts.NAME_RAW_CONTACT_ID, // 0
            Contacts.DISPLAY_NAME_SOURCE,
            Contacts.LOOKUP_KEY,
            Contacts.DISPLAY_NAME,
            Contacts.DISPLAY_NAME_ALTERNATIVE,
            Contacts.PHONETIC_NAME,
            Contacts.PHOTO_ID,
            Contacts.STARRED,
            Contacts.CONTACT_PRESENCE,
            Contacts.CONTACT_STATUS,
            Contacts.CONTACT_STATUS_TIMESTAMP,
            Contacts.CONTACT_STATUS_RES_PACKAGE,
            Contacts.CONTACT_STATUS_LABEL,
            Contacts.Entity.CONTACT_ID, // 13

            Contacts.Entity.RAW_CONTACT_ID, // 14
            RawContacts.ACCOUNT_NAME,
            RawContacts.ACCOUNT_TYPE,
            RawContacts.DATA_SET,
            cAndroidUndocumentedAPIs.ContactsContractUtils.RawContacts.ACCOUNT_TYPE_AND_DATA_SET,
            RawContacts.DIRTY,
            RawContacts.VERSION,
            RawContacts.SOURCE_ID,
            RawContacts.SYNC1,
            RawContacts.SYNC2,
            RawContacts.SYNC3,
            RawContacts.SYNC4,
            RawContacts.DELETED,
            cAndroidUndocumentedAPIs.ContactsContractUtils.RawContacts.NAME_VERIFIED, // 27

            Contacts.Entity.DATA_ID, // 28
            Data.DATA1,
            Data.DATA2,
            Data.DATA3,
            Data.DATA4,
            Data.DATA5,
            Data.DATA6,
            Data.DATA7,
            Data.DATA8,
            Data.DATA9,
            Data.DATA10,
            Data.DATA11,
            Data.DATA12,
            Data.DATA13,
            Data.DATA14,
            Data.DATA15,
            Data.MIMETYPE,
            cAndroidUndocumentedAPIs.ContactsContractUtils.Data.RES_PACKAGE, // 45
        };

        public static final int CONTACT_ID = 13;
        public static final int RAW_CONTACT_ID = 14;
        public static final int DATA_ID = 28;
    }

    /**
     * The raw contact columns of the current row, with RAW_CONTACT_ID as its _id.
     */
    public static ContentValues loadRawContact(Cursor cursor) {
        ContentValues values = new ContentValues();
        values.put(RawContacts._ID, cursor.getLong(ContactQuery.RAW_CONTACT_ID));
        putColumns(cursor, values, ContactQuery.CONTACT_ID, ContactQuery.CONTACT_ID + 1);
        putColumns(cursor, values, ContactQuery.RAW_CONTACT_ID + 1, ContactQuery.DATA_ID);
        return values;
    }

    /**
     * The data columns of the current row, with DATA_ID as its _id.
     */
    public static ContentValues loadData(Cursor cursor) {
        ContentValues values = new ContentValues();
        values.put(Data._ID, cursor.getLong(ContactQuery.DATA_ID));
        putColumns(cursor, values, ContactQuery.DATA_ID + 1, ContactQuery.COLUMNS.length);
        return values;
    }

    /**
     * Copies the columns from start up to end, each under its name and read by its type.
     */
    private static void putColumns(Cursor cursor, ContentValues values, int start, int end) {
        for (int i = start; i < end; i++) {
            String name = ContactQuery.COLUMNS[i];
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(name, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(name, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(name, cursor.getBlob(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    values.put(name, cursor.getString(i));
                    break;
                default:
                    values.putNull(name);
                    break;
            }
        }
    }
}
