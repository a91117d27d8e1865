/*
 * Wraps a task's result in a completed future. The task runs before the future exists, so any
 * exception it throws reaches the caller directly.
 */
package br.gov.alnovex.report.business.impl.etl.core.concurrent;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.springframework.stereotype.Component;

@Component
public class EtlAsyncExecutor {

    /**
     * Runs the task on the calling thread and returns its result as an already completed future.
     */
    public <T> CompletableFuture<T> runOnCaller(final Supplier<T> task) {
        return CompletableFuture.completedFuture(task.get());
    }
}
