/*
 * Assembles Flow trees. A leaf names a stage class; a composite node carries child flows and a
 * null stage. FlowExecutor walks the tree that build returns.
 */
package br.gov.alnovex.report.business.impl.etl.core;

import br.gov.alnovex.report.common.api.processamento.Flow;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the flow tree. A flow from create runs its steps in the order they are added; one from
 * createParallel runs them all at once.
 */
public class FlowBuilder {
    private final String name;
    private final boolean parallel;
    /**
     * Steps are kept in the order they are added. build copies the list, so steps added afterwards
     * leave an already built Flow unchanged.
     */
    private final List<Flow> steps = new ArrayList<>();

    private FlowBuilder(final String name, final boolean parallel) {
        this.name = name;
        this.parallel = parallel;
    }

    public static FlowBuilder create(final String name) {
        return new FlowBuilder(name, false);
    }

    public static FlowBuilder createParallel(final String name) {
        return new FlowBuilder(name, true);
    }

    public static AuxTableFlowBuilder createAuxTableFlow(final String name) {
        return new AuxTableFlowBuilder(name);
    }

    public FlowBuilder process(final String name, final Class<? extends EtlStep> stage) {
        // This adds a leaf: it has no children, is not parallel, and has the stage class set.
        steps.add(new Flow(name, List.of(), false, stage));
        return this;
    }

    public FlowBuilder step(final Flow flow) {
        steps.add(flow);
        return this;
    }

    public Flow build() {
        // The null stage is what marks this Flow as a composite for FlowExecutor.
        return new Flow(name, List.copyOf(steps), parallel, null);
    }

    /**
     * A flow over an auxiliary table: the prepare stage fills the table, then the process stage
     * works through it, always in that order.
     */
    public static class AuxTableFlowBuilder {
        private final String name;
        /**
         * Both fields stay null until they are set. Building with one of them unset yields a leaf
         * with a null stage and no steps, which FlowExecutor runs as nothing.
         */
        private Class<? extends EtlStep> prepare;
        private Class<? extends EtlStep> process;

        private AuxTableFlowBuilder(final String name) {
            this.name = name;
        }

        public AuxTableFlowBuilder prepare(final Class<? extends EtlStep> prepare) {
            this.prepare = prepare;
            return this;
        }

        public AuxTableFlowBuilder process(final Class<? extends EtlStep> process) {
            this.process = process;
            return this;
        }

        public Flow build() {
            // The flow is sequential, so Preparação ends before Processamento begins. The names of
            // both children are fixed.
            return create(name).process("Preparação", prepare).process("Processamento", process).build();
        }
    }
}
