package com.htc.contactslib.provider;

public class IccContract {
    public interface IccPhonebook {

        /**
        * Number1, sync qualified
        *         name: string(20), hidden flag bit is on
        *         number: string(20), alpha id of anr
        *  Number1, sync un-supported
        *         name: 01, alpha id of anr(2)
        *         number: FF
        *  Number2
        *         name: 02, alpha id of anr(2)
        *         number: FF
        */

        /**
         * The name of icc phonebook entry.
         * <P>Type: TEXT</P>
         */
        String NAME = "name";

        /**
         * The phone number on icc phonebook entry.
         * <P>Type: TEXT</P>
         */
        String NUMBER = "number";

        /**
         *  hidden flag bit for ccpc number 1
         */
        String HIDDEN = "hidden";

        /**
         * Icc record number
         * <P>Type: INTEGER</P>
         */
        String RECORD_NUMBER = "recordNumber";

        /**
         * Phone number 1
         */
        String NUMBER1 = "number1";

        /**
         * Phone number 2
         */
        String NUMBER2 = "number2";

        /**
         * Email
         */
        String EMAILS = "emails";

        /**
         * The COLUMN_* indexes below are positions in this array; adding, removing or reordering a
         * name here must be matched there.
         */
        public static final String[] COLUMN_NAMES = {
            NAME,
            NUMBER,
            HIDDEN,
            RECORD_NUMBER,
            NUMBER1,
            NUMBER2,
            EMAILS
        };

        /**
         * Each index is one more than the last, so COLUMN_EMAILS is 6, the last slot of
         * COLUMN_NAMES.
         */
        public static final int COLUMN_NAME = 0;
        public static final int COLUMN_NUMBER = COLUMN_NAME + 1;
        public static final int COLUMN_HIDDEN = COLUMN_NUMBER + 1;
        public static final int COLUMN_RECORD_NUMBER = COLUMN_HIDDEN + 1;
        public static final int COLUMN_NUMBER1 = COLUMN_RECORD_NUMBER + 1;
        public static final int COLUMN_NUMBER2 = COLUMN_NUMBER1 + 1;
        public static final int COLUMN_EMAILS = COLUMN_NUMBER2 + 1;
    }
}
