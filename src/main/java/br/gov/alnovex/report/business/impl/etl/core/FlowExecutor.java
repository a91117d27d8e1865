/*
 * Walks a Flow tree. A leaf runs by fetching its stage bean, and a composite runs its children one
 * after another or all at once. executeStep wraps each child in the monitoring calls and recurses
 * back into executeFlow.
 */
package br.gov.alnovex.report.business.impl.etl.core;

import br.gov.alnovex.report.common.api.processamento.Flow;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;

import java.util.concurrent.CompletableFuture;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

@Component
public class FlowExecutor {
    private final ApplicationContext applicationContext;

    public FlowExecutor(final ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Runs the flow's stage, or its steps, telling the monitoring when each step starts and ends.
     * The steps of a parallel flow run concurrently, and all of them are awaited before this
     * returns; a failure in any of them fails the flow.
     */
    public void executeFlow(final FlowMonitoring flowMonitoring, final Flow flow) {
        // A Flow that has a stage runs only that stage; any steps it also holds are ignored.
        if (flow.getStage() != null) {
            ((EtlStep) applicationContext.getBean(flow.getStage())).execute();
        } else if (flow.isParallel()) {
            // runAsync uses the common ForkJoinPool, so the monitoring is called from several
            // threads at once. join rethrows any step's failure as a CompletionException.
            CompletableFuture.allOf(flow.getSteps().stream()
                    .map(step -> CompletableFuture.runAsync(() -> executeStep(flowMonitoring, step)))
                    .toArray(CompletableFuture[]::new)).join();
        } else {
            flow.getSteps().forEach(step -> executeStep(flowMonitoring, step));
        }
    }

    private void executeStep(final FlowMonitoring flowMonitoring, final Flow step) {
        // stepFinished is skipped when the step throws. The root flow passed to executeFlow gets
        // neither call.
        flowMonitoring.stepStarted(step);
        executeFlow(flowMonitoring, step);
        flowMonitoring.stepFinished(step);
    }
}
