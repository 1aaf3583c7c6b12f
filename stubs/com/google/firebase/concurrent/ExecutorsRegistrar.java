// Stand-in for Firebase (a service, not rebuilt): the shared background, lite and blocking executors.
package com.google.firebase.concurrent;

import components.LazyValue;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    public static final LazyValue a = new LazyValue(() -> Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final LazyValue b = new LazyValue(() -> Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors()));
    public static final LazyValue c = new LazyValue(Executors::newCachedThreadPool);
}
