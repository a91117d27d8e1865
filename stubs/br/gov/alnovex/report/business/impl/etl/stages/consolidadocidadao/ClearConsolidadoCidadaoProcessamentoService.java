// Stand-in for an ETL stage whose SQL is not in this source: a Spring bean that runs and does nothing.
package br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao;

import br.gov.alnovex.report.business.impl.etl.core.EtlStepStandIn;
import br.gov.alnovex.report.common.api.processamento.Flow;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ClearConsolidadoCidadaoProcessamentoService extends EtlStepStandIn {

    public static Flow createStep(final String name) {
        return new Flow(name, List.of(), false, ClearConsolidadoCidadaoProcessamentoService.class);
    }
}
