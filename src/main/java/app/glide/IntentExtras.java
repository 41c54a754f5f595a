package app.glide;

/**
 * Intent extra keys shared between a screen and the screen that reads its result.
 */
public class IntentExtras {
    /** Text of a scanned code, put by ZxingActivity and read by its callers' onActivityResult. */
    public static final String SCAN_RESULT = "scan_result";
}
