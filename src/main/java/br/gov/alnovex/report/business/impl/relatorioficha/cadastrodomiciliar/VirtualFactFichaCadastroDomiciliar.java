/*
 * Builds the SQL query behind the household-registration form report, reading rows from the
 * QTbFatCadDomiciliar fact table. getQuery starts from that table and applies the selector's fixed
 * filters (municipality, health unit, teams, professional, coDimCbo), each only when it is set. It
 * then requires a date period and keeps rows whose validity window contains the period's start
 * date and whose st_ativo is 1. After that, each dynamic selector adds one condition, ORing its
 * values together; selectors backed by a dimension table left-join that table and test its
 * nuIdentificador. The public path fields carry the same names as the aliases in the final select,
 * which ties each output column to a field.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.cadastrodomiciliar;

import br.gov.braretro.common.utils.date.EsusDataUtil;
import br.gov.alnovex.report.business.impl.etl.extract.helper.ETLHelper;
import br.gov.alnovex.report.business.impl.relatorioficha.commons.VirtualFact;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RangeValue;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoAbastecimentoAgua;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoAcessoDomicilio;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoDestinoLixo;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoDomicilio;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoEndereco;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoEscoamentoSanitar;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoImovel;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoLocalizacao;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoMaterialParede;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoOrigemEnergElet;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoPosseTerra;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoSituacaoMoradia;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoTratamentoAgua;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCadDomiciliar;
import br.gov.bradebex.esus.sql.query.QueryDslSqlHelper;
import br.gov.bradebex.esus.sql.query.SQLContext;

import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.sql.SQLQuery;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("All")
public class VirtualFactFichaCadastroDomiciliar extends VirtualFact<RelatorioFichaSeletor> {

    /**
     * Every path here is built on the inherited table, with the same name string used as an alias
     * in getQuery's select. Field initializers run only after super(table, sqlContext) returns, so
     * they use whatever table the superclass holds at that moment.
     */
    public final NumberPath<Long> coDimCbo = Expressions.numberPath(Long.class, table, "coDimCbo");
    public final NumberPath<Long> coDimEquipe = Expressions.numberPath(Long.class, table, "coDimEquipe");
    public final NumberPath<Long> coDimMunicipio = Expressions.numberPath(Long.class, table, "coDimMunicipio");
    public final NumberPath<Long> coDimMunicipioCidadao = Expressions.numberPath(Long.class, table, "coDimMunicipioCidadao");
    public final NumberPath<Long> coDimProfissional = Expressions.numberPath(Long.class, table, "coDimProfissional");
    public final NumberPath<Long> coDimTempo = Expressions.numberPath(Long.class, table, "coDimTempo");
    public final NumberPath<Long> coDimTempoValidade = Expressions.numberPath(Long.class, table, "coDimTempoValidade");
    public final NumberPath<Long> coDimTempoValidadeRecusa = Expressions.numberPath(Long.class, table, "coDimTempoValidadeRecusa");
    public final NumberPath<Long> coDimTipoAbastecimentoAgua = Expressions.numberPath(Long.class, table, "coDimTipoAbastecimentoAgua");
    public final NumberPath<Long> coDimTipoAcessoDomicilio = Expressions.numberPath(Long.class, table, "coDimTipoAcessoDomicilio");
    public final NumberPath<Long> coDimTipoDestinoLixo = Expressions.numberPath(Long.class, table, "coDimTipoDestinoLixo");
    public final NumberPath<Long> coDimTipoDomicilio = Expressions.numberPath(Long.class, table, "coDimTipoDomicilio");
    public final NumberPath<Long> coDimTipoEndereco = Expressions.numberPath(Long.class, table, "coDimTipoEndereco");
    public final NumberPath<Long> coDimTipoEscoamentoSanitar = Expressions.numberPath(Long.class, table, "coDimTipoEscoamentoSanitar");
    public final NumberPath<Long> coDimTipoFicha = Expressions.numberPath(Long.class, table, "coDimTipoFicha");
    public final NumberPath<Long> coDimTipoImovel = Expressions.numberPath(Long.class, table, "coDimTipoImovel");
    public final NumberPath<Long> coDimTipoLocalizacao = Expressions.numberPath(Long.class, table, "coDimTipoLocalizacao");
    public final NumberPath<Long> coDimTipoLogradouro = Expressions.numberPath(Long.class, table, "coDimTipoLogradouro");
    public final NumberPath<Long> coDimTipoMaterialParede = Expressions.numberPath(Long.class, table, "coDimTipoMaterialParede");
    public final NumberPath<Long> coDimTipoPosseTerra = Expressions.numberPath(Long.class, table, "coDimTipoPosseTerra");
    public final NumberPath<Long> coDimTipoSituacaoMoradia = Expressions.numberPath(Long.class, table, "coDimTipoSituacaoMoradia");
    public final NumberPath<Long> coDimTipoTratamentoAgua = Expressions.numberPath(Long.class, table, "coDimTipoTratamentoAgua");
    public final NumberPath<Long> coDimTipoOrigemEnergEletr = Expressions.numberPath(Long.class, table, "coDimTipoOrigemEnergEletr");
    public final NumberPath<Long> coDimUnidadeSaude = Expressions.numberPath(Long.class, table, "coDimUnidadeSaude");
    public final NumberPath<Long> coSeqFatCadDomiciliar = Expressions.numberPath(Long.class, table, "coSeqFatCadDomiciliar");
    /**
     * The integer counts and st* flags are declared as Integer paths while the dimension keys are
     * Long. A change of type here must also be made in the matching fact-table column, or values
     * read back through the alias will not match.
     */
    public final NumberPath<Integer> nuComodo = Expressions.numberPath(Integer.class, table, "nuComodo");
    public final StringPath nuMicroArea = Expressions.stringPath(table, "nuMicroArea");
    public final StringPath nuUuidFicha = Expressions.stringPath(table, "nuUuidFicha");
    public final StringPath nuUuidFichaOrigem = Expressions.stringPath(table, "nuUuidFichaOrigem");
    public final NumberPath<Integer> qtAnimalDomiciliar = Expressions.numberPath(Integer.class, table, "qtAnimalDomiciliar");
    public final NumberPath<Integer> qtMorador = Expressions.numberPath(Integer.class, table, "qtMorador");
    /**
     * getQuery tests each st* animal flag with eq(1) when the QUAL_ANIMAL_NO_DOMICILIO selector
     * lists that animal, so 1 is the value that counts as present.
     */
    public final NumberPath<Integer> stAnimalCachorro = Expressions.numberPath(Integer.class, table, "stAnimalCachorro");
    public final NumberPath<Integer> stAnimalDomiciliar = Expressions.numberPath(Integer.class, table, "stAnimalDomiciliar");
    public final NumberPath<Integer> stAnimalGato = Expressions.numberPath(Integer.class, table, "stAnimalGato");
    public final NumberPath<Integer> stAnimalPorco = Expressions.numberPath(Integer.class, table, "stAnimalPorco");
    public final NumberPath<Integer> stAnimalGalinha = Expressions.numberPath(Integer.class, table, "stAnimalGalinha");
    public final NumberPath<Integer> stAnimalMacaco = Expressions.numberPath(Integer.class, table, "stAnimalMacaco");
    public final NumberPath<Integer> stAnimalRepteis = Expressions.numberPath(Integer.class, table, "stAnimalRepteis");
    public final NumberPath<Integer> stAnimalOutros = Expressions.numberPath(Integer.class, table, "stAnimalOutros");
    public final NumberPath<Integer> stAnimalPassaro = Expressions.numberPath(Integer.class, table, "stAnimalPassaro");
    /**
     * This flag can be matched against null. The DISPONIBILIDADE_DE_ENERGIA_ELETRICA selector maps
     * Options.NULL_VALUE to an IS NULL test on this column.
     */
    public final NumberPath<Integer> stDispEnergia = Expressions.numberPath(Integer.class, table, "stDispEnergia");
    public final NumberPath<Integer> stOutrosProfVinclds = Expressions.numberPath(Integer.class, table, "stOutrosProfVinclds");
    public final NumberPath<Integer> stRecusaCadastro = Expressions.numberPath(Integer.class, table, "stRecusaCadastro");
    public final NumberPath<Integer> stFamilias = Expressions.numberPath(Integer.class, table, "stFamilias");

    /**
     * Passes both arguments straight to VirtualFact. The field initializers above run right after
     * this call and depend on the table it receives.
     */
    public VirtualFactFichaCadastroDomiciliar(SimplePath<Void> table, SQLContext sqlContext) {
        super(table, sqlContext);
    }

    /**
     * Returns a query that selects every listed fact column, filtered by the selectors. All
     * where() calls on a QueryDSL query are ANDed, so each selector narrows the result further,
     * while the values inside one selector are ORed through QueryDslSqlHelper.disjunction. The
     * method throws unless a date period is both flagged and present.
     */
    @Override
    public SQLQuery<Tuple> getQuery(RelatorioFichaSeletor selectors) {
        // The query is built on the static QTbFatCadDomiciliar instance rather than on the
        // inherited table. Every join and filter below refers to that instance, and it must stay
        // so for the join conditions to bind.
        SQLQuery<?> query = newQuery().from(QTbFatCadDomiciliar.tbFatCadDomiciliar);

        // Each of the fixed selectors is optional, and a null value adds no restriction.
        if (selectors.getIdDimMunicipio() != null) {
            query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimMunicipio.eq(selectors.getIdDimMunicipio()));
        }

        if (selectors.getIdDimUnidadeSaude() != null) {
            query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimUnidadeSaude.eq(selectors.getIdDimUnidadeSaude()));
        }

        // Only null skips this filter. An empty list, unlike the dynamic selectors below, still
        // reaches in().
        List<Long> idsEquipesVinculadasMaisEquipePrincipal = selectors.getIdsEquipePrincipalMaisEquipesVinculadas();

        if (idsEquipesVinculadasMaisEquipePrincipal != null) {
            query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimEquipe.in(idsEquipesVinculadasMaisEquipePrincipal));
        }

        if (selectors.getIdDimProfissional() != null) {
            // in() is given the single value returned by getIdDimProfissional, so the filter
            // matches that one professional key.
            query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimProfissional.in(selectors.getIdDimProfissional()));
        }

        if (selectors.getIdDimCbo() != null) {
            query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimCbo.eq(selectors.getIdDimCbo()));
        }

        // The whole dynamic-filter section runs only when getDataPeriodo is Boolean.TRUE and a
        // period exists. A null flag or a false flag both fall to the else branch and throw.
        if (Boolean.TRUE.equals(selectors.getDataPeriodo()) && selectors.getPeriodo() != null) {
            // The period's start date is turned into a time-dimension key, and that key is then
            // compared against the row's coDimTempo and coDimTempoValidade keys.
            Long coData = EsusDataUtil.dateToDimensaoTempo(selectors.getPeriodo().getDateInicial());

            // A row is kept when coDimTempo <= coData < coDimTempoValidade. For example, with
            // coData 50, a row with coDimTempo 40 and validity 60 passes; validity 50 fails
            // because gt is strict; coDimTempo 50 passes because loe is inclusive.
            query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTempoValidade.gt(coData)
                    .and(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTempo.loe(coData)));

            // st_ativo is reached by a raw column-name path on the fact-table instance. The name
            // must match the database column exactly, since no generated metamodel field checks
            // it.
            query = query.where(Expressions.numberPath(Integer.class, QTbFatCadDomiciliar.tbFatCadDomiciliar, "st_ativo").eq(1));

            // MICROAREA
            
            List<String> filters = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.MICROAREA);
            // Every dynamic selector below is skipped when its value list is null or empty, so an
            // unset selector never narrows the result.
            if (filters != null && !filters.isEmpty()) {
                query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.nuMicroArea.in(filters));
            }

            //  NUMERO DE MORADORES

            List<RangeValue<Integer>> filters1 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.NUMERO_DE_MORADORES);
            if (filters1 != null && !filters1.isEmpty()) {
                // SQL BETWEEN includes both ends, and the ranges are ORed. For example, ranges
                // [1,2] and [5,5] keep rows with 1, 2 or 5 residents and drop 3 and 4.
                List<BooleanExpression> expressions = new ArrayList<>();
                for (RangeValue<Integer> rangeValue : filters1) {
                    expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.qtMorador.between(rangeValue.getStartValue(), rangeValue.getEndValue()));
                }
                query = query.where(QueryDslSqlHelper.disjunction(expressions));
            }

            //  NUMERO_DE_COMODOS

            List<RangeValue<Integer>> filters2 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.NUMERO_DE_COMODOS);
            if (filters2 != null && !filters2.isEmpty()) {
                // Uses the same inclusive, ORed range logic as the resident count, applied to
                // nuComodo.
                List<BooleanExpression> expressions = new ArrayList<>();
                for (RangeValue<Integer> rangeValue : filters2) {
                    expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.nuComodo.between(rangeValue.getStartValue(), rangeValue.getEndValue()));
                }
                query = query.where(QueryDslSqlHelper.disjunction(expressions));
            }

            //  RECUSA DE CADASTRO

            List<Integer> filters3 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.RECUSA_DE_CADASTRO);
            // The accepted stRecusaCadastro values come straight from the selector and are matched
            // by plain equality through IN.
            if (filters3 != null && !filters3.isEmpty()) {
                query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.stRecusaCadastro.in(filters3));
            }

            //  TIPO DE IMOVEL

            List<String> filters4 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.TIPO_DE_IMOVEL);
            // The dimension is left-joined only when its selector has values, so each dimension is
            // joined at most once per call. Because the IN test is on the joined nuIdentificador,
            // a fact row with no matching dimension row gets null there and is dropped, which
            // makes the join act like an inner join.
            if (filters4 != null && !filters4.isEmpty()) {
                query = query.leftJoin(QTbDimTipoImovel.tbDimTipoImovel)
                        .on(QTbDimTipoImovel.tbDimTipoImovel.coSeqDimTipoImovel.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoImovel));
                query = query.where(QTbDimTipoImovel.tbDimTipoImovel.nuIdentificador.in(filters4));
            }

            //  SITUACAO DE MORADIA

            List<String> filters5 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.SITUACAO_DE_MORADIA);
            // Same join-and-filter pattern as the property type, keyed on
            // coSeqDimTipoSituacaoMorad.
            if (filters5 != null && !filters5.isEmpty()) {
                query = query.leftJoin(QTbDimTipoSituacaoMoradia.tbDimTipoSituacaoMoradia)
                        .on(QTbDimTipoSituacaoMoradia.tbDimTipoSituacaoMoradia.coSeqDimTipoSituacaoMorad.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoSituacaoMoradia));
                query = query.where(QTbDimTipoSituacaoMoradia.tbDimTipoSituacaoMoradia.nuIdentificador.in(filters5));
            }

            //  LOCALIZACAO

            List<String> filters6 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.LOCALIZACAO);
            // Same pattern, matching coDimTipoLocalizacao to the location dimension's key.
            if (filters6 != null && !filters6.isEmpty()) {
                query = query.leftJoin(QTbDimTipoLocalizacao.tbDimTipoLocalizacao)
                        .on(QTbDimTipoLocalizacao.tbDimTipoLocalizacao.coSeqDimTipoLocalizacao.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoLocalizacao));
                query = query.where(QTbDimTipoLocalizacao.tbDimTipoLocalizacao.nuIdentificador.in(filters6));
            }

            //  TIPO DE DOMICILIO

            List<String> filters7 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.TIPO_DE_DOMICILIO);
            // Same pattern for the dwelling-type dimension.
            if (filters7 != null && !filters7.isEmpty()) {
                query = query.leftJoin(QTbDimTipoDomicilio.tbDimTipoDomicilio)
                        .on(QTbDimTipoDomicilio.tbDimTipoDomicilio.coSeqDimTipoDomicilio.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoDomicilio));
                query = query.where(QTbDimTipoDomicilio.tbDimTipoDomicilio.nuIdentificador.in(filters7));
            }

            //  TIPO DE ENDERECO

            List<String> filters8 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.TIPO_DE_ENDERECO);
            // Same pattern for the address-type dimension.
            if (filters8 != null && !filters8.isEmpty()) {
                query = query.leftJoin(QTbDimTipoEndereco.tbDimTipoEndereco)
                        .on(QTbDimTipoEndereco.tbDimTipoEndereco.coSeqDimTipoEndereco.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoEndereco));
                query = query.where(QTbDimTipoEndereco.tbDimTipoEndereco.nuIdentificador.in(filters8));
            }

            //  CONDICAO DE POSSE E USO DA TERRA

            List<String> filters9 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.CONDICAO_DE_POSSE_E_USO_DA_TERRA);
            // Same pattern for the land-tenure dimension.
            if (filters9 != null && !filters9.isEmpty()) {
                query = query.leftJoin(QTbDimTipoPosseTerra.tbDimTipoPosseTerra)
                        .on(QTbDimTipoPosseTerra.tbDimTipoPosseTerra.coSeqDimTipoPosseTerra.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoPosseTerra));
                query = query.where(QTbDimTipoPosseTerra.tbDimTipoPosseTerra.nuIdentificador.in(filters9));
            }

            //  TIPO DE ACESSO AO DOMICILIO

            List<String> filters10 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.TIPO_DE_ACESSO_AO_DOMICILIO);
            // Same pattern, joined on coSeqDimTipoAcessoDomicil.
            if (filters10 != null && !filters10.isEmpty()) {
                query = query.leftJoin(QTbDimTipoAcessoDomicilio.tbDimTipoAcessoDomicilio)
                        .on(QTbDimTipoAcessoDomicilio.tbDimTipoAcessoDomicilio.coSeqDimTipoAcessoDomicil.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoAcessoDomicilio));
                query = query.where(QTbDimTipoAcessoDomicilio.tbDimTipoAcessoDomicilio.nuIdentificador.in(filters10));
            }

            //  MATERIAL PREDOMINANTE NA CONSTRUCAO

            List<String> filters11 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.MATERIAL_PREDOMINANTE_NA_CONSTRUCAO);
            // Same pattern; the fact column coDimTipoMaterialParede joins
            // coSeqDimTipoMaterialPared.
            if (filters11 != null && !filters11.isEmpty()) {
                query = query.leftJoin(QTbDimTipoMaterialParede.tbDimTipoMaterialParede)
                        .on(QTbDimTipoMaterialParede.tbDimTipoMaterialParede.coSeqDimTipoMaterialPared.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoMaterialParede));
                query = query.where(QTbDimTipoMaterialParede.tbDimTipoMaterialParede.nuIdentificador.in(filters11));
            }

            // DISPONIBILIDADE DE ENERGIA ELETRICA

            List<Integer> filters12 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.DISPONIBILIDADE_DE_ENERGIA_ELETRICA);
            // No join is needed here, because the selector values are compared directly with the
            // fact column stDispEnergia.
            if (filters12 != null && !filters12.isEmpty()) {
                List<BooleanExpression> expressions = new ArrayList<>();
                for (Integer f : filters12) {
                    // A list entry equal to Options.NULL_VALUE turns into an IS NULL test, and any
                    // other entry turns into an equality test. For example, [NULL_VALUE, 1]
                    // becomes stDispEnergia IS NULL OR stDispEnergia = 1.
                    if (f.compareTo(Options.NULL_VALUE) == 0) {
                        expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stDispEnergia.isNull());
                    } else {
                        expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stDispEnergia.eq(f));
                    }
                }
                query = query.where(QueryDslSqlHelper.disjunction(expressions));
            }

            //  ORIGEM ENERGIA ELETRICA

            List<String> filters13 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.ORIGEM_ENERGIA_ELETRICA);
            // Same pattern; the fact column coDimTipoOrigemEnergEletr joins
            // coSeqDimTpOrgEnergiaElet.
            if (filters13 != null && !filters13.isEmpty()) {
                query = query.leftJoin(QTbDimTipoOrigemEnergElet.tbDimTipoOrigemEnergElet)
                        .on(QTbDimTipoOrigemEnergElet.tbDimTipoOrigemEnergElet.coSeqDimTpOrgEnergiaElet.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoOrigemEnergEletr));
                query = query.where(QTbDimTipoOrigemEnergElet.tbDimTipoOrigemEnergElet.nuIdentificador.in(filters13));
            }

            //  ABASTECIMENTO DE AGUA

            List<String> filters14 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.ABASTECIMENTO_DE_AGUA);
            // Same pattern for the water-supply dimension.
            if (filters14 != null && !filters14.isEmpty()) {
                query = query.leftJoin(QTbDimTipoAbastecimentoAgua.tbDimTipoAbastecimentoAgua)
                        .on(QTbDimTipoAbastecimentoAgua.tbDimTipoAbastecimentoAgua.coSeqDimTipoAbastecAgua.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoAbastecimentoAgua));
                query = query.where(QTbDimTipoAbastecimentoAgua.tbDimTipoAbastecimentoAgua.nuIdentificador.in(filters14));
            }

            //  AGUA PARA CONSUMO NO DOMICILIO

            List<String> filters15 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.AGUA_PARA_CONSUMO_NO_DOMICILIO);
            // Same pattern; the water-consumption selector joins the QTbDimTipoTratamentoAgua
            // dimension.
            if (filters15 != null && !filters15.isEmpty()) {
                query = query.leftJoin(QTbDimTipoTratamentoAgua.tbDimTipoTratamentoAgua)
                        .on(QTbDimTipoTratamentoAgua.tbDimTipoTratamentoAgua.coSeqDimTipoTratamentAgua.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoTratamentoAgua));
                query = query.where(QTbDimTipoTratamentoAgua.tbDimTipoTratamentoAgua.nuIdentificador.in(filters15));
            }

            //  FORMA DE ESCOAMENTO DO BANHEIRO OU SANITARIO

            List<String> filters16 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.FORMA_DE_ESCOAMENTO_DO_BANHEIRO_OU_SANITARIO);
            // Same pattern for the sanitary-drainage dimension.
            if (filters16 != null && !filters16.isEmpty()) {
                query = query.leftJoin(QTbDimTipoEscoamentoSanitar.tbDimTipoEscoamentoSanitar)
                        .on(QTbDimTipoEscoamentoSanitar.tbDimTipoEscoamentoSanitar.coSeqDimTipoEscoamentoSnt.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoEscoamentoSanitar));
                query = query.where(QTbDimTipoEscoamentoSanitar.tbDimTipoEscoamentoSanitar.nuIdentificador.in(filters16));
            }

            //  DESTINO DO LIXO

            List<String> filters17 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.DESTINO_DO_LIXO);
            // Same pattern for the waste-destination dimension, and the last dimension join in the
            // method.
            if (filters17 != null && !filters17.isEmpty()) {
                query = query.leftJoin(QTbDimTipoDestinoLixo.tbDimTipoDestinoLixo)
                        .on(QTbDimTipoDestinoLixo.tbDimTipoDestinoLixo.coSeqDimTipoDestinoLixo.eq(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoDestinoLixo));
                query = query.where(QTbDimTipoDestinoLixo.tbDimTipoDestinoLixo.nuIdentificador.in(filters17));
            }

            //  ANIMAIS NO DOMICILIO

            List<Integer> filters19 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.ANIMAIS_NO_DOMICILIO);
            // This selector tests only the overall stAnimalDomiciliar flag. Which animals are
            // present is handled by the next selector.
            if (filters19 != null && !filters19.isEmpty()) {
                query = query.where(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalDomiciliar.in(filters19));
            }

            // QUAL ANIMAL NO DOMICILIO

            List<Long> filters20 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.QUAL_ANIMAL_NO_DOMICILIO);
            // Each selected id is looked up as a PerguntaDetalheDbEnum and turned into an eq(1)
            // test on that animal's flag column. For example, ids for GATO and PORCO become
            // stAnimalGato = 1 OR stAnimalPorco = 1.
            if (filters20 != null && !filters20.isEmpty()) {
                List<BooleanExpression> expressions = new ArrayList<>();
                for (Long filter : filters20) {
                    // The switch below needs a non-null constant, and an id that maps to a
                    // constant not listed falls to default and adds no condition.
                    PerguntaDetalheDbEnum animal = PerguntaDetalheDbEnum.getDbEnumById(filter);

                    switch (animal) {
                        case GATO:
                            expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalGato.eq(1));
                            break;
                        case CACHORRO:
                            expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalCachorro.eq(1));
                            break;
                        case PASSARO:
                            expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalPassaro.eq(1));
                            break;
                        case MACACO:
                            expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalMacaco.eq(1));
                            break;
                        case GALINHA:
                            expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalGalinha.eq(1));
                            break;
                        case PORCO:
                            expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalPorco.eq(1));
                            break;
                        case REPTEIS:
                            expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalRepteis.eq(1));
                            break;
                        case OUTROS_ANIMAIS_NO_DOMICILIO_QUAIS:
                            expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalOutros.eq(1));
                            break;
                        default:
                            break;
                    }
                }
                query = query.where(QueryDslSqlHelper.disjunction(expressions));
            }

            //  QUANTOS ANIMAIS NO DOMICILIO

            List<RangeValue<Integer>> filters21 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.QUANTOS_ANIMAIS_NO_DOMICILIO);
            // This uses the same inclusive, ORed range logic as the resident and room counts,
            // applied to qtAnimalDomiciliar.
            if (filters21 != null && !filters21.isEmpty()) {
                List<BooleanExpression> expressions = new ArrayList<>();
                for (RangeValue<Integer> rangeValue : filters21) {
                    expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.qtAnimalDomiciliar.between(rangeValue.getStartValue(), rangeValue.getEndValue()));
                }
                query = query.where(QueryDslSqlHelper.disjunction(expressions));
            }

            //  RENDA FAMILIAR

            List<String> filters22 = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroDomiciliarSeletores.RENDA_FAMILIAR_SALARIO_MINIMO);
            if (filters22 != null && !filters22.isEmpty()) {
                List<BooleanExpression> expressions = new ArrayList<>();
                // Each value becomes a LIKE test on dsFiltroTipoRendaFamiliar, with the pattern
                // built by ETLHelper.dsFilterCondition. The value "-" is replaced by the empty
                // string before the pattern is built, and every other value is passed on
                // unchanged.
                for (String value : filters22) {
                    if ("-".equals(value)) {
                        value = "";
                    }
                    expressions.add(QTbFatCadDomiciliar.tbFatCadDomiciliar.dsFiltroTipoRendaFamiliar.like(ETLHelper.dsFilterCondition(value)));
                }
                query = query.where(QueryDslSqlHelper.disjunction(expressions));
            }
        } else {
            // This is reached whenever the period flag is not Boolean.TRUE or the period is null.
            // No query is returned in that case.
            throw new RuntimeException("Relatório Ficha Cadastro Domiciliar recebeu período!");
        }

        // Only fact-table columns are selected; the joined dimension tables serve as filters
        // alone. Each alias repeats a field name declared above, so renaming one side without the
        // other breaks the link between a field and its output column.
        return query.select(QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimCbo.as("coDimCbo"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimEquipe.as("coDimEquipe"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimMunicipio.as("coDimMunicipio"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimMunicipioCidadao.as("coDimMunicipioCidadao"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimProfissional.as("coDimProfissional"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTempo.as("coDimTempo"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTempoValidade.as("coDimTempoValidade"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTempoValidadeRecusa.as("coDimTempoValidadeRecusa"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoAbastecimentoAgua.as("coDimTipoAbastecimentoAgua"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoAcessoDomicilio.as("coDimTipoAcessoDomicilio"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoDestinoLixo.as("coDimTipoDestinoLixo"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoDomicilio.as("coDimTipoDomicilio"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoEndereco.as("coDimTipoEndereco"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoEscoamentoSanitar.as("coDimTipoEscoamentoSanitar"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoOrigemEnergEletr.as("coDimTipoOrigemEnergEletr"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoFicha.as("coDimTipoFicha"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoImovel.as("coDimTipoImovel"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoLocalizacao.as("coDimTipoLocalizacao"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoLogradouro.as("coDimTipoLogradouro"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoMaterialParede.as("coDimTipoMaterialParede"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoPosseTerra.as("coDimTipoPosseTerra"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoSituacaoMoradia.as("coDimTipoSituacaoMoradia"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimTipoTratamentoAgua.as("coDimTipoTratamentoAgua"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coSeqFatCadDomiciliar.as("coSeqFatCadDomiciliar"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.coDimUnidadeSaude.as("coDimUnidadeSaude"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.nuComodo.as("nuComodo"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.nuMicroArea.as("nuMicroArea"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.nuUuidFicha.as("nuUuidFicha"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.nuUuidFichaOrigem.as("nuUuidFichaOrigem"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.qtAnimalDomiciliar.as("qtAnimalDomiciliar"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.qtMorador.as("qtMorador"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalCachorro.as("stAnimalCachorro"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalDomiciliar.as("stAnimalDomiciliar"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalGato.as("stAnimalGato"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalMacaco.as("stAnimalMacaco"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalGalinha.as("stAnimalGalinha"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalPorco.as("stAnimalPorco"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalRepteis.as("stAnimalRepteis"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalOutros.as("stAnimalOutros"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stAnimalPassaro.as("stAnimalPassaro"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stDispEnergia.as("stDispEnergia"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stOutrosProfVinclds.as("stOutrosProfVinclds"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stRecusaCadastro.as("stRecusaCadastro"),
                QTbFatCadDomiciliar.tbFatCadDomiciliar.stFamilias.as("stFamilias")
        );
    }
}
