// Stand-in for the NetEase protection wrapper (com.netease.nis.sdkwrapper), written for this project from its callers.
// The wrapper runs method bodies kept outside the code; none is available here, so nothing runs.
package com.netease.nis.sdkwrapper;

public final class Utils {
    /** Ids of the wrapped methods whose result the callers unbox as a boolean (NfcCardReader). */
    private static final int[] BOOLEAN_RESULT_IDS = {311, 313};

    private Utils() {
    }

    /** args: receiver, arguments..., method id, stamp. No body to run: false for boolean methods, else null. */
    public static Object rL(Object[] args) {
        Object id = args != null && args.length >= 2 ? args[args.length - 2] : null;
        for (int booleanId : BOOLEAN_RESULT_IDS) {
            if (id instanceof Integer && (Integer) id == booleanId) {
                return Boolean.FALSE;
            }
        }
        return null;
    }
}
