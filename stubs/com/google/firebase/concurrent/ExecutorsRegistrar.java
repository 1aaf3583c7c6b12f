// Stand-in for Firebase (a service, not rebuilt): the shared background, lite and blocking executors.
package com.google.firebase.concurrent;

import components.LazyValue;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    public static final LazyValue BG_EXECUTOR = new LazyValue(() -> Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final LazyValue LITE_EXECUTOR = new LazyValue(() -> Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final LazyValue BLOCKING_EXECUTOR = new LazyValue(Executors::newCachedThreadPool);
}
