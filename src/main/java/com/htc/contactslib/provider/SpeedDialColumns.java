package com.htc.contactslib.provider;

/**
 * Package-private, but SpeedDial implements it, so these constants are reachable as SpeedDial._ID
 * and so on.
 */
interface SpeedDialColumns {

    /**
     * The row ID of the speed dial entry.
     */
    public static final String _ID = "_id";

    /**
     * The location of speed dial number.
     */
    public static final String LOCATION = "location";

    /**
     * The ID of the data row of speed dial number.
     */
    public static final String DATA_ID = "data_id";

    /**
     * The raw contact ID of speed dial number.
     */
    public static final String RAW_CONTACT_ID = "raw_contact_id";

    /**
     * The ICC record number of speed dial number.
     */
    public static final String RECORD_NUMBER = "recordNumber";

    /**
     * The ICC record location of speed dial number.
     */
    public static final String RECORD_LOCATION = "recordLocation";

    /**
     * The account type of speed dial number.
     */
    public static final String ACCOUNT_TYPE = "accountType";
}
