/*
 * Cell-signal collect task whose methods are all native; getCellSnapshot is static, while
 * readCellInfo, parseCells and readLegacyCell are private instance helpers that take a Context or
 * a list of CellInfo and each return a map from string keys to values.
 */
package me.ele.paganini.core.collect.environment.signal;

import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.util.List;
import java.util.Map;

import me.ele.paganini.core.data.DataSink;
import me.ele.paganini.core.collect.CollectTask;

public class CellCollector implements CollectTask {

    /**
     * Starts null and is not assigned by any Java code here.
     */
    TelephonyManager telephonyManager = null;

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    @Override
    public native int collect(Context context, DataSink sink);

    @Override
    public native String getName();

    public static native Map<String, Object> getCellSnapshot();

    private native Map<String, Object> readCellInfo(Context context);

    private native Map<String, Object> parseCells(List<CellInfo> cells);

    private native Map<String, Object> readLegacyCell(Context context);

}
