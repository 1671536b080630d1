package com.mb.library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's background thread pool for cache reads and other work off the main thread. */
public class TaskExecutor {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4);

    public static ExecutorService getInstance() {
        return EXECUTOR;
    }
}
