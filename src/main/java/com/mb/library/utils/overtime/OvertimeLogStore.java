package com.mb.library.utils.overtime;

import com.CalleTo.CalleTo.ProtocalProcess.Model.log.OvertimeLog;

import java.util.ArrayList;

/** The slow requests seen since the last submission (requests taking THRESHOLD_MS or longer). */
public class OvertimeLogStore {

    public static final long THRESHOLD_MS = 3000;

    private static final ArrayList<OvertimeLog> LOGS = new ArrayList<OvertimeLog>();

    public static synchronized void add(OvertimeLog log) {
        LOGS.add(log);
    }

    public static synchronized ArrayList<OvertimeLog> getLogs() {
        return new ArrayList<OvertimeLog>(LOGS);
    }

    public static synchronized void clear() {
        LOGS.clear();
    }
}
