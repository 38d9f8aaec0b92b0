/*
 * Reads and rewrites the machine-readable trailer kept inside a contact's note text, set apart
 * from the user's own words by marker tokens. There is an older <sn>...</sn> block of
 * social-network links and a newer <HTCData>...</HTCData> block that also carries block or VIP
 * call flags, a private flag and a favorite default action. Extraction cuts from the first
 * starting token to the last ending token and joins what lies on either side. setLinkData strips
 * the current block, reads the flags back from the original text's HTCData section and appends a
 * freshly built block, and transferToNewFormat feeds it entries parsed from an old block.
 */
package com.htc.contactslib.util;

import android.text.TextUtils;
import android.util.Log;

import com.htc.lib0.htcdebugflag.HtcWrapHtcDebugFlag;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class NoteUtils {
	private static final String TAG = "NoteUtils";
	/**
	 * Gates the Log.d calls in transferToNewFormat, which print the whole note text.
	 */
	private static final boolean DEBUG = HtcWrapHtcDebugFlag.Htc_DEBUG_flag;

	/**
	 * One social-network link, written by setLinkData as id:<userId>/friendof:<friendOf> inside
	 * the tag that SNType selects. The fields are not checked, so a null userId is appended as the
	 * text "null".
	 */
	public static class SNLinkData {
		public static final String ID_TAG = "id:";
		public static final String FRIENDOF_TAG = "friendof:";

		public String userId;
		public String friendOf;
		public String SNType;
	}

	private static class OldLinkMethod {
		public static final String LINK_DATA_STARTING_TOKEN = "<sn>";
		public static final String LINK_DATA_ENDING_TOKEN = "</sn>";

		/**
		 * Returns the note without its old link block. For "Call me<sn>id:1/friendof:2</sn> later"
		 * it returns "Call me later". Because it pairs the first start with the last end, several
		 * blocks and any text between them are all dropped together.
		 */
		public static String extractNoteText(String text) {
			if (TextUtils.isEmpty(text)) {
				return text;
			}

			int startingIndex = text.indexOf(LINK_DATA_STARTING_TOKEN);
			int endingIndex = text.lastIndexOf(LINK_DATA_ENDING_TOKEN);
			// A missing token, or an end token that only occurs before the start, leaves the text
			// unchanged.
			if ((endingIndex < startingIndex) || (startingIndex == -1) || (endingIndex == -1)) {
				return text;
			}

			String subTextFirstHalf = text.substring(0, startingIndex);
			String subTextSecondHalf = text.substring(endingIndex + LINK_DATA_ENDING_TOKEN.length());

			return subTextFirstHalf + subTextSecondHalf;
		}

	}

	/**
	 * Builds and strips the newer HTCData block; the per-network tags below nest inside it and are
	 * chosen by appendTypeTag.
	 */
	public static class NewLinkMethod {
		public static final String HTC_DATA_STARTING_TOKEN = "<HTCData>";
		public static final String HTC_DATA_ENDING_TOKEN = "</HTCData>";

		public static final String FACEBOOK_STARTING_TOKEN = "<Facebook>";
		public static final String FACEBOOK_ENDING_TOKEN = "</Facebook>";

		public static final String FLICKR_STARTING_TOKEN = "<Flickr>";
		public static final String FLICKR_ENDING_TOKEN = "</Flickr>";

		public static final String PLURK_STARTING_TOKEN = "<Plurk>";
		public static final String PLURK_ENDING_TOKEN = "</Plurk>";

		public static final String TWITTER_STARTING_TOKEN = "<Twitter>";
		public static final String TWITTER_ENDING_TOKEN = "</Twitter>";

		public static final String SINA_STARTING_TOKEN = "<Sina>";
		public static final String SINA_ENDING_TOKEN = "</Sina>";

		public static final String QQIM_STARTING_TOKEN = "<QQIM>";
		public static final String QQIM_ENDING_TOKEN = "</QQIM>";

		public static final String QQWEIBO_STARTING_TOKEN = "<QQWeibo>";
		public static final String QQWEIBO_ENDING_TOKEN = "</QQWeibo>";

		public static final String QZONE_STARTING_TOKEN = "<QZOne>";
		public static final String QZONE_ENDING_TOKEN = "</QZOne>";

		public static final String KAIXIN_STARTING_TOKEN = "<Kaixin>";
		public static final String KAIXIN_ENDING_TOKEN = "</Kaixin>";

		public static final String RENREN_STARTING_TOKEN = "<Renren>";
		public static final String RENREN_ENDING_TOKEN = "</Renren>";

		/**
		 * Same cut as the old method, on HTCData tokens: "Hi<HTCData><BlockCall/></HTCData>" gives
		 * "Hi".
		 */
		public static String extractNoteText(String text) {
			if (TextUtils.isEmpty(text)) {
				return text;
			}

			int startingIndex = text.indexOf(HTC_DATA_STARTING_TOKEN);
			int endingIndex = text.lastIndexOf(HTC_DATA_ENDING_TOKEN);
			if ((endingIndex < startingIndex) || (startingIndex == -1) || (endingIndex == -1)) {
				return text;
			}

			String subTextFirstHalf = text.substring(0, startingIndex);
			String subTextSecondHalf = text.substring(endingIndex + HTC_DATA_ENDING_TOKEN.length());

			return subTextFirstHalf + subTextSecondHalf;
		}

		/**
		 * Rebuilds the note as user text plus a new HTCData block at the end. isNewFormat picks
		 * which block is stripped; when that block is absent the text comes back unchanged, so
		 * links are never added to a note without a block. With an empty list and no flags the
		 * result is just the stripped text.
		 */
		public static String setLinkData(String text, List<SNLinkData> dataList, boolean isNewFormat) {
			if (TextUtils.isEmpty(text)) {
				return text;
			}
			StringBuffer bufferText = null;
			if (isNewFormat) {
				int startingIndex = text.indexOf(HTC_DATA_STARTING_TOKEN);
				int endingIndex = text.lastIndexOf(HTC_DATA_ENDING_TOKEN);
				if ((endingIndex < startingIndex) || (startingIndex == -1) || (endingIndex == -1)) {
					return text;
				}

				String extractText = extractNoteText(text);
				bufferText = new StringBuffer((extractText == null ? "" : extractText));
			} else {
				int startingIndex = text.indexOf(OldLinkMethod.LINK_DATA_STARTING_TOKEN);
				int endingIndex = text.lastIndexOf(OldLinkMethod.LINK_DATA_ENDING_TOKEN);
				if ((endingIndex < startingIndex) || (startingIndex == -1) || (endingIndex == -1)) {
					return text;
				}

				String extractText = OldLinkMethod.extractNoteText(text);
				bufferText = new StringBuffer((extractText == null ? "" : extractText));
			}

			// Flags are read from the original text because bufferText no longer holds the block.
			// They come only from an HTCData section, so an old-format note contributes none
			// unless it also holds one.
			boolean hasBlockTag = BlockCallNote.containBlockSyncState(text);
			boolean hasVIPTag = BlockCallNote.containVIPSyncState(text);
			String defaultAction = DefaultActionUtils.extractDefaultActionString(text);
			boolean hasPrivateTag = PrivateNoteUtils.containPrivateSyncState(text);

			boolean hasDefaultAction = !TextUtils.isEmpty(defaultAction);

			if ((dataList != null && dataList.size() > 0) || hasBlockTag || hasVIPTag || hasDefaultAction
					|| hasPrivateTag) {
				SNLinkData data = null;
				String curType = null;
				String preType = null;
				int dataListSize = (dataList == null ? 0 : dataList.size());
				StringBuilder dataStringBuilder = new StringBuilder();

				// Block and VIP are written as exclusive states, and block wins when both were
				// set.
				if (hasBlockTag) {
					dataStringBuilder.append(BlockCallNote.BLOCK_CALL_TOKEN);
				} else if (hasVIPTag) {
					dataStringBuilder.append(BlockCallNote.VIP_CALL_TOKEN);
				}
				if (hasPrivateTag) {
					dataStringBuilder.append(PrivateNoteUtils.PRIVATE_CONTACT_TOKEN);
				}
				// Consecutive entries of the same network share one tag pair, separated by '|'.
				// For Facebook a/b, the Facebook alias c/d, then Flickr e/f, the builder ends as
				// <Facebook>id:a/friendof:b|id:c/friendof:d</Facebook><Flickr>id:e/friendof:f</Flickr>.
				for (int i = 0; i < dataListSize; i++) {
					data = dataList.get(i);
					curType = data.SNType;

					// On the first entry preType is null, so isSNTypeEqual is false and a start
					// tag is written, while appendTypeTag(null, false) adds nothing.
					if (!NoteUtils.isSNTypeEqual(curType, preType)) {
						// Drops the separator left by the previous entry so that the closing tag
						// follows an id directly. The flag tokens never end in '|', so they are
						// not touched.
						if(dataStringBuilder.length() > 0 && dataStringBuilder.charAt(dataStringBuilder.length() - 1) == '|'){
							dataStringBuilder.deleteCharAt(dataStringBuilder.length()-1);
						}
						dataStringBuilder.append(NewLinkMethod.appendTypeTag(preType, false));
						dataStringBuilder.append(NewLinkMethod.appendTypeTag(curType, true));
					}

					dataStringBuilder.append(NoteUtils.SNLinkData.ID_TAG);
					dataStringBuilder.append(data.userId);
					dataStringBuilder.append('/');
					dataStringBuilder.append(NoteUtils.SNLinkData.FRIENDOF_TAG);
					dataStringBuilder.append(data.friendOf);
					dataStringBuilder.append('|');

					preType = curType;
				}
				// Same trim for the last entry before its closing tag; with an empty list preType
				// is null and no tag is added.
				if(dataStringBuilder.length() > 0 && dataStringBuilder.charAt(dataStringBuilder.length() - 1) == '|'){
					dataStringBuilder.deleteCharAt(dataStringBuilder.length()-1);
				}
				dataStringBuilder.append(NewLinkMethod.appendTypeTag(preType, false));

				// The favorite section goes after the link tags and without its own HTCData
				// tokens, since the whole builder is wrapped next.
				if (hasDefaultAction) {
					DefaultActionUtils.appendDefaultAction(false, dataStringBuilder, defaultAction);
				}

				// Every path into this branch appends something, so the wrapped block always
				// replaces the one stripped above.
				if (dataStringBuilder.length() > 0) {
					dataStringBuilder.insert(0, NewLinkMethod.HTC_DATA_STARTING_TOKEN);
					dataStringBuilder.append(NewLinkMethod.HTC_DATA_ENDING_TOKEN);
				}

				bufferText.append(dataStringBuilder.toString());
				dataStringBuilder = null;
			}
			return bufferText.toString();
		}

		/**
		 * Maps an account type to its opening or closing tag, treating the two Facebook types as
		 * one. An empty or unlisted type yields "", so its entries are written with no enclosing
		 * tag.
		 */
		public static String appendTypeTag(String SNType, boolean isStart) {
			if (TextUtils.isEmpty(SNType)) {
				return "";
			}
			if (isStart) {
				if(SNType.equals("com.htc.socialnetwork.facebook") || SNType.equals("com.facebook.auth.login")){
					return FACEBOOK_STARTING_TOKEN;
				} else if(SNType.equals("com.htc.socialnetwork.flickr")){
					return FLICKR_STARTING_TOKEN;
				} else if(SNType.equals("com.htc.socialnetwork.plurk")){
					return PLURK_STARTING_TOKEN;
				} else if(SNType.equals("com.twitter.android.auth.login")){
					return TWITTER_STARTING_TOKEN;
				}else if(SNType.equals("com.htc.friendstream.sinaweiboplugin")){
					return SINA_STARTING_TOKEN;
				}else if(SNType.equals("com.htc.socialnetwork.qqim")){
					return QQIM_STARTING_TOKEN;
				}else if(SNType.equals("com.htc.socialnetwork.qqweibo")){
					return QQWEIBO_STARTING_TOKEN;
				} else if(SNType.equals("com.htc.socialnetwork.chinasns")){
					return QZONE_STARTING_TOKEN;
				} else if(SNType.equals("com.htc.KaixinFriendStream")){
					return KAIXIN_STARTING_TOKEN;
				} else if(SNType.equals("com.htc.friendstream.renrenwebplugin")){
					return RENREN_STARTING_TOKEN;
				}
			} else {
				if(SNType.equals("com.htc.socialnetwork.facebook") || SNType.equals("com.facebook.auth.login")){
					return FACEBOOK_ENDING_TOKEN;
				} else if(SNType.equals("com.htc.socialnetwork.flickr")){
					return FLICKR_ENDING_TOKEN;
				} else if(SNType.equals("com.htc.socialnetwork.plurk")){
					return PLURK_ENDING_TOKEN;
				} else if(SNType.equals("com.twitter.android.auth.login")){
					return TWITTER_ENDING_TOKEN;
				}else if(SNType.equals("com.htc.friendstream.sinaweiboplugin")){
					return SINA_ENDING_TOKEN;
				}else if(SNType.equals("com.htc.socialnetwork.qqim")){
					return QQIM_ENDING_TOKEN;
				}else if(SNType.equals("com.htc.socialnetwork.qqweibo")){
					return QQWEIBO_ENDING_TOKEN;
				} else if(SNType.equals("com.htc.socialnetwork.chinasns")){
					return QZONE_ENDING_TOKEN;
				} else if(SNType.equals("com.htc.KaixinFriendStream")){
					return KAIXIN_ENDING_TOKEN;
				} else if(SNType.equals("com.htc.friendstream.renrenwebplugin")){
					return RENREN_ENDING_TOKEN;
				}
			}

			return "";
		}
	}

	/**
	 * Empty or null on either side counts as different, even when both are empty. Otherwise the
	 * types must be equal strings or the two Facebook account types in either order.
	 */
	public static boolean isSNTypeEqual(String type1, String type2){
		if(TextUtils.isEmpty(type1) || TextUtils.isEmpty(type2)){
			return false;
		} else if(type1.equals(type2)){
			return true;
		} else if(type1.equals("com.htc.socialnetwork.facebook") &&
				type2.equals("com.facebook.auth.login")){
			return true;
		} else if(type1.equals("com.facebook.auth.login") &&
				type2.equals("com.htc.socialnetwork.facebook")){
			return true;
		}
		return false;
	}

	/**
	 * True only for the four account types listed; anything else, including empty, is false.
	 */
	public static boolean isSyncContacts(String type){
		if(TextUtils.isEmpty(type)){
			return false;
		} else if(type.equals("com.google") ||
				type.equals("com.htc.android.mail.eas") ||
				type.equals("com.android.exchange") ||
				type.equals("com.htc.android.pcsc")){
			return true;
		}
		return false;
	}

	/**
	 * Flag tokens written into the HTCData block by setLinkData.
	 */
	public static class BlockCallNote {
		public static final String BLOCK_CALL_TOKEN = "<BlockCall/>";
		public static final String VIP_CALL_TOKEN = "<VIPCall/>";

		public static boolean containVIPSyncState(String text) {
			if (TextUtils.isEmpty(text)) {
				return false;
			}

			int startingIndex = text.indexOf(NewLinkMethod.HTC_DATA_STARTING_TOKEN);
			int endingIndex = text.lastIndexOf(NewLinkMethod.HTC_DATA_ENDING_TOKEN);
			// Only the span between the first HTCData start and the last HTCData end is searched,
			// so a token in the user's own text does not count.
			if ((endingIndex >= startingIndex) && (startingIndex != -1) && (endingIndex != -1)) {
				String subText = text.substring(startingIndex + NewLinkMethod.HTC_DATA_STARTING_TOKEN.length(), endingIndex);
				if (!TextUtils.isEmpty(subText)) {
					if (subText.contains(VIP_CALL_TOKEN)) {
						return true;
					}
				}
			}
			return false;
		}

		/**
		 * Same search as containVIPSyncState, for the block-call token.
		 */
		public static boolean containBlockSyncState(String text) {
			if (TextUtils.isEmpty(text)) {
				return false;
			}
			int startingIndex = text.indexOf(NewLinkMethod.HTC_DATA_STARTING_TOKEN);
			int endingIndex = text.lastIndexOf(NewLinkMethod.HTC_DATA_ENDING_TOKEN);
			if ((endingIndex >= startingIndex) && (startingIndex != -1) && (endingIndex != -1)) {
				String subText = text.substring(startingIndex + NewLinkMethod.HTC_DATA_STARTING_TOKEN.length(), endingIndex);
				if (!TextUtils.isEmpty(subText)) {
					if (subText.contains(BLOCK_CALL_TOKEN)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	public static class PrivateNoteUtils {
		public static final String PRIVATE_CONTACT_TOKEN = "</Private>";
		/**
		 * Same search between HTCData tokens, looking for PRIVATE_CONTACT_TOKEN as written.
		 */
		public static boolean containPrivateSyncState(String text) {
			if (TextUtils.isEmpty(text)) {
				return false;
			}

			int startingIndex = text.indexOf(NewLinkMethod.HTC_DATA_STARTING_TOKEN);
			int endingIndex = text.lastIndexOf(NewLinkMethod.HTC_DATA_ENDING_TOKEN);
			if ((endingIndex >= startingIndex) && (startingIndex != -1) && (endingIndex != -1)) {
				String subText = text.substring(startingIndex + NewLinkMethod.HTC_DATA_STARTING_TOKEN.length(), endingIndex);
				if (!TextUtils.isEmpty(subText)) {
					if (subText.contains(PRIVATE_CONTACT_TOKEN)) {
						return true;
					}
				}
			}
			return false;
		}
}

	public static class DefaultActionUtils {
		public static final String FAVORITE_STARTING_TOKEN = "<Favorite>";
		public static final String FAVORITE_ENDING_TOKEN = "</Favorite>";
		public static final String DEFAULT_ACTION_TOKEN = "actionid:";

		/**
		 * True for exactly two account types; empty or any other value is false.
		 */
		public static boolean isWorkableAccountType(String type){
			if(TextUtils.isEmpty(type)){
				return false;
			} else if(type.equals("com.htc.android.pcsc") ||
					type.equals("com.htc.android.mail.eas")) {
				return true;
			}
			return false;
		}

		/**
		 * Finds the favorite span inside the HTCData section and returns what follows actionid:.
		 * For "<HTCData><Favorite> actionid:CallMobile </Favorite></HTCData>" the trimmed inner
		 * text is "actionid:CallMobile", so it returns "CallMobile". Any missing piece yields
		 * null, not "".
		 */
		public static String extractDefaultActionString(String text) {
			if (TextUtils.isEmpty(text)) {
				return null;
			}

			int startingIndex = text.indexOf(NewLinkMethod.HTC_DATA_STARTING_TOKEN);
			int endingIndex = text.lastIndexOf(NewLinkMethod.HTC_DATA_ENDING_TOKEN);
			if ((endingIndex < startingIndex) || (startingIndex == -1) || (endingIndex == -1)) {
				return null;
			}

			String subText = text.substring(startingIndex + NewLinkMethod.HTC_DATA_STARTING_TOKEN.length(), endingIndex);
			if (TextUtils.isEmpty(subText)) {
				return null;
			}

			int startingIndex_favorite = subText.indexOf(FAVORITE_STARTING_TOKEN);
			int endingIndex_favorite = subText.lastIndexOf(FAVORITE_ENDING_TOKEN);

			// Favorite tokens are searched only inside the HTCData span, using the first start and
			// the last end.
			if ((endingIndex_favorite < startingIndex_favorite) || (startingIndex_favorite == -1) || (endingIndex_favorite == -1)) {
				return null;
			}

			String subText_favorite = subText.substring(
					startingIndex_favorite + FAVORITE_STARTING_TOKEN.length(), endingIndex_favorite);
			if (!TextUtils.isEmpty(subText_favorite)) {
				subText_favorite = subText_favorite.trim();
				if (subText_favorite.startsWith(DEFAULT_ACTION_TOKEN)) {
					return subText_favorite.substring(DEFAULT_ACTION_TOKEN.length(), subText_favorite.length());
				}
			}
			return null;
		}

		/**
		 * addHeader wraps the favorite in its own HTCData tokens; setLinkData passes false because
		 * it wraps the whole builder itself. defaultAction is appended as given.
		 */
		public static void appendDefaultAction( boolean addHeader, StringBuilder text, String defaultAction) {
			if (addHeader) {
				text.append(NewLinkMethod.HTC_DATA_STARTING_TOKEN);
			}
			text.append(FAVORITE_STARTING_TOKEN);
			text.append(DEFAULT_ACTION_TOKEN);
			text.append(defaultAction);
			text.append(FAVORITE_ENDING_TOKEN);
			if (addHeader) {
				text.append(NewLinkMethod.HTC_DATA_ENDING_TOKEN);
			}
		}

		/**
		 * Groups string names for default action types with int kind codes, declared as
		 * compile-time constants, which an inner class may hold.
		 */
		public final class defaultActionTypes {
			public static final String ACTION_TYPE_PHONE_MOBILE = "PhoneMobile";
			public static final String ACTION_TYPE_PHONE_WORK = "PhoneWork";
			public static final String ACTION_TYPE_PHONE_HOME = "PhoneHome";
			public static final String ACTION_TYPE_PHONE_PAGER = "PhonePager";
			public static final String ACTION_TYPE_PHONE_ASSISTANT = "PhoneAssistant";
			public static final String ACTION_TYPE_EXCHANGE_PHONE_RADIO = "ExchangePhoneRadio";
			public static final String ACTION_TYPE_EXCHANGE_CAR = "ExchangePhoneCar";
			public static final String ACTION_TYPE_SMS = "SMS";
			public static final String ACTION_TYPE_MAIL = "Mail";

			public static final int KIND_DIAL = 0x0F01;
			public static final int KIND_SEND_MSG = 0x0F02;
			public static final int KIND_VIEW_CONTACT_CARD = 0x0F03;
			public static final int KIND_EMAIL = 0x1;
		}

		/**
		 * Method names of the CallX/SendX form. extractDefaultActionString returns whatever
		 * follows actionid:, so it is not limited to these.
		 */
		public final class defaultNoteTypes {
			public static final String DEF_METHOD_PHONE_MOBILE = "CallMobile";
			public static final String DEF_METHOD_PHONE_COMPANY = "CallCompany";
			public static final String DEF_METHOD_PHONE_WORK = "CallWork";
			public static final String DEF_METHOD_PHONE_WORK2 = "CallWork2";
			public static final String DEF_METHOD_PHONE_HOME = "CallHome";
			public static final String DEF_METHOD_PHONE_HOME2 = "CallHome2";
			public static final String DEF_METHOD_PHONE_CAR = "CallCar";
			public static final String DEF_METHOD_PHONE_ASSISTANT = "CallAssistant";
			public static final String DEF_METHOD_PHONE_PAGER = "CallPager";
			public static final String DEF_METHOD_PHONE_RADIO = "CallRadio";
			public static final String DEF_METHOD_MESSAGE = "SendMessage";
			public static final String DEF_METHOD_EMAIL1 = "SendMail1";
			public static final String DEF_METHOD_EMAIL2 = "SendMail2";
			public static final String DEF_METHOD_EMAIL3 = "SendMail3";
			public static final String DEF_METHOD_CONTACT_CARD = "ViewContactCard";
		}
	}

	/**
	 * Converts an old <sn> block into the HTCData form when the markers are well ordered.
	 * Otherwise it truncates the note at a starting token whose ending token is missing or comes
	 * earlier.
	 */
	public static String transferToNewFormat(String oriText) {
		if(DEBUG) Log.d(TAG, "transferToNewFormat oriText: " + oriText);
		String newText = oriText;

		if (TextUtils.isEmpty(oriText)) {
			return oriText;
		}

		int startingIndexOld = oriText.indexOf(OldLinkMethod.LINK_DATA_STARTING_TOKEN);
		int endingIndexOld = oriText.lastIndexOf(OldLinkMethod.LINK_DATA_ENDING_TOKEN);
		int startingIndexNew = oriText.indexOf(NewLinkMethod.HTC_DATA_STARTING_TOKEN);
		int endingIndexNew = oriText.lastIndexOf(NewLinkMethod.HTC_DATA_ENDING_TOKEN);
		// Each pair passes when it is absent (-1 >= -1) or its last end lies at or after its first
		// start. A lone start token, or an end found only before the start, sends the note to the
		// truncating branches.
		if ( (endingIndexOld >= startingIndexOld) && (endingIndexNew >= startingIndexNew)) {
			int startingIndex = oriText.indexOf(OldLinkMethod.LINK_DATA_STARTING_TOKEN);
			int endingIndex = oriText.lastIndexOf(OldLinkMethod.LINK_DATA_ENDING_TOKEN);
			// Conversion only happens when an old block is present; a note with only an HTCData
			// block, or neither, is returned unchanged.
			if ((endingIndex >= startingIndex) && (startingIndex != -1) && (endingIndex != -1)) {
				String subText = oriText.substring(startingIndex + OldLinkMethod.LINK_DATA_STARTING_TOKEN.length(), endingIndex);
				// StringTokenizer skips empty pieces, so "||" adds no entry. Pieces that lack id:
				// then friendof: are dropped, and anything after a second '/' is ignored.
				StringTokenizer idListTokens = new StringTokenizer(subText, "|");
				ArrayList<SNLinkData> dataList = new ArrayList<SNLinkData>();

				while (idListTokens.hasMoreTokens()) {
					String token = idListTokens.nextToken();
					String[] ids = token.split("/");
					if ((ids.length >= 2)
							&& ids[0].startsWith(SNLinkData.ID_TAG)
							&& ids[1].startsWith(SNLinkData.FRIENDOF_TAG)) {
						SNLinkData data = new SNLinkData();
						data.userId = ids[0].substring(SNLinkData.ID_TAG.length());
						data.friendOf = ids[1].substring(SNLinkData.FRIENDOF_TAG.length());

						// Ids in e-mail form are taken as Flickr, all others as Facebook.
						if (data.userId.contains("@") && data.friendOf.contains("@")) {
							data.SNType = "com.htc.socialnetwork.flickr";
						} else {
							data.SNType = "com.facebook.auth.login";
						}
						dataList.add(data);
						data = null;
					}
				}
				// Passing false strips the old block, and any flags come from an HTCData section
				// of the same text.
				newText = NewLinkMethod.setLinkData(oriText, dataList, false);
				if(DEBUG) Log.d(TAG, "transferToNewFormat newText: " + newText);
			}
		} else if(startingIndexOld > startingIndexNew) {
			if(startingIndexOld > 0) {
				newText = oriText.substring(0, startingIndexOld);
			}

			if(DEBUG) Log.d(TAG, "fix the note: " + newText);
		} else {
			if(startingIndexNew > 0) {
				newText = oriText.substring(0, startingIndexNew);
			}

			if(DEBUG) Log.d(TAG, "fix the note: " + newText);
		}

		return newText;
	}
}
