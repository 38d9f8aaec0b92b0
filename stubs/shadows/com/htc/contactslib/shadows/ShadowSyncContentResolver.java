/*
 * Stand-in for the platform's sync manager notifications, which Robolectric's ContentResolver
 * lacks (it has no ContentService): keeps the observers given to addStatusChangeListener and tells
 * them SYNC_OBSERVER_TYPE_ACTIVE whenever requestSync starts a sync.
 */
package com.htc.contactslib.shadows;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.SyncStatusObserver;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class ShadowSyncContentResolver extends ShadowContentResolver {
    private static final List<SyncStatusObserver> sObservers = new CopyOnWriteArrayList<>();

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        sObservers.add(callback);
        return callback;
    }

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        ShadowContentResolver.requestSync(account, authority, extras);
        for (SyncStatusObserver observer : sObservers) {
            observer.onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE);
        }
    }
}
