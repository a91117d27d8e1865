/*
 * Declares the filters of the individual registration report as shared constants. Yes/no questions
 * are made with opcoes over a fixed list, and answer details with opcoes over Options of Long
 * PerguntaDetalheDbEnum ids. Coded answers are made with dimensao over a DimensaoEstaticaEnum
 * entry, and a few selectors carry only a label and a typed value. A yes/no question and the Qual
 * detail list that follows it sit next to each other, but they are separate selectors. No constant
 * here reads another.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.cadastroindividual;

import static br.gov.alnovex.report.business.impl.relatorioficha.commons.RelatorioFichaDefaultSeletores.dimensao;
import static br.gov.alnovex.report.business.impl.relatorioficha.commons.RelatorioFichaDefaultSeletores.opcoes;

import br.gov.alnovex.report.common.api.painelquadrosfichas.DimensaoEstaticaEnum;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorOptions;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RangeValueUnit;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

/**
 * The selectors of the individual registration report. The yes/no questions offer "Não
 * informado", which selects the fichas with no answer; the detail questions offer the answer
 * details, each a flag of its own.
 */
public class RelatorioFichaCadastroIndividualSeletores {

	/**
	 * A plain Boolean selector with no options, so the value itself is the choice.
	 */
	public static final DynamicSelector<Boolean> VIVO_DADO_GLOBAL = DynamicSelector.<Boolean>builder()
			.label("Cidadão vivo e não mudou")
			.build();

	/**
	 * Most yes/no questions here use SIM_NAO_NAO_INFORMADO. The few that use SIM_NAO offer no
	 * not-informed choice.
	 */
	public static final DynamicSelectorOptions<Integer> CIDADAO_E_O_RESPONSAVEL_FAMILIAR = opcoes("Cidadão é o responsável familiar", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorDimenssaoEstatica SEXO = dimensao("Sexo", DimensaoEstaticaEnum.SEXO);

	/**
	 * Same label as the household report's MICROAREA, but a distinct object with its own field.
	 */
	public static final DynamicSelector<String> MICROAREA = DynamicSelector.<String>builder()
			.label("Microárea")
			.build();

	/**
	 * The questions about the mother's name and the father's name are separate selectors that use
	 * the same three-way list.
	 */
	public static final DynamicSelectorOptions<Integer> DESCONHECE_NOME_DA_MAE = opcoes("Desconhece o nome da mãe", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> DESCONHECE_NOME_DO_PAI = opcoes("Desconhece o nome do pai", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> FREQUENTA_ESCOLA_OU_CRECHE = opcoes("Frequenta escola ou creche", Options.SIM_NAO_NAO_INFORMADO);

	/**
	 * The example passes ADULTO as a value of this selector; ADULTO is the nuIdentificador of a
	 * tbDimFaixaEtaria row.
	 */
	public static final DynamicSelectorDimenssaoEstatica FAIXA_ETARIA = dimensao("Faixa etária", DimensaoEstaticaEnum.FAIXA_ETARIA);

	/**
	 * Uses the plain builder with RangeValueUnit<Integer> as its value type, rather than a
	 * DynamicSelectorRangeValue like the household report's ranges.
	 */
	public static final DynamicSelector<RangeValueUnit<Integer>> IDADE = DynamicSelector.<RangeValueUnit<Integer>>builder()
			.label("Idade")
			.build();

	/**
	 * Race/colour, ethnicity and nationality are coded answers, so each is a dimension over its
	 * own DimensaoEstaticaEnum entry.
	 */
	public static final DynamicSelectorDimenssaoEstatica RACA_COR = dimensao("Raça/Cor", DimensaoEstaticaEnum.RACA_COR);

	public static final DynamicSelectorDimenssaoEstatica ETNIA = dimensao("Etnia", DimensaoEstaticaEnum.ETNIA);

	public static final DynamicSelectorDimenssaoEstatica NACIONALIDADE = dimensao("Nacionalidade", DimensaoEstaticaEnum.NACIONALIDADE);

	public static final DynamicSelectorDimenssaoEstatica RELACAO_DE_PARENTESCO_COM_RESPONSAVEL_FAMILIAR = dimensao("Relação de parentesco com o responsável familiar", DimensaoEstaticaEnum.PARENTESCO);

	/**
	 * The label says occupation while the dimension is CBO. The two dimensions below, ESCOLARIDADE
	 * and SITUACAO_TRABALHO, are also named differently from their labels.
	 */
	public static final DynamicSelectorDimenssaoEstatica OCUPACAO = dimensao("Ocupação", DimensaoEstaticaEnum.CBO);

	public static final DynamicSelectorDimenssaoEstatica QUAL_CURSO_MAIS_ELEVADO_QUE_FREQUENTA_OU_FREQUENTOU = dimensao("Qual o curso mais elevado que frequenta ou frequentou", DimensaoEstaticaEnum.ESCOLARIDADE);

	public static final DynamicSelectorDimenssaoEstatica SITUACAO_NO_MERCADO_DE_TRABALHO = dimensao("Situação no mercado de trabalho", DimensaoEstaticaEnum.SITUACAO_TRABALHO);

	/**
	 * Detail ids are Long, so the not-informed entry converts Options.NULL_VALUE with longValue to
	 * fit the list's type.
	 */
	public static final DynamicSelectorOptions<Long> CRIANCAS_DE_0_A_9_ANOS_COM_QUEM_FICA = opcoes("Crianças de 0 a 9 anos, com quem fica", Options.<Long>builder()
					.add("Adulto responsável", PerguntaDetalheDbEnum.ADULTO_RESPONSAVEL.getId())
					.add("Outra(s) criança(s)", PerguntaDetalheDbEnum.OUTRAS_CRIANCAS.getId())
					.add("Adolescente", PerguntaDetalheDbEnum.ADOLESCENTE.getId())
					.add("Sozinha", PerguntaDetalheDbEnum.SOZINHA.getId())
					.add("Creche", PerguntaDetalheDbEnum.CRECHE_CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA.getId())
					.add("Outro", PerguntaDetalheDbEnum.OUTRO_CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA.getId())
					.add("Não informado", Options.NULL_VALUE.longValue())
					.build());

	/**
	 * The yes/no question and the orientation dimension after it are separate selectors and can be
	 * set independently; the same holds for the gender identity pair below.
	 */
	public static final DynamicSelectorOptions<Integer> DESEJA_INFORMAR_ORIENTACAO_SEXUAL = opcoes("Deseja informar orientação sexual", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorDimenssaoEstatica ORIENTACAO_SEXUAL = dimensao("Orientação sexual", DimensaoEstaticaEnum.ORIENTACAO_SEXUAL);

	public static final DynamicSelectorOptions<Integer> DESEJA_INFORMAR_IDENTIDADE_DE_GENERO = opcoes("Deseja informar identidade de gênero", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorDimenssaoEstatica IDENTIDADE_DE_GENERO = dimensao("Identidade de gênero", DimensaoEstaticaEnum.IDENTIDADE_GENERO);

	public static final DynamicSelectorOptions<Integer> FREQUENTA_CUIDADOR_TRADICIONAL = opcoes("Frequenta cuidador tradicional", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> PARTICIPA_DE_ALGUM_GRUPO_COMUNITARIO = opcoes("Participa de algum grupo comunitário", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> POSSUI_PLANO_DE_SAUDE_PRIVADO = opcoes("Possui plano de saúde privado", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> E_MEMBRO_DE_POVO_OU_COMUNIDADE_TRADICIONAL = opcoes("É membro de povo ou comunidade tradicional", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorDimenssaoEstatica QUAL_POVO_OU_COMUNIDADE_TRADICIONAL = dimensao("Qual povo ou comunidade tradicional", DimensaoEstaticaEnum.POVO_COMUNIDADE_TRADICIONAL);

	/**
	 * Only yes and no. QUAL_DEFICIENCIA below has no not-informed entry either, unlike
	 * CRIANCAS_DE_0_A_9_ANOS_COM_QUEM_FICA.
	 */
	public static final DynamicSelectorOptions<Integer> TEM_ALGUMA_DEFICIENCIA = opcoes("Tem alguma deficiência", Options.SIM_NAO);

	/**
	 * Each label maps to its own PerguntaDetalheDbEnum id. "Outra" here is OUTRA_DEFICIENCIA, not
	 * the "Outra" of the respiratory or cardiac lists.
	 */
	public static final DynamicSelectorOptions<Long> QUAL_DEFICIENCIA = opcoes("Qual deficiência", Options.<Long>builder()
					.add("Auditiva", PerguntaDetalheDbEnum.AUDITIVA.getId())
					.add("Visual", PerguntaDetalheDbEnum.VISUAL.getId())
					.add("Intelectual/Cognitiva", PerguntaDetalheDbEnum.INTELECTUAL_COGNITIVA.getId())
					.add("Física", PerguntaDetalheDbEnum.FISICA.getId())
					.add("Outra", PerguntaDetalheDbEnum.OUTRA_DEFICIENCIA.getId())
					.add("Transtorno do espectro autista", PerguntaDetalheDbEnum.TEA.getId())
					.build());

	/**
	 * Values come from the SAIDA_CADASTRO dimension, whose name differs from the label.
	 */
	public static final DynamicSelectorDimenssaoEstatica MOTIVO_DE_SAIDA_DO_CIDADAO_DO_CADASTRO = dimensao("Motivo de saída do cidadão do cadastro", DimensaoEstaticaEnum.SAIDA_CADASTRO);

	/**
	 * The yes/no health questions from here down to TEM_OU_TEVE_PROBLEMA_NOS_RINS all use
	 * SIM_NAO_NAO_INFORMADO.
	 */
	public static final DynamicSelectorOptions<Integer> ESTA_GESTANTE = opcoes("Está gestante", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> ESTA_FUMANTE = opcoes("Está fumante", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> FAZ_USO_DE_ALCOOL = opcoes("Faz uso de álcool", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> FAZ_USO_DE_OUTRAS_DROGAS_ = opcoes("Faz uso de outras drogas", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> TEM_HIPERTENSAO_ARTERIAL = opcoes("Tem hipertensão arterial", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> TEM_DIABETES = opcoes("Tem diabetes", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> TEVE_AVC_DERRAME = opcoes("Teve AVC/Derrame", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> TEVE_INFARTO = opcoes("Teve infarto", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> ESTA_COM_HANSENIASE = opcoes("Está com hanseníase", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> ESTA_COM_TUBERCULOSE = opcoes("Está com tuberculose", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> TEM_OU_TEVE_CANCER = opcoes("Tem ou teve câncer", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> TEVE_INTERNACAO_NOS_ULTIMOS_12_MESES = opcoes("Teve internação nos últimos 12 meses", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> TEVE_DIAGNOSTICO_DE_ALGUM_PROBLEMA_DE_SAUDE_MENTAL_POR_PROFISSIONAL_DE_SAUDE = opcoes("Teve diagnóstico de algum problema de saúde mental por profissional de saúde", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> ESTA_ACAMADO = opcoes("Está acamado", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> ESTA_DOMICILIADO = opcoes("Está domiciliado", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> USA_PLANTAS_MEDICINAIS = opcoes("Usa plantas medicinais", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> USA_OUTRAS_PRATICAS_INTEGRATIVAS_E_COMPLEMENTARES = opcoes("Usa outras práticas integrativas e complementares", Options.SIM_NAO_NAO_INFORMADO);

	/**
	 * A dimension, CONDICAO_PESO, placed among the yes/no questions instead of being one.
	 */
	public static final DynamicSelectorDimenssaoEstatica SOBRE_SEU_PESO_VOCE_SE_CONSIDERA = dimensao("Sobre seu peso, você se considera", DimensaoEstaticaEnum.CONDICAO_PESO);

	public static final DynamicSelectorOptions<Integer> TEM_DOENCA_RESPIRATORIA_NO_PULMAO = opcoes("Tem doença respiratória/no pulmão", Options.SIM_NAO_NAO_INFORMADO);

	/**
	 * "Não sabe" is an answer detail with its own id; it is not the NULL_VALUE not-informed entry.
	 * Each of the three disease lists has a different "Não sabe" id.
	 */
	public static final DynamicSelectorOptions<Long> QUAL_DOENCA_RESPIRATORIA_NO_PULMAO = opcoes("Qual doença respiratória/no pulmão", Options.<Long>builder()
					.add("Asma", PerguntaDetalheDbEnum.ASMA.getId())
					.add("DPOC/Enfisema", PerguntaDetalheDbEnum.DPOC_ENFISEMA.getId())
					.add("Outra", PerguntaDetalheDbEnum.OUTRO_DOENCA_RESPIRATORIA.getId())
					.add("Não sabe", PerguntaDetalheDbEnum.NAO_SABE_DOENCA_RESPIRATORIA.getId())
					.build());

	public static final DynamicSelectorOptions<Integer> TEM_DOENCA_CARDIACA_DO_CORACAO = opcoes("Tem doença cardíaca/do coração", Options.SIM_NAO_NAO_INFORMADO);

	/**
	 * Same pattern as the respiratory list, using the ids of the cardiac answers.
	 */
	public static final DynamicSelectorOptions<Long> QUAL_DOENCA_CARDIACA_DO_CORACAO = opcoes("Qual doença cardíaca/do coração", Options.<Long>builder()
					.add("Insuficiência cardíaca", PerguntaDetalheDbEnum.INSUFICIENCIA_CARDIACA.getId())
					.add("Outra", PerguntaDetalheDbEnum.OUTRO_DOENCA_CARDIACA.getId())
					.add("Não sabe", PerguntaDetalheDbEnum.NAO_SABE_DOENCA_CARDIACA.getId())
					.build());

	public static final DynamicSelectorOptions<Integer> TEM_OU_TEVE_PROBLEMA_NOS_RINS = opcoes("Tem ou teve problema nos rins", Options.SIM_NAO_NAO_INFORMADO);

	/**
	 * Same pattern again, using the ids of the kidney answers.
	 */
	public static final DynamicSelectorOptions<Long> QUAL_PROBLEMA_NOS_RINS = opcoes("Qual problema nos rins", Options.<Long>builder()
					.add("Insuficiência renal", PerguntaDetalheDbEnum.INSUFICIENCIA_RENAL.getId())
					.add("Outro", PerguntaDetalheDbEnum.OUTRO_PROBLEMA_RINS.getId())
					.add("Não sabe", PerguntaDetalheDbEnum.NAO_SABE_PROBLEMA_RINS.getId())
					.build());

	/**
	 * Only yes and no. The street-situation questions that follow offer not informed as well.
	 */
	public static final DynamicSelectorOptions<Integer> ESTA_EM_SITUACAO_DE_RUA = opcoes("Está em situação de rua", Options.SIM_NAO);

	public static final DynamicSelectorOptions<Integer> RECEBE_ALGUM_BENEFICIO = opcoes("Recebe algum benefício", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> POSSUI_REFERENCIA_FAMILIAR = opcoes("Possui referência familiar", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> E_ACOMPANHADO_POR_OUTRA_INSTITUICAO = opcoes("É acompanhado por outra instituição", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorOptions<Integer> VISITA_ALGUM_FAMILIAR_COM_FREQUENCIA = opcoes("Visita algum familiar com frequência", Options.SIM_NAO_NAO_INFORMADO);

	/**
	 * Time on the street and meals per day are coded answers, taken from the TEMPO_MORADOR_RUA and
	 * FREQUENCIA_ALIMENTACAO dimensions.
	 */
	public static final DynamicSelectorDimenssaoEstatica TEMPO_EM_SITUACAO_DE_RUA = dimensao("Tempo em situação de rua", DimensaoEstaticaEnum.TEMPO_MORADOR_RUA);

	public static final DynamicSelectorDimenssaoEstatica QUANTAS_VEZES_SE_ALIMENTA_AO_DIA = dimensao("Quantas vezes se alimenta ao dia", DimensaoEstaticaEnum.FREQUENCIA_ALIMENTACAO);

	/**
	 * Five detail ids and no not-informed entry. "Outras" here is OUTROS_ORIGEM_ALIMENTACAO, which
	 * is a different id from the "Outras" of the hygiene list.
	 */
	public static final DynamicSelectorOptions<Long> ORIGEM_DA_ALIMENTACAO = opcoes("Origem da alimentação", Options.<Long>builder()
					.add("Restaurante popular", PerguntaDetalheDbEnum.RESTAURANTE_POPULAR.getId())
					.add("Doação de restaurante", PerguntaDetalheDbEnum.DOACAO_RESTAURANTE.getId())
					.add("Doação de grupo religioso", PerguntaDetalheDbEnum.DOACAO_GRUPO_RELIGIOSO.getId())
					.add("Doação de popular", PerguntaDetalheDbEnum.DOACAO_DE_POPULAR.getId())
					.add("Outras", PerguntaDetalheDbEnum.OUTROS_ORIGEM_ALIMENTACAO.getId())
					.build());

	public static final DynamicSelectorOptions<Integer> TEM_ACESSO_A_HIGIENE_PESSOAL = opcoes("Tem acesso a higiene pessoal", Options.SIM_NAO_NAO_INFORMADO);

	/**
	 * Same shape as the food list: four detail ids and no not-informed entry.
	 */
	public static final DynamicSelectorOptions<Long> QUAL_ACESSO_A_HIGIENE_PESSOAL = opcoes("Qual acesso a higiene pessoal", Options.<Long>builder()
					.add("Banho", PerguntaDetalheDbEnum.BANHO.getId())
					.add("Acesso ao sanitário", PerguntaDetalheDbEnum.ACESSO_AO_SANITARIO.getId())
					.add("Higiene bucal", PerguntaDetalheDbEnum.HIGIENE_BUCAL.getId())
					.add("Outras", PerguntaDetalheDbEnum.OUTROS_ACESSO_HIGIENE.getId())
					.build());
}
