/*
 * Service that runs its base class start handling, then returns START_STICKY so the system
 * recreates it after it is killed.
 */
package com.valravel.ebai.keeplive;

import android.content.Intent;

import com.valravel.ebai.keeplive.safe.SafeService;

public class EBaiStrongService extends SafeService{

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }


}
