/*
 * Drives SyncUtils.SyncControl through the platform sync API, advancing its handler looper by hand
 * and reading sync state from Robolectric's ContentResolver shadow. setCancel stops the active
 * syncs of an authority, except those of excepted account types and authorities. With true,
 * setCancel keeps cancelling syncs of that authority as they start, until removeAutoCancel is
 * called. Syncs recorded as pending come back through startPendingSync after a delay the tests put
 * at five seconds, and only for pairs set to sync automatically.
 */
package com.htc.contactslib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ContentResolver;
import android.os.Bundle;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/**
 * The control is a process-wide singleton whose thread, exceptions and observer outlive each
 * test, so every test uses accounts and authorities of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncControlTest {
    private static final Account GOOGLE = new Account("a@gmail.com", "com.google");
    private static final Account OTHER = new Account("b", "com.example");

    private SyncUtils.SyncControl control;
    private ShadowLooper looper;

    @BeforeClass
    public static void skuSeven() {
        // Set before any test so that the customization reader sees sku_id 7 when the control is
        // first built.
        System.setProperty("htc.customization.System.sku_id", "7");
    }

    @Before
    public void setUp() {
        control = SyncUtils.SyncControl.getSyncControl("test");
        // Finds the looper of the control's thread by its name so that tests can run its queued
        // and delayed work; if no thread has that name, looper stays null and setUp fails.
        for (Looper l : ShadowLooper.getAllLoopers()) {
            if ("SyncControl_test".equals(l.getThread().getName())) {
                looper = shadowOf(l);
            }
        }
        // Auto-cancel left on by an earlier test would cancel this test's syncs, so it is cleared
        // first.
        control.removeAutoCancel();
        // Runs INIT on the first test and drops what earlier tests left pending.
        control.startPendingSync();
        // Five seconds is the restart delay the tests assume, so anything startPendingSync queued
        // has run before the test body starts.
        looper.idleFor(Duration.ofSeconds(5));
    }

    private static boolean active(Account account, String authority) {
        return ContentResolver.isSyncActive(account, authority);
    }

    @Test
    public void cancelNowRecordsPendingSyncsRestartedAfterTheDelay() {
        ContentResolver.setSyncAutomatically(GOOGLE, "auth.now", true);
        ContentResolver.requestSync(GOOGLE, "auth.now", new Bundle());
        ContentResolver.requestSync(OTHER, "auth.now", new Bundle());
        ContentResolver.requestSync(GOOGLE, "auth.kept", new Bundle());

        // With false the cancel acts once, on syncs active now; auth.kept is another authority and
        // keeps running.
        control.setCancel("auth.now", false);
        looper.idle();
        assertFalse(active(GOOGLE, "auth.now"));
        assertFalse(active(OTHER, "auth.now"));
        assertTrue(active(GOOGLE, "auth.kept"));

        control.addPendingSync(GOOGLE, "auth.kept");
        control.startPendingSync();
        // At 4 seconds the restart is still queued; one more second brings it, as a manual sync.
        looper.idleFor(Duration.ofSeconds(4));
        assertFalse(active(GOOGLE, "auth.now"));
        looper.idleFor(Duration.ofSeconds(1));
        assertTrue(active(GOOGLE, "auth.now"));
        assertTrue(ShadowContentResolver.getStatus(GOOGLE, "auth.now").syncExtras
                .getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
        // OTHER is not set to sync automatically; auth.kept was still running.
        assertFalse(active(OTHER, "auth.now"));
        // A single request shows that auth.kept, which was active while pending, was not requested
        // again.
        assertEquals(1, ShadowContentResolver.getStatus(GOOGLE, "auth.kept").syncRequests);
    }

    @Test
    public void cancelDropsAQueuedRestart() {
        ContentResolver.setSyncAutomatically(GOOGLE, "auth.drop", true);
        ContentResolver.requestSync(GOOGLE, "auth.drop", new Bundle());
        control.setCancel("auth.drop", false);
        looper.idle();

        // The restart queued here is dropped by the next setCancel, even though auth.none has no
        // syncs, so auth.drop stays stopped after the full delay.
        control.startPendingSync();
        control.setCancel("auth.none", false);
        looper.idleFor(Duration.ofSeconds(5));
        assertFalse(active(GOOGLE, "auth.drop"));
    }

    @Test
    public void autoCancelStopsSyncsAsTheyStartUntilRemoved() {
        control.setCancel("auth.auto", true);
        looper.idle();

        // Each requestSync tells the status observer that a sync went active, and only the
        // auto-cancelled authority is stopped.
        ContentResolver.requestSync(GOOGLE, "auth.auto", new Bundle());
        ContentResolver.requestSync(GOOGLE, "auth.free", new Bundle());
        looper.idle();
        assertFalse(active(GOOGLE, "auth.auto"));
        assertTrue(active(GOOGLE, "auth.free"));

        control.removeAutoCancel();
        ContentResolver.requestSync(GOOGLE, "auth.auto", new Bundle());
        looper.idle();
        assertTrue(active(GOOGLE, "auth.auto"));
    }

    @Test
    public void exceptionsKeepMatchingSyncsRunning() {
        Account exchange = new Account("c", "com.android.exchange");
        Account htc = new Account("d", "com.htc.addressbook");
        // An excepted account type keeps its syncs on any authority, and an excepted authority
        // keeps the syncs of any account.
        control.addExceptionAccountType("com.android.exchange");
        control.addExceptionAuthority("auth.excepted");
        ContentResolver.requestSync(exchange, "auth.ex", new Bundle());
        ContentResolver.requestSync(htc, "auth.ex", new Bundle());
        ContentResolver.requestSync(GOOGLE, "auth.ex", new Bundle());
        ContentResolver.requestSync(GOOGLE, "auth.excepted", new Bundle());

        control.setCancel("auth.ex", false);
        control.setCancel("auth.excepted", false);
        looper.idle();
        assertTrue(active(exchange, "auth.ex"));
        // sku_id 7 from the customization store excepts com.htc.addressbook.
        assertTrue(active(htc, "auth.ex"));
        assertFalse(active(GOOGLE, "auth.ex"));
        assertTrue(active(GOOGLE, "auth.excepted"));
    }

    @Test
    public void autoCancelAddsWhileStatusChangesArriveOnAnotherThread() throws Exception {
        ContentResolver.requestSync(GOOGLE, "auth.busy", new Bundle());
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Requests syncs nonstop so that status changes reach the control's observer on this
        // thread while the main thread adds up to 2000 auto-cancel authorities; any throwable is
        // kept and fails the test after join.
        Thread syncManager = new Thread(() -> {
            try {
                while (!done.get()) {
                    ContentResolver.requestSync(GOOGLE, "auth.busy", new Bundle());
                }
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        syncManager.start();
        for (int i = 0; i < 2000 && failure.get() == null; i++) {
            control.setCancel("auth.race" + i, true);
        }
        done.set(true);
        syncManager.join();
        assertNull(failure.get());
    }
}
