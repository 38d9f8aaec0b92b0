package com.htc.contactslib.provider;

import android.net.Uri;

/**
 * Special contacts for speed dial function, such as dialer speedial, and widget.
 */
public class SpeedDial implements SpeedDialColumns {
    /**
     * START_LOCATION and MAX_NUMBER are plain ints; nothing in this class checks a location
     * against them.
     */
    public static final int START_LOCATION = 2;
    public static final int MAX_NUMBER = 8;
    public static final Uri CONTENT_URI = Uri.withAppendedPath(HtcContactsContract.AUTHORITY_URI,
            "speed_dial");

    /**
     * The MIME type for a directory of speed dial entries.
     */
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/contact_speed_dial";

    /**
     * The MIME type for a phone number speed dial entry.
     */
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/contact_speed_dial";

    /**
     * Gives "vnd.android.cursor.item/contact_speed_dial-location", so it must change if
     * CONTENT_ITEM_TYPE changes.
     */
    public static final String CONTENT_ITEM_TYPE_LOCATION = CONTENT_ITEM_TYPE + "-location";

    // Intent Action
    public interface Intents {
        /**
         * The action to edit speed dial
         */

        public static final String EDIT_SPEED_DIAL = "com.htc.contacts.action.EDIT_SPEED_DIAL";
    }

    // Speed Dial Key
    public static final String KEY_NUMBER_ID = "number_id";
    /**
     * KEY_NUMBER and KEY_NAME hold the same strings as the NUMBER and NAME columns below.
     */
    public static final String KEY_NUMBER = "number";
    public static final String KEY_NAME = "name";
    public static final String KEY_EDITABLE = "editable";
    public static final String KEY_RESULT = "need_result";
    public static final String KEY_CUSTOMIZED_NAME = "customized_name";
    public static final String KEY_CUSTOMIZED_NUMBER = "customized_number";

    /**
     * The lookup key of SPEED DIAL
     * @hide
     */
    public static final String LOOKUP = "lookup";

    /**
     * The NAME of SPEED DIAL
     */
    public static final String NAME = "name";

    /**
     * The type of SPEED DIAL number
     */
    public static final String TYPE = "type";

    /**
     * The number of SPEED DIAL
     */
    public static final String NUMBER = "number";

    /**
     * The contact ID of SPEED DIAL
     * @hide
     */
    public static final String CONTACT_ID = "contact_id";
}
