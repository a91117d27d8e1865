// Stand-in for the ETL stages that clean replicated CPF and CNS numbers, whose SQL is not in this
// source: each nested stage is a Spring bean that runs and does nothing.
package br.gov.alnovex.report.business.impl.etl.stages;

import br.gov.alnovex.report.business.impl.etl.core.EtlStepStandIn;

import org.springframework.stereotype.Component;

public class CorretorDeCpfOuCnsReplicado {

    @Component
    public static class CorretorDeCpfReplicado extends EtlStepStandIn {
    }

    @Component
    public static class CorretorDeCnsReplicado extends EtlStepStandIn {
    }
}
