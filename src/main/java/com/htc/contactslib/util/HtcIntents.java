package com.htc.contactslib.util;

/**
 * Defines intents and extras used by the HTC Contacts application, not list in
 * Android platform.
 *
 */
public class HtcIntents {

    /**
     * Broadcast indicating that the contacts database is corrupt.
     */
    public static final String ACTION_CONTACT_DATABASE_CORRUPT = "com.htc.intent.action.CONTACT_DB_CORRUPT";

    /**
     * The action string repeats ACTION_ after the namespace; sender and receiver must use the
     * exact same text, since an intent action matches only on an identical string.
     */
    public static final String ACTION_CHECK_CONTACT_DB_CORRUPT = "com.htc.intent.action.ACTION_CHECK_CONTACT_DB_CORRUPT";

    /**
     * Broadcast to notify favorite contact list is changed.
     */
    public static final String ACTION_FAVORITE_CHANGE = "com.htc.intent.action.FAVORITE_CHANGE";

    /**
     * The action to launch Messages application with compose page.
     */
    public static final String ACTION_LAUNCH_MSG_COMPOSE = "com.htc.intent.action.LAUNCH_MSG_COMPOSE";

    /**
     * The action to send text messages by phone number with default action (shown as a dialog
     * to user if there are multiple messaging applications support this action),
     * "com.android.mms.intent.action.SENDTO" isn't be chosen.
     */
    public static final String ACTION_SEND_SMS = "com.htc.intent.action.SEND_SMS";

    /**
     * To notify contacts db ready. Contacts db will send this intent when contacts db ready.
     * Contacts db will send this intent when upgrading is finish or service start.
     * CONTACTS_DATABASE_READ can't read db before this intent. Since contacts db is system
     * application, this intent would not send if its version is updated. That is, receivers
     * check its db version to determine forced sync or not.
     */
    public static final String ACTION_CONTACTS_DB_READY = "com.htc.intent.action.CONTACTS_DB_READY";

    /**
     * To notify sim contacts db ready. Sim db will send this intent when sim db ready.
     */
    public static final String ACTION_SIM_CONTACTS_DB_READY = "com.htc.intent.action.SIM_CONTACTS_DB_READY";

    /**
     * Broadcast indicating that a contact group has been modifyed or removed by group old name.
     */
    public static final String ACTION_GROUP_MODIFIACTION = "anddroid.intent.action.GROUP_MODIFICATION";

    /**
     * To notify some contacts are updated and deleted after account deleted.
     */
    public static final String ACTION_ACCOUNT_DELETION_CONTACT_UPDATE = "com.htc.intent.action.ACTION_ACCOUNT_DELETION_CONTACT_UPDATE";

    /**
     * To notify frequently contacts group is updated.
     */
    public static final String ACTION_FREQUENCY_GROUP_FREQUENCY_UPDATE = "com.htc.intent.action.ACTION_FREQUENCY_GROUP_FREQUENCY_UPDATE";

}
