/*
 * Both callbacks receive the Flow node itself, so its name identifies the step.
 */
package br.gov.alnovex.report.common.api.processamento;

/**
 * Handed in by the caller of the ETL run. The flow executor tells it when each step of the flow
 * starts and when it ends.
 */
public interface FlowMonitoring {

    void stepStarted(Flow step);

    void stepFinished(Flow step);
}
