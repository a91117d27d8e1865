/*
 * Defines the filter selectors for the collective-activity form report as public static final
 * constants, each built once, when the class initializes, through the fluent builders of the
 * dynamic selector API. Option selectors pair a display label with an enum id, and the
 * activity-type selector filters a static dimension by string ids. The procedure selector draws
 * its allowed set from the shared procedures mapping. A final list gathers most of the selectors
 * in a fixed order, so it depends on Java initializing static fields from top to bottom.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.atividadecoletiva;

import br.gov.alnovex.report.business.impl.etl.RelatorioProcedimentosMapping;
import br.gov.alnovex.report.business.impl.relatorioficha.commons.RelatorioFichaDefaultSeletores;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DimensaoEstaticaEnum;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorOptions;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorProcedimento;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorRangeValue;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsPraticasTemaSaudeDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsPublicoAlvoDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsTemaReuniaoDbEnum;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsTipoAtividadeColetivaDbEnum;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * Holds no instance state and declares no methods; callers only read its constants, so nothing
 * needs to be created.
 */
public class RelatorioFichaAtividadeColetivaSeletores {
	
	/**
	 * Points to the same selector object as the shared default, so any change to
	 * RelatorioFichaDefaultSeletores.TURNO also reaches this report.
	 */
	public static final DynamicSelectorDimenssaoEstatica TURNO = RelatorioFichaDefaultSeletores.TURNO;
	
	/**
	 * Integer range selector built with only a label; this code sets no bounds or step on it.
	 */
	public static final DynamicSelectorRangeValue<Integer> NUMERO_DE_PARTICIPANTES = DynamicSelectorRangeValue.<Integer>builderr()
			.label("Número de participantes")
			.build();
	
	/**
	 * Built like the participant-count selector: an Integer range with only its label set.
	 */
	public static final DynamicSelectorRangeValue<Integer> NUMERO_DE_AVALIACOES_ALTERADAS = DynamicSelectorRangeValue.<Integer>builderr()
			.label("Número de avaliações alteradas")
			.build();

	/**
	 * Filter values are the enum ids turned into strings with toString, so they must match the
	 * string form of the TIPO_ATIVIDADE dimension values. The literal "-" is one more accepted
	 * value beside the seven enum ids.
	 */
	public static final DynamicSelectorDimenssaoEstatica TIPO_DE_ATIVIDADE = DynamicSelectorDimenssaoEstatica.builder()
			.label("Atividade")
			.filters(Arrays.asList(
					CdsTipoAtividadeColetivaDbEnum.REUNIAO_DE_EQUIPE.getId().toString(),
					CdsTipoAtividadeColetivaDbEnum.REUNIAO_COM_OUTRAS_EQUIPES_DE_SAUDE.getId().toString(),
					CdsTipoAtividadeColetivaDbEnum.REUNIAO_INTERSETORIAL_CONSELHO_LOCAL_DE_SAUDE_CONTROLE.getId().toString(),
					CdsTipoAtividadeColetivaDbEnum.EDUCACAO_EM_SAUDE.getId().toString(),
					CdsTipoAtividadeColetivaDbEnum.ATENDIMENTO_EM_GRUPO.getId().toString(),
					CdsTipoAtividadeColetivaDbEnum.AVALIACAO_PROCEDIMENTO_COLETIVO.getId().toString(),
					CdsTipoAtividadeColetivaDbEnum.MOBILIZACAO_SOCIAL.getId().toString(),
					"-"
					))
			.staticDimension(DimensaoEstaticaEnum.TIPO_ATIVIDADE)
			.build();
	
	/**
	 * Long-typed options, so each enum getId() result and the null marker must be usable as Long;
	 * the builder keeps them in the order of the add calls.
	 */
	public static final DynamicSelectorOptions<Long> TEMAS_PARA_REUNIAO = DynamicSelectorOptions.<Long>builder()
			.label("Temas para reunião")
			.options(Options.<Long>builder()
					.add("Questões administrativas / Funcionamento", CdsTemaReuniaoDbEnum.QUESTOES_ADMINISTRATIVAS_FUNCIONAMENTO.getId())
					.add("Processo de trabalho", CdsTemaReuniaoDbEnum.PROCESSOS_DE_TRABALHO.getId())
					.add("Diagnóstico do território / Monitoramento do território", CdsTemaReuniaoDbEnum.DIAGNOSTICO_DO_TERRITORIO_MONITORAMENTO_DO_TERRITORIO.getId())
					.add("Planejamento / Monitoramento das ações da equipe", CdsTemaReuniaoDbEnum.PLANEJAMENTO_MONITORAMENTO_DAS_ACOES_DA_EQUIPE.getId())
					.add("Discussão de caso ou projeto terapêutico singular", CdsTemaReuniaoDbEnum.DISCUSSAO_DE_CASO_PROJETO_TERAPEUTICO_SINGULAR.getId())
					.add("Educação permanente", CdsTemaReuniaoDbEnum.EDUCACAO_PERMANENTE.getId())
					.add("Vigilância em saúde", CdsTemaReuniaoDbEnum.VIGILANCIA_EM_SAUDE.getId())
					.add("Outros", CdsTemaReuniaoDbEnum.OUTROS.getId())
					.add("Não informado", Options.NULL_VALUE.longValue())
					.build())
			.build();
	
	/**
	 * Labels carry their own two-digit prefix, 01 to 19, so the shown order comes from these
	 * strings and not from the enum ids.
	 */
	public static final DynamicSelectorOptions<Long> PUBLICO_ALVO = DynamicSelectorOptions.<Long>builder()
			.label("Público alvo")
			.options(Options.<Long>builder()
					.add("01 - Comunidade em geral", CdsPublicoAlvoDbEnum.COMUNIDADE_EM_GERAL.getId())
					.add("02 - Criança 0 a 3 anos", CdsPublicoAlvoDbEnum.CRIANCA_0_A_3_ANOS.getId())
					.add("03 - Criança 4 a 5 anos", CdsPublicoAlvoDbEnum.CRIANCA_4_A_5_ANOS.getId())
					.add("04 - Criança 6 a 11 anos", CdsPublicoAlvoDbEnum.CRIANCA_6_A_11_ANOS.getId())
					.add("05 - Adolescente", CdsPublicoAlvoDbEnum.ADOLESCENTE.getId())
					.add("06 - Mulher", CdsPublicoAlvoDbEnum.MULHER.getId())
					.add("07 - Gestante", CdsPublicoAlvoDbEnum.GESTANTE.getId())
					.add("08 - Homem", CdsPublicoAlvoDbEnum.HOMEM.getId())
					.add("09 - Familiares", CdsPublicoAlvoDbEnum.FAMILIARES.getId())
					.add("10 - Pessoa idosa", CdsPublicoAlvoDbEnum.IDOSO.getId())
					.add("11 - Pessoas com doenças crônicas", CdsPublicoAlvoDbEnum.PESSOAS_COM_DOENCAS_CRONICAS.getId())
					.add("12 - Usuário de tabaco", CdsPublicoAlvoDbEnum.USUARIO_DE_TABACO.getId())
					.add("13 - Usuário de álcool", CdsPublicoAlvoDbEnum.USUARIO_DE_ALCOOL.getId())
					.add("14 - Usuário de outras drogas", CdsPublicoAlvoDbEnum.USUARIO_DE_OUTRAS_DROGAS.getId())
					.add("15 - Pessoas com sofrimento ou transtorno mental", CdsPublicoAlvoDbEnum.PESSOAS_DE_SOFRIMENTO_MENTAL_SAUDE_MENTAL.getId())
					.add("16 - Profissional de educação", CdsPublicoAlvoDbEnum.PROFISSIONAL_DE_EDUCACAO.getId())
					.add("17 - Adolescente em atendimento socioeducativo em meio aberto", CdsPublicoAlvoDbEnum.ADOLESCENTE_EM_ATENDIMENTO_SOCIOEDUCATIVO_EM_MEIO_ABERTO.getId())
					.add("18 - Adolescente em atendimento socioeducativo em meio fechado", CdsPublicoAlvoDbEnum.ADOLESCENTE_EM_ATENDIMENTO_SOCIOEDUCATIVO_EM_MEIO_FECHADO.getId())
					.add("19 - Outros", CdsPublicoAlvoDbEnum.OUTROS.getId())
					.add("Não informado", Options.NULL_VALUE.longValue())
					.build())
			.build();
	
	/**
	 * Draws its ids from CdsPraticasTemaSaudeDbEnum, the same enum the practices selector below
	 * uses, so themes and practices come from one id space.
	 */
	public static final DynamicSelectorOptions<Long> TEMAS_PARA_SAUDE = DynamicSelectorOptions.<Long>builder()
			.label("Temas para saúde")
			.options(Options.<Long>builder()
					.add("01 - Ações de combate ao Aedes aegypti", CdsPraticasTemaSaudeDbEnum.ACOES_COMBATE_AEDES_AEGYPTI.getId())
					.add("02 - Agravos e doenças negligenciadas", CdsPraticasTemaSaudeDbEnum.AGRAVOS_E_DOENCAS_NEGLIGENCIADAS.getId())
					.add("03 - Alimentação saudável", CdsPraticasTemaSaudeDbEnum.ALIMENTACAO_SAUDAVEL.getId())
					.add("04 - Autocuidado de pessoas com doenças crônicas", CdsPraticasTemaSaudeDbEnum.AUTOCUIDADO_DE_PESSOAS_COM_DOENCAS_CRONICAS.getId())
					.add("05 - Cidadania e direitos humanos", CdsPraticasTemaSaudeDbEnum.CIDADANIA_E_DIREITOS_HUMANOS.getId())
					.add("06 - Prevenção ao uso de álcool, tabaco e outras drogas", CdsPraticasTemaSaudeDbEnum.PREVENCAO_AO_USO_DE_ALCOOL_TABACO_E_OUTRAS_DROGAS.getId())
					.add("07 - Envelhecimento (climatério, andropausa, etc)", CdsPraticasTemaSaudeDbEnum.ENVELHECIMENTO_CLIMATERIO_ANDROPAUSA_ETC.getId())
					.add("08 - Plantas medicinais / Fitoterapia", CdsPraticasTemaSaudeDbEnum.PLANTAS_MEDICINAIS_FITOTERAPIA.getId())
					.add("09 - Prevenção da violência e promoção da cultura da paz", CdsPraticasTemaSaudeDbEnum.PREVENCAO_DA_VIOLENCIA_E_PROMOCAO_DA_CULTURA_DA_PAZ.getId())
					.add("10 - Saúde ambiental", CdsPraticasTemaSaudeDbEnum.SAUDE_AMBIENTAL.getId())
					.add("11 - Saúde bucal", CdsPraticasTemaSaudeDbEnum.SAUDE_BUCAL.getId())
					.add("12 - Saúde do trabalhador", CdsPraticasTemaSaudeDbEnum.SAUDE_DO_TRABALHADOR.getId())
					.add("13 - Saúde mental", CdsPraticasTemaSaudeDbEnum.SAUDE_MENTAL.getId())
					.add("14 - Saúde sexual e reprodutiva", CdsPraticasTemaSaudeDbEnum.SAUDE_SEXUAL_E_REPRODUTIVA.getId())
					.add("15 - Semana saúde na escola", CdsPraticasTemaSaudeDbEnum.SEMANA_SAUDE_NA_ESCOLA.getId())
					.add("16 - Amamentação", CdsPraticasTemaSaudeDbEnum.AMAMENTACAO.getId())
					.add("17 - Alimentação complementar saudável", CdsPraticasTemaSaudeDbEnum.ALIMENTACAO_COMPLEMENTAR_SAUDAVEL.getId())
					.add("18 - Outros", CdsPraticasTemaSaudeDbEnum.OUTROS_TEMAS.getId())
					.add("Não informado", Options.NULL_VALUE.longValue())
					.build())
			.build();
	
	/**
	 * Also built on CdsPraticasTemaSaudeDbEnum; entry 14 covers the generic "other collective
	 * procedure", and the separate procedure selector below lists the specific procedures.
	 */
	public static final DynamicSelectorOptions<Long> PRATICAS_EM_SAUDE = DynamicSelectorOptions.<Long>builder()
			.label("Práticas em saúde")
			.options(Options.<Long>builder()
					.add("01 - Antropometria", CdsPraticasTemaSaudeDbEnum.ANTROPOMETRIA.getId())
					.add("02 - Aplicação tópica de flúor", CdsPraticasTemaSaudeDbEnum.APLICACAO_TOPICA_DE_FLUOR.getId())
					.add("03 - Desenvolvimento da linguagem", CdsPraticasTemaSaudeDbEnum.DESENVOLVIMENTO_DA_LINGUAGEM.getId())
					.add("04 - Escovação dental supervisionada", CdsPraticasTemaSaudeDbEnum.ESCOVACAO_DENTAL_SUPERVISIONADA.getId())
					.add("05 - Práticas corporais e atividade física", CdsPraticasTemaSaudeDbEnum.PRATICAS_CORPORAIS_ATIVIDADE_FISICA.getId())
					.add("06 - PNCT sessão 1", CdsPraticasTemaSaudeDbEnum.PROGRAMA_NACIONAL_CONTROLE_TABAGISMO_1.getId())
					.add("07 - PNCT sessão 2", CdsPraticasTemaSaudeDbEnum.PROGRAMA_NACIONAL_CONTROLE_TABAGISMO_2.getId())
					.add("08 - PNCT sessão 3", CdsPraticasTemaSaudeDbEnum.PROGRAMA_NACIONAL_CONTROLE_TABAGISMO_3.getId())
					.add("09 - PNCT sessão 4", CdsPraticasTemaSaudeDbEnum.PROGRAMA_NACIONAL_CONTROLE_TABAGISMO_4.getId())
					.add("10 - Saúde auditiva", CdsPraticasTemaSaudeDbEnum.SAUDE_ADITIVA.getId())
					.add("11 - Saúde ocular", CdsPraticasTemaSaudeDbEnum.SAUDE_OCULAR.getId())
					.add("12 - Verificação da situação vacinal", CdsPraticasTemaSaudeDbEnum.VERIFICACAO_DA_SITUACAO_VACINAL.getId())
					.add("13 - Outras", CdsPraticasTemaSaudeDbEnum.OUTRAS_PRATICAS.getId())
					.add("14 - Outro procedimento coletivo", CdsPraticasTemaSaudeDbEnum.OUTRO_PROCEDIMENTO_COLETIVO.getId())
					.add("Não informado", Options.NULL_VALUE.longValue())
					.build())
			.build();
	
	/**
	 * Runs during class initialization and calls RelatorioProcedimentosMapping.getInstance()
	 * twice; if either call throws, the whole class fails to load with
	 * ExceptionInInitializerError.
	 */
	public static final DynamicSelectorProcedimento OUTROS_PROCEDIMENTOS = DynamicSelectorProcedimento.builder()
			.label("Práticas em saúde - Outros procedimentos coletivos")
			.filtersIn(CollectionUtils.union(
							RelatorioProcedimentosMapping.getInstance().atividadeColetivaInativos(), 
							RelatorioProcedimentosMapping.getInstance().atividadeColetiva()))
			.build();
	
	/**
	 * Integer-typed and backed by the shared Options.SIM_NAO set, so it offers the same yes/no
	 * choices as the health-side selector below.
	 */
	public static final DynamicSelectorOptions<Integer> PROGRAMA_SAUDE_NA_ESCOLA_EDUCACAO = DynamicSelectorOptions.<Integer>builder()
			.label("Programa saúde na escola - Educação")
			.options(Options.SIM_NAO)
			.build();
	
	/**
	 * Differs from the education selector only in its label; both take their options from
	 * Options.SIM_NAO.
	 */
	public static final DynamicSelectorOptions<Integer> PROGRAMA_SAUDE_NA_ESCOLA_SAUDE = DynamicSelectorOptions.<Integer>builder()
			.label("Programa saúde na escola - Saúde")
			.options(Options.SIM_NAO)
			.build();
	
	/**
	 * Built by double-brace initialization, an anonymous LinkedList subclass whose instance
	 * initializer runs the add calls. It must stay below every constant it adds: static fields
	 * initialize in textual order, and a field read before its initializer runs is still null.
	 */
	public static final List<DynamicSelector<?>> ALL_SELECTORS = new LinkedList<DynamicSelector<?>>(){{
		// The order of these add calls is the list's iteration order, starting with the shared
		// shift selector.
		add(TURNO);
		add(TIPO_DE_ATIVIDADE);
		add(TEMAS_PARA_REUNIAO);
		add(PUBLICO_ALVO);
		add(TEMAS_PARA_SAUDE);
		add(PRATICAS_EM_SAUDE);
		// Adds the procedure selector built from the mapping union; if that mapping failed at
		// initialization, this list is never created.
		add(OUTROS_PROCEDIMENTOS);
		add(PROGRAMA_SAUDE_NA_ESCOLA_EDUCACAO);
		// The last two entries are the Integer yes/no selectors, so the list's element types are
		// mixed, which is why it is typed DynamicSelector<?>.
		add(PROGRAMA_SAUDE_NA_ESCOLA_SAUDE);
	}};
	
}
