/*
 * Checks the profile queries of cProfileUtils against cursors prepared in a RowsProvider
 * registered before each test. queryProfileEntities first reads the lookup key of the contact URI.
 * It then reads the entity directory of the lookup URI and builds one Entity per raw contact, with
 * its data rows as Data.CONTENT_URI sub-values. getCacheProfileIds reads a cached raw contact id
 * and contact id and returns them in a Bundle only when the cache holds one row; two rows or a
 * zero raw contact id give an empty Bundle.
 */
package com.htc.contactslib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Entity;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.htc.contactslib.RowsProvider;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileUtilsTest {
    /**
     * Lies in the contacts profile id range, which starts at Long.MAX_VALUE - Integer.MAX_VALUE;
     * an ordinary id such as 5 is refused.
     */
    private static final long PROFILE_ID = Long.MAX_VALUE - Integer.MAX_VALUE + 1;

    private Context context;
    private ContentResolver resolver;
    private RowsProvider provider;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        resolver = context.getContentResolver();
        provider = RowsProvider.register();
    }

    /**
     * Adds one entity row for the profile contact; a null dataId also nulls the MIME type, DATA2
     * and DATA15, which makes the row a raw contact with no data.
     */
    private static void entityRow(MatrixCursor cursor, long rawContactId, Long dataId, String data1) {
        cursor.newRow()
                .add(Contacts.Entity.CONTACT_ID, PROFILE_ID)
                .add(Contacts.Entity.RAW_CONTACT_ID, rawContactId)
                .add(RawContacts.ACCOUNT_TYPE, "com.google")
                .add(Contacts.Entity.DATA_ID, dataId)
                .add(Data.MIMETYPE, dataId == null ? null : Phone.CONTENT_ITEM_TYPE)
                .add(Data.DATA1, data1)
                .add(Data.DATA2, dataId == null ? null : Phone.TYPE_HOME)
                .add(Data.DATA15, dataId == null ? null : new byte[] {1, 2});
    }

    @Test
    public void queryProfileEntitiesGroupsDataRowsByRawContact() {
        Uri contact = ContentUris.withAppendedId(Contacts.CONTENT_URI, PROFILE_ID);
        MatrixCursor lookup = new MatrixCursor(new String[] {Contacts.LOOKUP_KEY, Contacts._ID});
        lookup.addRow(new Object[] {"me", PROFILE_ID});
        provider.rows.put(contact, lookup);
        MatrixCursor entities = new MatrixCursor(ContactsUtility.ContactQuery.COLUMNS);
        // Raw contact 7 has two phone rows and raw contact 8 only its bare row, so two entities
        // are expected, the second with no sub-values.
        entityRow(entities, 7, 70L, "555-0100");
        entityRow(entities, 7, 71L, "555-0101");
        entityRow(entities, 8, null, null);
        provider.rows.put(Uri.withAppendedPath(Contacts.getLookupUri(PROFILE_ID, "me"),
                Contacts.Entity.CONTENT_DIRECTORY), entities);

        ArrayList<Entity> result = cProfileUtils.queryProfileEntities(context, PROFILE_ID);

        // Rows of one raw contact must arrive together for grouping, so the entity query is
        // expected to sort by RAW_CONTACT_ID.
        assertEquals(Contacts.Entity.RAW_CONTACT_ID, provider.lastSortOrder);
        assertEquals(2, result.size());
        assertEquals(Long.valueOf(7), result.get(0).getEntityValues().getAsLong(RawContacts._ID));
        assertEquals(Long.valueOf(PROFILE_ID),
                result.get(0).getEntityValues().getAsLong(RawContacts.CONTACT_ID));
        assertEquals("com.google", result.get(0).getEntityValues().getAsString(RawContacts.ACCOUNT_TYPE));
        assertEquals(2, result.get(0).getSubValues().size());
        // Index 1 is the second data row, id 71, so sub-values keep the cursor's order; its
        // integer and blob columns keep their types.
        ContentValues data = result.get(0).getSubValues().get(1).values;
        assertEquals(Data.CONTENT_URI, result.get(0).getSubValues().get(1).uri);
        assertEquals(Long.valueOf(71), data.getAsLong(Data._ID));
        assertEquals(Phone.CONTENT_ITEM_TYPE, data.getAsString(Data.MIMETYPE));
        assertEquals("555-0101", data.getAsString(Data.DATA1));
        assertEquals(Integer.valueOf(Phone.TYPE_HOME), data.getAsInteger(Data.DATA2));
        assertEquals(2, data.getAsByteArray(Data.DATA15).length);
        assertEquals(Long.valueOf(8), result.get(1).getEntityValues().getAsLong(RawContacts._ID));
        assertEquals(0, result.get(1).getSubValues().size());
    }

    @Test
    public void queryProfileEntitiesRejectsNonProfileIdAndNullContext() {
        // Id 5 and a null context both give an empty list before any query reaches the provider.
        assertTrue(cProfileUtils.queryProfileEntities(context, 5).isEmpty());
        assertTrue(cProfileUtils.queryProfileEntities(null, PROFILE_ID).isEmpty());
        assertTrue(provider.queried.isEmpty());
    }

    /**
     * Serves the given (raw contact id, contact id) rows from the mycontact_ids_cache URI and
     * returns what getCacheProfileIds makes of them.
     */
    private Bundle cachedIds(long[]... rows) {
        MatrixCursor cursor = new MatrixCursor(new String[] {RawContacts._ID, RawContacts.CONTACT_ID});
        for (long[] row : rows) {
            cursor.addRow(new Object[] {row[0], row[1]});
        }
        provider.rows.put(Uri.withAppendedPath(Contacts.CONTENT_URI, "mycontact_ids_cache"), cursor);
        return cProfileUtils.getCacheProfileIds(resolver);
    }

    @Test
    public void getCacheProfileIdsNeedsOneRowOfPositiveIds() {
        Bundle ids = cachedIds(new long[] {3, 4});
        assertEquals(3, ids.getLong(RawContacts._ID));
        assertEquals(4, ids.getLong(RawContacts.CONTACT_ID));

        // Two rows, or a raw contact id of 0, give an empty Bundle, while a null resolver gives
        // null instead.
        assertTrue(cachedIds(new long[] {3, 4}, new long[] {5, 6}).isEmpty());
        assertTrue(cachedIds(new long[] {0, 4}).isEmpty());
        assertNull(cProfileUtils.getCacheProfileIds(null));
    }
}
