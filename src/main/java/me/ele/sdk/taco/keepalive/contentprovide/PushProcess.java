/*
 * Exposes a PushServiceStub binder through a ContentProvider, so another process can fetch it with
 * a query. bindPushProcess runs in the caller's process. It queries the provider URI built from
 * the package name, unpacks the binder through BinderCursor, and links a death recipient. When the
 * provider's process dies, the recipient clears the flag and binds again. The static bound flag
 * stops repeated calls from querying while a live link exists.
 */
package me.ele.sdk.taco.keepalive.contentprovide;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import me.ele.foundation.Application;
import me.ele.sdk.taco.stubimpl.PushServiceStub;

public class PushProcess extends ContentProvider {
    private static final String TAG = "PushProcess";
    private PushServiceStub stub;
    private static boolean bound = false;

    public static void bindPushProcess() {

        if (bound) {
            return;
        }

        Context context = Application.getApplicationContext();

        Uri uri = Uri.parse("content://" + context.getPackageName() + "." + "push" + ".process");

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);

        if (cursor != null && cursor.getExtras() != null) {
            IBinder binder = BinderCursor.getBinder(cursor);
            if (binder != null) {
                IBinder.DeathRecipient recipient = null;
                try {
                    recipient = new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            // The flag is cleared before the recursive call, otherwise the early
                            // return would skip the rebind.
                            bound = false;
                            binder.unlinkToDeath(this, 0);
                            bindPushProcess();
                        }
                    };
                    binder.linkToDeath(recipient, 0);
                    bound = true;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    binder.unlinkToDeath(recipient, 0);
                    bound = false;
                }
            }
        }

        // The cursor is closed in every case, including when no binder was found; the binder
        // itself stays usable after closing.
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public boolean onCreate() {
        stub = new PushServiceStub();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // Every query, whatever its arguments, returns a new cursor around the single stub created
        // in onCreate.
        return new BinderCursor(stub);
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
