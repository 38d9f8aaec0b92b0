package com.htc.contactslib.provider;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Constants and helpers that extend the platform ContactsContract on the same provider authority.
 */
public final class HtcContactsContract {

	/**
	 * Same authority as the platform contacts provider. Every URI built here, and the applyBatch
	 * call in Frequency, go to that provider.
	 */
	public static final String 	AUTHORITY 	        	= "com.android.contacts";
    public static final Uri 	AUTHORITY_URI 			= Uri.parse("content://" + AUTHORITY);
    
	public static final String ACCOUNT_NAME_SIM_SDN     = "SIM_SDN";
	public static final String ACCOUNT_NAME_SIM_FDN     = "SIM_FDN";
	public static final String ACCOUNT_NAME_SIM         = "SIM";
    /**
     * Fixed once when the class loads. isEnableNewSlotSIMAccountTypeFeature always returns false,
     * so the second literal is the one used. isSIMContactAccountType and the Picker selections
     * read this value, so they change with it.
     */
    public static final String ACCOUNT_TYPE_SIM			= isEnableNewSlotSIMAccountTypeFeature() ? "com.htc.contacts.sim" : "com.anddroid.contacts.sim";
    public static final String ACCOUNT_TYPE_RUIM        = "com.android.contacts.ruim";
    public static final String ACCOUNT_TYPE_SUBSIM      = "com.android.contacts.subsim";
	public static final String ACCOUNT_TYPE_NAME_SLOT2  = "SIM";
    public static final String ACCOUNT_TYPE_SIM_SLOT2	= "com.htc.contacts.sim_slot2";
	public static final String ACCOUNT_NAME_PC     	    = "pcsc";
	public static final String ACCOUNT_TYPE_PC      	= "com.htc.android.pcsc";
	public static final String ACCOUNT_TYPE_HTC_EXCHANGE = "com.htc.android.mail.eas";
    public static final String ACCOUNT_TYPE_WINDOWSLIVE  = "com.htc.android.windowslive";
    public static final String ACCOUNT_TYPE_GOOGLE       = "com.google";

    public static final String ACCOUNT_TYPE_FACEBOOK				= "com.htc.socialnetwork.facebook";
	public static final String ACCOUNT_TYPE_FLICKR    				= "com.htc.socialnetwork.flickr";
	public static final String ACCOUNT_TYPE_PLURK     				= "com.htc.socialnetwork.plurk";
    public static final String ACCOUNT_TYPE_TWITTER   				= "com.htc.htctwitter";
    public static final String ACCOUNT_TYPE_ORIGINAL_FACEBOOK 		= "com.facebook.auth.login";
    public static final String ACCOUNT_TYPE_ORIGINAL_TWITTER  		= "com.twitter.android.auth.login";
    public static final String ACCOUNT_TYPE_SINAWEIBO = "com.htc.friendstream.sinaweiboplugin";
    public static final String ACCOUNT_TYPE_QQIM      = "com.htc.socialnetwork.qqim";
    public static final String ACCOUNT_TYPE_QQWEIBO   = "com.htc.socialnetwork.qqweibo";
    public static final String ACCOUNT_TYPE_QZONE     = "com.htc.socialnetwork.chinasns";
    public static final String ACCOUNT_TYPE_KAIXIN    = "com.htc.KaixinFriendStream";
    public static final String ACCOUNT_TYPE_RENREN    = "com.htc.friendstream.renrenwebplugin";
    
    public static final String DATA_MIMETYPE_ORIGINAL_FACEBOOK_LOGIN = "com.facebook.auth.login/login";
    public static final String DATA_MIMETYPE_FACEBOOK_LOGIN = "com.htc.socialnetwork.facebook/login";
    public static final String DATA_MIMETYPE_FLICKR_LOGIN = "com.htc.socialnetwork.flickr/login";
    public static final String DATA_MIMETYPE_PLURK_LOGIN = "com.htc.socialnetwork.plurk/login";
    public static final String DATA_MIMETYPE_TWITTER_LOGIN = "com.htc.htctwitter/login";
    public static final String DATA_MIMETYPE_SINAWEIBO_LOGIN = "com.htc.friendstream.sinaweiboplugin/login";
    public static final String DATA_MIMETYPE_QQIM_LOGIN		= "com.htc.socialnetwork.qqim/login";
    public static final String DATA_MIMETYPE_QQWEIBO_LOGIN = "com.htc.socialnetwork.qqweibo/login";
    public static final String DATA_MIMETYPE_QZONE_LOGIN = "com.htc.socialnetwork.chinasns/login";
    public static final String DATA_MIMETYPE_KAIXIN_LOGIN = "com.htc.KaixinFriendStream/login";
    public static final String DATA_MIMETYPE_RENREN_LOGIN = "com.htc.friendstream.renrenwebplugin/login";
    public static final String DATA_MIMETYPE_ORIGINAL_TWITTER_LOGIN = "com.twitter.android.auth.login/login";
    public static final String DATA_MIMETYPE_ORIGINAL_TWITTER_SMALL_AVATAR = "com.twitter.android.auth.login/smallavatar";
    public static final String DATA_MIMETYPE_ORIGINAL_TWITTER_LARGE_AVATAR = "com.twitter.android.auth.login/largeavatar";
    
    // Insert
    public static final class Insert {
    	public static final String PHOTO = "ConImage";
    }

    public interface ContextsExtColumns {
        /**
         * default action column, which is for Contact Glance select one action
         * and set to ContactsExt to keep consistent
         * 
         */
        public static final String DEFAULT_ACTION = "default_action";
    
        /** 
         * The account type.
         * <p>Type: Contact</p> 
         */
        public static final String EXT_ACCOUNT_TYPE = "ext_account_Type";
        
        /** 
         * the account name.
         * <p>Type: Contact</p> 
         */
        public static final String EXT_ACCOUNT_NAME = "ext_account_name";
    
    	/**
         * vip column, which is for HTC Dialer, and DIPS choose vip contacts and set here
         * <P>Type: INTEGER</P>
         */
        public static final String VIP = "vip";
    
        /**
    	 * Reference to the row in the Data table holding the most recent status
    	 * update from this contact.
         * <P>Type: Integer</P>
     	 */
       	public static final String STATUS_UPDATE_ID = "status_update_id";
       	
       	/**
         * Ext photo url
         * <P>Type: TEXT</P>
         */
       	public static final String EXT_PHOTO_URL = "ext_photo_url";
    
    }

    public static final class UnknownContact {

        /**
         * URI used for the unknown contact thumbnail. 
         */
        public static final Uri CONTENT_URI =
            Uri.withAppendedPath(AUTHORITY_URI, "unknown");

        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/unknown";
        
    }

    /**
     * Rule ids 0, 1 and 2 are longs and must stay distinct from one another.
     */
    public static final class Link {
        /**
         * The specified link rule for auto or special manual or normal manual
         * link rules
         */
        public static final long LINK_AUTO_RULE            = 0;
        public static final long LINK_SPECIAL_MANUAL_RULE  = 1;
        public static final long LINK_NORMAL_MANUAL_RULE   = 2;        
    }
    
	/**
	 * Inherits the ContextsExtColumns names, so Contacts.VIP and the other extension columns
	 * resolve to that interface.
	 */
	public static class Contacts implements ContextsExtColumns {
		
		/**
		 * Contacts content URI. Whether a contact is read-only can be identified by its SIM/PC account type.
		 */
		public static final Uri   CONTENT_URI                   = android.provider.ContactsContract.Contacts.CONTENT_URI;
		
	       /**
         * only use this path to query the contacts for Account management
         * note that, do *not* support sort order for query
         *  
         */
		public static final Uri   SIMPLE_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "contacts/simple/list");
		
	       /**
         * Uri path to update contact favorite info by contact id
         */
		public static Uri UPDATE_FAVORITE_URI = Uri.withAppendedPath(android.provider.ContactsContract.Contacts.CONTENT_URI, "favorite");
		
        /**
         * Query Parameters, put the parameter in uri query to control who should be found
         */
        public static final String CONTACT_QUERY_PARAMETER_ONLY_PHONE = "onlyPhone";
        public static final String CONTACT_QUERY_PARAMETER_EXCLUDE_SIM = "excludeSIM";
        /**
         * only cursor the writable contact 
         */
        public static final String CONTACT_QUERY_PARAMETER_ONLY_WRATABLE_CONTACT = "excludeReadOnly";
        
	}
	
	public static class ContactsGroupMember {
		 /**
         * Uri path to query contacts sort by group
         * orderGroup="Favorite_8656150684447252476_6727701920173350445"
         * orderGroup="gender"
         */
		public static Uri ORDERED_GROUP_CONTACT_URI = Uri.withAppendedPath(Contacts.CONTENT_URI, "order_group_favorite_contact");
	}

	/**
	 * Constants and helpers for HTC & Google extension of 
	 * In HTC extension, we need to support google contact group membership and extend some additional system groups
	 *
	 * 
	 * 	<pre>
     * Ex1:  create Google contact group
     * Uri resultUri = context.getContext().getResolver().insert(HtcContactsContract.Groups.MEMBER_CONTENT_URI, values);
     * </pre>
	 * <pre>
     * Ex2:  query Group ID of System Group ID (e.g. GroupMembership.GROUP_SYSTEM_ID_FAVORITES) ,you must use 
     * Groups.GROUP_ANDROID_STARRED .Because of android project didn't sync correctly, 
     * they just mark starred in system group. 
     * select Groups._ID from groups_member where Groups.TITLE = 'Starred in Android' 
     * 
     * values.put(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, rawContactId);
     *  values.put(ContactsContract.CommonDataKinds.GroupMembership.DATA1, groupId);
     *  values.put(ContactsContract.CommonDataKinds.GroupMembership.TITLE, groupTitle);
     *  Uri resultUri = getContext().getResolver().insert(HtcContactsContract.Groups.MEMBER_CONTENT_URI, values);
     * 
	 * </pre>
	 *
	 * 
	 * @see ContactsContract
	 */
	public static class Groups implements GroupsExtColumns {
		
	   /**
         * The {@link Uri} for querying null group id by group title
         * <b>Projection: </b>
         *   Contacts.DISPLAY_NAME,
         *   Contacts.VIP,
         *   Contacts.ACCOUNT_NAME,
         *   Contacts.ACCOUNT_TYPE,
         */
		public static final Uri GROUP_RAW_URI = Uri.withAppendedPath(AUTHORITY_URI, "groups_raw");
		
		/**
         * Delete HTC device/SIM group and contacts
         */
        public static final Uri DELETE_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "groups_device");
        
        /**
         * Remove group member from HTC PC group, but HTC PC will sync it
         */
        public static final Uri MEMBER_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "groups_member");
        
        /**
         * Content URI used to access group name summary info of specific contact
         */
        public static final Uri CONTENT_NAME_SUMMARY_URI = Uri.withAppendedPath(AUTHORITY_URI,
                "groups_name_summary");
        
        /**
         * Content URI is used to get group name summary list; show device/sim group ordered by sort order and PC group ordered by title
         */
        public static final Uri CONTENT_NAME_LIST_URI = Uri.withAppendedPath(AUTHORITY_URI,
                "groups_name_list");
        
        /**
         * MIME type for the absolute URI of a single phone group name summary
         */
        public static final String CONTENT_ITEM_NAME_SYMMARY_TYPE = "vnd.android.cursor.item/group_name_summary";
		
		/**
		 * Group titles compared as text. getAddFavoriteIntent passes DEFAULT_GROUP_FAVORITE as is,
		 * so renaming it breaks that lookup.
		 */
		public static interface PredefinedGroups {
		    /**
             * constants for default favorite system group 
             */
            String DEFAULT_GROUP_FAVORITE = "Favorite_8656150684447252476_6727701920173350445";
		     
            /**
		     * constants for default system group 
		     */
		    String DEFAULT_GROUP_IMPORTANCE       = "VIP";
		    String DEFAULT_GROUP_FREQUENT_CONTACT = "Frequent Contacts";
		    String DEFAULT_GROUP_FAMILY           = "Family";
		    String DEFAULT_GROUP_FRIEND           = "Friends";
		    String DEFAULT_GROUP_COWORK           = "Coworkers";
		}
		
	    /**
         * predefined 'My Contacts' group, please DO NOT create personal group with this string
         */
		public static interface GoogleContactGroup {
            public static final String GROUP_ANDROID_STARRED = "Starred in Android";
            /**
			    * A {@code SYSTEM_ID} representing the mandatory group which contains a 
			    * contact if he/she has been put into any group.
			    * URI formate:
			    * <pre><code>
		        * content://android/accounts/ACCOUNT/groups/SYSTEM_ID
		        * </code></pre>
		     * which has following fields:
		     * <ul>
		     * <li>ACCOUNT: google account name.</li>
		     * <li>SYSTEM_ID: {@code GoogleContactGroup.SYSTEM_GROUP_MYCONTACTS_SYSTEM_ID}</li>
		     * </ul>
			 */
            static final String SYSTEM_GROUP_MYCONTACTS_SYSTEM_ID = "Contacts";
		    /**
		     * The mandatory group which contains a contact if he/she has been put 
		     * into any group. User can't see or create a group with this name.
		     * Group Type is SYSTEM_GROUP
		     */
		    static final String SYSTEM_GROUP_MYCONTACTS = "My Contacts";
		}
	   
		
		/**
	     * Helper Tool to start HTC default action Activity
	     *
	     * @param id contact id to add to the favorite group
	     * @return the intent to start the default action activity, or null if the id is not positive
	     */
        public static Intent getAddFavoriteIntent(long id) {
            Intent fav_intent = null;
            if (id > 0) {
                fav_intent = new Intent();
                fav_intent.setClassName("com.htc.contacts", "com.htc.contacts.ContactGlanceSelectDefaultActionActivity");
                // The favourite group is passed by its predefined title string, not by a group row
                // id.
                fav_intent.putExtra("default_action_for_group", PredefinedGroups.DEFAULT_GROUP_FAVORITE);
                fav_intent.setData(ContentUris.withAppendedId(android.provider.ContactsContract.Contacts.CONTENT_URI, id));
            }
            return fav_intent;
        }
	    
    }
	
    
	public static final class Data {

        private Data() {
        }
        
        /**
         * A special Uri authority that gets mapped to raw data rows (as opposed
         * to aggregated data rows).  
         */
         public static final Uri CONTENT_URI_DATA_ONLY = Uri.withAppendedPath(AUTHORITY_URI, "data_only");
		
	}

	/**
	 * Helpers to record and reset how often a contact's data is used by calls, messages and mails
	 */
	public static final class Frequency {
		public static final String ID = "_id";
		public static final String RAW_CONTACT_ID = "raw_contact_id";
		public static final String TIMES = "times";
		public static final String TYPE = "type";
		public static final String KEY_DATA_ID = "data_id";

		/**
		 * Private, so writes go only through markFrquency. Resets use a separate path, built per
		 * contact in applyBatchReset.
		 */
		private static final Uri UPDATE_URI = Uri.withAppendedPath(AUTHORITY_URI, "frequency/update");
		public static final Uri FREQUENT_LIST_URI = Uri.withAppendedPath(AUTHORITY_URI, "frequency/query");

		/**
		 * Direction values for the in/out parameter
		 */
		public static final int OUT_GOING = 0;
		/**
		 * Only OUT_GOING is ever tested, so any other value, not only IN_COMING, means incoming.
		 */
		public static final int IN_COMING = 1;

		/**
		 * Frequency types
		 */
		public static final int OUTGOING_CALL = 1;
		/**
		 * Outgoing types are odd and incoming types are even: call 1/2, message 3/4, mail 5/6.
		 */
		public static final int INCOMING_CALL = 2;
		public static final int OUTGOING_MSG  = 3;
		public static final int INCOMING_MSG  = 4;
		public static final int OUTGOING_MAIL = 5;
		public static final int INCOMING_MAIL = 6;

		public static final int MAX_FREQUENT_LIST_LIMIT = 18;

		public static void markAsFromCall(ContentResolver resolver, int inOut, long dataId, long rawContactId) {
			// Any inOut other than OUT_GOING (0), including an out-of-range value, is counted as
			// incoming.
			int type = inOut == OUT_GOING ? OUTGOING_CALL : INCOMING_CALL;
			markFrquency(resolver, type, dataId, rawContactId);
		}

		public static void markAsFromMsg(ContentResolver resolver, int inOut, long dataId, long rawContactId) {
			int type = inOut == OUT_GOING ? OUTGOING_MSG : INCOMING_MSG;
			markFrquency(resolver, type, dataId, rawContactId);
		}

		public static void markAsFromMail(ContentResolver resolver, int inOut, long dataId, long rawContactId) {
			int type = inOut == OUT_GOING ? OUTGOING_MAIL : INCOMING_MAIL;
			markFrquency(resolver, type, dataId, rawContactId);
		}

		/**
		 * Records one use of a data row by sending the data id, type and raw contact id to the
		 * update URI with no selection.
		 */
		public static void markFrquency(ContentResolver resolver, int type, long dataId, long rawContactId) {
			ContentValues values = new ContentValues();
			values.put(KEY_DATA_ID, dataId);
			values.put(TYPE, type);
			values.put(RAW_CONTACT_ID, rawContactId);
			resolver.update(UPDATE_URI, values, null, null);
		}

		public static void resetContactForCall(ContentResolver resolver, int inOut, ArrayList<Long> contactIdList) {
			// Same direction rule as the mark helpers: only 0 means outgoing.
			int type = inOut == OUT_GOING ? OUTGOING_CALL : INCOMING_CALL;
			applyBatchReset(resolver, type, contactIdList);
		}

		public static void resetContactForMsg(ContentResolver resolver, int inOut, ArrayList<Long> contactIdList) {
			int type = inOut == OUT_GOING ? OUTGOING_MSG : INCOMING_MSG;
			applyBatchReset(resolver, type, contactIdList);
		}

		public static void resetContactForMail(ContentResolver resolver, int inOut, ArrayList<Long> contactIdList) {
			int type = inOut == OUT_GOING ? OUTGOING_MAIL : INCOMING_MAIL;
			applyBatchReset(resolver, type, contactIdList);
		}

		/**
		 * Deletes the frequency of the given type for every contact in the list in one batch
		 */
		public static void applyBatchReset(ContentResolver resolver, int type, ArrayList<Long> contactIdList) {
			String formatting = AUTHORITY_URI.toString() + "/frequency/reset/%d/type/%d";
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
			// A null element fails on unboxing before anything is sent. An empty list still sends
			// an empty batch.
			for (Long contactId : contactIdList) {
				long cId = contactId;
				String uriStr = String.format(Locale.US, formatting, cId, type);
				Uri uri = Uri.parse(uriStr);
				operations.add(ContentProviderOperation.newDelete(uri).build());
			}
			// The whole list goes in one applyBatch against AUTHORITY. A remote or operation
			// failure is caught here and not passed on, so callers cannot tell whether any reset
			// took effect.
			try {
				resolver.applyBatch(AUTHORITY, operations);
			} catch (RemoteException e) {
				// ignored
			} catch (OperationApplicationException e) {
				// ignored
			}
		}
	}

	/**
	 * TABLE_NAME and the URI path happen to be the same string, "suggestion".
	 */
	public static final class Suggestion {
		/**
		 * suggestion table name
		 */
		public static final String TABLE_NAME = "suggestion";

		private Suggestion() {
		}

		public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "suggestion");

		public static final String RAW_CONTACT_ID1 = "raw_contact_id1";
		public static final String RAW_CONTACT_ID2 = "raw_contact_id2";
		public static final String REMOVED = "removed";
		public static final String FILTER_DIRECTORY = "suggest_filter";

		/**
		 * Broadcast action sent when a contact merge is complete
		 */
		public static final String MERGE_CONTACT_COMPLETE = "com.htc.intent.action.CONTACT_MERGE_COMPLETE";
	}
	
	/**
	 * Events live in the generic data table, so each field name below is only an alias for a dataN
	 * column. The same column means something else under another MIME type, e.g. data7 is
	 * DESCRIPTION here but SOCIALNETWORK_TYPE in EmailExtension.
	 */
	public static final class HtcEvent {
	    /*
	     * new Comparable field for event
	     * NOTE:
	     * 
	     * data1 is the db id of the event in htc db database, data2 mean the integer value of event type.
	     * data3 point to the mine raw contact id
	     * 
	     * 
	     * add new fields in data table and all fields of event sheet will be put on data table.  
	     * We put all time information into millsecond mean number of milliseconds since Unix epoch
	     * 
	     */
	    
	        /** 
	         * The MIME type of a {@link #CONTENT_URI} sub-directory of single
	         * HTC event.
	         * @hide
	         */
	        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/htc_event_v2";
	        
	        /** 
	         * The MIME type of {@link #CONTENT_URI} providing a directory of HTC
	         * event.
	         * @hide
	         */
	        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/htc_event_v2";

	        
	        /** Content URI of HTC events in the data table */
	        public static final Uri   CONTENT_URI = Uri.withAppendedPath(Uri.withAppendedPath(
	            AUTHORITY_URI, "data"), "htc_events");
	        
	        /**
	         * event type
	         * <p>Type: INTEGER</p>
	         * 
	         *   BIRTHDAY_6727691201900119100_4120317091015347015             = 1,
	         *   ANNIVERSARY_7102364505593731040_5008879321008852287          = 2,
	         *   OTHER_6607382538692458270_8261134490888832692                = 3,
	         */
	        public static final int   TYPE_BIRTHDAY                     = 1;
	        /**
	         * Values 1 to 3 are this class's own numbering; getTypeResource translates them into
	         * platform labels.
	         */
	        public static final int   TYPE_ANNIVERSARY                  = 2;
	        public static final int   TYPE_OTHER                        = 3;
	        
	        /**
             * recurrence type
             * <p>Type: Integer</p>
             * 
             *  RECURRENCE_ONCE_9194329363370558903_3181214206330999540                            = 1,
             *  RECURRENCE_DAILY_1089955053105903871_6456696792616369366                           = 2,
             *  RECURRENCE_WEEKLY_8501621806770386598_7645199315169656567                          = 3,
             *  RECURRENCE_MONTHLY_3310420650696121470_7334757940129156861                         = 4,
             *  RECURRENCE_QUARTERLY_3983880938648220548_5302624109176348260                       = 5,
             *  RECURRENCE_YEARLY_4724278391027471739_3191474717509091896                          = 6,
             */
            public static final int     RECURRENCE_ONCE         = 1;
            public static final int     RECURRENCE_DAILY        = 2;
            public static final int     RECURRENCE_WEEKLY       = 3;
            public static final int     RECURRENCE_MONTHLY      = 4;
            public static final int     RECURRENCE_QUARTERLY    = 5;
            public static final int     RECURRENCE_YEARLY       = 6;
	        
            /**
             * The notification type 
             * <p>Type: Integer</p>
             * 
             *  NOTIFICATION_NONE               = 1;
             *  NOTIFICATION_1_DAY   = 2;
             *  NOTIFICATION_7_DAYS  = 4;
             *  NOTIFICATION_30_DAYS = 8;
             */
	        public static final int   NOTIFICATION_NONE     = 1;
			/**
			 * Each value is a separate bit (1, 2, 4, 8), so any combination fits in one integer
			 * without ambiguity, e.g. 2 | 4 = 6.
			 */
			public static final int   NOTIFICATION_1_DAY    = 2;
			public static final int   NOTIFICATION_7_DAYS   = 4;
			public static final int   NOTIFICATION_30_DAYS  = 8;
		
           /**
             * The all day flag 
             * <p>Type: Integer</p>
             * 
             * 0 : not all day (also means it must have time information)
             * 1 : all day (includes no time type)
             * 
             */
            public static final int   NOT_ALL_DAY                       = 0;
            public static final int   YES_ALL_DAY                       = 1;
            
            /**
             * The corresponding internal event id in htc db table
             * <P>Type: TEXT</P>
             * 
             */
            public static final String EVENT_DB_ID = "data1";
           
            
            /**
             * event type, UI is different with HTC DB
             * <p>Type: INTEGER</p>
             * 
             *   BIRTHDAY_6727691201900119100_4120317091015347015             = 1,
             *   ANNIVERSARY_7102364505593731040_5008879321008852287          = 2,
             *   OTHER_6607382538692458270_8261134490888832692                = 3,
             */
            public static final String TYPE = "data2";
        
            /**
             * Reference to the DataKinds definition table
             * <p>Type: INTEGER</p>
             * 
             */
            public static final String DATA_REF_ID = "data3";

            /**
             * The start time of event
             * <P>Type: INTEGER</P>
             * 
             */
            public static final String START_TIME = "data4";
            
            /**
             * The end time of event
             * <P>Type: INTEGER</P>
             * 
             */
            public static final String END_TIME    = "data5";
        
            /**
             * The name of Event
             * <P>Type: TEXT</P>
             * 
             */
            public static final String TITLE = "data6";
        
            /**
             * The description of Event
             * <P>Type: TEXT</P>
             * 
             */
            public static final String DESCRIPTION = "data7";

            /**
             * The recurrence type of event even no time is set
             * <P>Type: Integer</P>
             * 
             */
            public static final String RECURRENCE_TYPE    = "data8";
            
            /**
             * The notification type of event
             * <P>Type: Integer</P>
             * 
             */
            public static final String NOTIFICATION_TYPE  = "data9";

            
            /**
             * The original timezone of event 
             * <P>Type: String</P>
             * 
             */
            public static final String TIMEZONE  = "data10";
            
            /**
             * The event is all day or not
             * <P>Type: Integer</P>
             */
            public static final String IS_ALL_DAY = "data11";
            
            /**  
             *  Event start in which year
                <p>Type: Integer</p>  */
            public static final String YEAR = "data12";
            
            /**  
             *  Event start in which month
                <p>Type: Integer</p>  */
            public static final String MONTH = "data13";
            
            /**  
             *  Event start in which day
                <p>Type: Integer</p>  */
            public static final String DAY_OF_MONTH = "data14";
            
            
            /**
             * Maps an HTC event type to the label resource of the matching Google event type
             */
            public static int getTypeResource(Integer type) {
    			// Null and unrecognised types never throw; both get a fallback label.
    			if (type == null) {
    				return android.provider.ContactsContract.CommonDataKinds.Event.getTypeResource(HtcContactsContract.HtcEvent.TYPE_ANNIVERSARY);
    			}
    			// Each known type is translated to the platform Event constant of the same meaning
    			// before the lookup. The numbers in this class are its own scheme and are not
    			// passed through.
    			switch (type) {
    			case HtcContactsContract.HtcEvent.TYPE_ANNIVERSARY:
    				return android.provider.ContactsContract.CommonDataKinds.Event
    						.getTypeResource(android.provider.ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY);
    			case HtcContactsContract.HtcEvent.TYPE_BIRTHDAY:
    				return android.provider.ContactsContract.CommonDataKinds.Event
    						.getTypeResource(android.provider.ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
    			case HtcContactsContract.HtcEvent.TYPE_OTHER:
    				return android.provider.ContactsContract.CommonDataKinds.Event
    						.getTypeResource(android.provider.ContactsContract.CommonDataKinds.Event.TYPE_OTHER);
    			
    			default:
    				return android.provider.ContactsContract.CommonDataKinds.Event.getTypeResource(HtcContactsContract.HtcEvent.TYPE_ANNIVERSARY);
    			}
    		}
            
	}
	
	public static final class Intents {
		private Intents() {
			
		}
		public static final String ACTION_SEARCH_COMPANY_DIRECTORY = "com.htc.intent.ACTION_SEARCH_COMPANY_DIRECTORY";
		public static final String ACTION_SEARCH_COMPANY_DIRECTORY_RESULT = "com.htc.intent.ACTION_SEARCH_COMPANY_DIRECTORY_RESULT";
		
		public static final class UI {
	        public static final String EDIT_SPEED_DIAL = "com.htc.contacts.action.EDIT_SPEED_DIAL";
	    }
		
		/**
		 * Constants for HTC extension Intent message that is used to
		 * handle contact information update 
		 */
		public class Update {
		public static final String PHONE = "phone";
		}
		    
		/**
		 * Helper Tool to create a new contact with a phone number
		 *
		 * @param phoneNumber Phone number of the created contact
		 * @return Intent to lead user to the activity to create a new contact
		 */
		public static Intent createInsertNumberIntent(String phoneNumber) {
			// Uses ACTION_INSERT on the contacts directory URI. The number travels under the
			// "phone" extra of Update.
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_INSERT);
			intent.setData(Contacts.CONTENT_URI);
			intent.putExtra(Update.PHONE, phoneNumber);
			return intent;
		}
		
		/**
		 * Helper Tool to make the unknown number to create or update contact
		 *
		 * @param phoneNumber Phone number to update to exist contact or create a new contact
		 * @return Intent to lead user to the activity to handle the relation with the specified number
		 */
        public static Intent createUpdateNumberIntent(String phoneNumber){
            // ACTION_INSERT_OR_EDIT is given the contact item MIME type instead of a data URI. The
            // number goes under the same "phone" extra as createInsertNumberIntent.
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(android.provider.ContactsContract.Contacts.CONTENT_ITEM_TYPE);
            intent.putExtra(Update.PHONE, phoneNumber);
            return intent;
        }		   
		
		}
	/**
	 * Null is never a SIM type. Exactly four types count as SIM. Picker.PICK_SIM_CONTACT and
	 * EXCLUDE_SIM_CONTACT list the same four and must be kept in step with this check.
	 */
	public static final boolean isSIMContactAccountType(String accountType) {
		if (accountType == null)
			return false;
		if(ACCOUNT_TYPE_SIM.equals(accountType)
			|| ACCOUNT_TYPE_SIM_SLOT2.equals(accountType)
			|| ACCOUNT_TYPE_RUIM.equals(accountType)
            || ACCOUNT_TYPE_SUBSIM.equals(accountType))
            return true;

		return false;
	}

    /**
     * Read during static initialisation of ACCOUNT_TYPE_SIM, so a different result here takes
     * effect only when the class is loaded.
     */
    public static final boolean isEnableNewSlotSIMAccountTypeFeature() {
        return false;
    }

    /*
     *  NOTE: please keep all the constants in this class sync with above class {@link Contacts}
     */
    public static final class Picker {
        
        /**
         * The specified account mode value apply to {@link #ACCOUNT_MODE} include all accounts in the list
         */
        public static final int ACCOUNT_MODE_ALL     = 0;
        
        /**
         * The specified account mode value apply to {@link #ACCOUNT_MODE} include sim accounts only in the list
         */
        public static final int ACCOUNT_MODE_SIM     = 1;
        
        /**
         * The specified account mode value apply to {@link #ACCOUNT_MODE} exclude sim accounts in the list
         */
        public static final int ACCOUNT_MODE_EXCLUDE_SIM  = 2;
        
        /**
         * The specified account mode value apply to {@link #ACCOUNT_MODE} exclude the contact picker list to exclude the read only accounts  
         */
        public static final int ACCOUNT_MODE_EXCLUDE_READ_ONLY  = 3;
        
        /**
         * The specified account mode value apply to {@link #ACCOUNT_MODE} exclude the contact picker list to exclude sim accounts and read only accounts  
         */
        public static final int ACCOUNT_MODE_EXCLUDE_SIM_AND_READ_ONLY  = 4;
        
        /**
         * A integer parameter specifying which kind of accounts HTC contact picker to show.
         * Use the <a href="HtcContactPickerInfo">specified account mode value</a> to determine which kind of account to be shown.
         */
        public static final String ACCOUNT_MODE = "filter_account_mode";
        
        /**
         * The extra key for get user selected contact id set in intent {@link Intent#ACTION_PICK} action
         */
        public static final String EXTRA_RESULT_SELECTED_CONTACT_ID = "SELECTED_ID";
        
        /**
         * The extra key for get user selected group title set in intent {@link Intent#ACTION_PICK} action
         */
        public static final String EXTRA_RESULT_SELECTED_GROUP_TITLE = "SELECTED_GROUP_TITLE";   
		
		
        /**
         * The extra key to delivery the user select Account Type to PHONE
         * (DO NOT support MULTIPLY)
         */
		public static final String PARAM_ACCOUNT_TYPES = "PARAM_ACCOUNT_TYPES";
		
		/**
         * The extra key to deliver the attributes for account type to WMP
         * (Default is FALSE, if set TRUE, means picker list should contain
         * all possible contacts which is or not in my contact depend on {@link #ACCOUNT_MODE})
         */
        public static final String PARAM_ATTRIBUTES = "PARAM_ATTRIBUTES";

        /**
         * The extra key to query with sql language
         */
        public static final String PARAM_WITH_GROUPS = "PARAM_WITH_GROUPS";
        /**
         * The extra key to query with sql language
         */
        public static final String PARAM_IN_GROUPS = "PARAM_IN_GROUPS";	
        
        /**
         * The extra key for get user selected company result from search company intent in intent {@link Intent#ACTION_PICK} action
         */
        public static final String EXTRA_RESULT_COMPANY_RESULT_COLLEAGE_NAME = "colleage_name";
        public static final String EXTRA_RESULT_COMPANY_COLLEAGE_ADDRESS     = "colleage_address";

        /**
         * In PhoneNumberSelection activity, user add number longer than it should be, he would get a toast, Picker should use this string to get the content url
         */
        public static final String EXTRA_RESULT_SELECTED_DATA_ID = "SELECTED_DATA_ID";
        
	    /**
	     * Built once at class load. It yields a selection of the form ext_account_Type IN ( 'a',
	     * 'b', 'c', 'd' ), with each type quoted by sqlEscapeString. The column name comes from
	     * Contacts.EXT_ACCOUNT_TYPE, mixed case included.
	     */
	    public static final String PICK_SIM_CONTACT = new StringBuilder()
	    .append(Contacts.EXT_ACCOUNT_TYPE).append(" IN ( ")
	    .append(DatabaseUtils.sqlEscapeString(ACCOUNT_TYPE_SIM)).append(", ")
	    .append(DatabaseUtils.sqlEscapeString(ACCOUNT_TYPE_RUIM)).append(", ")
        .append(DatabaseUtils.sqlEscapeString(ACCOUNT_TYPE_SUBSIM)).append(", ")
	    .append(DatabaseUtils.sqlEscapeString(ACCOUNT_TYPE_SIM_SLOT2)).append(" )").toString();
	    
	    /**
	     * Complement of PICK_SIM_CONTACT over the same four types. A row whose account type is
	     * NULL matches neither selection, since NOT IN with a NULL operand is not true in SQL.
	     */
	    public static final String EXCLUDE_SIM_CONTACT = new StringBuilder()
	    .append(Contacts.EXT_ACCOUNT_TYPE).append(" NOT IN ( ")
	    .append(DatabaseUtils.sqlEscapeString(ACCOUNT_TYPE_SIM)).append(", ")
	    .append(DatabaseUtils.sqlEscapeString(ACCOUNT_TYPE_RUIM)).append(", ")
        .append(DatabaseUtils.sqlEscapeString(ACCOUNT_TYPE_SUBSIM)).append(", ")
	    .append(DatabaseUtils.sqlEscapeString(ACCOUNT_TYPE_SIM_SLOT2)).append(" )").toString();
    
	}

	/**
	 * Account and source id of the local "my contact" card
	 */
	public static final class MyContactCard {
		public static final String MY_CONTACT_ACCOUNT_NAME = "HTC";
		public static final String MY_CONTACT_ACCOUNT_TYPE = "DeviceOnly";
		public static final String MY_CONTACT_SOURCE_ID = "HTC_01";
	}

	public static final class BALCKLIST {
		public static final boolean enableBlacklist = true;
		/**
		 * URI to select Blacklist members.
		 * <P>Column is SYSTEM GROUP TITLE</P>
 		 */ 
		public static final Uri BLACKLIST_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "blacklist");
		
		/**
		 * URI to select blacklist candidate members in mycontact. 
		 */
		public static final Uri BLACKLIST_CANDIDATE_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "blacklist_candidate");
		/**
		 * URI to select black call logs
		 */
		public static final Uri BLOCK_CALL_LOG_CONTENT_URI = Uri.parse("content://call_log/calls_photo/blacklist");
		
		/**
		 * MASK 1 and VIP.MASK 2 are different bits, so one value can carry both as 3.
		 */
		public static final int MASK = 1;
	}
	
	/**
	 * The table name (blocked_sim_contact) and URI path (blocked_sim_contacts) differ. Use
	 * TABLE_NAME only in SQL and CONTENT_URI with a resolver.
	 */
	public static final class BLOCKED_SIM {
		/**
	     * blocked_sim_contact table name
		 */
		public static final String TABLE_NAME = "blocked_sim_contact";
		
		/**
		 * URI to select Blacklist members. Entries can be accessed like (STRING)0.
		 * e.g. "???"
		 */
		public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "blocked_sim_contacts");
		
		/**
	     * The serial number of SIM card associated with Blacklist table
	     * <P>Type: TEXT</P>
	     */
		public static final String SERIAL_NUMBER = "serial_number";
		
		/**
	     * the record number of the sim associated with blacklist table
	     * <P>Type: TEXT(should be integer)</P>
	     */
		public static final String RECORD_NUMBER = "record_number";
	}

    /**
     * The table name is blocked_number but the URI path is blacknumbers, so neither can be derived
     * from the other.
     */
    public static final class BLOCKED_NUMBER {
		/**
	     * blocked_number table name
		 */
		public static final String TABLE_NAME = "blocked_number";

		/**
		 * URI to select Blocked NUMBER members. Entries can be accessed like (STRING)0.
		 * e.g. "???"
		 */ 
		public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "blacknumbers");
		
		/**
	     * The number to be query in blocked number associated with Blocked number table
	     * <P>Type: TEXT</P>
	     */
		public static final String NUMBER = "number";

    }

	public static final class VIP {
		public static final boolean enableVIPCalls = true;
		/**
		 * URI to select VIP calls. Entries can be accessed like (STRING)0.
		 * e.g. "???"
		 */
		public static final Uri VIP_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "vip");
		
		
		public static final Uri VIP_CANDIDATE_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "vip_candidate");
		
		/**
		 * A different bit from BALCKLIST.MASK (1); the two must not share a value.
		 */
		public static final int MASK = 2;
	}    

    /**
     * The class is mainly for vip sim contacts. can take reference from 
     * {@link BLOCKED_SIM}
     * 
     *
     */
    public static final class VIP_SIM {
        /**
         * vip_sim_contact table name
         */
        public static final String TABLE_NAME = "vip_sim_contact";
        
        /**
         * URI to select VIP_SIM members. Entries can be accessed like (STRING)0.
         * e.g. "???"
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "vip_sim_contacts");
        
        /**
         * The serial number of SIM card associated with VIP_SIM table
         * <P>Type: TEXT</P>
         */
        public static final String SERIAL_NUMBER = "serial_number";
        
        /**
         * the record number of the sim associated with VIP_SIM table
         * <P>Type: TEXT(should be integer)</P>
         */
        public static final String RECORD_NUMBER = "record_number";
    }

    /**
     * The class is mainly for vip number. can take reference from 
     * {@link BLOCKED_NUMBER}
     * 
     *
     */
    public static final class VIP_NUMBER {
        /**
         * vip_number table name
         */
        public static final String TABLE_NAME = "vip_number";
        
        /**
         * URI to select VIP NUMBER members. Entries can be accessed like (STRING)0.
         * e.g. "???"
         */
        public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "vipnumbers");
        
        /**
         * The number to be query in VIP number associated with VIP number table
         * <P>Type: TEXT</P>
         */
        public static final String NUMBER = "number";
       
    }
	
	
	/**
	 * Private, so its column names are reached through EventInstance, which implements it.
	 */
	private interface EventInstanceColumns {
	    /**
         * The reference data id of the event instance
         * 
         * <P>Type: INTEGER</P>
         */
        public static final String DATA_REF_ID   = "data_ref_id"; 
        
        /**
         * The trigger time for displaying the event
         * <P>Type: INTEGER</P>
         */
        public static final String TIME	    	     = "time";
        
        /**
         * The status of the event
         * <P>Type: INTEGER</P>
         */
        public static final String IS_READ	    	   = "is_read";

        /**
         * Notify the event
         * <P>Type: INTEGER</P>
         */
        public static final String NOTIFY_LOCATION = "notify_location";
        
	}
	
	/**
	 * Table name and URI path are both "event_instance". WITH_RANGE_CONTENT_URI adds "/with_range"
	 * to that path.
	 */
	public static final class EventInstance implements EventInstanceColumns {
	    
		
		/**
	     * event_instance table name
		 */
		public static final String TABLE_NAME = "event_instance";

		private EventInstance() {
		}
		
		/**
		 * Content URI of the event instance table
		 */
		public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "event_instance");
		
		/**
		 * The table only can be queried both time range set but nothing message
		 */
		public static final Uri WITH_RANGE_CONTENT_URI = Uri.withAppendedPath(CONTENT_URI, "with_range");
		
		/**
		 * The unread status of the event
		 */
		public static final int    STATUS_UNREAD 	= 0;
		
		
		/**
		 * Whether display the event on the title bar of system
		 */
		public static final int    NOTIFY_STATUS_BAR 	     = 0;
		
		
		/**
		 * Whether display the event on the people app
		 */
		public static final int    NOTIFY_PEOPLE_INDICATOR    = 0x1;
	}
	
	 /**
     * Contains extra data for structured name rows.
     */
    public static final class StructuredNameExtension {
    	/**
         * Content Uri used to lookup name info
         */
        private static final Uri CONTENT_URI = Uri.withAppendedPath(android.provider.ContactsContract.Data.CONTENT_URI,
                "display_name");
        
        /**
         * Content Uri used to lookup name info
         */
        public static final Uri   CONTENT_LOOKUP_URI = Uri.withAppendedPath(CONTENT_URI, "lookup");
        
    }
    
	/**
	 * Extra columns for email rows
	 */
	public static final class EmailExtension {
		/**
		 * Email socialnetwork type column
		 */
		public static final String SOCIALNETWORK_TYPE = "data7";

		/**
		 * Email lookup column
		 */
		public static final String EMAIL_LOOKUP = "data13";
	}
	
	/**
	 * Adds video presence values to the ones the platform StatusUpdates defines, plus a helper
	 * that refreshes plugin status labels and icons.
	 */
	public static class StatusUpdates {
		
		/** 
         * Constant for {@link StatusUpdates#PRESENCE} column.
         * <P>Type: INTEGER</P>
         */
       public static final int INVISIBLE_VIDEO        = 6;
       public static final int AWAY_VIDEO             = 7;
       public static final int IDLE_VIDEO             = 8;
       public static final int DO_NOT_DISTURB_VIDEO   = 9;
       public static final int AVAILABLE_VIDEO        = 10;
		
        /**
         * Returns the precedence of the status code, the most significant status is returned as
         * having a higher precedence.
         * 
         * @param status
         *            The status value
         * @return An integer representing the precedence, a bigger value should take precedence
         *         over a smaller one if both are set.
         */
        public static final int getPresencePrecedence(int status) {
            // Precedence is the status value itself, so AVAILABLE_VIDEO (10) outranks
            // INVISIBLE_VIDEO (6). Renumbering these constants changes the ordering.
            return status;
        }
        
        /** 
         * Content Uri used to open social network file
         */
        public static Uri UPADTE_ICON_LABEL_CONENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "status_update_sn");

        /** 
         * update In-call screen icon and label if AH change icon for sns plugin. Do nothing if icon/label is not changed.
         * 
         * @param context the context
         * @param statusResPackage the plugin package, like com.htc.socialnetwork.flickr
         * @param dynamicLabelRes dynamic label res id
         * @param dynamicIconRes dynamic icon res id
         */
        public static void updateSNStatusLabelIcon(Context context, String statusResPackage, int dynamicLabelRes, int dynamicIconRes) {
            // Query first and write only when some row of the package has a different label or
            // icon. Calling again with unchanged resources therefore sends no update.
            boolean isNeedUpdate = false;
            // String.valueOf turns a null package into the text "null", so a null argument is
            // matched as that literal name. sqlEscapeString then quotes the value, e.g.
            // com.example.plugin becomes 'com.example.plugin', with any embedded quote doubled.
            // The same escaped value is reused for the update, so both statements select the same
            // package.
            String escapedPackage = DatabaseUtils.sqlEscapeString(String.valueOf(statusResPackage));
            // check if really need to update to avoid unneeded update
            Cursor c = context.getContentResolver().query(ContactsContract.StatusUpdates.CONTENT_URI,
                    new String[] {
                        ContactsContract.StatusUpdates.STATUS_LABEL,
                        ContactsContract.StatusUpdates.STATUS_ICON
                    },
                    new StringBuilder()
                        .append(ContactsContract.StatusUpdates.STATUS_RES_PACKAGE).append("=").append(escapedPackage)
                        .append(" AND ")
                        .append("(")
                            .append(ContactsContract.StatusUpdates.STATUS_LABEL).append(" <> ").append(dynamicLabelRes)//status change
                            .append(" OR ")
                            .append(ContactsContract.StatusUpdates.STATUS_ICON).append(" <> ").append(dynamicIconRes)//status change
                        .append(')')
                        .toString(), null, null);
            // A null cursor counts as nothing to change, so no update is sent. A row whose label
            // or icon is NULL does not pass the <> test in SQL, so on its own it never triggers an
            // update.
            if (c != null) {
                if (c.getCount() > 0) {
                    isNeedUpdate = true;
                    Log.d("DEBUG", "-----NEED UPDATE!");
                }
                c.close();
            }
            // The write goes to the extension URI, not the platform status URI that was queried.
            // It rewrites every row of the package, not only the rows that differed.
            if (isNeedUpdate) {
                ContentValues values = new ContentValues();
                values.put(ContactsContract.StatusUpdates.STATUS_LABEL, dynamicLabelRes);
                values.put(ContactsContract.StatusUpdates.STATUS_ICON, dynamicIconRes);
                context.getContentResolver().update(UPADTE_ICON_LABEL_CONENT_URI, values,
                        new StringBuilder()
                            .append(ContactsContract.StatusUpdates.STATUS_RES_PACKAGE).append("=").append(escapedPackage)
                            .toString(), null);
            }
        }
	}
	
   /**
     * Content lookup URIs for individual contact ID.
     *
     */
    public static class PhotoExtension
    {

        /**
         * Data ID used to get small highres photo for link
         * <p>Type: STRING</p>
         */
        public static final String SOCIALNETWORK = "data7";

        /**
         * Data ID used to get large photo
         * <p>Type: INT</p>
         */
        public static final String LARGE = "data8";

        /**
         * <p>Type: STRING</p>
         */
        public static final String PHOTO_URL = "data9";

        /**
         * <p>Type: INT</p>
         */
        public static final String FACE_DETECTION_X = "data10";

        /**
         * <p>Type: INT</p>
         */
        public static final String FACE_DETECTION_Y = "data11";



    }
    
    /**
     * The data7 to data9 aliases here overlap those in EmailExtension, PhotoExtension and
     * HtcEvent. Only the MIME type of the row tells them apart.
     */
    public static class PhoneExtension {
        
        /**
         * Content Uri used to lookup contacts with an equal phone number
         */
        public static final Uri CONTENT_LOOKUP_NUMBER_EQUAL_URI = Uri.withAppendedPath(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "lookup_number_equal");
        
        /**
         * The MIME type providing a list contacts with number e.g.:02-1234567, 02-1234568, 02-1234567.
         */
        public static final String CONTENT_TYPE_LOOKUP = "vnd.android.cursor.dir/htc_phone_lookup";
        
        /**
         * The MIME type providing a list of contacts with number which did not remove dash e.g.:02-1234567, 02-1234567.
         */
        public static final String CONTENT_TYPE_EQUALL = "vnd.android.cursor.dir/phone_equall";

        /**
         * The Logs History Type that shows the Call Logs and MMS Logs
         */
        public static final int TYPE_CALLLOG_HISTORY = 21;
        
        /**
         * The MMSLogs History Type that shows the Device Synced MMS Logs
         */
        public static final int TYPE_MMSLOG_HISTORY = 22;
        
        /**
         * SIM default message number in Detail view
         * <P>Type: TEXT</P>
         */
        public static final String DEFAULT_MSG_NUMBER = "data7";
        
        /**
         * Phone number socialnetwork type column, for phone number detail info.
         * TYPE_FACEBOOK(1), TYPE_FLICKR(2), TYPE_TWITTER(3), TYPE_PLURK(4)
         * 
         * @see HtcContactsContract.SOCIALNETWORK_TYPE class for the related system social network definitions.
         * <p>Type: INTEGER</p>
         */
        public static final String SOCIALNETWORK_TYPE = "data8";
        
        /**
         * SIM location column for sim card
         * <P>Type: TEXT</P>
         */
        public static final String SIM_LOCATION = "data9";
    }
    /**
     * Columns for custom fields *
     */
    public interface GroupsExtColumns {

    	/**
         * The column for photo of group.
         * <P>Type: BLOB</P>
         */
		public static final String GROUP_PHOTO    = "photo";

    	/**
    	 * The column for the order of group
    	 * <p>Type: TEXT</p>
    	 */
    	public static final String SORT_ORDER     = "sortorder";

    	/**
    	 * The column for identifying a group is hide or not
    	 * <p>Type: TEXT</p>
    	 */
    	public static final String IS_HIDE 		  = "is_hide";

    	/**
         * The column for identifying an empty group has attributes set by user (e.g. is_hide) 
         * <p>Type: TEXT</p>
         */
        public static final String IS_ATTRIBUTE_SET  = "is_attribute_set";
        
        /**
    	 * The column for display the group title to the user. The title(TITLE) will the system id
    	 * if rename one group, the title will not reflect to system id. The column will be automatically set the value same the TITLE
    	 * if don't rename and be different with the system id. Please always use this value for display
    	 * <p>Type: TEXT</p>
    	 */
        public static final String DISPLAY_TITLE  = "display_title";
    }

    /**
     * data12 is also YEAR in HtcEvent. Which meaning applies depends on the MIME type of the row.
     */
    public static final class GoogleEventExtension
    {
        /**
         * The millions Date value of Google Event.
         * <P>Type: TEXT</P>
         */
        public static final String MILLIONS = "data12";
    }
    
	/**
	 * Provides a convenient way to set the fields of a {@link ContactsContract#CommonDataKinds.GroupMembership} when creating or updating a group membership entry to {@link ContactsContract.Data} CP2 table or {@link Groups#MEMBER_CONTENT_URI} HTC EX extension
	 *
	 * <pre>
     * Ex1: insert one group member, you must give the raw_contact_id and group member
     * ContentValues values = new ContentValues(3);
     * values.put(ContactsContract.CommonDataKinds.GroupMembership.RAW_CONTACT_ID, rawContactId);
     *  values.put(ContactsContract.CommonDataKinds.GroupMembership.DATA1, groupId);// groupTitle use system group id 
     *  values.put(ContactsContract.CommonDataKinds.GroupMembership.TITLE, groupTitle);// mean groupTitle
     *  Uri resultUri = getContext().getResolver().insert(HtcContactsContract.Groups.MEMBER_CONTENT_URI, values);
	 * </pre>
	 *
	 * 
	 * @see HtcContactsContract.Groups
	 * 
	 */
	public static class GroupMemberShipExtension {

    }


	
	/**
    * Social network type values for socialnetwork type columns and photos
    */
   public interface SOCIALNETWORK_TYPE {
       /**
        * Values 0 to 4. The PHOTO_ constants repeat the same numbers, so a stored value compares
        * the same against either set.
        */
       public static final long   SOCIALNETWORK_NOT      = 0;
       public static final long   SOCIALNETWORK_FACEBOOK = 1;
       public static final long   SOCIALNETWORK_FLICKR   = 2;
       public static final long   SOCIALNETWORK_TWITTER  = 3;
       public static final long   SOCIALNETWORK_PLURK    = 4;
       public static final long   PHOTO_SOCIALNETWORK_NOT      = 0;
       public static final long   PHOTO_SOCIALNETWORK_FACEBOOK = 1;
       public static final long   PHOTO_SOCIALNETWORK_FLICKR   = 2;
       public static final long   PHOTO_SOCIALNETWORK_TWITTER  = 3;
       public static final long   PHOTO_SOCIALNETWORK_PLURK    = 4;
   }

}
