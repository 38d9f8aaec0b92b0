/*
 * Pauses and resumes Android account syncs for a process through one shared SyncControl. Callers
 * name authorities to cancel now or automatically, plus account-type or authority exceptions;
 * these go into concurrent sets that a sync-status observer and a background HandlerThread both
 * read. The observer watches active syncs and posts CANCEL messages, and the work thread cancels
 * each matching sync not covered by an exception, recording it as a PendingSync. A later
 * startPendingSync call, run five seconds after the last request, re-requests the recorded syncs
 * as manual syncs and empties the list. The observer itself is registered by an INIT message that
 * the work handler sends to itself when it is created.
 */
package com.htc.contactslib.util;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.SyncInfo;
import android.content.SyncStatusObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.htc.lib0.customization.HtcWrapCustomizationManager;
import com.htc.lib0.customization.HtcWrapCustomizationReader;
import com.htc.lib0.htcdebugflag.HtcWrapHtcDebugFlag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SyncUtils {

    public static class SyncControl {
        private static final boolean DEBUG = HtcWrapHtcDebugFlag.Htc_DEBUG_flag;

        /**
         * Message codes handled by SyncControlHandler.handleMessage; CANCEL carries the authority
         * string in msg.obj.
         */
        private static final int    INIT                    = 1000;
        private static final int    CANCEL                  = 1001;
        private static final int    START_PENDING_SYNC      = 1002;

        /**
         * Created once by getSyncControl and shared for the life of the process; the class lock of
         * that method guards it.
         */
        private static SyncControl    mInstance       = null;
        private String              mTag;

        private Handler             mWorkHandler;
        private HandlerThread       mHandlerThread;

        // Concurrent sets: callers add while the observer and the work thread iterate.
        private Set<String>             mAutoCancelAuthority;       // auto sync killer
        /**
         * Plain HashSet, so every read and write synchronizes on the set itself; because
         * PendingSync equality is account plus authority, cancelling the same sync twice keeps one
         * entry.
         */
        private HashSet<PendingSync>    mPendingSyncs;
        private Set<ExceptionSync>      mExceptionSyncs;

        /**
         * Called from the constructor only after mHandlerThread.start(), since the looper must
         * exist by then; creating the handler also queues INIT.
         */
        protected Handler getNewWorkHandler() {
            return new SyncControlHandler(mHandlerThread.getLooper());
        }

        /**
         * Without a tag, the thread name and log tag fall back to the process id, e.g.
         * "SyncControl_1234". A failure while reading the customization is only logged, so
         * construction still completes.
         */
        private SyncControl(String tag) {
            if (TextUtils.isEmpty(tag)) {
                mTag = "SyncControl_" + android.os.Process.myPid();
            } else {
                mTag = "SyncControl_" + tag;
            }

            mAutoCancelAuthority    = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
            mPendingSyncs           = new HashSet<PendingSync>();
            mExceptionSyncs         = Collections.newSetFromMap(new ConcurrentHashMap<ExceptionSync, Boolean>());

            mHandlerThread          = new HandlerThread(mTag, android.os.Process.THREAD_PRIORITY_BACKGROUND);
            mHandlerThread.start();
            mWorkHandler            = getNewWorkHandler();

            // add exception account for AT&T only
            try {
                HtcWrapCustomizationManager wrapManager = new HtcWrapCustomizationManager();
                // The account type is added as an exception only when the system customization
                // reports sku_id 7; a null reader skips the step.
                HtcWrapCustomizationReader reader = wrapManager.getCustomizationReader("System", 1, false);
                if(reader!=null && reader.readInteger("sku_id", 0)==7) {
                    if(DEBUG)
                        Log.i(mTag, "Add exception account type for AT&T : com.htc.addressbook");
                    addExceptionAccountType("com.htc.addressbook");
                }
            } catch (Exception e) {
                Log.w(mTag, "Failed to add exception account for AT&T", e);
            }
        }

        /**
         * Returns a new list of the active syncs whose authority equals the given one exactly, or
         * an empty list when none match. The authority must be non-null, which both callers
         * ensure: cancel returns on empty, and the auto-cancel set only takes non-empty strings.
         */
        private List<SyncInfo> locateActiveList(String authority, List<SyncInfo> list){
            List<SyncInfo> rtn = new ArrayList<SyncInfo>();
            for(SyncInfo info : list) {
                if( authority.equals(info.authority) ) {
                    rtn.add(info);
                }
            }
            return rtn;
        }

        protected class SyncControlHandler extends Handler {

            /**
             * Queues INIT as the first message, so observer registration runs on the work thread
             * before any CANCEL that is posted later.
             */
            public SyncControlHandler(Looper looper) {
                super(looper);
                sendEmptyMessage(INIT);
            }

            protected void init() {
                // The ACTIVE mask makes the observer fire as syncs start or stop, which is when an
                // auto-cancelled authority may begin running.
                ContentResolver.addStatusChangeListener(ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE, getNewSyncStatusObserver());
            }

            /**
             * Cancels each currently active sync of the authority unless an exception matches its
             * account type or the authority itself. Exceptions store "*" in the field they leave
             * open: addExceptionAccountType("t") stores authority "*", so it never matches by
             * authority and only blocks syncs whose account type is t. Each cancelled sync is
             * remembered as pending so startPendingSync can restart it; a failure on one sync is
             * logged and the loop moves on.
             */
            protected void cancel(String authority) {
                try {
                    final List<SyncInfo> activeSyncValues = ContentResolver.getCurrentSyncs();
                    if(TextUtils.isEmpty(authority)) {
                        return;
                    }

                    final List<SyncInfo> autoCancelSyncInfos = locateActiveList(authority, activeSyncValues);
                    for(SyncInfo sync : autoCancelSyncInfos)
                    {
                        boolean continueCancel = true;
                        for(ExceptionSync exception : mExceptionSyncs) {
                            // this exception item is identified by account type
                            if(exception.accountTypeEquals(sync.account.type)) {
                                if(DEBUG)
                                    Log.i(mTag, "Trying to cancel sync but it's in the exception list by account type - exception item: [account type:'"
                                            + exception.account.type + "', authority:'" + exception.authority + "']");
                                continueCancel = false;
                                break;
                            }
                            // this exception item is identified by authority
                            else if(exception.authorityEquals(authority)) {
                                if(DEBUG)
                                    Log.i(mTag, "Trying to cancel sync but it's in the exception list by authority - exception item: [account type:'"
                                            + exception.account.type + "', authority:'" + exception.authority + "']");
                                continueCancel = false;
                                break;
                            }
                        }

                        if(continueCancel) {
                            try {
                                ContentResolver.cancelSync(sync.account, authority); // cancel sync
                                synchronized(mPendingSyncs) {
                                    // sync.authority equals authority here, because
                                    // locateActiveList kept only exact matches.
                                    mPendingSyncs.add(new PendingSync(sync.account, sync.authority)); // add to mPendingSyncs
                                    if(DEBUG) Log.i(mTag, "Cancel sync and add to pending sync for account type:" + sync.account.type + ", authority:"+ sync.authority);
                                }
                            } catch (Exception e) {
                                Log.w(mTag, "Trying to cancel sync (" + authority + ") but encounter exception "
                                        + e.toString() + " - SYNC will not be paused");
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(mTag, e.toString(), e);
                }
            }

            /**
             * Requests each recorded sync with SYNC_EXTRAS_MANUAL, but only if it is not already
             * running and automatic sync is still on for that account and authority. The set is
             * cleared afterwards in every case, so a skipped entry is dropped, not retried.
             * Holding the lock blocks addPendingSync and cancel until the loop ends.
             */
            protected void startPendingSync() {
                if(DEBUG) Log.i(mTag, "Start pending sync...");
                Bundle b = new Bundle();
                b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
                synchronized(mPendingSyncs) {
                    for(PendingSync sync : mPendingSyncs) {
                        if(sync==null || sync.account==null) continue;
                        if(DEBUG) Log.i(mTag, "Starting Account: [XXXXXX/" + sync.account.type + "], authority: " + sync.authority);
                        if(!ContentResolver.isSyncActive(sync.account, sync.authority) && ContentResolver.getSyncAutomatically(sync.account, sync.authority)) {
                            ContentResolver.requestSync(sync.account, sync.authority, b);
                        }
                    }
                    mPendingSyncs.clear();
                }
            }

            @Override
            public void handleMessage(Message msg) {
                // Unknown message codes fall through and are ignored.
                switch (msg.what) {
                    case INIT:
                        init();
                        break;
                    case CANCEL:
                        cancel((String)msg.obj);
                        break;
                    case START_PENDING_SYNC:
                        startPendingSync();
                        break;
                }
            }
        }

        /**
         * Pair of account and authority. equals and hashCode both use exactly these two fields, so
         * a HashSet keeps one entry per pair. equals needs a non-null authority and account on
         * this object.
         */
        public abstract static class SyncUnit {
            public Account account;
            public String authority;

            public SyncUnit(Account account, String authority) {
                this.account    = account;
                this.authority  = authority;
            }

            @Override
            public boolean equals(Object o) {
                // Return true if the objects are identical.
                if (o == this) {
                    return true;
                }

                // Return false if the other object has the wrong type.
                if (!(o instanceof SyncUnit)) {
                    return false;
                }

                SyncUnit other = (SyncUnit) o;

                if(this.authority.equals(other.authority) && this.account.equals(other.account))
                    return true;
                else
                    return false;
            }

            @Override
            public int hashCode() {
                return Objects.hash(authority, account);
            }
        }

        /**
         * A sync that was cancelled, or handed in through addPendingSync, to be restarted by the
         * next startPendingSync run.
         */
        public final static class PendingSync extends SyncUnit {

            public PendingSync(Account account, String authority) {
                super(account, authority);
            }

            @Override
            public String toString() {
                return "PendingSync [Name:" + this.account.name
                        + ", Type:" + this.account.type
                        + ", Authority:" + authority
                        + "]";
            }
        }

        /**
         * Rule that keeps matching syncs from being cancelled. Its equals is looser than the base
         * one: it also holds when only the authorities match or only the account types match, e.g.
         * an entry with type "t" and authority "*" equals any unit whose account type is t.
         */
        public final static class ExceptionSync extends SyncUnit  {
            public ExceptionSync(Account account, String authority) {
                super(account, authority);
            }

            @Override
            public boolean equals(Object o) {
                // Return true if the objects are identical.
                if (o == this) {
                    return true;
                }

                // Return false if the other object has the wrong type.
                if (!(o instanceof SyncUnit)) {
                    return false;
                }

                SyncUnit other = (SyncUnit) o;
                if(this.authority.equals(other.authority) && this.account.equals(other.account))
                    return true;
                else if(this.authority.equals(other.authority) || this.account.type.equals(other.account.type))
                    return true;
                else
                    return false;
            }

            /**
             * "*" in either name acts as a wildcard, and then only the types are compared, e.g.
             * ("*", "t") matches ("n", "t"). Otherwise "*" in either type compares names, and
             * failing both the Accounts must be equal. A null account never matches.
             */
            public boolean accountEquals(Account account)
            {
                if(account == null){
                    return false;
                }
                if("*".equals(this.account.name) || "*".equals(account.name)){
                    return this.account.type.equals(account.type);
                }
                else if("*".equals(this.account.type) || "*".equals(account.type)){
                    return this.account.name.equals(account.name);
                }
                else
                    return account.equals(this.account);
            }

            /**
             * Exact string match with no wildcard: an entry made by addExceptionAuthority has type
             * "*" and so matches only a sync whose type is literally "*". Null gives false.
             */
            public boolean accountTypeEquals(String type)
            {
                if(type == null) {
                    return false;
                }
                return type.equals(this.account.type);
            }

            /**
             * Same exact, non-wildcard test against the authority; null gives false.
             */
            public boolean authorityEquals(String authority)
            {
                if(authority == null)
                    return false;
                return authority.equals(this.authority);
            }

            @Override
            public String toString() {
                return "ExceptionSync [Name:" + this.account.name
                        + ", Type:" + this.account.type
                        + ", Authority:" + authority
                        + "]";
            }
        }

        /**
         * Factory for the observer that init registers with ContentResolver.
         */
        protected SyncStatusObserver getNewSyncStatusObserver() {
            return new SyncControlSyncStatusObserver();
        }

        protected class SyncControlSyncStatusObserver implements SyncStatusObserver {
            @Override
            public void onStatusChanged(int which) {
                final List<SyncInfo> activeSyncValues = ContentResolver.getCurrentSyncs();
                if(activeSyncValues.size() > 0) {
                    // For each auto-cancel authority, one CANCEL is posted as soon as any active
                    // sync of it has an account type that is not excluded. Authority exceptions
                    // are not checked here; cancel() applies them before cancelling anything.
                    for(String authority : mAutoCancelAuthority) {

                        final List<SyncInfo> autoCancelSyncInfos = locateActiveList(authority, activeSyncValues);

                        boolean needToCancelSync = false;
                        for(SyncInfo info : autoCancelSyncInfos)
                        {
                            boolean continueCancel = true;
                            for(ExceptionSync exception : mExceptionSyncs)
                            {
                                // this exception item is identified by account type
                                if(exception.accountTypeEquals(info.account.type))
                                {
                                    if(DEBUG)
                                        Log.i(mTag, "Trying to auto cancel sync but it's in the exception list - exception item: [account type:'"
                                                                + exception.account.type + "', authority:'" + exception.authority + "']");
                                    continueCancel = false;
                                    break;
                                }
                            }
                            if(continueCancel)
                            {
                                needToCancelSync = true;
                                break;
                            }
                        }
                        if(needToCancelSync)
                        {
                            mWorkHandler.sendMessage(mWorkHandler.obtainMessage(CANCEL, authority));
                            if(DEBUG)
                                Log.i(mTag, "onStatusChanged, which = " + which + ", cancel sync for authority:" + authority);
                        }
                    }
                }
            }
        }

        /**
         * Lazily creates the single instance; tagStr only names it on the first call, and later
         * tags are ignored.
         */
        public synchronized static SyncControl getSyncControl(String tagStr) {
            if (mInstance == null)
                mInstance = new SyncControl(tagStr);
            return mInstance;
        }


        /**
         * Set which authority will be canceled privately! When add new authority to cancel, it don't mean the old authority will not be canceled.
         *
         *  @param authority -- sync authority.
         *  @param autoCancel -- if true, add this authority to auto cancel; else just cancel this sync right now.
         */
        public void setCancel(String authority, boolean autoCancel)
        {
            // With autoCancel, a non-empty authority joins the auto-cancel set, yet a CANCEL is
            // posted in either case, so current syncs stop at once. A queued START_PENDING_SYNC is
            // removed first, so a scheduled resume does not restart syncs that are being paused.
            if(autoCancel && !TextUtils.isEmpty(authority))
                mAutoCancelAuthority.add(authority);
            if(mWorkHandler.hasMessages(START_PENDING_SYNC)) // clear pending sync request
                mWorkHandler.removeMessages(START_PENDING_SYNC);
            mWorkHandler.sendMessage(mWorkHandler.obtainMessage(CANCEL, authority));
        }

        /** This method will exclude the giving account type in SYNC canceling
         *
         *  account type should be the full string
         *
         * @param accountType
         */
        public void addExceptionAccountType(String accountType)
        {
            // Wildcard name and authority: syncs of this account type on any authority are never
            // cancelled, by either the observer or cancel().
            mExceptionSyncs.add(new ExceptionSync(new Account("*", accountType), "*"));
        }

        /** This method will exclude the giving authority in SYNC canceling
         *
         * authority should be the full string
         *
         * @param authority
         */
        public void addExceptionAuthority(String authority)
        {
            // Wildcard account: the observer still posts CANCEL for this authority, but cancel()
            // then finds the exception and leaves its syncs running.
            mExceptionSyncs.add(new ExceptionSync(new Account("*", "*"), authority));
        }

        public void removeAutoCancel() {
            // Stops future automatic cancels only; exceptions and already recorded pending syncs
            // stay.
            mAutoCancelAuthority.clear();
            if(DEBUG)
                Log.i(mTag, "Removed all auto sync killer...");
        }

        public void startPendingSync() {
            // Restarts a 5000 ms timer on each call, so a burst of calls runs startPendingSync
            // once, five seconds after the last call.
            if(mWorkHandler.hasMessages(START_PENDING_SYNC)) {
                mWorkHandler.removeMessages(START_PENDING_SYNC);
            }
            // send a delay message to allow pending sync requests been all added
            mWorkHandler.sendEmptyMessageDelayed(START_PENDING_SYNC, 5*1000);
        }

        public void addPendingSync(Account acc, String auth) {
            // Lets a caller queue a sync for the next resume; a duplicate account and authority
            // pair is stored once.
            synchronized(mPendingSyncs) {
                mPendingSyncs.add(new PendingSync(acc, auth));
                if(DEBUG)
                    Log.i(mTag, "addPendingSync(), account:" + acc + ", authority:" + auth);
            }
        }

    }

}
