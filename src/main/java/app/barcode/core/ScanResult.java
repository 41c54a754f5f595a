/*
 * Holds the decoded text of a scanned code, read from the public field or from getText().
 */
package app.barcode.core;

/**
 * 二维码/条码解析结果
 */
public class ScanResult {
    public String text;

    public ScanResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
