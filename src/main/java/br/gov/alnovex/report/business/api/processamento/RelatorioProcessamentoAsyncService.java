/*
 * Callback contract for the end of a report processing run; no result is passed to it.
 */
package br.gov.alnovex.report.business.api.processamento;

public interface RelatorioProcessamentoAsyncService {

    /**
     * Signals that a run of the report processing has ended, whatever its result.
     */
    void processFinished();
}
