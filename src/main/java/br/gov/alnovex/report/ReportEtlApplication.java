/*
 * Boots a Spring context over the br.gov.alnovex.report package and starts the ETL through
 * ReportEtlStarter. A monitor prints the start and end of each step. main waits for the result
 * after start, and the context is closed before the result is printed and turned into the exit
 * status.
 */
package br.gov.alnovex.report;

import br.gov.alnovex.report.business.impl.etl.ReportEtlStarter;
import br.gov.alnovex.report.common.api.processamento.Flow;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the ETL run and prints each step as it starts and ends.
 */
public class ReportEtlApplication {

    public static void main(final String[] args) {
        final Boolean result;
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("br.gov.alnovex.report")) {
            result = context.getBean(ReportEtlStarter.class).start(new FlowMonitoring() {
                @Override
                public void stepStarted(final Flow step) {
                    System.out.println("Início: " + step.getName());
                }

                @Override
                public void stepFinished(final Flow step) {
                    System.out.println("Fim: " + step.getName());
                }
            }).join();
        }
        System.out.println("Resultado: " + result);
        // The exit status is 0 only for TRUE; FALSE or null gives 1.
        System.exit(Boolean.TRUE.equals(result) ? 0 : 1);
    }
}
