/*
 * Runs one of four jobs chosen by an int kind on an untyped payload, and can serve as a Callable
 * or as a Function whose apply ignores its argument. Kind 0 returns the payload, kind 1 runs a
 * DAO's pooled clear statement in a transaction, kind 2 returns zzG on an analytics instance's
 * field a, and any other kind drives billing client setup. That setup reads the client state under
 * the client's lock and probes the bound service for the highest subscription and in-app levels.
 * It then records capability flags, sets state 2 or 0, logs the outcome, and completes the task
 * with SUCCESS or SETUP_FAILED.
 */
package app.billing;

import app.database.dao.MusicItemTransactionDao;

import callbacks.FeatureCallback;

import purchases.BillingClientCore;
import purchases.BillingLogHelper;
import purchases.BillingOutcome;
import purchases.BillingResponses;
import purchases.BillingSetupTask;

import logging.EventLogger;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;
import com.google.android.gms.internal.play_billing.zzke;
import com.google.android.gms.internal.play_billing.zzki;
import com.google.android.gms.internal.play_billing.zzlo;
import com.google.android.gms.internal.play_billing.zzlq;
import com.google.firebase.analytics.FirebaseAnalytics;

import storage.AnalyticsEventBuilder;
import storage.DatabaseBase;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sql.SqlStatement;

import functions.Function;

public final class BillingCallable implements Callable, Function {
    /**
     * Any value other than 0, 1 or 2 is treated as a billing setup, so the payload must then be a
     * BillingSetupTask.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch; a kind that does not match the payload type fails
     * with ClassCastException when call runs.
     */
    public final Object payload;

    public BillingCallable(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public Object apply(Object obj) {
        // The argument is never read; the result is always the object given to the constructor.
        return this.payload;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return this.payload;
            case 1:
                {
                    // The statement is taken from the DAO's pool before the transaction and given
                    // back in the outer finally, so it returns to the pool even when
                    // beginTransaction or execute throws.
                    MusicItemTransactionDao dao = (MusicItemTransactionDao) this.payload;
                    AnalyticsEventBuilder pool = dao.clearStatement;
                    DatabaseBase db = dao.database;
                    SqlStatement statement = pool.acquire();
                    try {
                        db.beginTransaction();
                        try {
                            statement.execute();
                            // Reached only if execute returns normally, so a throw leaves the
                            // transaction unmarked when endTransaction runs in the inner finally.
                            db.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            db.endTransaction();
                        }
                    } finally {
                        pool.release(statement);
                    }
                }
            case 2:
                return ((FirebaseAnalytics) this.payload).a.zzG();
            default:
                {
                    BillingSetupTask task = (BillingSetupTask) this.payload;
                    int previousState;
                    // State is read under the client's lock so it agrees with setState calls made
                    // under the same lock; a state of 3 ends the task at once with null, without
                    // completing it.
                    synchronized (((BillingClientCore) task.client).lock) {
                        if (((BillingClientCore) task.client).state == 3) {
                            return null;
                        }
                        // Kept to pick the logging route later: a previous state of 1 gives
                        // logVariant 0, any other state gives 1.
                        previousState = ((BillingClientCore) task.client).state;
                    }
                    Bundle bundle;
                    // When a bundle exists it carries accountName plus the client version and
                    // token, and the probes below call zzc with it; without one they call zzy.
                    if (!TextUtils.isEmpty(null)) {
                        bundle = new Bundle();
                        bundle.putString("accountName", null);
                        BillingClientCore client = (BillingClientCore) task.client;
                        zze.zzc(bundle, client.clientVersion, client.clientToken);
                    } else {
                        bundle = null;
                    }
                    int logVariant;
                    int errorCode;
                    String errorDetails;
                    int responseCode;
                    try {
                        zzan service;
                        // Only the read of the service reference is locked; the remote probes
                        // below run without the lock held.
                        synchronized (((BillingClientCore) task.client).lock) {
                            service = ((BillingClientCore) task.client).service;
                        }
                        // With no service the state drops to 0, the failure is logged with 119 and
                        // 6, the task completes with SERVICE_MISSING, and no probing or later
                        // logging happens.
                        if (service == null) {
                            ((BillingClientCore) task.client).setState(0);
                            BillingClientCore client = (BillingClientCore) task.client;
                            BillingOutcome missing = BillingResponses.SERVICE_MISSING;
                            client.logFailure(119, 6, missing);
                            task.complete(missing);
                            return null;
                        }
                        String packageName = ((BillingClientCore) task.client).context.getPackageName();
                        int inAppLevel = 23;
                        // Seeded with a nonzero value before any probe; every probe below
                        // overwrites it.
                        responseCode = 3;
                        int subsLevel = 23;
                        // probe the highest API level that supports subscriptions, from 23 down to 3
                        while (true) {
                            // Dropping below 3 means no level answered 0, so subsLevel is forced
                            // to 0 and the checks below treat subscriptions as unsupported.
                            if (subsLevel < 3) {
                                subsLevel = 0;
                                break;
                            }
                            if (bundle == null) {
                                responseCode = service.zzy(subsLevel, packageName, "subs");
                            } else {
                                responseCode = service.zzc(subsLevel, packageName, "subs", bundle);
                            }
                            // Levels are tried from high to low, so the first 0 is the highest
                            // supported; if 23 down to 13 fail and 12 answers 0, subsLevel ends at
                            // 12.
                            if (responseCode == 0) {
                                zze.zzk("BillingClient", "highestLevelSupportedForSubs: " + subsLevel);
                                break;
                            }
                            subsLevel--;
                        }
                        ((BillingClientCore) task.client).subscriptionsSupported = subsLevel >= 3;
                        if (subsLevel < 3) {
                            zze.zzk("BillingClient", "In-app billing API does not support subscription on this device.");
                            // errorCode is read only by the failure logging below: 9 when
                            // subscriptions are unsupported, 1 otherwise, replaced by 36 when the
                            // in-app level is below 3, or by an exception code in the catch.
                            errorCode = 9;
                        } else {
                            errorCode = 1;
                        }
                        // probe the highest API level that supports in-app products
                        for (; inAppLevel >= 3; inAppLevel--) {
                            if (bundle == null) {
                                responseCode = service.zzy(inAppLevel, packageName, "inapp");
                            } else {
                                responseCode = service.zzc(inAppLevel, packageName, "inapp", bundle);
                            }
                            if (responseCode == 0) {
                                ((BillingClientCore) task.client).inAppApiLevel = inAppLevel;
                                zze.zzk("BillingClient", "mHighestLevelSupportedForInApp: " + inAppLevel);
                                break;
                            }
                        }
                        BillingClientCore client = (BillingClientCore) task.client;
                        // Each flag is true when the level reaches its threshold; level 17 sets
                        // supportsLevel17, 16, 15, 14, 10, 9 and 6 to true and 19, 20 and 21 to
                        // false.
                        int level = client.inAppApiLevel;
                        client.supportsLevel21 = level >= 21;
                        client.supportsLevel20 = level >= 20;
                        client.supportsLevel19 = level >= 19;
                        client.supportsLevel17 = level >= 17;
                        client.supportsLevel16 = level >= 16;
                        client.supportsLevel15 = level >= 15;
                        client.supportsLevel14 = level >= 14;
                        client.supportsLevel10 = level >= 10;
                        client.supportsLevel9 = level >= 9;
                        client.supportsLevel6 = level >= 6;
                        // The level is read back from the client, so when no probe here succeeded
                        // a value kept from before decides this check.
                        if (level < 3) {
                            zze.zzl("BillingClient", "In-app billing API version 3 is not supported on this device.");
                            errorCode = 36;
                        }
                        if (responseCode == 0) {
                            FeatureCallback listener;
                            synchronized (((BillingClientCore) task.client).lock) {
                                // State is checked again after the unlocked remote calls; if it
                                // became 3 meanwhile, the task returns null without setting state
                                // 2, notifying, logging or completing.
                                if (((BillingClientCore) task.client).state == 3) {
                                    return null;
                                }
                                if (previousState == 1) {
                                    logVariant = 0;
                                } else {
                                    logVariant = 1;
                                }
                                ((BillingClientCore) task.client).setState(2);
                                if (((BillingClientCore) task.client).connectionListener != null) {
                                    listener = ((BillingClientCore) task.client).connectionListener;
                                } else {
                                    listener = null;
                                }
                            }
                            if (listener != null) {
                                // The listener gets the supportsLevel21 flag computed just above.
                                listener.notifyReady(((BillingClientCore) task.client).supportsLevel21);
                            }
                        } else {
                            if (previousState == 1) {
                                logVariant = 0;
                            } else {
                                logVariant = 1;
                            }
                            ((BillingClientCore) task.client).setState(0);
                        }
                        // Only the catch path can supply error text; a normal finish, whether it
                        // succeeded or not, logs none.
                        errorDetails = null;
                    } catch (Exception e) {
                        if (previousState == 1) {
                            logVariant = 0;
                        } else {
                            logVariant = 1;
                        }
                        zze.zzm("BillingClient", "Exception while checking if billing is supported; try to reconnect",
                                e);
                        // DeadObjectException extends RemoteException, so it has to be tested
                        // first to get 101 rather than 100; anything else unmatched gets 42.
                        if (e instanceof DeadObjectException) {
                            errorCode = 101;
                        } else if (e instanceof RemoteException) {
                            errorCode = 100;
                        } else if (e instanceof SecurityException) {
                            errorCode = 102;
                        } else {
                            errorCode = 42;
                        }
                        // Only the catch-all code 42 attaches a text description of the exception
                        // to the failure log.
                        if (errorCode == 42) {
                            errorDetails = BillingLogHelper.describe(e);
                        } else {
                            errorDetails = null;
                        }
                        ((BillingClientCore) task.client).setState(0);
                        // Forces the failure branch below, whatever the probes returned before the
                        // exception.
                        responseCode = 6;
                    }
                    // Each logging route catches Throwable, so a logging error is only reported
                    // and the task is still completed.
                    if (responseCode == 0) {
                        try {
                            // logVariant 0 (previous state 1) logs a built entry through the
                            // client; logVariant 1 sends an event holding a details record with
                            // response 0 to the event logger.
                            if (1 != logVariant) {
                                BillingClientCore client = (BillingClientCore) task.client;
                                try {
                                    client.logEvent(BillingLogHelper.buildLogEntry(6));
                                } catch (Throwable e) {
                                    zze.zzm("BillingClient", "Unable to log.", e);
                                }
                            } else {
                                EventLogger logger = ((BillingClientCore) task.client).eventLogger;
                                zzlo event = zzlq.zzc();
                                zzke details = zzki.zzc();
                                details.zzn(0);
                                event.zza(details);
                                logger.log((zzlq) event.zzf());
                            }
                        } catch (Throwable e) {
                            zze.zzm("BillingClient", "Unable to log.", e);
                        }
                        task.complete(BillingResponses.SUCCESS);
                    } else {
                        BillingOutcome failure = BillingResponses.SETUP_FAILED;
                        try {
                            // With previous state 1 the client's failure logger gets errorCode, 6,
                            // SETUP_FAILED and the details; otherwise a details record is filled
                            // with SETUP_FAILED's code and message, errorCode and any error text,
                            // then sent to the event logger.
                            if (1 != logVariant) {
                                ((BillingClientCore) task.client).logFailureWithDetails(errorCode, 6, failure, errorDetails);
                            } else {
                                zzke details = zzki.zzc();
                                details.zzn(failure.responseCode);
                                details.zzm(failure.debugMessage);
                                details.zzo(errorCode);
                                if (errorDetails != null) {
                                    details.zza(errorDetails);
                                }
                                EventLogger logger = ((BillingClientCore) task.client).eventLogger;
                                zzlo event = zzlq.zzc();
                                event.zzm((zzki) details.zzf());
                                logger.log((zzlq) event.zzf());
                            }
                        } catch (Throwable e) {
                            zze.zzm("BillingClient", "Unable to log.", e);
                        }
                        task.complete(BillingResponses.SETUP_FAILED);
                    }
                    // Setup reports its result only through task.complete; the callable itself
                    // returns null on every setup path.
                    return null;
                }
        }
    }
}
