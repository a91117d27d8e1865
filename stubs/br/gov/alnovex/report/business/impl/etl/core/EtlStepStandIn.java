// Stand-in base for the ETL stages whose SQL is not in this source: each stage runs and does nothing.
package br.gov.alnovex.report.business.impl.etl.core;

public abstract class EtlStepStandIn implements EtlStep {

    @Override
    public void execute() {
        // The stage's SQL is not in this source.
    }
}
