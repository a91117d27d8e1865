// Stand-in for the service over the report fact tables, whose SQL is not in this source: the step it
// builds to update the citizen references in the facts has no stages to run.
package br.gov.alnovex.report.business.impl.etl.service;

import br.gov.alnovex.report.business.impl.etl.core.FlowBuilder;
import br.gov.alnovex.report.common.api.processamento.Flow;

import org.springframework.stereotype.Service;

@Service
public class RelatorioFatoTableService {

    public Flow createAtualiazacaoReferenciaCidadaoPecStep(final String name) {
        return FlowBuilder.create(name).build();
    }
}
