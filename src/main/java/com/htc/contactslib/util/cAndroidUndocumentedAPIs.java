/*
 * Holds string constants for contacts provider column names that the public SDK lacks, grouped in
 * nested classes named after ContactsContract's RawContacts, Contacts and Data; private
 * constructors stop the outer class and the three innermost holders from being instantiated.
 */
package com.htc.contactslib.util;

/**
 * Column names of the contacts provider that are not part of the public SDK.
 */
@SuppressWarnings("unused")
public class cAndroidUndocumentedAPIs {

    private cAndroidUndocumentedAPIs() {
    }

    public static class ContactsContractUtils {

        public static final class RawContacts {
            private RawContacts() {
            }

            public static final String NAME_VERIFIED = "name_verified";

            public static final String ACCOUNT_TYPE_AND_DATA_SET = "account_type_and_data_set";
        }

        public static class Contacts {
            private Contacts() {
            }

            public static final String NAME_RAW_CONTACT_ID = "name_raw_contact_id";
        }

        public static final class Data {
            private Data() {
            }

            public static final String RES_PACKAGE = "res_package";
        }
    }
}
