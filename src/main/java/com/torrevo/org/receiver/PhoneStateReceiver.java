package com.torrevo.org.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * The phone rings (the call-back line calling in): passes it on as the in-app "laidian"
 * broadcast, on which DialBackActivity starts watching the call state and closes.
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            context.sendBroadcast(new Intent("laidian").setPackage(context.getPackageName()));
        }
    }
}
