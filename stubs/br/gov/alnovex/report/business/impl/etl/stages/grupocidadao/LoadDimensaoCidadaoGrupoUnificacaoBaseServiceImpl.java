// Stand-in for an ETL stage whose SQL is not in this source: a Spring bean that runs and does nothing.
package br.gov.alnovex.report.business.impl.etl.stages.grupocidadao;

import br.gov.alnovex.report.business.impl.etl.core.EtlStepStandIn;

import org.springframework.stereotype.Component;

@Component
public class LoadDimensaoCidadaoGrupoUnificacaoBaseServiceImpl extends EtlStepStandIn {
}
