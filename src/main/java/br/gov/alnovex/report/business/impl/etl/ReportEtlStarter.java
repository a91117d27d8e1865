/*
 * Starts the report ETL. start builds a nested tree of named stages with FlowBuilder and passes
 * it, along with the caller's FlowMonitoring, to FlowExecutor. This work runs inside a supplier
 * handed to EtlAsyncExecutor, and the resulting future is returned to the caller. The supplier
 * yields TRUE when building and running the flow finish without throwing, and FALSE when either
 * throws an Exception, which is logged and not rethrown. Either way, the finally block then calls
 * processFinished on RelatorioProcessamentoAsyncService, so that service hears of the end of every
 * run whose supplier executes. The class is a Spring service marked Transactional with
 * NOT_SUPPORTED propagation, so calls made through its proxy run with no active transaction and
 * suspend any transaction the caller had.
 */
package br.gov.alnovex.report.business.impl.etl;

import br.gov.alnovex.report.business.api.processamento.RelatorioProcessamentoAsyncService;
import br.gov.alnovex.report.business.impl.etl.core.FlowBuilder;
import br.gov.alnovex.report.business.impl.etl.core.FlowExecutor;
import br.gov.alnovex.report.business.impl.etl.core.concurrent.EtlAsyncExecutor;
import br.gov.alnovex.report.business.impl.etl.dimensao.DimensaoCargaInicialServiceImpl;
import br.gov.alnovex.report.business.impl.etl.dimensao.DimensaoNormalizeServiceImpl;
import br.gov.alnovex.report.business.impl.etl.dimensao.DimensaoResetServiceImpl;
import br.gov.alnovex.report.business.impl.etl.dimensao.DimensaoTempoNormalize;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractAtendimentoDomiciliarService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractAtendimentoIndividualService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractCadastroDomiciliarService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractCadastroIndividualService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractDadoTranspService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractFichaAtendimentoOdontologicoService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractFichaAtividadeColetivaService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractFichaAvaliacaoElegibilidadeService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractFichaComplementarService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractFichaMarcadoresConsumoAlimentarService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractFichaProcedimentosService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractFichaVacinacaoService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractFichaVisitaDomiciliarService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractPecAtendimentoService;
import br.gov.alnovex.report.business.impl.etl.extract.ExtractPecCuidadoCompartilhadoService;
import br.gov.alnovex.report.business.impl.etl.service.RelatorioFatoTableService;
import br.gov.alnovex.report.business.impl.etl.stages.AtualizaDataProcessamentoCidadaoPec;
import br.gov.alnovex.report.business.impl.etl.stages.AtualizarControleRelatorioProcessamento;
import br.gov.alnovex.report.business.impl.etl.stages.ClearRelatorios;
import br.gov.alnovex.report.business.impl.etl.stages.CorretorDeCpfOuCnsReplicado;
import br.gov.alnovex.report.business.impl.etl.stages.FinalizaProcessoConsolidados;
import br.gov.alnovex.report.business.impl.etl.stages.FinalizaProcessoEtl;
import br.gov.alnovex.report.business.impl.etl.stages.FinalizaProcessoOperacioanais;
import br.gov.alnovex.report.business.impl.etl.stages.FinalizaProcessoProducao;
import br.gov.alnovex.report.business.impl.etl.stages.InicializaProcesso;
import br.gov.alnovex.report.business.impl.etl.stages.PreparaRelatorioProcessamento;
import br.gov.alnovex.report.business.impl.etl.stages.PreparaRelatorioReProcessamentoSeletivo;
import br.gov.alnovex.report.business.impl.etl.stages.RelatorioReProcessamentoSeletivo;
import br.gov.alnovex.report.business.impl.etl.stages.RocksDbRestartProcesso;
import br.gov.alnovex.report.business.impl.etl.stages.acompanhamentocidadaosvinculados.AtualizarAcompanhamentoCidadaosVinculadosProcessor;
import br.gov.alnovex.report.business.impl.etl.stages.acompanhamentocidadaosvinculados.FinalizarAcompanhamentoCidadaosVinculadosProcessor;
import br.gov.alnovex.report.business.impl.etl.stages.acompanhamentocidadaosvinculados.IniciarAcompanhamentoCidadaosVinculadosProcessor;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.ClearConsolidadoCidadaoProcessamentoService;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.ExtractConsolidadoCidadaoFatoAtendimentoDomiciliarService;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.ExtractConsolidadoCidadaoFatoAtendimentoIndividualCid10Service;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.ExtractConsolidadoCidadaoFatoAtendimentoIndividualService;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.ExtractConsolidadoCidadaoFatoAtendimentoOdontoService;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.ExtractConsolidadoCidadaoFatoCadastroIndividualService;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.ExtractConsolidadoCidadaoFatoProcedimentoAtendimentoService;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.ExtractConsolidadoCidadaoFatoVisitaDomiciliarService;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.MarcarControleProcOperacioanaisFcd;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.MarcarControleProcOperacioanaisFci;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.MarcarRelOpCidadaoProcessadoServiceImpl;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.MarcarReprocessarAttsFcd;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.MarcarReprocessarAttsFci;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.MarcarReprocessarCnsCnsDependenteAttFci;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.MarcarReprocessarCnsCnsResponsavelAttFci;
import br.gov.alnovex.report.business.impl.etl.stages.consolidadocidadao.MarcarReprocessarCnsResponsveisAttFcdFamilia;
import br.gov.alnovex.report.business.impl.etl.stages.grupocidadao.ClearDimCidadaoPecGrupoPec;
import br.gov.alnovex.report.business.impl.etl.stages.grupocidadao.ClearFatCidadaoPec;
import br.gov.alnovex.report.business.impl.etl.stages.grupocidadao.LoadDimensaoCidadaoGrupoServiceImpl;
import br.gov.alnovex.report.business.impl.etl.stages.grupocidadao.LoadDimensaoCidadaoGrupoUnificacaoBaseServiceImpl;
import br.gov.alnovex.report.business.impl.etl.stages.operacional.ExtractFatoOperacionalAcompanhamentoPessoaIdosaService;
import br.gov.alnovex.report.business.impl.etl.stages.relatoriosoperacionais.ExtractRelatorioOperacionalCriancaService;
import br.gov.alnovex.report.business.impl.etl.stages.relatoriosoperacionais.ExtractRelatorioOperacionalRiscoCardioService;
import br.gov.alnovex.report.business.impl.etl.stages.relatoriosoperacionais.gestante.ExtractRelatorioOperacionalGestanteService;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.cidadao.ExtractConsolidadoCidadaoResponsavelSemFciTerritorioService;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.cidadao.ExtractConsolidadoCidadaoResponsavelTerritorioService;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.cidadao.ExtractConsolidadoCidadaoTerritorioService;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.familia.ExtracConsolidadoFamiliaTerritorioMesmoResponsavelService;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.familia.ExtracConsolidadoFamiliaTerritorioReferenciaCidadaoService;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.familia.ExtracConsolidadoFamiliaTerritorioService;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.familia.ExtractConsolidadoFamiliaTerritorioClearService;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.familia.MarcarControleProcTerritorioFcd;
import br.gov.alnovex.report.business.impl.etl.stages.territorio.visita.ProcessarOrigemFcdVisitaDomiciliar;
import br.gov.alnovex.report.business.impl.etl.transform.CalculaFichasValidasCadastrosDomiciliar;
import br.gov.alnovex.report.business.impl.etl.transform.CalculaFichasValidasCadastrosIndividual;
import br.gov.alnovex.report.business.impl.etl.transform.CalculaLinhaTempoFichasCadastrosDomiciliar;
import br.gov.alnovex.report.business.impl.etl.transform.CalculaLinhaTempoFichasCadastrosIndividual;
import br.gov.alnovex.report.business.impl.etl.transform.ProcessamentoDimensaoVinculacaoEquipesServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.cidadao.CidadaoTreePaginationProcessor;
import br.gov.alnovex.report.business.impl.etl.transform.cidadao.ExtractCidadao;
import br.gov.alnovex.report.business.impl.etl.transform.familia.PreparacaoEtapaFamiliaClearCadastroDomiciliarFamiliaServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.PreparacaoEtapaFamiliasServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.PreparacaoEtapaProcessoFamiliaClearCidadaoServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.ProcessaFichaCadastroDomiciliarFamilias;
import br.gov.alnovex.report.business.impl.etl.transform.familia.ProcessoFamiliaClearCadastroDomiciliarAfterProcessServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.ProcessoFamiliaClearCadastroDomiciliarFamiliaServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.ProcessoFamiliaClearCadastroDomiciliarServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.ProcessoFamiliaClearCidadaoAfterProcessServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.ProcessoFamiliaClearCidadaoFamiliaServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.ProcessoFamiliaClearCidadaoServiceImpl;
import br.gov.alnovex.report.business.impl.etl.transform.familia.ProcessoFamiliaInitServiceImpl;
import br.gov.alnovex.report.common.api.processamento.Flow;
import br.gov.alnovex.report.common.api.processamento.FlowMonitoring;

import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Classe responsável por criar a estrutura de dados do relatório
 */
@Service
@Transactional(propagation = Propagation.NOT_SUPPORTED)
public class ReportEtlStarter {
    /**
     * Static SLF4J logger shared by all instances; only the catch block in start writes to it.
     */
    private static final Logger log = LoggerFactory.getLogger(ReportEtlStarter.class);
    /**
     * Receives the end-of-run notification through processFinished, the only method this class
     * calls on it. The call sits in a finally block, so the notification fires after failures as
     * well as successes.
     */
    private final RelatorioProcessamentoAsyncService asyncService;
    /**
     * Used only while the flow is built, to obtain the prebuilt step that updates citizen
     * references in the fact tables. Because createFlow runs on every start, this service is asked
     * for a fresh step on each run. Any Exception it throws at that point is caught in start and
     * reported as FALSE.
     */
    private final RelatorioFatoTableService fatoTableService;
    /**
     * Runs the built Flow tree. start passes it the caller's FlowMonitoring unchanged, so whatever
     * progress reporting happens goes through that object and not through this class.
     */
    private final FlowExecutor flowExecutor;
    /**
     * Supplies the CompletableFuture that start returns, through runOnCaller. It is the only
     * collaborator used outside the supplier, so a failure inside it is not covered by the
     * try/catch in start.
     */
    private final EtlAsyncExecutor etlAsyncExecutor;

    /**
     * Método para construção do fluxo de execução da ETL
     */
    private Flow createFlow() {
        // Stages are handed to the builder in the order below. process pairs a display label with
        // a stage class, and step embeds a whole sub-flow. createParallel opens a group whose
        // members are added the same way, and createAuxTableFlow takes a prepare class and a
        // process class under one label. The CPF and CNS replication correctors are added twice:
        // right after the old-data cleanup and again just before FinalizaProcessoEtl. Labels such
        // as FCI, FCD and FAI recur in several groups, so a label identifies a stage only together
        // with the names of its enclosing groups.
        return FlowBuilder.create("Processamento")
            .process("Reiniciar o RocksDB", RocksDbRestartProcesso.class)
            .process("Inicialização do processo", InicializaProcesso.class)
            .process("Limpeza dos dados antigos", ClearRelatorios.class)
            .process("Limpeza de replicação de CPF", CorretorDeCpfOuCnsReplicado.CorretorDeCpfReplicado.class)
            .process("Limpeza de replicação de CNS", CorretorDeCpfOuCnsReplicado.CorretorDeCnsReplicado.class)
            .process("Marcação dos dados a serem processados", PreparaRelatorioProcessamento.class)
            .step(FlowBuilder.createAuxTableFlow("Limpeza de dados selecionados")
                .prepare(PreparaRelatorioReProcessamentoSeletivo.class)
                .process(RelatorioReProcessamentoSeletivo.class).build()
            )
            .process("Atualiza registros de controle de processamento", AtualizarControleRelatorioProcessamento.class)
            .process("Verificação de alteração de dados das dimensões", DimensaoResetServiceImpl.class)
            .process("Inicialização do cache das dimensões", DimensaoCargaInicialServiceImpl.class)
            .step(
                FlowBuilder.create("ETL dos cadastros de cidadão")
                    .process("Carga dos cadastros", LoadDimensaoCidadaoGrupoServiceImpl.class)
                    .process("Carga dos cadastros vindos por unificação de base",
                        LoadDimensaoCidadaoGrupoUnificacaoBaseServiceImpl.class)
                    .process("Clear Dimensão Controle Carga cadastros ", ClearDimCidadaoPecGrupoPec.class)
                    .build()
            )
            .step(
                FlowBuilder.create("Acompanhamento de cidadãos vinculados")
                    .process("Início do processamento", IniciarAcompanhamentoCidadaosVinculadosProcessor.class)
                    .process("Atualização dos vínculos", AtualizarAcompanhamentoCidadaosVinculadosProcessor.class)
                    .process("Finalização do processamento", FinalizarAcompanhamentoCidadaosVinculadosProcessor.class)
                    .build()
            )
            .step(
                fatoTableService.createAtualiazacaoReferenciaCidadaoPecStep("Atualização da referência nos fatos para novos cadastros de cidadão")
            )
            .process("Atualização da data de controle do processamento", AtualizaDataProcessamentoCidadaoPec.class)
            .step(
                FlowBuilder.create("ETL do LEDI AB (Rel. Produção)")
                    .step(
                        FlowBuilder.create("Carga dos dados")
                            .process("FAD", ExtractAtendimentoDomiciliarService.class)
                            .process("FAI", ExtractAtendimentoIndividualService.class)
                            .process("FCD", ExtractCadastroDomiciliarService.class)
                            .process("FCI", ExtractCadastroIndividualService.class)
                            .process("FAO", ExtractFichaAtendimentoOdontologicoService.class)
                            .process("FAC", ExtractFichaAtividadeColetivaService.class)
                            .process("FAE", ExtractFichaAvaliacaoElegibilidadeService.class)
                            .process("FC", ExtractFichaComplementarService.class)
                            .process("FMCA", ExtractFichaMarcadoresConsumoAlimentarService.class)
                            .process("FP", ExtractFichaProcedimentosService.class)
                            .process("FV", ExtractFichaVacinacaoService.class)
                            .process("FVD", ExtractFichaVisitaDomiciliarService.class)
                            .process("PEC", ExtractPecAtendimentoService.class)
                            .process("Cuidado compartilhado", ExtractPecCuidadoCompartilhadoService.class)
                            .process("Dado", ExtractDadoTranspService.class)
                            .build()
                    )
                    .step(
                        FlowBuilder.createParallel("Higienização dos dados de cadastro")
                            .step(
                                FlowBuilder.create("FCI")
                                    .process("Higienização dos dados", CalculaFichasValidasCadastrosIndividual.class)
                                    .process("Cálculo da linha do tempo",
                                        CalculaLinhaTempoFichasCadastrosIndividual.class)
                                    .build()
                            )
                            .step(
                                FlowBuilder.create("FCD")
                                    .process("Higienização dos dados", CalculaFichasValidasCadastrosDomiciliar.class)
                                    .process("Cálculo da linha do tempo",
                                        CalculaLinhaTempoFichasCadastrosDomiciliar.class)
                                    .build()
                            )
                            .build()
                    )
                    .process("Carga dos dados da dimensão de equipes vinculadas",
                        ProcessamentoDimensaoVinculacaoEquipesServiceImpl.class)
                    .process("Carga dos dados das dimensões", DimensaoNormalizeServiceImpl.class)
                    .process("Carga dos dados da dimensão temporal", DimensaoTempoNormalize.class)
                    .process("Finalização do processamento (Rel. Produção)", FinalizaProcessoProducao.class)
                    .build()
            )
            .step(
                FlowBuilder.create("Consolidados por cadastro de cidadão (Rel. Operacionais)")
                    .process("Marcação dos dados para o processamento (Att FCD)", MarcarReprocessarAttsFcd.class)
                    .process("Marcação dos dados para o processamento (Att FCI)", MarcarReprocessarAttsFci.class)
                    .process("Marcação dos dados para o processamento Família FCD (Att Cns responsável)",
                        MarcarReprocessarCnsResponsveisAttFcdFamilia.class)
                    .process("Marcação dos dados para o processamento FCI (uso do responsável)", MarcarReprocessarCnsCnsResponsavelAttFci.class)
                    .process("Marcação dos dados para o processamento FCI (uso do dependente)", MarcarReprocessarCnsCnsDependenteAttFci.class)
                    .step(ClearConsolidadoCidadaoProcessamentoService.createStep("Limpeza dos dados antigos"))
                    .process("Higienização do Fato Cidadão do Pec", ClearFatCidadaoPec.class)
                    .step(
                        FlowBuilder.create("Consolidação dos dados por fato")
                            .process("FAO", ExtractConsolidadoCidadaoFatoAtendimentoOdontoService.class)
                            .process("FVD", ExtractConsolidadoCidadaoFatoVisitaDomiciliarService.class)
                            .process("FAD", ExtractConsolidadoCidadaoFatoAtendimentoDomiciliarService.class)
                            .process("FP", ExtractConsolidadoCidadaoFatoProcedimentoAtendimentoService.class)
                            .process("FCI", ExtractConsolidadoCidadaoFatoCadastroIndividualService.class)
                            .process("FAI", ExtractConsolidadoCidadaoFatoAtendimentoIndividualService.class)
                            .process("FAI CID10", ExtractConsolidadoCidadaoFatoAtendimentoIndividualCid10Service.class)
                            .step(
                                FlowBuilder.create("Territorio")
                                    .process("Cidadão", ExtractConsolidadoCidadaoTerritorioService.class)
                                    .process("Cidadão Responsável", ExtractConsolidadoCidadaoResponsavelTerritorioService.class)
                                    .process("Cidadão Responsável Sem FCI", ExtractConsolidadoCidadaoResponsavelSemFciTerritorioService.class)
                                    .process("Marcação dos dados para o processamento de família", ExtractConsolidadoFamiliaTerritorioClearService.class)
                                    .process("Família", ExtracConsolidadoFamiliaTerritorioService.class)
                                    .process("Famílias com o mesmo responsável", ExtracConsolidadoFamiliaTerritorioMesmoResponsavelService.class)
                                    .process("Atualiza referência de Família no Cidadão", ExtracConsolidadoFamiliaTerritorioReferenciaCidadaoService.class)
                                    .process("Atualiza origem FCD na visita domiciliar", ProcessarOrigemFcdVisitaDomiciliar.class)
                                    .build()
                            )
                            .build()
                    )
                    .step(
                        FlowBuilder.create("Consolidando Fatos Operacionais")
                            .process("Acompanhamento da Pessoa Idosa", ExtractFatoOperacionalAcompanhamentoPessoaIdosaService.class)
                            .build()
                    )
                    .step(
                        FlowBuilder.create("Calculando dados Relatórios Operacionais")
                            .process("Relatório Operacional Gestante", ExtractRelatorioOperacionalGestanteService.class)
                            .process("Relatório Operacional Criança", ExtractRelatorioOperacionalCriancaService.class)
                            .process("Relatório Operacional Risco Cardio", ExtractRelatorioOperacionalRiscoCardioService.class)
                            .build()
                    )
                    .process("Marcando registros como processados", MarcarRelOpCidadaoProcessadoServiceImpl.class)
                    .process("Marcando registros Território como processados FCD", MarcarControleProcTerritorioFcd.class)
                    .process("Marcando registros como processados FCD", MarcarControleProcOperacioanaisFcd.class)
                    .process("Marcando registros como processados FCI", MarcarControleProcOperacioanaisFci.class)
                    .process("Finalização do processamento (Rel. Operacionais)", FinalizaProcessoOperacioanais.class)
                    .build()
            )
            .step(
                FlowBuilder.create("Consolidados FCI e Fámilias do FCD (Rel. Consolidados)")
                    .step(
                        FlowBuilder.create("Consolidado FCI")
                            .process("Carga inicial", ExtractCidadao.class)
                            .process("Cálculo da linha do tempo", CidadaoTreePaginationProcessor.class)
                            .build()
                    )
                    .step(
                        FlowBuilder.create("Famílias do FCD")
                            .step(
                                FlowBuilder.create("Marcação dos dados para processamento")
                                    .step(
                                        FlowBuilder.createAuxTableFlow("Consolidados de FCI")
                                            .prepare(PreparacaoEtapaProcessoFamiliaClearCidadaoServiceImpl.class)
                                            .process(ProcessoFamiliaClearCidadaoServiceImpl.class)
                                            .build()
                                    )
                                    .process("FCD", ProcessoFamiliaClearCadastroDomiciliarServiceImpl.class)
                                    .process("Consolidados de FCI relacionados com FCD", ProcessoFamiliaClearCidadaoFamiliaServiceImpl.class)
                                    .step(
                                        FlowBuilder.createAuxTableFlow("Consolidados de FCI membros das famílias")
                                            .prepare(PreparacaoEtapaFamiliaClearCadastroDomiciliarFamiliaServiceImpl.class)
                                            .process(ProcessoFamiliaClearCadastroDomiciliarFamiliaServiceImpl.class)
                                            .build()
                                    )
                                    .step(
                                        FlowBuilder.createAuxTableFlow("Famílias")
                                            .prepare(PreparacaoEtapaFamiliasServiceImpl.class)
                                            .process(ProcessoFamiliaInitServiceImpl.class)
                                            .build()
                                    )
                                    .build()
                            )
                            .process("Cálculo da linha do tempo", ProcessaFichaCadastroDomiciliarFamilias.class)
                            .step(
                                FlowBuilder.createParallel("Marcação de registros órfãos")
                                    .process("Consolidado FCI", ProcessoFamiliaClearCidadaoAfterProcessServiceImpl.class)
                                    .process("FCD", ProcessoFamiliaClearCadastroDomiciliarAfterProcessServiceImpl.class)
                                    .build()
                            )
                            .build()
                    )
                    .process("Finalização do processamento (Rel. Consolidados)", FinalizaProcessoConsolidados.class)
                    .build()
            )
            .process("Limpeza de replicação de CPF", CorretorDeCpfOuCnsReplicado.CorretorDeCpfReplicado.class)
            .process("Limpeza de replicação de CNS", CorretorDeCpfOuCnsReplicado.CorretorDeCnsReplicado.class)
            .process("Finalização do processamento da ETL", FinalizaProcessoEtl.class)
            .build();
    }

    /**
     * Cria a estrutura de dados do relatório
     */
    public CompletableFuture<Boolean> start(FlowMonitoring flowMonitoring) {
        // The whole ETL body is wrapped in a supplier passed to etlAsyncExecutor.runOnCaller, and
        // the future that method returns goes straight back to the caller. Which thread runs the
        // supplier, and when the future completes, is decided inside that executor, not here.
        // Since the supplier catches Exception itself, a failing ETL makes the supplier return
        // FALSE rather than throw. Callers therefore have to inspect the Boolean instead of
        // waiting for an exceptional completion.
        return etlAsyncExecutor.runOnCaller(() -> {
            // The try covers both building the flow and executing it, so a failure in either takes
            // the same path: it is logged, turned into FALSE, and followed by processFinished.
            try {
                // A new Flow tree is built on every call instead of being kept in a field, so each
                // run gets its own instance. Building it also calls
                // fatoTableService.createAtualiazacaoReferenciaCidadaoPecStep and
                // ClearConsolidadoCidadaoProcessamentoService.createStep. An Exception from either
                // is caught below before executeFlow is ever reached.
                final Flow flow = createFlow();
                // Runs the tree with the caller-supplied FlowMonitoring, passed on without a null
                // check. Nothing from this call is read. The outcome reported by start depends
                // only on whether executeFlow returns or throws.
                flowExecutor.executeFlow(flowMonitoring, flow);
                // TRUE is reached only when construction and executeFlow both return without
                // throwing. The finally block still runs before the supplier actually hands this
                // value back.
                return Boolean.TRUE;
            } catch (Exception e) {
                // Only Exception and its subclasses are caught; an Error escapes the supplier,
                // though the finally block still runs. The message and stack trace are logged at
                // error level, and the exception is swallowed rather than rethrown. e.getMessage()
                // can be null for some exceptions, in which case the log line shows only the
                // trace.
                log.error(e.getMessage(), e);
                // FALSE is the only failure signal this supplier gives its caller; the exception
                // object itself is not passed along.
                return Boolean.FALSE;
            } finally {
                // Runs after TRUE or FALSE has been decided, and also when an Error escapes, so
                // processFinished is called once for each execution of the supplier. If
                // processFinished throws, that exception replaces the pending TRUE or FALSE and
                // leaves the supplier, because an exception thrown in a finally block overrides
                // the return.
                asyncService.processFinished();
            }
        });
    }

    /**
     * This is the single constructor, so Spring uses it to inject the four collaborators without
     * an Autowired annotation. Arguments are stored without null checks, so a null dependency
     * shows up only later as a NullPointerException. Where that surfaces, and whether it is
     * caught, depends on which field is null.
     */
    public ReportEtlStarter(final RelatorioProcessamentoAsyncService asyncService,
                            final RelatorioFatoTableService fatoTableService,
                            final FlowExecutor flowExecutor,
                            final EtlAsyncExecutor etlAsyncExecutor) {
        // A null asyncService would make each run throw from the finally block instead of
        // delivering its Boolean.
        this.asyncService = asyncService;
        // A null fatoTableService fails inside createFlow, which runs inside the try, so the run
        // is logged and reported as FALSE.
        this.fatoTableService = fatoTableService;
        // A null flowExecutor also fails inside the try, after the flow tree has been built, and
        // is reported as FALSE.
        this.flowExecutor = flowExecutor;
        // A null etlAsyncExecutor fails in start itself, before any supplier exists, so neither
        // the catch block nor processFinished is reached.
        this.etlAsyncExecutor = etlAsyncExecutor;
    }
}
