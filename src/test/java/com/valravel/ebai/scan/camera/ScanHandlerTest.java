package com.valravel.ebai.scan.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.mobile.bqcscanservice.BQCCameraParam;
import com.alipay.mobile.bqcscanservice.BQCScanEngine;
import com.alipay.mobile.bqcscanservice.impl.MPaasScanServiceImpl;
import com.valravel.ebai.scan.widget.ScanType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanHandlerTest {

    @Test
    public void registersEachEngineOnceAndSwitchesRecognition() {
        MPaasScanServiceImpl service = new MPaasScanServiceImpl();
        final List<ScanType> made = new ArrayList<>();
        ScanHandler handler = new ScanHandler();
        handler.setBqcScanService(service);
        handler.setContext(RuntimeEnvironment.getApplication(), new ScanHandler.ScanResultCallbackProducer() {
            @Override
            public BQCScanEngine.EngineCallback makeScanResultCallback(ScanType type) {
                made.add(type);
                return new BQCScanEngine.EngineCallback() {
                };
            }
        });

        handler.registerAllEngine(false);
        handler.registerAllEngine(false);
        assertEquals(1, made.size());
        handler.registerAllEngine(true);
        assertEquals(2, made.size());

        handler.setScanType(ScanType.SCAN_MA, BQCCameraParam.MaEngineType.DEFAULT);
        assertEquals("MA", service.getScanType());
        handler.enableScan();
        assertTrue(service.isScanEnable());
        handler.disableScan();
        assertFalse(service.isScanEnable());
    }
}
