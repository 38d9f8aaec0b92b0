/*
 * Checks that ContactData survives writing to a Parcel and reading back through CREATOR, including
 * how null and empty arrays come out and how the voicemail and VIP numbers set isBlocked and
 * isVip.
 */
package com.htc.service.dialer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactDataTest {

    private static ContactData roundTrip(ContactData data) {
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Rewinds to the start; reading from the write position would find no data.
        parcel.setDataPosition(0);
        ContactData read = ContactData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void everyFieldSurvivesAParcel() {
        // Arguments as the getters read them back: id, display name, ringtone path,
        // send-to-voicemail 1 and VIP 2, which make isBlocked and isVip true.
        ContactData data = new ContactData(7, "Ann", "/ring/a.ogg", 1, 2);
        data.setPhoneNumber(new String[] {"111", "222"});
        data.setPhoneType(new int[] {2, 3});
        data.setEmail(new String[] {"ann@x.com"});

        ContactData read = roundTrip(data);
        assertEquals(7, read.getContactId());
        assertEquals("Ann", read.getDisplayName());
        assertEquals("/ring/a.ogg", read.getRingtonePath());
        assertEquals(1, read.getSendToVoiceMail());
        assertEquals(2, read.mVip);
        assertArrayEquals(new String[] {"111", "222"}, read.getPhoneNumber());
        assertArrayEquals(new int[] {2, 3}, read.getPhoneType());
        assertArrayEquals(new String[] {"ann@x.com"}, read.getEmail());
        assertTrue(read.isBlocked());
        assertTrue(read.isVip());
    }

    @Test
    public void missingArraysComeBackEmptyAndNoTypesStayNull() {
        // With voicemail 0 and VIP -1 both checks are false; unset numbers and emails come back as
        // empty arrays, but an empty type array comes back null.
        ContactData data = new ContactData(8, null, null, 0, -1);
        data.setPhoneType(new int[0]);

        ContactData read = roundTrip(data);
        assertEquals(8, read.getContactId());
        assertNull(read.getDisplayName());
        assertEquals(0, read.getPhoneNumber().length);
        assertNull(read.getPhoneType());
        assertEquals(0, read.getEmail().length);
        assertFalse(read.isBlocked());
        assertFalse(read.isVip());
    }
}
