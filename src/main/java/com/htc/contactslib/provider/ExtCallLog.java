/*
 * Extends the platform call log column set with extra column names, a photo content URI and
 * integer bearer codes, nested in a subclass of CallLog.Calls so the inherited platform constants
 * stay reachable alongside them.
 */
package com.htc.contactslib.provider;

import android.net.Uri;
import android.provider.CallLog;

public class ExtCallLog {

    public static class Calls extends CallLog.Calls {

        public static final String TABLE_NAME = "calls";

        /** @hide */
        public static final String RAW_CONTACT_ID = "raw_contact_id";
        /** @hide */
        public static final String CNAME = "cname";
        /** @hide */
        public static final String CITY_ID = "city_id";
        /** @hide */
        public static final String CALL_TYPE = "callType";

        public static final Uri CONTENT_URI_WITH_PHOTO = Uri.parse("content://call_log/calls_photo");
        /**
         * Bearer codes run from 0 to 3, with 0 meaning no bearer was specified.
         */
        public static final int BEARER_NO_SPECIFIED = 0;
        public static final int BEARER_VOICE = 1;
        public static final int BEARER_VIDEO = 2;
        public static final int BEARER_HD_VOICE = 3;
    }

}
