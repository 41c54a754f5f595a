package com.veltefen.idocr.nfc;

/**
 * Base of the NFC card readers; NfcCardReader is the only one.
 */
public abstract class NfcCardBase {
}
