/*
 * Checks the contract helpers against Robolectric's content resolver. Frequency marks and resets
 * are read back from the shadow's recorded updates and batches. Status label changes go through a
 * RowsProvider backed by an in-memory status_updates table. Intent builders, SIM account-type
 * checks and event labels are checked directly, and the SIM picker selections run as real WHERE
 * clauses on a local SQLite table.
 */
package com.htc.contactslib.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import com.htc.contactslib.RowsProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class HtcContactsContractTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();

    @Test
    public void markHelpersSendDataIdTypeAndRawContactId() {
        HtcContactsContract.Frequency.markAsFromCall(resolver, HtcContactsContract.Frequency.OUT_GOING, 11, 21);
        HtcContactsContract.Frequency.markAsFromCall(resolver, HtcContactsContract.Frequency.IN_COMING, 11, 21);
        HtcContactsContract.Frequency.markAsFromMsg(resolver, HtcContactsContract.Frequency.OUT_GOING, 11, 21);
        HtcContactsContract.Frequency.markAsFromMsg(resolver, HtcContactsContract.Frequency.IN_COMING, 11, 21);
        HtcContactsContract.Frequency.markAsFromMail(resolver, HtcContactsContract.Frequency.OUT_GOING, 11, 21);
        // The last call uses different ids so the checks below show that the ids come from the
        // arguments.
        HtcContactsContract.Frequency.markAsFromMail(resolver, HtcContactsContract.Frequency.IN_COMING, 12, 22);

        // The shadow keeps updates in call order, so index i is the i-th mark call.
        List<ShadowContentResolver.UpdateStatement> updates = shadowOf(resolver).getUpdateStatements();
        assertEquals(6, updates.size());
        for (int i = 0; i < 6; i++) {
            assertEquals(Uri.parse("content://com.android.contacts/frequency/update"), updates.get(i).getUri());
            assertEquals(Integer.valueOf(i + 1), updates.get(i).getContentValues().getAsInteger("type"));
        }
        // data_id and raw_contact_id come from the third and fourth arguments, here 12 and 22.
        assertEquals(Long.valueOf(12), updates.get(5).getContentValues().getAsLong("data_id"));
        assertEquals(Long.valueOf(22), updates.get(5).getContentValues().getAsLong("raw_contact_id"));
    }

    /**
     * Collects the paths of the operations sent to the contract's authority; each one must be a
     * delete.
     */
    private List<String> resetUris() {
        List<String> uris = new ArrayList<>();
        for (ContentProviderOperation operation : shadowOf(resolver).getContentProviderOperations(
                HtcContactsContract.AUTHORITY)) {
            assertTrue(operation.isDelete());
            uris.add(operation.getUri().getPath());
        }
        return uris;
    }

    @Test
    public void resetHelpersDeleteEachContactsFrequencyInOneBatch() {
        // Two ids give two deletes per helper, one per contact, in list order.
        ArrayList<Long> ids = new ArrayList<>(Arrays.asList(3L, 4L));
        HtcContactsContract.Frequency.resetContactForCall(resolver, HtcContactsContract.Frequency.IN_COMING, ids);
        // Path shape is /frequency/reset/<contact id>/type/<type>; incoming call is type 2, as in
        // the mark test.
        assertEquals(Arrays.asList("/frequency/reset/3/type/2", "/frequency/reset/4/type/2"), resetUris());
        HtcContactsContract.Frequency.resetContactForMsg(resolver, HtcContactsContract.Frequency.OUT_GOING, ids);
        // Index 1 holds the outgoing message type 3 only if the lookup returns the latest batch
        // alone, not all batches so far.
        assertEquals("/frequency/reset/4/type/3", resetUris().get(1));
        HtcContactsContract.Frequency.resetContactForMail(resolver, HtcContactsContract.Frequency.IN_COMING, ids);
        // Incoming mail maps to type 6, matching the last mark call above.
        assertEquals("/frequency/reset/3/type/6", resetUris().get(0));
    }

    @Test
    public void statusLabelAndIconAreUpdatedOnlyWhenTheyChange() {
        // The helper's query reaches this provider, which reads the table created below.
        RowsProvider provider = RowsProvider.register();
        // RowsProvider finds a table by the query URI's last segment, so this name has to match
        // the URI the helper queries.
        provider.db().execSQL("CREATE TABLE status_updates (status_res_package TEXT, status_label INTEGER,"
                + " status_icon INTEGER)");
        provider.db().execSQL("INSERT INTO status_updates VALUES ('com.plugin', 5, 6), ('com.other', 1, 1)");

        // Label 5 and icon 6 already equal the stored row, so no update is expected.
        HtcContactsContract.StatusUpdates.updateSNStatusLabelIcon(context, "com.plugin", 5, 6);
        assertTrue(provider.updated.isEmpty());

        // Only the icon differs (7), and that is enough for one update carrying both values,
        // limited by package name in the selection.
        HtcContactsContract.StatusUpdates.updateSNStatusLabelIcon(context, "com.plugin", 5, 7);
        assertEquals(Arrays.asList(HtcContactsContract.StatusUpdates.UPADTE_ICON_LABEL_CONENT_URI), provider.updated);
        assertEquals("status_res_package='com.plugin'", provider.lastSelection);
        assertEquals(Integer.valueOf(5), provider.lastValues.getAsInteger("status_label"));
        assertEquals(Integer.valueOf(7), provider.lastValues.getAsInteger("status_icon"));
    }

    @Test
    public void intentsCarryTheirTargetAndNumber() {
        // Contact id 12 becomes the contacts/12 data URI, and the intent names an explicit
        // component in the contacts package.
        Intent favorite = HtcContactsContract.Groups.getAddFavoriteIntent(12);
        assertEquals("com.htc.contacts.ContactGlanceSelectDefaultActionActivity",
                favorite.getComponent().getClassName());
        assertEquals("com.htc.contacts", favorite.getComponent().getPackageName());
        assertEquals(HtcContactsContract.Groups.PredefinedGroups.DEFAULT_GROUP_FAVORITE,
                favorite.getStringExtra("default_action_for_group"));
        assertEquals(Uri.parse("content://com.android.contacts/contacts/12"), favorite.getData());
        // Id 0 yields no intent at all.
        assertNull(HtcContactsContract.Groups.getAddFavoriteIntent(0));

        // Insert targets the contacts directory URI, while insert-or-edit sets only the item MIME
        // type; both carry the number in the phone extra.
        Intent insert = HtcContactsContract.Intents.createInsertNumberIntent("555");
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, insert.getData());
        assertEquals("555", insert.getStringExtra("phone"));

        Intent update = HtcContactsContract.Intents.createUpdateNumberIntent("556");
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, update.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_ITEM_TYPE, update.getType());
        assertEquals("556", update.getStringExtra("phone"));
    }

    @Test
    public void simAccountTypesAreTheFourThePickerSelects() {
        // Each of the four SIM-like account types must pass the check and is also inserted into
        // the table the picker selections filter.
        String[] sim = {HtcContactsContract.ACCOUNT_TYPE_SIM, HtcContactsContract.ACCOUNT_TYPE_SIM_SLOT2,
            HtcContactsContract.ACCOUNT_TYPE_RUIM, HtcContactsContract.ACCOUNT_TYPE_SUBSIM};
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The column name is what the picker selections filter on, so they run here unchanged as
        // WHERE clauses.
        db.execSQL("CREATE TABLE contacts (ext_account_Type TEXT)");
        for (String type : sim) {
            assertTrue(HtcContactsContract.isSIMContactAccountType(type));
            db.execSQL("INSERT INTO contacts VALUES (?)", new Object[] {type});
        }
        db.execSQL("INSERT INTO contacts VALUES ('com.google')");
        assertFalse(HtcContactsContract.isSIMContactAccountType("com.google"));
        // A null type is rejected rather than throwing.
        assertFalse(HtcContactsContract.isSIMContactAccountType(null));

        // Picking returns exactly the four SIM rows, and excluding leaves only the one other row.
        try (Cursor picked = db.query("contacts", null, HtcContactsContract.Picker.PICK_SIM_CONTACT,
                null, null, null, null)) {
            assertEquals(4, picked.getCount());
        }
        try (Cursor rest = db.query("contacts", null, HtcContactsContract.Picker.EXCLUDE_SIM_CONTACT,
                null, null, null, null)) {
            assertTrue(rest.moveToFirst());
            assertEquals(1, rest.getCount());
            assertEquals("com.google", rest.getString(0));
        }
        db.close();
    }

    @Test
    public void eventTypesGetThePlatformLabels() {
        // Labels are resolved through the context into platform strings; null and the unknown type
        // 9 both fall back to Other.
        assertEquals("Birthday", label(HtcContactsContract.HtcEvent.TYPE_BIRTHDAY));
        assertEquals("Anniversary", label(HtcContactsContract.HtcEvent.TYPE_ANNIVERSARY));
        assertEquals("Other", label(HtcContactsContract.HtcEvent.TYPE_OTHER));
        assertEquals("Other", label(null));
        assertEquals("Other", label(9));
    }

    private String label(Integer type) {
        return context.getString(HtcContactsContract.HtcEvent.getTypeResource(type));
    }
}
