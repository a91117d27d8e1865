/*
 * Spring service that answers the end-of-processing signal by writing one info line to the log.
 */
package br.gov.alnovex.report.business.impl.processamento;

import br.gov.alnovex.report.business.api.processamento.RelatorioProcessamentoAsyncService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class RelatorioProcessamentoAsyncServiceImpl implements RelatorioProcessamentoAsyncService {
    private static final Logger log = LoggerFactory.getLogger(RelatorioProcessamentoAsyncServiceImpl.class);

    @Override
    public void processFinished() {
        // No state is kept, so repeated or concurrent calls each log once more.
        log.info("Processamento dos relatórios finalizado");
    }
}
