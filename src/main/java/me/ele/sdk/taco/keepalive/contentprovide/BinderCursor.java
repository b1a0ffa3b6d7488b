/*
 * Carries an IBinder through a ContentProvider query. The binder is wrapped in a Parcelable and
 * stored in the extras Bundle of a MatrixCursor that has no columns. The provider builds a
 * BinderCursor around its binder, and the client calls getBinder on the cursor it receives to
 * unpack it. Crossing processes works through writeStrongBinder and readStrongBinder.
 */
package me.ele.sdk.taco.keepalive.contentprovide;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderCursor extends MatrixCursor {

    private static final String BINDER_KEY = "binder";

    private Bundle extras = new Bundle();

    public BinderCursor(IBinder binder) {
        super(new String[]{});
        extras.putParcelable(BINDER_KEY, new BinderWrapper(binder));
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    public static IBinder getBinder(Cursor cursor) {
        // Callers must pass a cursor whose extras are non-null; PushProcess checks this before
        // calling.
        Bundle extras = cursor.getExtras();
        // The Bundle needs a class loader that knows BinderWrapper to rebuild it when
        // unparcelling.
        extras.setClassLoader(BinderCursor.class.getClassLoader());
        BinderWrapper wrapper = extras.getParcelable(BINDER_KEY);
        if (wrapper != null) {
            // Returns null when nothing is stored under the key.
            return wrapper.binder;
        }
        return null;
    }

    public static class BinderWrapper implements Parcelable {
        private IBinder binder;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeStrongBinder(this.binder);
        }

        public BinderWrapper(IBinder binder) {
            this.binder = binder;
        }

        protected BinderWrapper(Parcel in) {
            this.binder = in.readStrongBinder();
        }

        public static final Parcelable.Creator<BinderWrapper> CREATOR = new Parcelable.Creator<BinderWrapper>() {
            @Override
            public BinderWrapper createFromParcel(Parcel source) {
                return new BinderWrapper(source);
            }

            @Override
            public BinderWrapper[] newArray(int size) {
                return new BinderWrapper[size];
            }
        };
    }
}
