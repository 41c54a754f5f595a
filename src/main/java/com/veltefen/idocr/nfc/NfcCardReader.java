/*
 * Declares NFC card operations for tags, such as connect, transceive, close and support checks,
 * whose bodies all forward to Utils.rL: each packs its receiver, its arguments, an integer and a
 * long into an Object array and casts whatever comes back to the declared return type.
 */
package com.veltefen.idocr.nfc;

import android.annotation.SuppressLint;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcB;

import com.netease.nis.sdkwrapper.Utils;

public class NfcCardReader extends NfcCardBase {

    public static NfcB nfcB;
    public static IsoDep isoDep;
    public static NfcCardReader instance;

    public static NfcCardReader getInstance() {
        // The static method has no receiver, so null fills that slot in the array.
        return (NfcCardReader) Utils.rL(new Object[]{null, 308, Long.valueOf(1691373979989L)});
    }

    public void close() {
        Utils.rL(new Object[]{this, 309, Long.valueOf(1691373979990L)});
    }

    @SuppressLint("MissingPermission")
    public void connect(NfcCommand nfcCommand, Tag tag) {
        Utils.rL(new Object[]{this, nfcCommand, tag, 310, Long.valueOf(1691373979991L)});
    }

    public boolean isConnected(Tag tag) {
        // Unboxing the returned Boolean throws NullPointerException if the call yields null.
        return ((Boolean) Utils.rL(new Object[]{this, tag, 311, Long.valueOf(1691373979992L)})).booleanValue();
    }

    @SuppressLint("MissingPermission")
    public byte[] transceive(NfcCommand nfcCommand, byte[] bArr) {
        return (byte[]) Utils.rL(new Object[]{this, nfcCommand, bArr, 312, Long.valueOf(1691373979993L)});
    }

    public boolean isSupported(Tag tag) {
        return ((Boolean) Utils.rL(new Object[]{this, tag, 313, Long.valueOf(1691373979994L)})).booleanValue();
    }
}
