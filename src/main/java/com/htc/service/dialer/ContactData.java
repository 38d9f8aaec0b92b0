/*
 * Carries one contact's call-handling data (ID, send-to-voicemail and VIP flags, ringtone path,
 * display name, phone numbers with their types, and emails) across a Parcel. writeToParcel and
 * readFromParcel must keep exactly the same field order, because the Parcel holds no field names.
 * The phone type array is preceded by its count, or by -1 when it is null or empty.
 */
package com.htc.service.dialer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ContactData implements Parcelable{
	public long mContactId;
	public int mSendToVoiceMail;
	public int mVip;
	public String mRingtonePath;
	public String mDisplayName;
	public String[] mPhoneNumber;
	public int[] mPhoneType;
	public String[] mEmail;
	
    public long getContactId() { return mContactId; }
    public int getSendToVoiceMail() { return mSendToVoiceMail; }
    public String getRingtonePath() { return mRingtonePath; }
    public String getDisplayName() { return mDisplayName; }
    public String[] getPhoneNumber() { return mPhoneNumber; }
    public int[] getPhoneType() { return mPhoneType; }
    public String[] getEmail() { return mEmail; }
    public void setContactId(long val) { mContactId = val; }
    public void setSendToVoiceMail(int val) { mSendToVoiceMail = val; }
    public void setRingtonePath(String val) { mRingtonePath = val; }
    public void setDisplayName(String val) { mDisplayName = val; }
    public void setPhoneNumber(String[] val) { mPhoneNumber = val; }
    public void setPhoneType(int[] val) { mPhoneType = val; }
    public void setEmail(String[] val) { mEmail = val; }
    public void setVip(int val) { mVip = val; }
    
    public int describeContents() {
        return 0;
    }
    
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(mContactId);
        out.writeInt(mSendToVoiceMail);
        out.writeString(mRingtonePath);
        out.writeInt(mVip);
        out.writeString(mDisplayName);
        out.writeStringArray(mPhoneNumber);
        // The extra count lets the reader size the array before readIntArray. writeIntArray then
        // writes its own length ahead of the elements, and readIntArray checks that length against
        // the array size.
        if (mPhoneType != null && mPhoneType.length > 0) {
        	out.writeInt(mPhoneType.length);
            out.writeIntArray(mPhoneType);
        } else {
            out.writeInt(-1);  // marks a missing phone type array
        }
        out.writeStringArray(mEmail);
    }
    
    public void readFromParcel(Parcel in) {
        mContactId = in.readLong();
        mSendToVoiceMail = in.readInt();
        mRingtonePath = in.readString();
        mVip = in.readInt();
        mDisplayName = in.readString();
        
        ArrayList<String> tempPhoneList = new ArrayList<String>();
        // Reading into a new list and converting it means mPhoneNumber becomes a String array,
        // possibly empty, rather than keeping any earlier value.
        in.readStringList(tempPhoneList);
    	mPhoneNumber = tempPhoneList.toArray(new String[0]);
    	
    	int phoneTypeCount = in.readInt();
    	// A count of zero or -1 leaves mPhoneType untouched. Through CREATOR it stays null, but
    	// calling readFromParcel again on an existing object keeps its old array.
    	if(phoneTypeCount > 0){
    		mPhoneType = new int[phoneTypeCount];
    		in.readIntArray(mPhoneType);
    	}
    	
    	ArrayList<String> tempEmailList = new ArrayList<String>();
        in.readStringList(tempEmailList);
    	mEmail = tempEmailList.toArray(new String[0]);
    }
    
    public static final Parcelable.Creator<ContactData> CREATOR =
        new Parcelable.Creator<ContactData>() {
        public ContactData createFromParcel(Parcel in) {
        	return new ContactData(in);
        }

        public ContactData[] newArray(int size) {
        	return new ContactData[size];
        }
    };

    public ContactData() {
    	mContactId = 0;
    	mSendToVoiceMail = 0;
    	mRingtonePath = null;
    	mVip = 0;
	}

    /**
     * blockScreen is stored as the send-to-voicemail flag that isBlocked tests. Phone numbers,
     * phone types and emails stay null.
     */
    public ContactData(
        long contactId,
        String displayName,
        String ringtonePath,
        int blockScreen, int vip) {
		
		mContactId = contactId; 
		mDisplayName = displayName;
		mSendToVoiceMail = blockScreen;
		mRingtonePath = ringtonePath;
		mVip = vip;
	}

	private ContactData(Parcel in) {
		readFromParcel(in);
    }
	
	/**
	 * Any positive flag counts as blocked; zero and negative values do not. isVip applies the same
	 * rule to mVip.
	 */
	public boolean isBlocked(){
        if(0 < mSendToVoiceMail){
            return true;
        }
        return false;
    }
    
    public boolean isVip(){
        if(0 < mVip){
            return true;
        }
        return false;
    }    
    
}
