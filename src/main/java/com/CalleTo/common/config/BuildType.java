package com.CalleTo.common.config;

/** Whether the running build is a release or a debuggable one (see App.buildType). */
public enum BuildType {
    RELEASE, DEBUG
}
