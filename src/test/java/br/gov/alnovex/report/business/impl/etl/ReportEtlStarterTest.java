/*
 * Checks ETL runs through the events a recording FlowMonitoring collects: the full ETL started by
 * ReportEtlStarter in a context scanned from the whole package, and small hand-built flows run by
 * FlowExecutor with only the test's stage beans. Each start adds "+name" and each end "-name" to
 * events, and topLevelSteps turns that list back into the outermost steps in order. Stage beans
 * report to the static EXECUTED list, since static nested classes have no link to the test
 * instance, while finished counts calls to the stubbed processing service. The first two tests
 * expect start to complete with TRUE or FALSE and that service to be called once either way.
 */
package br.gov.alnovex.report.business.impl.etl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.gov.alnovex.report.business.api.processamento.RelatorioProcessamentoAsyncService;
import br.gov.alnovex.report.business.impl.etl.core.EtlStep;
import br.gov.alnovex.report.business.impl.etl.core.FlowBuilder;
import br.gov.alnovex.report.business.impl.etl.core.FlowExecutor;
import br.gov.alnovex.report.common.api.processamento.Flow;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletionException;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class ReportEtlStarterTest {

    /**
     * Synchronized because parallel branches add to it from different threads; static, so the
     * tests that use it clear it first.
     */
    private static final List<String> EXECUTED = Collections.synchronizedList(new ArrayList<>());
    /**
     * Trips only when two threads wait on it at once; a branch waiting alone times out after five
     * seconds and its step fails.
     */
    private static final CyclicBarrier BRANCHES = new CyclicBarrier(2);

    /**
     * Filled from the monitoring callbacks, which parallel steps may call from several threads.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Counts calls to the stub service registered in etlContext; each test instance starts at
     * zero.
     */
    private final AtomicInteger finished = new AtomicInteger();

    @Test
    void runsEveryStepInOrderAndSignalsTheEnd() {
        try (AnnotationConfigApplicationContext context = etlContext()) {
            // join blocks until the whole run ends; the future carries TRUE because no step fails.
            assertEquals(Boolean.TRUE, context.getBean(ReportEtlStarter.class).start(recording(null)).join());
        }
        // The end of the run is signalled once, not once per step.
        assertEquals(1, finished.get());
        // Top-level steps in run order; the CPF and CNS replication cleanups appear twice, so a
        // step name can occur more than once at top level.
        assertEquals(List.of("Reiniciar o RocksDB", "Inicialização do processo", "Limpeza dos dados antigos",
                "Limpeza de replicação de CPF", "Limpeza de replicação de CNS", "Marcação dos dados a serem processados",
                "Limpeza de dados selecionados", "Atualiza registros de controle de processamento",
                "Verificação de alteração de dados das dimensões", "Inicialização do cache das dimensões",
                "ETL dos cadastros de cidadão", "Acompanhamento de cidadãos vinculados",
                "Atualização da referência nos fatos para novos cadastros de cidadão",
                "Atualização da data de controle do processamento", "ETL do LEDI AB (Rel. Produção)",
                "Consolidados por cadastro de cidadão (Rel. Operacionais)",
                "Consolidados FCI e Fámilias do FCD (Rel. Consolidados)", "Limpeza de replicação de CPF",
                "Limpeza de replicação de CNS", "Finalização do processamento da ETL"), topLevelSteps());
        // indexOf finds the first start of this step; the next events must be its two children
        // running one after the other, each ending before the next starts, then its own end.
        final int auxTable = events.indexOf("+Limpeza de dados selecionados");
        assertEquals(List.of("+Limpeza de dados selecionados", "+Preparação", "-Preparação", "+Processamento",
                "-Processamento", "-Limpeza de dados selecionados"), events.subList(auxTable, auxTable + 6));
        final int cidadao = events.indexOf("+ETL dos cadastros de cidadão");
        // Exactly six events lie between this step's start and end: with starts and ends balanced,
        // three nested steps ran inside it.
        assertEquals("-ETL dos cadastros de cidadão", events.get(cidadao + 7));
        final int operacionais = events.indexOf("-Consolidados por cadastro de cidadão (Rel. Operacionais)");
        // The last event before the parent ends is its final child's end, so a parent reports its
        // end only after its children.
        assertEquals("-Finalização do processamento (Rel. Operacionais)", events.get(operacionais - 1));
        // Every event starts with + or -, so a size of twice the starts means as many ends as
        // starts: each started step also ended.
        assertEquals(events.size(), 2 * events.stream().filter(event -> event.startsWith("+")).count());
    }

    @Test
    void aFailingStepGivesFalseAndStillSignalsTheEnd() {
        try (AnnotationConfigApplicationContext context = etlContext()) {
            // The failure comes from the monitoring callback as that step starts; start still
            // completes normally with FALSE, so join does not throw.
            assertEquals(Boolean.FALSE, context.getBean(ReportEtlStarter.class)
                    .start(recording("Inicialização do cache das dimensões")).join());
        }
        // The end is signalled even though the run failed.
        assertEquals(1, finished.get());
        // Nothing follows the failing start, neither its end nor any later step, so the run stops
        // at the first failure.
        assertEquals("+Inicialização do cache das dimensões", events.get(events.size() - 1));
    }

    @Test
    void parallelStepsRunTogetherAndTheFlowGoesOnAfterBoth() {
        EXECUTED.clear();
        try (AnnotationConfigApplicationContext context = stageContext()) {
            // Runs FlowExecutor directly on a tree from FlowBuilder: a parallel node with two
            // leaves, then a leaf after it.
            context.getBean(FlowExecutor.class).executeFlow(recording(null), FlowBuilder.create("Fluxo")
                    .step(FlowBuilder.createParallel("Paralelo")
                            .process("A", BranchA.class)
                            .process("B", BranchB.class)
                            .build())
                    .process("Depois", After.class)
                    .build());
        }
        // The branches may finish in either order, so the first two entries are sorted before
        // comparing; Depois comes only after both.
        assertEquals(List.of("A", "B"), EXECUTED.subList(0, 2).stream().sorted().toList());
        assertEquals("Depois", EXECUTED.get(2));
        // Only two events follow the parallel node's end, leaving room for no more than the start
        // and end of one more step.
        assertEquals("-Paralelo", events.get(events.size() - 3));
    }

    @Test
    void aFailingParallelStepFailsTheFlowAfterTheOthersEnd() {
        EXECUTED.clear();
        try (AnnotationConfigApplicationContext context = stageContext()) {
            final Flow flow = FlowBuilder.createParallel("Paralelo")
                    .process("Falha", Failing.class)
                    .process("Lento", Slow.class)
                    .build();
            // The failing branch makes executeFlow throw a CompletionException rather than the
            // stage's IllegalStateException.
            assertThrows(CompletionException.class, () -> context.getBean(FlowExecutor.class).executeFlow(recording(null), flow));
        }
        // Slow records only after its 300 ms sleep, so finding Lento shows executeFlow waited for
        // the other branch before failing; Failing records nothing.
        assertEquals(List.of("Lento"), EXECUTED);
    }

    private AnnotationConfigApplicationContext etlContext() {
        final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
        context.scan("br.gov.alnovex.report");
        // The lambda supplies the bean and returns finished::incrementAndGet as the service
        // itself, so each call to its method counts one; primary makes it win over any scanned
        // bean of that type.
        context.registerBean(RelatorioProcessamentoAsyncService.class, () -> finished::incrementAndGet,
                definition -> definition.setPrimary(true));
        context.refresh();
        return context;
    }

    private static AnnotationConfigApplicationContext stageContext() {
        // Only the executor and the stage classes, so leaves resolve their stage beans without the
        // rest of the application.
        return new AnnotationConfigApplicationContext(FlowExecutor.class, BranchA.class, BranchB.class, After.class,
                Failing.class, Slow.class);
    }

    /**
     * Records "+name" when a step starts and "-name" when it ends, and throws when the step named
     * failAt starts.
     */
    private FlowMonitoring recording(final String failAt) {
        return new FlowMonitoring() {
            @Override
            public void stepStarted(final Flow step) {
                events.add("+" + step.getName());
                // Throwing from stepStarted makes the named step fail without changing its stage.
                if (step.getName().equals(failAt)) {
                    throw new IllegalStateException("Falha em " + failAt);
                }
            }

            @Override
            public void stepFinished(final Flow step) {
                events.add("-" + step.getName());
            }
        };
    }

    private List<String> topLevelSteps() {
        final List<String> steps = new ArrayList<>();
        int open = 0;
        for (final String event : events) {
            // open++ == 0 compares before incrementing, so only a start at depth zero counts: for
            // +A, +B, -B, -A, +C the result is A and C.
            if (event.startsWith("+") && open++ == 0) {
                steps.add(event.substring(1));
            } else if (event.startsWith("-")) {
                open--;
            }
        }
        return steps;
    }

    abstract static class Branch implements EtlStep {
        @Override
        public void execute() {
            try {
                // Both branches must be running at once to pass the barrier.
                BRANCHES.await(5, TimeUnit.SECONDS);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // The simple name minus its first six characters, "Branch": BranchA records A.
            EXECUTED.add(getClass().getSimpleName().substring(6));
        }
    }

    static class BranchA extends Branch {
    }

    static class BranchB extends Branch {
    }

    static class After implements EtlStep {
        @Override
        public void execute() {
            EXECUTED.add("Depois");
        }
    }

    static class Failing implements EtlStep {
        @Override
        public void execute() {
            throw new IllegalStateException("Falha");
        }
    }

    static class Slow implements EtlStep {
        @Override
        public void execute() {
            try {
                // The sleep keeps Slow running after Failing has thrown, so the failing-parallel
                // test can see whether the executor waits for it.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            EXECUTED.add("Lento");
        }
    }
}
