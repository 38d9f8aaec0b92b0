/*
 * Checks NoteUtils on contact notes that carry a tagged data block after the user's text. The
 * cases cover converting the older <sn> link block to the newer block, rebuilding link entries
 * while keeping flag elements, cutting the block from the displayed text, and matching account
 * types to tags. They also cover reading flags, and reading and writing the default-action
 * element. Every case is a plain before-and-after string pair.
 */
package com.htc.contactslib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.htc.contactslib.util.NoteUtils.BlockCallNote;
import com.htc.contactslib.util.NoteUtils.DefaultActionUtils;
import com.htc.contactslib.util.NoteUtils.NewLinkMethod;
import com.htc.contactslib.util.NoteUtils.PrivateNoteUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteUtilsTest {
    /**
     * Account types used as link types; the first two are treated as one network.
     */
    private static final String FACEBOOK = "com.facebook.auth.login";
    private static final String HTC_FACEBOOK = "com.htc.socialnetwork.facebook";
    private static final String TWITTER = "com.twitter.android.auth.login";

    /**
     * Builds one link entry from its type, user id and friend-of id.
     */
    private static NoteUtils.SNLinkData link(String type, String userId, String friendOf) {
        NoteUtils.SNLinkData data = new NoteUtils.SNLinkData();
        data.SNType = type;
        data.userId = userId;
        data.friendOf = friendOf;
        return data;
    }

    @Test
    public void oldLinkBlockBecomesAnHtcDataBlock() {
        // Entries split on |; 'bad' and 'id:3' lack a friendof: part and are dropped, and the two
        // kept entries land under different type tags in the new block after the text.
        assertEquals("hi<HTCData><Facebook>id:1/friendof:2</Facebook>"
                + "<Flickr>id:a@x.com/friendof:b@y.com</Flickr></HTCData>",
                NoteUtils.transferToNewFormat(
                        "hi<sn>id:1/friendof:2|id:a@x.com/friendof:b@y.com|bad|id:3</sn>"));
    }

    @Test
    public void notesWithoutABlockOrWithAMisorderedOneAreKeptOrCut() {
        // A note without an <sn> block is returned as is; when a closing tag comes before the
        // opening one, everything from the opening tag on is cut.
        assertEquals("just text", NoteUtils.transferToNewFormat("just text"));
        assertEquals("note</sn>x", NoteUtils.transferToNewFormat("note</sn>x<sn>tail"));
        assertEquals("note</HTCData>", NoteUtils.transferToNewFormat("note</HTCData><HTCData>tail"));
        assertEquals("", NoteUtils.transferToNewFormat(""));
    }

    @Test
    public void setLinkDataRebuildsTheBlockKeepingItsFlags() {
        // Links of the two equivalent types merge under one tag joined by |, and the third gets
        // its own tag; the old link element is replaced, while BlockCall, </Private> and Favorite
        // stay in place.
        String note = "n<HTCData><BlockCall/><VIPCall/></Private><Facebook>id:9/friendof:9</Facebook>"
                + "<Favorite>actionid:SMS</Favorite></HTCData>";
        List<NoteUtils.SNLinkData> links = Arrays.asList(link(FACEBOOK, "a", "1"),
                link(HTC_FACEBOOK, "b", "2"), link(TWITTER, "c", "3"));
        assertEquals("n<HTCData><BlockCall/></Private><Facebook>id:a/friendof:1|id:b/friendof:2</Facebook>"
                + "<Twitter>id:c/friendof:3</Twitter><Favorite>actionid:SMS</Favorite></HTCData>",
                NewLinkMethod.setLinkData(note, links, true));
    }

    @Test
    public void setLinkDataWithoutEntriesKeepsOnlyWhatIsFlagged() {
        List<NoteUtils.SNLinkData> none = Collections.emptyList();
        // With no links, a block keeps its flag elements, a block holding only links disappears
        // with its tags, and an old-format <sn> note is untouched.
        assertEquals("n<HTCData><VIPCall/></HTCData>",
                NewLinkMethod.setLinkData("n<HTCData><VIPCall/><Flickr>id:1/friendof:2</Flickr></HTCData>", none, true));
        assertEquals("n", NewLinkMethod.setLinkData("n<HTCData><Flickr>id:1/friendof:2</Flickr></HTCData>", none, true));
        assertEquals("n<sn>id:1/friendof:2</sn>", NewLinkMethod.setLinkData("n<sn>id:1/friendof:2</sn>", none, true));
    }

    @Test
    public void linkHelpersMatchTypesAndTags() {
        // The whole block is cut from the displayed text, but misordered tags are left as text.
        assertEquals("ab", NewLinkMethod.extractNoteText("a<HTCData><VIPCall/></HTCData>b"));
        assertEquals("a</HTCData>b<HTCData>", NewLinkMethod.extractNoteText("a</HTCData>b<HTCData>"));

        // Known types give their opening or closing tag, with both equivalent types giving the
        // same one; unknown or null types give an empty string.
        assertEquals("<Flickr>", NewLinkMethod.appendTypeTag("com.htc.socialnetwork.flickr", true));
        assertEquals("</Facebook>", NewLinkMethod.appendTypeTag(FACEBOOK, false));
        assertEquals("</Facebook>", NewLinkMethod.appendTypeTag(HTC_FACEBOOK, false));
        assertEquals("", NewLinkMethod.appendTypeTag("com.example", true));
        assertEquals("", NewLinkMethod.appendTypeTag(null, true));

        // The equivalence holds in both directions, and two nulls do not count as equal.
        assertTrue(NoteUtils.isSNTypeEqual(TWITTER, TWITTER));
        assertTrue(NoteUtils.isSNTypeEqual(FACEBOOK, HTC_FACEBOOK));
        assertTrue(NoteUtils.isSNTypeEqual(HTC_FACEBOOK, FACEBOOK));
        assertFalse(NoteUtils.isSNTypeEqual(FACEBOOK, TWITTER));
        assertFalse(NoteUtils.isSNTypeEqual(null, null));

        // Matching is case-sensitive, and null is false.
        assertTrue(NoteUtils.isSyncContacts("com.google"));
        assertTrue(NoteUtils.isSyncContacts("com.android.exchange"));
        assertFalse(NoteUtils.isSyncContacts("COM.GOOGLE"));
        assertFalse(NoteUtils.isSyncContacts(null));
    }

    @Test
    public void flagsCountOnlyInsideTheHtcDataBlock() {
        // Flag elements before the block do not count; only those inside it do.
        String inside = "x<HTCData><BlockCall/><VIPCall/></Private></HTCData>";
        String outside = "<BlockCall/><VIPCall/></Private>x<HTCData><Flickr></Flickr></HTCData>";
        assertTrue(BlockCallNote.containBlockSyncState(inside));
        assertTrue(BlockCallNote.containVIPSyncState(inside));
        assertTrue(PrivateNoteUtils.containPrivateSyncState(inside));
        assertFalse(BlockCallNote.containBlockSyncState(outside));
        assertFalse(BlockCallNote.containVIPSyncState(outside));
        assertFalse(PrivateNoteUtils.containPrivateSyncState(outside));
        assertFalse(BlockCallNote.containBlockSyncState(null));
    }

    @Test
    public void defaultActionIsReadFromAndWrittenToTheFavoriteElement() {
        // The value after actionid: is trimmed; a missing closing tag, a missing actionid: prefix,
        // or an element outside the block each give null.
        assertEquals("PhoneMobile", DefaultActionUtils.extractDefaultActionString(
                "n<HTCData><Favorite> actionid:PhoneMobile </Favorite></HTCData>"));
        assertNull(DefaultActionUtils.extractDefaultActionString("n<HTCData><Favorite>actionid:SMS</HTCData>"));
        assertNull(DefaultActionUtils.extractDefaultActionString("n<HTCData><Favorite>SMS</Favorite></HTCData>"));
        assertNull(DefaultActionUtils.extractDefaultActionString("n<Favorite>actionid:SMS</Favorite>"));
        assertNull(DefaultActionUtils.extractDefaultActionString(null));

        StringBuilder text = new StringBuilder("n");
        // true wraps the element in a new block; false appends the bare element.
        DefaultActionUtils.appendDefaultAction(true, text, "SMS");
        assertEquals("n<HTCData><Favorite>actionid:SMS</Favorite></HTCData>", text.toString());
        text = new StringBuilder();
        DefaultActionUtils.appendDefaultAction(false, text, "Mail");
        assertEquals("<Favorite>actionid:Mail</Favorite>", text.toString());

        // Only the listed account types qualify, and null is false.
        assertTrue(DefaultActionUtils.isWorkableAccountType("com.htc.android.pcsc"));
        assertTrue(DefaultActionUtils.isWorkableAccountType("com.htc.android.mail.eas"));
        assertFalse(DefaultActionUtils.isWorkableAccountType("com.google"));
        assertFalse(DefaultActionUtils.isWorkableAccountType(null));
    }
}
