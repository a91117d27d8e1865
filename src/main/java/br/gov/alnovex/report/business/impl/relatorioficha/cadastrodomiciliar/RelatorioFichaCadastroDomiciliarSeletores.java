/*
 * Declares the filters of the household registration report as shared constants. They are of
 * several kinds: free values, integer ranges, yes/no option lists, option lists of answer-detail
 * ids, and static dimensions. The plain option lists and the dimensions are made through the
 * opcoes and dimensao helpers. The other selectors use the builders directly and carry only a
 * label, or a label and their options.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.cadastrodomiciliar;

import static br.gov.alnovex.report.business.impl.relatorioficha.commons.RelatorioFichaDefaultSeletores.dimensao;
import static br.gov.alnovex.report.business.impl.relatorioficha.commons.RelatorioFichaDefaultSeletores.opcoes;

import br.gov.alnovex.report.common.api.painelquadrosfichas.DimensaoEstaticaEnum;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorOptions;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorRangeValue;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;

public class RelatorioFichaCadastroDomiciliarSeletores {

	/**
	 * There are no options and no dimension, so the value is a free string, like the microarea
	 * codes such as "01" in the example rows.
	 */
	public static final DynamicSelector<String> MICROAREA = DynamicSelector.<String>builder()
			.label("Microárea")
			.build();

	/**
	 * A range selector; the example sets it with RangeValue(1, 4), which covers 1 through 4
	 * residents.
	 */
	public static final DynamicSelectorRangeValue<Integer> NUMERO_DE_MORADORES = DynamicSelectorRangeValue.<Integer>builderr()
			.label("Número de moradores")
			.build();

	/**
	 * Same kind as NUMERO_DE_MORADORES: an Integer range that carries only a label.
	 */
	public static final DynamicSelectorRangeValue<Integer> NUMERO_DE_COMODOS = DynamicSelectorRangeValue.<Integer>builderr()
			.label("Número de cômodos")
			.build();

	/**
	 * Only yes and no. The energy question below uses the list that also offers not informed.
	 */
	public static final DynamicSelectorOptions<Integer> RECUSA_DE_CADASTRO = opcoes("Recusa de cadastro", Options.SIM_NAO);

	public static final DynamicSelectorDimenssaoEstatica TIPO_DE_IMOVEL = dimensao("Tipo de imóvel", DimensaoEstaticaEnum.TIPO_IMOVEL);

	public static final DynamicSelectorDimenssaoEstatica SITUACAO_DE_MORADIA = dimensao("Situação de moradia", DimensaoEstaticaEnum.SITUACAO_MORADIA);

	public static final DynamicSelectorDimenssaoEstatica LOCALIZACAO = dimensao("Localização", DimensaoEstaticaEnum.LOCALIZACAO);

	public static final DynamicSelectorDimenssaoEstatica TIPO_DE_DOMICILIO = dimensao("Tipo de domicílio", DimensaoEstaticaEnum.TIPO_DOMICILIO);

	public static final DynamicSelectorDimenssaoEstatica TIPO_DE_ENDERECO = dimensao("Tipo de endereço", DimensaoEstaticaEnum.TIPO_ENDERECO);

	public static final DynamicSelectorDimenssaoEstatica CONDICAO_DE_POSSE_E_USO_DA_TERRA = dimensao("Condição de posse e uso da terra", DimensaoEstaticaEnum.POSSE_TERRA);

	public static final DynamicSelectorDimenssaoEstatica TIPO_DE_ACESSO_AO_DOMICILIO = dimensao("Tipo de acesso ao domicílio", DimensaoEstaticaEnum.ACESSO_DOMICILIO);

	/**
	 * The label and the dimension name differ here (MATERIAL_PAREDE), and also for drinking water
	 * (TRATAMENTO_AGUA), so look a filter up by its constant and not by its label.
	 */
	public static final DynamicSelectorDimenssaoEstatica MATERIAL_PREDOMINANTE_NA_CONSTRUCAO = dimensao("Material predominante na construção", DimensaoEstaticaEnum.MATERIAL_PAREDE);

	public static final DynamicSelectorOptions<Integer> DISPONIBILIDADE_DE_ENERGIA_ELETRICA = opcoes("Disponibilidade de energia elétrica", Options.SIM_NAO_NAO_INFORMADO);

	public static final DynamicSelectorDimenssaoEstatica ORIGEM_ENERGIA_ELETRICA = dimensao("Origem da energia elétrica", DimensaoEstaticaEnum.ORIGEM_ENERGIA_ELETRICA);

	public static final DynamicSelectorDimenssaoEstatica ABASTECIMENTO_DE_AGUA = dimensao("Abastecimento de água", DimensaoEstaticaEnum.ABASTECIMENTO_AGUA);

	public static final DynamicSelectorDimenssaoEstatica AGUA_PARA_CONSUMO_NO_DOMICILIO = dimensao("Água para consumo no domicílio", DimensaoEstaticaEnum.TRATAMENTO_AGUA);

	public static final DynamicSelectorDimenssaoEstatica FORMA_DE_ESCOAMENTO_DO_BANHEIRO_OU_SANITARIO = dimensao("Forma de escoamento do banheiro ou sanitário", DimensaoEstaticaEnum.ESCOAMENTO_SANITARIO);

	public static final DynamicSelectorDimenssaoEstatica DESTINO_DO_LIXO = dimensao("Destino do lixo", DimensaoEstaticaEnum.DESTINO_LIXO);

	public static final DynamicSelectorOptions<Integer> ANIMAIS_NO_DOMICILIO = opcoes("Animais no domicílio", Options.SIM_NAO);

	/**
	 * Built directly rather than through opcoes. The values are the Long ids of
	 * PerguntaDetalheDbEnum answer details, and the list has no not-informed entry.
	 */
	public static final DynamicSelectorOptions<Long> QUAL_ANIMAL_NO_DOMICILIO = DynamicSelectorOptions.<Long>builder()
			.label("Qual animal no domicílio")
			.options(Options.<Long>builder()
					.add("Gato", PerguntaDetalheDbEnum.GATO.getId())
					.add("Cachorro", PerguntaDetalheDbEnum.CACHORRO.getId())
					.add("Pássaro", PerguntaDetalheDbEnum.PASSARO.getId())
					.add("Macaco", PerguntaDetalheDbEnum.MACACO.getId())
					.add("Galinha", PerguntaDetalheDbEnum.GALINHA.getId())
					.add("Porco", PerguntaDetalheDbEnum.PORCO.getId())
					.add("Répteis", PerguntaDetalheDbEnum.REPTEIS.getId())
					.add("Outros", PerguntaDetalheDbEnum.OUTROS_ANIMAIS_NO_DOMICILIO_QUAIS.getId())
					.build())
			.build();

	/**
	 * This filters on the number of animals, not their kind, so it is an Integer range rather than
	 * an option list.
	 */
	public static final DynamicSelectorRangeValue<Integer> QUANTOS_ANIMAIS_NO_DOMICILIO = DynamicSelectorRangeValue.<Integer>builderr()
			.label("Quantos animais no domicílio")
			.build();

	/**
	 * The values are the ids of the income types; "-" selects the families with none.
	 */
	public static final DynamicSelectorDimenssaoEstatica RENDA_FAMILIAR_SALARIO_MINIMO = dimensao("Renda familiar (salário mínimo)", DimensaoEstaticaEnum.RENDA_FAMILIAR);
}
