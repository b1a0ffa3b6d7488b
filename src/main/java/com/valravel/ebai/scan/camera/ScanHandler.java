package com.valravel.ebai.scan.camera;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.MPaasScanService;
import com.valravel.ebai.scan.widget.ScanType;

import java.util.HashSet;
import java.util.Set;

/**
 * The host's side of the scan service: registers an engine per scan type with the callback the
 * screen makes for it, switches the scan type, turns recognition on and off, and beeps on a result.
 */
public class ScanHandler {
    private MPaasScanService bqcScanService;
    private Context context;
    private ScanResultCallbackProducer producer;
    private final Set<ScanType> registered = new HashSet<>();
    private ToneGenerator toneGenerator;

    public void setBqcScanService(MPaasScanService service) {
        this.bqcScanService = service;
    }

    public void setContext(Context context, ScanResultCallbackProducer producer) {
        this.context = context;
        this.producer = producer;
    }

    /** Registers each scan type's engine once; with force, again with a new callback. */
    public void registerAllEngine(boolean force) {
        if (bqcScanService == null || producer == null) {
            return;
        }
        for (ScanType type : ScanType.values()) {
            if (force || !registered.contains(type)) {
                bqcScanService.regScanEngine(type.getName(), producer.makeScanResultCallback(type));
                registered.add(type);
            }
        }
    }

    public void setScanType(ScanType type, BQCCameraParam.MaEngineType engineType) {
        if (bqcScanService != null) {
            bqcScanService.setScanType(type.getName(), engineType);
        }
    }

    public void enableScan() {
        if (bqcScanService != null) {
            bqcScanService.setScanEnable(true);
        }
    }

    public void disableScan() {
        if (bqcScanService != null) {
            bqcScanService.setScanEnable(false);
        }
    }

    /** The short beep that tells a code was read. */
    public void shootSound() {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        } catch (RuntimeException e) {
            // No audio output: the result still goes on silently.
        }
    }

    public void reset() {
        disableScan();
        registered.clear();
    }

    public void removeContext() {
        context = null;
        producer = null;
    }

    public void destroy() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
        bqcScanService = null;
    }

    /** Makes the callback that a scan type's engine reports its results to. */
    public interface ScanResultCallbackProducer {
        BQCScanEngine.EngineCallback makeScanResultCallback(ScanType type);
    }
}
