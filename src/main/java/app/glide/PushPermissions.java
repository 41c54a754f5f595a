/*
 * Holds permission name strings as constants grouped in a nested Permission class. Nothing here
 * checks or requests them.
 */
package app.glide;

public final class PushPermissions {
    public static final class Permission {
        public static final String PROCESS_PUSH_MSG = "com.demoapp.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.demoapp.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.demoapp.permission.PUSH_WRITE_PROVIDER";
        public static final String MIPUSH_RECEIVE = "com.demoapp.permission.MIPUSH_RECEIVE";
        public static final String PUSH_MESSAGE = "com.demoapp.push.permission.MESSAGE";
        public static final String C2D_MESSAGE = "com.demoapp.permission.C2D_MESSAGE";
    }
}
