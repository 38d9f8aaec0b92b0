package com.htc.contactslib.util;

import android.accounts.Account;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.GroupMembership;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.Groups;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.util.Log;

import com.htc.contactslib.provider.IccContract.IccPhonebook;
import com.htc.lib0.htcdebugflag.HtcWrapHtcDebugFlag;

import java.util.ArrayList;
import java.util.List;

/**
 * This class imports SIM contacts into the contact db of any other account.
 * Ex: import sim card contact into local phone account.
 *
 * Notice:
 * If the import account type is google then the contact is also added to google's my contacts group
 */
public class ImportUtils {
    private static final boolean DEBUG = HtcWrapHtcDebugFlag.Htc_DEBUG_flag;
    private static final String TAG = "ImportUtils";
    private static final String ACCOUNT_TYPE_GOOGLE = "com.google";
    private static final String GOOGLE_MY_CONTACTS_GROUP = "My Contacts";
    /**
     * Shared by every accountless raw contact insert and never filled in this class.
     */
    private static final ContentValues sEmptyContentValues = new ContentValues();

    /**
     * <code>(SIM)</code> -- A special target action id which
     * indicates all contacts on a SIM card should be imported to User's phone.
     * It is used in
     * {@link ImportUtils#importSimIntoContactDb(Cursor, ContentResolver, Account, int, int)}
     * method as a value of the target action.
     */
    public static final int IMPORT_ALL = -1;

    /**
     * Splits a SIM name such as "Alice/H" into the name "Alice" and a phone type. The suffix
     * letter is case-insensitive.
     */
    private static class NamePhoneTypePair {
        final String name;
        final int phoneType;

        public NamePhoneTypePair(String nameWithPhoneType) {
            String name = nameWithPhoneType;
            int phoneType = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;

            // Look for a /W, /M, /O, /H or other one-letter suffix.
            if (!TextUtils.isEmpty(name)) {
                final int nameLen = name.length();

                // Only a slash in the second-to-last position counts. Any letter after it is
                // stripped, and letters other than W and H map to mobile. A bare "/H" leaves an
                // empty name. A null, empty or suffix-less name is kept as is and typed mobile.
                if (nameLen - 2 >= 0 && name.charAt(nameLen - 2) == '/') {
                    final char c =
                            Character.toUpperCase(name.charAt(nameLen - 1));
                    if (c == 'W') {
                        phoneType = ContactsContract.CommonDataKinds.Phone.TYPE_WORK;
                    } else if (c == 'M' || c == 'O') {
                        phoneType = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                    } else if (c == 'H') {
                        phoneType = ContactsContract.CommonDataKinds.Phone.TYPE_HOME;
                    } else {
                        phoneType = ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE;
                    }
                    // Remove the /W or /H
                    name = name.substring(0, nameLen - 2);
                }
            }
            this.name = name;
            this.phoneType = phoneType;
        }
    }

    /**
     * Import all contacts in a SIM card to user's phone.
     *
     * @param simCursor
     *            --{@link Cursor} Sim card content cursor.
     * @param cr
     *            --{@link ContentResolver}
     * @param account
     *            --{@link Account} The target import account.
     * @return {@code int} The back-reference index of the last queued operation, or -1.
     */
    public static int importSimIntoContactDb(final Cursor simCursor, final ContentResolver cr,
            final Account account) {
        return importSimIntoContactDb(simCursor, cr, account, 0, IMPORT_ALL);
    }

    /**
     * Import contacts in a SIM card to user's phone.
     *
     * @param simCursor
     *            --{@link Cursor} Sim card content cursor.
     * @param cr
     *            --{@link ContentResolver}
     * @param account
     *            --{@link Account} The target import account.
     * @param startIndexInCursor
     *            --{@code int}
     * @param targetAction
     *            --{@code int} The number of contacts to import, or {@link #IMPORT_ALL}.
     * @return {@code int} The back-reference index of the last queued operation, or -1 when
     *         nothing is queued or the batch fails.
     */
    public static int importSimIntoContactDb(final Cursor simCursor, final ContentResolver cr,
            final Account account, int startIndexInCursor, final int targetAction) {
        // Stays -1 when nothing is queued, and is set back to -1 when applyBatch throws.
        int retValue = -1;
        int endIndexInCursor = 0;
        try {
            // With IMPORT_ALL the caller's start index is ignored and the whole cursor, from row
            // 0, is imported.
            if (targetAction == IMPORT_ALL) {
                endIndexInCursor = simCursor.getCount();
                startIndexInCursor = 0;
            } else {
                // targetAction is a count of rows, not an end position. For example, start 10 with
                // count 5 reads rows 10 to 14.
                endIndexInCursor =
                        (simCursor == null) ? 0 : startIndexInCursor + targetAction;
            }
            if (DEBUG) Log.d(TAG, "phonebook size: " + endIndexInCursor);
            // Nothing is queued for an empty range or a negative start, and -1 is returned.
            if (endIndexInCursor > 0 && startIndexInCursor >= 0) {
                if (DEBUG) Log.d(TAG, "start import");
                // Looked up once for the whole run, not once per row. Null here means no group
                // membership rows are queued.
                String googleGroupIdString = getGoogleGroupIdString(account, cr);

                ArrayList<ContentProviderOperation> cpoArray = new ArrayList<ContentProviderOperation>();
                // The cursor must sit on the start row before the first read, because
                // applyImportOneOperation reads whatever row is current.
                simCursor.moveToPosition(startIndexInCursor);
                while (startIndexInCursor < endIndexInCursor) {
                    // retValue is carried across contacts so each contact's back-references point
                    // at its own raw contact in the shared batch.
                    retValue = applyImportOneOperation(cpoArray, simCursor, googleGroupIdString, account, retValue);
                    simCursor.moveToPosition(++startIndexInCursor);
                }
                if (cpoArray != null && cpoArray.size() > 0) {
                    // All queued contacts go to the provider in a single batch.
                    cr.applyBatch(ContactsContract.AUTHORITY, cpoArray);
                }
                if (DEBUG) Log.d(TAG, "import end");
            }
        } catch (OperationApplicationException e) {
            Log.e(TAG, "ImportAllSimContactsThread:run", e);
            retValue = -1;
        } catch (RemoteException e) {
            Log.e(TAG, "ImportAllSimContactsThread:run", e);
            retValue = -1;
        }
        if (DEBUG) Log.d(TAG, "end of import all sim contacts");
        return retValue;
    }

    /**
     * Import contacts
     *
     * @param resolver
     *            --{@link ContentResolver}
     * @param data
     *            --{@link List<ContactInfo>}
     * @return {@code int} The back-reference index of the last queued operation, or -1 when
     *         nothing is queued or the batch fails.
     */
    public static int importContacts(final ContentResolver resolver, final List<ContactInfo> data) {
        int retValue = -1;
        try {
            if (resolver != null && data != null) {
                ArrayList<ContentProviderOperation> cpoArray = new ArrayList<ContentProviderOperation>();
                for (ContactInfo item : data) {
                    // A null group id means these contacts never get a group row. Each ContactInfo
                    // brings its own target account in mAccount.
                    retValue = applyImportOneOperation(cpoArray, item, null, retValue);
                }
                if (cpoArray != null && cpoArray.size() > 0) {
                    resolver.applyBatch(ContactsContract.AUTHORITY, cpoArray);
                }
            }
        } catch (OperationApplicationException e) {
                Log.e(TAG, "ImportAllSimContactsThread:run", e);
            retValue = -1;
        } catch (RemoteException e) {
            Log.e(TAG, "ImportAllSimContactsThread:run", e);
            retValue = -1;
        }
        return retValue;
    }

    /**
     * Reads one SIM record from the cursor's current row and queues its insert operations.
     */
    public static int applyImportOneOperation(
            final ArrayList<ContentProviderOperation> list,
            final Cursor item, final String googleGroupIdString, final Account account,
            int index) {
        // Precondition: item is positioned on a valid row. The hidden flag and record number are
        // not read.
        ContactInfo contactInfo = new ContactInfo();

        contactInfo.mAccount = account;
        // Columns in IccPhonebook.COLUMN_NAMES order; the emails column is comma-separated.
        NamePhoneTypePair namePhoneTypePair =
                new NamePhoneTypePair(item.getString(IccPhonebook.COLUMN_NAME));
        contactInfo.mDisplayName = namePhoneTypePair.name;
        contactInfo.mPhoneType = namePhoneTypePair.phoneType;
        contactInfo.mPhoneNumber = item.getString(IccPhonebook.COLUMN_NUMBER);

        contactInfo.mPhoneNumber1 = item.getString(IccPhonebook.COLUMN_NUMBER1);
        contactInfo.mPhoneNumber2 = item.getString(IccPhonebook.COLUMN_NUMBER2);
        contactInfo.mEmails = item.getString(IccPhonebook.COLUMN_EMAILS);

        return applyImportOneOperation(list, contactInfo, googleGroupIdString, index);
    }

    /**
     * Queues one raw contact insert followed by its data inserts. The returned value is the batch
     * position of the last operation queued. On entry, index must equal the position of the last
     * operation already in list (-1 for an empty list). Otherwise the back-references point at the
     * wrong raw contact.
     */
    public static int applyImportOneOperation(
            final ArrayList<ContentProviderOperation> list,
            final ContactInfo contactInfo, final String googleGroupIdString, int index) {
        // Nothing is queued here, so index is returned unchanged to keep it in step with the list.
        if (list == null) return index;
        if (contactInfo == null) return index;

        int insertDataIndex = 0;
        String[] emailArray = null;

        addRawContactIntoBuilder(list, contactInfo.mAccount);
        // index is now the raw contact's position in the batch. Every data row below
        // back-references it for RAW_CONTACT_ID. For example, on an empty list -1 becomes 0.
        index++;

        if (!TextUtils.isEmpty(contactInfo.mDisplayName)) {
            addDataNameIntoBuilder(list, contactInfo.mDisplayName, index);
            insertDataIndex++;
        }
        // Only one of these structured-name rows is queued. First and last together win, then
        // first alone, then last alone, and mGivenName is used only when none of those is set.
        // This row is queued in addition to the display-name row above.
        if (!TextUtils.isEmpty(contactInfo.mFirstName) && !TextUtils.isEmpty(contactInfo.mLastName)) {
            addDataFullNameIntoBuilder(list, contactInfo.mFirstName, contactInfo.mLastName, index);
            insertDataIndex++;
        } else if (!TextUtils.isEmpty(contactInfo.mFirstName)) {
            addDataFirstNameIntoBuilder(list, contactInfo.mFirstName, index);
            insertDataIndex++;
        } else if (!TextUtils.isEmpty(contactInfo.mLastName)) {
            addDataLastNameIntoBuilder(list, contactInfo.mLastName, index);
            insertDataIndex++;
        } else if (!TextUtils.isEmpty(contactInfo.mGivenName)) {
            addDataGivenNameIntoBuilder(list, contactInfo.mGivenName, index);
            insertDataIndex++;
        }
        if (!TextUtils.isEmpty(contactInfo.mNote)) {
            addDataNoteIntoBuilder(list, contactInfo.mNote, index);
            insertDataIndex++;
        }
        if (!TextUtils.isEmpty(contactInfo.mWebSite)) {
            addDataWebsiteIntoBuilder(list, contactInfo.mWebSite, contactInfo.mWebSiteType, index);
            insertDataIndex++;
        }
        if (!TextUtils.isEmpty(contactInfo.mPhoneNumber)) {
            // All three numbers get the same mPhoneType, the one taken from the name suffix for
            // SIM rows.
            addDataPhoneIntoBuilder(list, contactInfo.mPhoneType, contactInfo.mPhoneNumber, index);
            insertDataIndex++;
        }
        if (!TextUtils.isEmpty(contactInfo.mPhoneNumber1)) {
            addDataPhoneIntoBuilder(list, contactInfo.mPhoneType, contactInfo.mPhoneNumber1, index);
            insertDataIndex++;
        }
        if (!TextUtils.isEmpty(contactInfo.mPhoneNumber2)) {
            addDataPhoneIntoBuilder(list, contactInfo.mPhoneType, contactInfo.mPhoneNumber2, index);
            insertDataIndex++;
        }
        /* multiple emails are all kept */
        if (!TextUtils.isEmpty(contactInfo.mEmails)) {
            emailArray = contactInfo.mEmails.split(",");
        }

        if (contactInfo.mEmails != null && emailArray != null) {
            for (String email : emailArray) {
                addDataEmailIntoBuilder(list, index, email);
                insertDataIndex++;
            }
        } else if (!TextUtils.isEmpty(contactInfo.mEmail)) {
            addDataEmailIntoBuilder(list, index, contactInfo.mEmail);
            insertDataIndex++;
        }

        if (googleGroupIdString != null) {
            addDataGroupIntoBuilder(list, googleGroupIdString, index);
            insertDataIndex++;
        }
        // Moves index to the last queued operation. Example: from -1, a contact with a name and
        // one phone puts the raw contact at 0, the name at 1 and the phone at 2, and returns 0 + 2
        // = 2. The next contact's raw contact then lands at 3.
        index += insertDataIndex;
        return index;
    }

    private static void addRawContactIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final Account account) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(RawContacts.CONTENT_URI);
        if (account != null) {
            builder.withValue(RawContacts.ACCOUNT_NAME, account.name);
            builder.withValue(RawContacts.ACCOUNT_TYPE, account.type);
        } else {
            // Without an account, the raw contact row is inserted with no account name or type.
            builder.withValues(sEmptyContentValues);
        }
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataNoteIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final String mNote, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, Note.CONTENT_ITEM_TYPE);
        builder.withValue(Note.NOTE, mNote);
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataWebsiteIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final String mWebsite, final int mWebsiteType, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, Website.CONTENT_ITEM_TYPE);
        builder.withValue(Website.URL, mWebsite);
        builder.withValue(Website.TYPE, mWebsiteType);
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataFullNameIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final String firstName, final String lastName, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue(StructuredName.GIVEN_NAME, firstName);
        builder.withValue(StructuredName.FAMILY_NAME, lastName);
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataGivenNameIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final String givenName, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue(StructuredName.GIVEN_NAME, givenName);
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataFirstNameIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final String name, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue(StructuredName.GIVEN_NAME, name);
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataLastNameIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final String name, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue(StructuredName.FAMILY_NAME, name);
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataNameIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final String name, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue(StructuredName.DISPLAY_NAME, name);
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataPhoneIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList, final int phoneType,
            final String phoneNumber, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
        builder.withValue(Phone.TYPE, phoneType);
        builder.withValue(Phone.NUMBER, phoneNumber);
        // Every phone row is sent with IS_PRIMARY set to 1, including second and third numbers.
        builder.withValue(Data.IS_PRIMARY, 1);
        if (operationList != null) operationList.add(builder.build());
    }

    private static void addDataEmailIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final int index, final String email) {
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, Email.CONTENT_ITEM_TYPE);
        builder.withValue(Email.TYPE, Email.TYPE_MOBILE);
        builder.withValue(Email.DATA, email);
        if (operationList != null) operationList.add(builder.build());
    }

    /**
     * groupId is a group source id, not a row id, and is stored as GROUP_SOURCE_ID.
     */
    private static void addDataGroupIntoBuilder(
            final ArrayList<ContentProviderOperation> operationList,
            final String groupId, final int index) {
        ContentProviderOperation.Builder builder =
                ContentProviderOperation.newInsert(Data.CONTENT_URI);
        builder.withValueBackReference(Data.RAW_CONTACT_ID, index);
        builder.withValue(Data.MIMETYPE, GroupMembership.CONTENT_ITEM_TYPE);
        builder.withValue(GroupMembership.GROUP_SOURCE_ID, groupId);
        if (operationList != null) operationList.add(builder.build());
    }

    public static String getGoogleGroupIdString(final Account account, final ContentResolver cr) {
        if (DEBUG) Log.d(TAG, "get google group id string");
        String result = null;
        if (account != null && cr != null) {
            // Only Google accounts get a group id. Any other account type returns null without a
            // query.
            if (ACCOUNT_TYPE_GOOGLE.equals(account.type)) {
                Cursor googleGroupCursor =
                        cr.query(Groups.CONTENT_URI,
                                new String[] {
                                    Groups.SOURCE_ID
                                },
                                Groups.TITLE + "=? AND " + Groups.AUTO_ADD + "=1 AND " + Groups.GROUP_IS_READ_ONLY + "=1",
                                new String[] {
                                    GOOGLE_MY_CONTACTS_GROUP
                                }, null);
                try {
                    if (googleGroupCursor != null && googleGroupCursor.moveToFirst()) {
                        result = googleGroupCursor.getString(0);
                    }
                } finally {
                    if (googleGroupCursor != null) {
                        googleGroupCursor.close();
                    }
                }

            }
            if (DEBUG) Log.d(TAG, "google my group id: " + result);
            return result;
        } else {
            // Null account or resolver yields null, which the import treats as "no group".
            return null;
        }
    }

    public static class ContactInfo {

        /* Phonebook is different from contact which we only map few required fields */

        /**
         * <code>public String mDisplayName</code> -- This is the name of the phonebook
         * record.
         */
        public String mDisplayName;

        /**
         * <code>public String mGivenName</code> -- This is the given name(first name)
         * of the phonebook record.
         */
        public String mGivenName;

        /**
         * <code>public String mFirstName</code> -- This is the first name of the
         * phonebook record.
         */
        public String mFirstName;

        /**
         * <code>public String mLastName</code> -- This is the last name of the
         * phonebook record.
         */
        public String mLastName;

        /**
         * <code>public String mPhoneNumber</code> -- This is the phone number of
         * the phonebook record.
         */
        public String mPhoneNumber;

        /**
         * <code>public String mPhoneNumber1</code> -- This is the other phone number of
         * the phonebook record.
         */
        public String mPhoneNumber1;

        /**
         * <code>public String mPhoneNumber2</code> -- This is another phone number
         * of the phonebook record.
         */
        public String mPhoneNumber2;

        /**
         * <code>public String mNote</code> -- The brief note about this
         * phonebook record.
         */
        public String mNote;

        /**
         * <code>public String mWebSite</code> -- The phonebook record site link.
         */
        public String mWebSite;

        /**
         * <code>public int mWebSiteType</code> -- The type of the site link.
         */
        public int mWebSiteType;

        /**
         * <code>public String mEmail</code> -- The phonebook record email address.
         */
        public String mEmail;

        /**
         * <code>public String mEmails</code> -- The phonebook record email addresses,
         * separated by commas.
         */
        public String mEmails;

        /**
         * <code>public int mPhoneType</code> -- Type of the phone number.
         */
        public int mPhoneType;

        /* Import target account */
        /**
         * <code>public {@link Account} mAccount</code> -- The import target
         * account.
         */
        public Account mAccount;
    }
}
