/*
 * Runs one of several unrelated jobs, picked by the integer kind fixed at construction, with the
 * four Object fields cast in run() to whatever that job expects. Kinds 8, 9, 11 and the default
 * path start ad loads, catching IllegalStateException and reporting it under a label for each ad
 * format. Kinds 5 to 7 write a Bitmap as PNG into app-private storage and then post a
 * SnapshotRecycleTask to the given Handler. Kind 4 steps the body-shape tool back one saved step.
 * The other kinds update WorkManager progress or constraint-proxy components, set a view's clip
 * bounds, or handle a cascading-menu hover. Because the fields are cast per case, an argument of
 * the wrong type for the kind fails with ClassCastException inside run().
 */
package app.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.j3_2;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryChargingProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$BatteryNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxy$StorageNotLowProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;
import androidx.work.Data;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.utils.PackageManagerHelper;

import ads.Request;

import app.bodyshape.tool.BodyShapeEditor;
import app.bodyshape.tool.BodyShapeTool;
import app.bodyshape.tool.StepFileLoader;

import com.mitero.slimbodyshape.SlimBodyEditActivity;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.je0;
import com.google.android.gms.internal.ads.rc0;
import com.google.android.gms.internal.ads.rm;
import com.google.android.gms.internal.ads.td;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.wq;
import com.google.android.gms.internal.ads.zn;

import appopen.OpenAdLoadCallback;

import client.AdLoaderBinder;
import client.AdLoaderCall;
import client.AdSizeSpec;
import client.ClientRegistry;
import client.RequestData;

import common.AppUtils;

import futures.ResultFuture;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.UUID;

import logging.AdLogger;

import work.WorkLogger;
import work.WorkState;
import work.internal.WorkProgressUpdater;
import workmodel.WorkDefinition;

// Runnable whose work is chosen by kind; the four arguments mean different things per kind.
public final class TaskRunnable implements Runnable {
    /**
     * The arguments are held untyped and only the switch in run() gives each one a type. The same
     * field can be a Context in the ad kinds, a UUID in kind 3 and an Intent in kind 2.
     */
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg1;
    /**
     * Selects the case in run(). Values 0 to 11 have their own case, and any other value takes the
     * rewarded-interstitial path.
     */
    public final int kind;

    /**
     * Stores each argument in the field of the same name. Nothing checks that the objects match
     * what run() will cast them to for this kind.
     */
    public TaskRunnable(Object arg1, Object arg2, Object arg3, Object arg4, int kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;

    }

    // Same as above, but the arguments are stored in a shifted order.
    public TaskRunnable(Object arg2, Object arg3, Object arg4, Object arg1, int kind, int shifted) {
        // arg1 arrives last here but lands in the same field, so run() behaves identically for
        // both constructors. The trailing int only makes this signature differ from the other one.
        this.kind = kind;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg1 = arg1;

    }

    @Override
    public final void run() {
        int[] fromStep;
        // Only kind 4 fills these. They are the caller's one-element arrays, so whoever passed
        // them can read the chosen steps and file name after run() returns.
        StringBuilder[] fileName;

        switch (kind) {

            // Passes the same formatter and source over two ArrayDeques: arg4 labelled "to" first,
            // then arg1 labelled "of".
            case 10:
                g4.y_2 formatter = (g4.y_2) arg2;
                rc0 source = (rc0) arg3;
                formatter.c(source, (ArrayDeque) arg4, "to");
                formatter.c(source, (ArrayDeque) arg1, "of");
                return;
            case 9:

                // Interstitial load: builds an rm for the context and ad unit and hands it the
                // request data and callback. An IllegalStateException is reported through wq under
                // "InterstitialAd.load" and is not rethrown.
                Context context = (Context) arg2;
                String adUnitId = (String) arg3;
                Request adRequestHolder = (Request) arg4;
                InterstitialAdLoadCallback adCallback = (InterstitialAdLoadCallback) arg1;
                try {
                    new rm(context, adUnitId).d(adRequestHolder.data, adCallback);
                    return;
                } catch (IllegalStateException e) {
                    wq.a(context).e("InterstitialAd.load", e);
                    return;
                }
            // App-open load: unlike kinds 9 and 11, the loader is built here through
            // ClientRegistry's client factory with the app-open size spec. The load callback is
            // then bound and the request built from the request data is loaded.
            case 8:

                Context context2 = (Context) arg2;
                String adUnitId2 = (String) arg3;
                Request adRequestHolder2 = (Request) arg4;
                OpenAdLoadCallback adCallback2 = (OpenAdLoadCallback) arg1;
                try {
                    RequestData info = adRequestHolder2.data;
                    zn adMetadata = new zn();
                    try {
                        // The time is taken before the manager is built, so info.requestTime records when
                        // the request started, not when it was sent.
                        long currentTimeMillis = System.currentTimeMillis();
                        AdSizeSpec config = AdSizeSpec.appOpen();
                        j3_2 adClient = ClientRegistry.instance.clientFactory;
                        AdLoaderCall adManagerBuilder = new AdLoaderCall(adClient, context2, config, adUnitId2, adMetadata);
                        AdLoaderBinder adManagerHolder = (AdLoaderBinder) adManagerBuilder.create(context2, false);
                        // create may return null, and then nothing is loaded and this code never
                        // calls the callback. requestTime is stamped only when a holder exists.
                        if (adManagerHolder != null) {

                            info.requestTime = currentTimeMillis;
                            adManagerHolder.setLoadCallback(new td(adCallback2, adUnitId2));
                            adManagerHolder.loadAd(AppUtils.buildRequest(context2, info));
                        }
                    } catch (RemoteException e2) {
                        // A RemoteException from building or using the holder is logged and
                        // swallowed, so the caller gets no callback from this path either.
                        AdLogger.error("#007 Could not call remote method.", e2);
                    }
                    return;
                } catch (IllegalStateException e3) {
                    wq.a(context2).e("AppOpenAd.load", e3);
                    return;
                }
            // Saves arg3 as PNG, which is lossless, so the quality of 100 has no effect. The file
            // just written is then deleted when the editor's minWidth is -1, so the file persists
            // only while minWidth is something else.
            case 7:
                try {
                    // MODE_PRIVATE: an existing file with this name is overwritten.
                    FileOutputStream openFileOutput = ((BodyShapeEditor) arg1).activity.openFileOutput((String) arg2, Context.MODE_PRIVATE);
                    ((Bitmap) arg3).compress(Bitmap.CompressFormat.PNG, 100, openFileOutput);
                    openFileOutput.close();
                    if (((BodyShapeEditor) arg1).minWidth == -1) {
                        ((BodyShapeEditor) arg1).activity.deleteFile((String) arg2);
                    }
                } catch (Exception unused) {
                    // Any failure in opening, compressing or closing is logged. Because the catch
                    // falls through, the follow-up post below still runs.
                    Log.d("My", "Error (save Bitmap): ");
                }
                ((Handler) arg4).post(new SnapshotRecycleTask(17, this));
                return;
            // Same save as kind 7, but the delete is keyed on currentStep being -1, and the
            // exception message is logged. The error branch and the normal branch each post
            // SnapshotRecycleTask 15, so the Handler gets one post either way.
            case 6:
                try {
                    FileOutputStream openFileOutput2 = ((BodyShapeEditor) arg1).activity.openFileOutput((String) arg2, Context.MODE_PRIVATE);
                    ((Bitmap) arg3).compress(Bitmap.CompressFormat.PNG, 100, openFileOutput2);
                    openFileOutput2.close();
                    if (((BodyShapeEditor) arg1).currentStep == -1) {
                        ((BodyShapeEditor) arg1).activity.deleteFile((String) arg2);
                    }
                } catch (Exception e) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Error (save Bitmap): ");
                    stringBuilder.append(e.getMessage());
                    Log.d("My", stringBuilder.toString());
                    ((Handler) arg4).post(new SnapshotRecycleTask(15, this));
                    return;
                }
                ((Handler) arg4).post(new SnapshotRecycleTask(15, this));
                return;
            // Saves through a BodyShapeTool rather than a BodyShapeEditor. The file name, Bitmap
            // and Handler keep the roles they have in kinds 6 and 7.
            case 5:
                try {
                    FileOutputStream openFileOutput3 = ((BodyShapeTool) arg1).activity.openFileOutput((String) arg2, Context.MODE_PRIVATE);
                    ((Bitmap) arg3).compress(Bitmap.CompressFormat.PNG, 100, openFileOutput3);
                    openFileOutput3.close();
                    // Same as kind 6, but keyed on loadedStep being -1 and posting follow-up 14.
                    if (((BodyShapeTool) arg1).loadedStep == -1) {
                        ((BodyShapeTool) arg1).activity.deleteFile((String) arg2);
                    }
                } catch (Exception e) {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("Error (save Bitmap): ");
                    stringBuilder2.append(e.getMessage());
                    Log.d("My", stringBuilder2.toString());
                    ((Handler) arg4).post(new SnapshotRecycleTask(14, this));
                    return;
                }
                ((Handler) arg4).post(new SnapshotRecycleTask(14, this));
                return;
            case 4:
                BodyShapeTool bodyShapeTool = (BodyShapeTool) arg1;
                int undoCount = bodyShapeTool.currentStep;
                SlimBodyEditActivity mainActivity = bodyShapeTool.activity;
                // undoCount is currentStep read once. A step of 0 or below means there is nothing
                // to step back to, so only a toast is shown.
                if (undoCount >= 1) {
                    Log.e("Tag", "Inside IF Undo Button");
                    bodyShapeTool.containerLayout.invalidate();
                    // Example: with currentStep 3, fromStep[0] becomes 3, and toStep[0] and
                    // currentStep become 2. The name "tool_2.png" is then passed with both steps
                    // to StepFileLoader.load.
                    if (bodyShapeTool.currentStep > 1) {
                        Log.e("Tag", "Inside IF Undo Button 2222");
                        fromStep = (int[]) arg2;
                        int[] toStep = (int[]) arg3;
                        fromStep[0] = bodyShapeTool.currentStep;
                        toStep[0] = bodyShapeTool.currentStep - 1;
                        bodyShapeTool.currentStep = toStep[0];
                        fileName = (StringBuilder[]) arg4;
                        fileName[0] = new StringBuilder();
                        fileName[0].append("tool_");
                        fileName[0].append(String.valueOf(bodyShapeTool.currentStep));
                        fileName[0].append(".png");
                        StepFileLoader.load(fromStep[0], toStep[0], mainActivity, bodyShapeTool, fileName[0].toString());
                        return;
                    }
                    // At step 1 no earlier tool file is loaded. Instead both counters reset to 0
                    // and originalBitmap is painted back at the canvas origin.
                    bodyShapeTool.currentStep = 0;
                    bodyShapeTool.loadedStep = 0;
                    bodyShapeTool.canvas.drawBitmap(bodyShapeTool.originalBitmap, 0.0f, 0.0f, null);
                    return;
                }
                Toast.makeText(mainActivity, "Nothing to undo", Toast.LENGTH_SHORT).show();
                return;
            // Records progress for the work whose UUID is arg2 inside one database transaction.
            // The ResultFuture in arg4 completes with null on success, or with the error on
            // failure.
            case 3:
                String uuid = ((UUID) arg2).toString();
                WorkLogger.get().debug(WorkProgressUpdater.TAG, String.format("Updating progress for %s (%s)", new Object[]{(UUID) arg2, (Data) arg3}));
                WorkDatabase workDatabase = ((WorkProgressUpdater) arg1).workDatabase;
                workDatabase.beginTransaction();
                try {
                    WorkDefinition workSpec = workDatabase.workSpecDao().getWorkSpec(uuid);
                    // A missing spec is treated as an error: the throw below lands in the catch,
                    // which logs it and fails the future. A spec in any state other than RUNNING
                    // still completes the future with null, but no progress row is stored.
                    if (workSpec != null) {
                        if (workSpec.state == WorkState.RUNNING) {
                            workDatabase.workProgressDao().insert(new WorkProgress(uuid, (Data) arg3));
                        } else {
                            WorkLogger.get().warning(WorkProgressUpdater.TAG, String.format("Ignoring setProgressAsync(...). WorkSpec (%s) is not in a RUNNING state.", new Object[]{uuid}));
                        }
                        ((ResultFuture) arg4).set(null);
                        workDatabase.setTransactionSuccessful();
                        // endTransaction runs here on success. It also runs in the catch after a
                        // failure, and in the inner catch before rethrowing if logging or
                        // setException itself throws.
                        workDatabase.endTransaction();
                        return;
                    }
                    IllegalStateException illegalStateException = new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    throw illegalStateException;
                } catch (Throwable error) {

                    try {
                        WorkLogger.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", error);
                        ((ResultFuture) arg4).setException(error);
                        workDatabase.endTransaction();
                        return;
                    } catch (Throwable cleanupError) {
                        workDatabase.endTransaction();
                        throw cleanupError;
                    }
                }
            // Reads four flags from the Intent in arg2, each false when absent. It then enables or
            // disables the matching WorkManager constraint-proxy receiver through the Context in
            // arg3.
            case 2:
                // The finally block calls finish() on the broadcast's PendingResult even if
                // reading an extra or updating a component throws, so the asynchronous broadcast
                // is ended on every path.
                try {
                    boolean booleanExtra = ((Intent) arg2).getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra2 = ((Intent) arg2).getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                    boolean booleanExtra3 = ((Intent) arg2).getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                    boolean booleanExtra4 = ((Intent) arg2).getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                    WorkLogger.get().debug(ConstraintProxyUpdateReceiver.a, String.format("Updating proxies: BatteryNotLowProxy enabled (%s), BatteryChargingProxy enabled (%s), StorageNotLowProxy (%s), NetworkStateProxy enabled (%s)", new Object[]{Boolean.valueOf(booleanExtra), Boolean.valueOf(booleanExtra2), Boolean.valueOf(booleanExtra3), Boolean.valueOf(booleanExtra4)}));
                    PackageManagerHelper.setComponentEnabled((Context) arg3, ConstraintProxy$BatteryNotLowProxy.class, booleanExtra);
                    PackageManagerHelper.setComponentEnabled((Context) arg3, ConstraintProxy$BatteryChargingProxy.class, booleanExtra2);
                    PackageManagerHelper.setComponentEnabled((Context) arg3, ConstraintProxy$StorageNotLowProxy.class, booleanExtra3);
                    PackageManagerHelper.setComponentEnabled((Context) arg3, ConstraintProxy$NetworkStateProxy.class, booleanExtra4);
                } finally {
                    ((BroadcastReceiver.PendingResult) arg4).finish();
                }
                return;
            // Applies the Rect in arg4 as the clip bounds of the View in arg3.
            case 1:
                ((View) arg3).setClipBounds((Rect) arg4);
                return;
            // Handles a hover over a cascading-menu item. It first closes the menu held in arg2 if
            // there is one, then acts on the hovered item in arg3.
            case 0:
                CascadingMenuPopup.CascadingMenuInfo menuHolder = (CascadingMenuPopup.CascadingMenuInfo) arg2;
                // shouldCloseImmediately is true only while menuHolder.menu.close(false) runs and is cleared straight after.
                if (menuHolder != null) {
                    ((CascadingMenuPopup.MenuItemHoverListener) arg1).popup.shouldCloseImmediately = true;
                    menuHolder.menu.close(false);
                    CascadingMenuPopup popupMenuPresenter = ((CascadingMenuPopup.MenuItemHoverListener) arg1).popup;
                    popupMenuPresenter.shouldCloseImmediately = false;
                }
                // Only an enabled item that has a submenu is acted on; it is performed on the
                // MenuBuilder in arg4 with no view and 4 as the flags argument.
                MenuItem menuItem = (MenuItem) arg3;
                if (menuItem.isEnabled()) {
                    if (menuItem.hasSubMenu()) {
                        ((MenuBuilder) arg4).performItemAction(menuItem, null, 4);
                        return;
                    }
                    return;
                }
                return;
            // Rewarded load through vs with the request data and callback. An
            // IllegalStateException is reported under "RewardedAd.load" and swallowed.
            case 11:
                Context context3 = (Context) arg2;
                String adUnitId3 = (String) arg3;
                Request adRequestHolder3 = (Request) arg4;
                je0 rewardedAdCallback = (je0) arg1;
                try {
                    new vs(context3, adUnitId3).b(adRequestHolder3.data, rewardedAdCallback);
                } catch (IllegalStateException e4) {
                    wq.a(context3).e("RewardedAd.load", e4);
                }

                return;
            // Reached by any kind outside 0 to 11, so such a kind is treated as a
            // rewarded-interstitial load and its arguments are cast accordingly.
            default:
                Context context4 = (Context) arg2;
                String adUnitId4 = (String) arg3;
                Request adRequestHolder4 = (Request) arg4;
                je0 rewardedInterstitialAdCallback = (je0) arg1;
                try {
                    new at(context4, adUnitId4).b(adRequestHolder4.data, rewardedInterstitialAdCallback);
                } catch (IllegalStateException e5) {
                    wq.a(context4).e("RewardedInterstitialAd.load", e5);
                }

                return;
        }

    }

}
