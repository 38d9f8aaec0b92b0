/*
 * Runs the SIM import and note conversion once under Robolectric and prints what happened instead
 * of asserting it. Two rows in the IccPhonebook column layout are imported through the
 * application's resolver, the batch recorded for the contract's authority is read back from the
 * Robolectric shadow and printed, and an old-format note is printed before and after conversion.
 */
package com.htc.contactslib.example;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.database.MatrixCursor;

import com.htc.contactslib.provider.HtcContactsContract;
import com.htc.contactslib.provider.IccContract;
import com.htc.contactslib.util.ImportUtils;
import com.htc.contactslib.util.NoteUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What an app does with the library, run under Robolectric as the host:
 * mvn -q test -Dtest=ContactsLibExample
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsLibExample {

    @Test
    public void run() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        // Two SIM phonebook records: a work number, and a mobile with two e-mail addresses.
        MatrixCursor sim = new MatrixCursor(IccContract.IccPhonebook.COLUMN_NAMES);
        // The import tests expect the /W suffix to be cut from the name and turned into the phone
        // type.
        sim.addRow(new Object[] {"Alice/W", "555-0100", 0, 1, null, null, null});
        // The fifth column adds a second phone, and the last column is split on its comma into one
        // e-mail row per address.
        sim.addRow(new Object[] {"Bob", "555-0101", 0, 2, "555-0102", null, "bob@example.com,b@example.org"});
        ImportUtils.importSimIntoContactDb(sim, resolver, new Account("me@gmail.com", "com.google"));

        System.out.println("Operations sent to " + HtcContactsContract.AUTHORITY + ":");
        // Reads back the operations the shadow recorded for this authority, in the order they were
        // sent.
        for (ContentProviderOperation operation
                : shadowOf(resolver).getContentProviderOperations(HtcContactsContract.AUTHORITY)) {
            System.out.println("  " + operation);
        }

        // Old link block: | separates entries, and an entry is kept only if it has both id: and
        // friendof: parts.
        String note = "Met at the fair<sn>id:1001/friendof:2002|id:ann@example.com/friendof:me@example.com</sn>";
        System.out.println("Old note: " + note);
        System.out.println("New note: " + NoteUtils.transferToNewFormat(note));
    }
}
