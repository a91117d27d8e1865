/*
 * Final fields with no run state: the executor reads name, steps, parallel and stage, and reports
 * each node it runs to FlowMonitoring.
 */
package br.gov.alnovex.report.common.api.processamento;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A node of the ETL flow tree. A leaf runs one stage class; any other node runs its steps in the
 * order they were added, or all at once when it is parallel.
 */
@Getter
@AllArgsConstructor
public class Flow {
    private final String name;
    private final List<Flow> steps;
    private final boolean parallel;
    /**
     * The stage class a leaf runs, taken as a bean from the Spring context; null for a node with
     * steps.
     */
    private final Class<?> stage;
}
