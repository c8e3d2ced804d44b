package app.util;

/**
 * Process-wide flag cache, filled in by DisplayUtil.fitStatusBar.
 */
public class DeviceState {

    // 0: not checked yet, 1: ARC device feature present, -1: not present
    public static int arcState = 0;
}
