/*
 * Robolectric shadow that makes TelephonyManager.getDeviceId return the fixed IMEI constant and
 * inherits all other behaviour from ShadowTelephonyManager.
 */
package com.valrabex.YueDanBa;

import android.telephony.TelephonyManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTelephonyManager;

/**
 * The emulated phone has an IMEI, as a real one does (Robolectric's has no device id at all, and the
 * app reads it once per process). Set for every test in robolectric.properties.
 */
@Implements(TelephonyManager.class)
public class PhoneWithImei extends ShadowTelephonyManager {

    public static final String IMEI = "860000000000001";

    @Implementation
    protected String getDeviceId() {
        return IMEI;
    }
}
