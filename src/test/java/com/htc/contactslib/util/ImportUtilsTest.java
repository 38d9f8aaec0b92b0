/*
 * Checks the batches ImportUtils builds from SIM phonebook rows and from ContactInfo lists. A
 * registered RowsProvider captures the batch and serves a groups table. sent() flattens each
 * operation to its table and sorted values with back references filled in, so a whole batch
 * compares as a list of strings. Each expected list has a raw_contacts insert followed by its data
 * rows pointing back at it. Every expected return value is one less than the number of operations
 * queued, and -1 when nothing is queued.
 */
package com.htc.contactslib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.Groups;

import com.htc.contactslib.RowsProvider;
import com.htc.contactslib.provider.IccContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImportUtilsTest {
    private static final Account GOOGLE = new Account("me@gmail.com", "com.google");
    /**
     * Shared value fragments; keys appear in sorted order because sent() prints them that way.
     */
    private static final String NAME = "mimetype=vnd.android.cursor.item/name,";
    private static final String PHONE = "is_primary=1,mimetype=vnd.android.cursor.item/phone_v2,";
    private static final String EMAIL = "data2=4,mimetype=vnd.android.cursor.item/email_v2,";
    /**
     * Membership names its group by source id g-mine, the read-only My Contacts row set up below.
     */
    private static final String GROUP = "data:group_sourceid=g-mine,mimetype=vnd.android.cursor.item/group_membership,";

    private ContentResolver resolver;
    private RowsProvider provider;
    private MatrixCursor sim;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        provider = RowsProvider.register();
        // Quoted because groups is an SQL keyword.
        provider.db().execSQL("CREATE TABLE \"groups\" (sourceid TEXT, title TEXT, auto_add INTEGER,"
                + " group_is_read_only INTEGER)");
        // Only g-mine is both titled My Contacts and read-only; the import is expected to pick it
        // over the editable My Contacts row and over Friends.
        provider.db().execSQL("INSERT INTO \"groups\" VALUES ('g-friends', 'Friends', 1, 1),"
                + " ('g-editable', 'My Contacts', 1, 0), ('g-mine', 'My Contacts', 1, 1)");
        sim = new MatrixCursor(IccContract.IccPhonebook.COLUMN_NAMES);
        // Name suffixes pick the phone type (/W gives data2 3, /h gives 1, none gives 2); the
        // fifth and sixth columns add phones of the same type, and the last column splits on
        // commas into e-mails.
        sim.addRow(new Object[] {"Ann/W", "111", 0, 1, "112", null, "a@x.com,b@x.com"});
        sim.addRow(new Object[] {"Ben/h", "221", 0, 2, null, "223", null});
        sim.addRow(new Object[] {"Cat", "331", 0, 3, null, null, null});
    }

    /** Each operation as "table:key=value,...", back references resolved to 100 + their index. */
    private List<String> sent() {
        // Result i gets a URI ending in 100 + i, so a back reference to operation i reads as 100 +
        // i and names its raw contact insert by index.
        ContentProviderResult[] results = new ContentProviderResult[provider.batch.size()];
        for (int i = 0; i < results.length; i++) {
            results[i] = new ContentProviderResult(Uri.parse("content://x/" + (100 + i)));
        }
        List<String> described = new ArrayList<>();
        for (ContentProviderOperation operation : provider.batch) {
            // Passing the full length lets every back reference resolve.
            ContentValues values = operation.resolveValueBackReferences(results, results.length);
            StringBuilder text = new StringBuilder(operation.getUri().getLastPathSegment()).append(':');
            // TreeSet sorts the keys so the text does not depend on ContentValues' hash order.
            for (String key : new TreeSet<>(values.keySet())) {
                text.append(key).append('=').append(values.get(key)).append(',');
            }
            described.add(text.toString());
        }
        return described;
    }

    @Test
    public void simContactsGoInOneBatchWithTheirGoogleGroup() {
        // Sixteen operations, return 15: Ann's insert is at 0 with six data rows, so Ben's insert
        // is at 7 (107); after his five operations, Cat's is at 12 (112).
        assertEquals(15, ImportUtils.importSimIntoContactDb(sim, resolver, GOOGLE));
        // Account columns go only on the raw contact; data rows carry just the back reference.
        String raw = "raw_contacts:account_name=me@gmail.com,account_type=com.google,";
        assertEquals(Arrays.asList(
                raw,
                "data:data1=Ann," + NAME + "raw_contact_id=100,",
                "data:data1=111,data2=3," + PHONE + "raw_contact_id=100,",
                "data:data1=112,data2=3," + PHONE + "raw_contact_id=100,",
                "data:data1=a@x.com," + EMAIL + "raw_contact_id=100,",
                "data:data1=b@x.com," + EMAIL + "raw_contact_id=100,",
                GROUP + "raw_contact_id=100,",
                raw,
                "data:data1=Ben," + NAME + "raw_contact_id=107,",
                "data:data1=221,data2=1," + PHONE + "raw_contact_id=107,",
                "data:data1=223,data2=1," + PHONE + "raw_contact_id=107,",
                GROUP + "raw_contact_id=107,",
                raw,
                "data:data1=Cat," + NAME + "raw_contact_id=112,",
                "data:data1=331,data2=2," + PHONE + "raw_contact_id=112,",
                GROUP + "raw_contact_id=112,"), sent());
    }

    @Test
    public void simImportTakesItsRangeAndAccount() {
        // Start 1 with count 1 imports only Ben: five operations, return 4, and his back reference
        // is 100 because his insert now comes first.
        assertEquals(4, ImportUtils.importSimIntoContactDb(sim, resolver, GOOGLE, 1, 1));
        assertEquals("data:data1=Ben," + NAME + "raw_contact_id=100,", sent().get(1));

        // Cleared so the check below sees only the second import's queries.
        provider.queried.clear();
        Account local = new Account("phone", "com.htc.android.pcsc");
        // Row 2 into a local account: no membership row and no groups query, which leaves three
        // operations and a return of 2.
        assertEquals(2, ImportUtils.importSimIntoContactDb(sim, resolver, local, 2, 1));
        assertEquals("raw_contacts:account_name=phone,account_type=com.htc.android.pcsc,", sent().get(0));
        assertEquals(3, sent().size());
        assertFalse(provider.queried.contains(Groups.CONTENT_URI));
    }

    @Test
    public void emptySimRangeQueuesNothing() {
        // A count of 0 returns -1 without applyBatch being called, so batch stays null.
        assertEquals(-1, ImportUtils.importSimIntoContactDb(sim, resolver, GOOGLE, 0, 0));
        assertNull(provider.batch);
    }

    @Test
    public void listImportPicksOneStructuredNameByItsRule() {
        ImportUtils.ContactInfo full = new ImportUtils.ContactInfo();
        full.mFirstName = "Ann";
        full.mLastName = "Lee";
        full.mGivenName = "Annie";
        full.mNote = "met at work";
        full.mWebSite = "http://ann.example.com";
        full.mWebSiteType = 1;
        full.mEmail = "ann@x.com";
        full.mAccount = GOOGLE;
        ImportUtils.ContactInfo first = new ImportUtils.ContactInfo();
        first.mFirstName = "Bo";
        first.mGivenName = "Bobby";
        ImportUtils.ContactInfo last = new ImportUtils.ContactInfo();
        last.mLastName = "Cy";
        last.mGivenName = "Cyril";
        ImportUtils.ContactInfo given = new ImportUtils.ContactInfo();
        given.mGivenName = "Di";

        // The given name is used only when first and last are both absent, and then goes in data2.
        // Raw contacts without an account carry no values. full takes operations 0 to 4, so the
        // later inserts sit at 5, 7 and 9: eleven operations, return 10.
        assertEquals(10, ImportUtils.importContacts(resolver, Arrays.asList(full, first, last, given)));
        assertEquals(Arrays.asList(
                "raw_contacts:account_name=me@gmail.com,account_type=com.google,",
                "data:data2=Ann,data3=Lee," + NAME + "raw_contact_id=100,",
                "data:data1=met at work,mimetype=vnd.android.cursor.item/note,raw_contact_id=100,",
                "data:data1=http://ann.example.com,data2=1,mimetype=vnd.android.cursor.item/website,"
                        + "raw_contact_id=100,",
                "data:data1=ann@x.com," + EMAIL + "raw_contact_id=100,",
                "raw_contacts:",
                "data:data2=Bo," + NAME + "raw_contact_id=105,",
                "raw_contacts:",
                "data:data3=Cy," + NAME + "raw_contact_id=107,",
                "raw_contacts:",
                "data:data2=Di," + NAME + "raw_contact_id=109,"), sent());
    }
}
