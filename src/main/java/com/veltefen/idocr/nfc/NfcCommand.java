package com.veltefen.idocr.nfc;

/**
 * A command sent to the card through NfcCardReader.connect and transceive.
 */
public interface NfcCommand {
}
