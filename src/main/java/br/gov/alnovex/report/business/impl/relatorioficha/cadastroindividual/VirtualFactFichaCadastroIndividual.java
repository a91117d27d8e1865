/*
 * Builds the SQL source of a virtual fact over individual-registration rows. It is one QueryDSL
 * query on tbFatCadIndividual, filtered by the report selectors and projected under the column
 * names that the public paths of this class point at. The constructor hands the table path and SQL
 * context to VirtualFact, and the path fields are then bound to that table, so an outer query can
 * read the subquery's columns through them. getQuery first applies the municipality, unit, team,
 * professional and CBO filters. It then requires a period, adds EXISTS checks on the validity
 * window in tbFatCidadao, and ANDs one clause for each non-empty dynamic selector. Without a
 * period it throws.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.cadastroindividual;

import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimCbo.tbDimCbo;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimEtnia.tbDimEtnia;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimFaixaEtaria.tbDimFaixaEtaria;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimFrequenciaAlimentacao.tbDimFrequenciaAlimentacao;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimIdentidadeGenero.tbDimIdentidadeGenero;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimNacionalidade.tbDimNacionalidade;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimPovoComunidadTrad.tbDimPovoComunidadTrad;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimRacaCor.tbDimRacaCor;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimSexo.tbDimSexo;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimSituacaoTrabalho.tbDimSituacaoTrabalho;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTempo.tbDimTempo;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTempoMoradorRua.tbDimTempoMoradorRua;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoCondicaoPeso.tbDimTipoCondicaoPeso;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoEscolaridade.tbDimTipoEscolaridade;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoOrientacaoSexual.tbDimTipoOrientacaoSexual;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoParentesco.tbDimTipoParentesco;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoSaidaCadastro.tbDimTipoSaidaCadastro;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCadIndividual.tbFatCadIndividual;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCidadao.tbFatCidadao;
import static br.gov.bradebex.esus.sql.query.QueryDslSqlHelper.disjunction;

import br.gov.braretro.common.utils.date.EsusDataUtil;
import br.gov.alnovex.report.business.impl.relatorioficha.commons.UnitOption;
import br.gov.alnovex.report.business.impl.relatorioficha.commons.VirtualFact;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RangeValueUnit;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCidadao;
import br.gov.bradebex.esus.sql.query.SQLContext;

import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.core.types.dsl.CaseBuilder;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.NumberExpression;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;
import com.querydsl.sql.DatePart;
import com.querydsl.sql.SQLExpressions;
import com.querydsl.sql.SQLQuery;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public path below names a column of the derived table that getQuery produces. The string
 * given to each path matches an alias in getQuery's select, and that pairing is how reads through
 * table reach the subquery's columns. Renaming only one side breaks the link.
 */
public class VirtualFactFichaCadastroIndividual extends VirtualFact<RelatorioFichaSeletor> {

	/**
	 * These initializers run after super(table, sqlContext) returns. So table here is the field
	 * inherited from VirtualFact, as the superclass left it, and not the constructor parameter,
	 * which field initializers cannot see.
	 */
	public final NumberPath<Long> coDimCbo = Expressions.numberPath(Long.class, table, "coDimCbo");
	public final NumberPath<Long> coDimCboCidadao = Expressions.numberPath(Long.class, table, "coDimCboCidadao");
	public final NumberPath<Long> coDimEquipe = Expressions.numberPath(Long.class, table, "coDimEquipe");
	public final NumberPath<Long> coDimEtnia = Expressions.numberPath(Long.class, table, "coDimEtnia");
	public final NumberPath<Long> coDimFrequenciaAlimentacao = Expressions.numberPath(Long.class, table, "coDimFrequenciaAlimentacao");
	public final NumberPath<Long> coDimIdentidadeGenero = Expressions.numberPath(Long.class, table, "coDimIdentidadeGenero");
	public final NumberPath<Long> coDimMunicipio = Expressions.numberPath(Long.class, table, "coDimMunicipio");
	public final NumberPath<Long> coDimMunicipioCidadao = Expressions.numberPath(Long.class, table, "coDimMunicipioCidadao");
	public final NumberPath<Long> coDimNacionalidade = Expressions.numberPath(Long.class, table, "coDimNacionalidade");
	public final NumberPath<Long> coDimPaisNascimento = Expressions.numberPath(Long.class, table, "coDimPaisNascimento");
	public final NumberPath<Long> coDimPovoComunidadTrad = Expressions.numberPath(Long.class, table, "coDimPovoComunidadTrad");
	public final NumberPath<Long> coDimProfissional = Expressions.numberPath(Long.class, table, "coDimProfissional");
	public final NumberPath<Long> coDimRacaCor = Expressions.numberPath(Long.class, table, "coDimRacaCor");
	public final NumberPath<Long> coDimSexo = Expressions.numberPath(Long.class, table, "coDimSexo");
	public final NumberPath<Long> coDimSituacaoTrabalho = Expressions.numberPath(Long.class, table, "coDimSituacaoTrabalho");
	public final NumberPath<Long> coDimTempo = Expressions.numberPath(Long.class, table, "coDimTempo");
	public final NumberPath<Long> coDimTempoMoradorRua = Expressions.numberPath(Long.class, table, "coDimTempoMoradorRua");
	public final NumberPath<Long> coDimTempoValidade = Expressions.numberPath(Long.class, table, "coDimTempoValidade");
	public final NumberPath<Long> coDimTempoValidadeRecusa = Expressions.numberPath(Long.class, table, "coDimTempoValidadeRecusa");
	public final NumberPath<Long> coDimTipoCondicaoPeso = Expressions.numberPath(Long.class, table, "coDimTipoCondicaoPeso");
	public final NumberPath<Long> coDimTipoEscolaridade = Expressions.numberPath(Long.class, table, "coDimTipoEscolaridade");
	public final NumberPath<Long> coDimTipoFicha = Expressions.numberPath(Long.class, table, "coDimTipoFicha");
	public final NumberPath<Long> coDimTipoOrientacaoSexual = Expressions.numberPath(Long.class, table, "coDimTipoOrientacaoSexual");
	public final NumberPath<Long> coDimTipoParentesco = Expressions.numberPath(Long.class, table, "coDimTipoParentesco");
	public final NumberPath<Long> coDimTipoSaidaCadastro = Expressions.numberPath(Long.class, table, "coDimTipoSaidaCadastro");
	public final NumberPath<Long> coDimUnidadeSaude = Expressions.numberPath(Long.class, table, "coDimUnidadeSaude");
	public final NumberPath<Long> coDimFaixaEtaria = Expressions.numberPath(Long.class, table, "coDimFaixaEtaria");
	/**
	 * This is the key of the fact row. The period subqueries in getQuery correlate
	 * tbFatCidadao.coFatCadIndividual with this column on tbFatCadIndividual.
	 */
	public final NumberPath<Long> coSeqFatCadIndividual = Expressions.numberPath(Long.class, table, "coSeqFatCadIndividual");
	/**
	 * The date paths are typed as java.sql.Date. This is the same type getQuery uses when it
	 * passes the period start to datediff.
	 */
	public final DatePath<Date> dtEntradaBrasil = Expressions.datePath(Date.class, table, "dtEntradaBrasil");
	public final DatePath<Date> dtNascimento = Expressions.datePath(Date.class, table, "dtNascimento");
	public final DatePath<Date> dtNaturalizacao = Expressions.datePath(Date.class, table, "dtNaturalizacao");
	public final DatePath<Date> dtObito = Expressions.datePath(Date.class, table, "dtObito");
	/**
	 * These string paths carry the fact's text columns unchanged. Of them, getQuery filters only
	 * on nuMicroArea, with a plain IN.
	 */
	public final StringPath nuCns = Expressions.stringPath(table, "nuCns");
	public final StringPath nuCnsResponsavel = Expressions.stringPath(table, "nuCnsResponsavel");
	public final StringPath nuMicroArea = Expressions.stringPath(table, "nuMicroArea");
	public final StringPath nuUuidFicha = Expressions.stringPath(table, "nuUuidFicha");
	public final StringPath nuUuidFichaOrigem = Expressions.stringPath(table, "nuUuidFichaOrigem");
	/**
	 * The st paths are Integer columns. getQuery compares them with values taken from the
	 * selectors, with 1 for the flag columns chosen through PerguntaDetalheDbEnum, or with IS NULL
	 * for the Options.NULL_VALUE sentinel.
	 */
	public final NumberPath<Integer> stAcamado = Expressions.numberPath(Integer.class, table, "stAcamado");
	public final NumberPath<Integer> stAcompanhadoInstituicao = Expressions.numberPath(Integer.class, table, "stAcompanhadoInstituicao");
	public final NumberPath<Integer> stAlcool = Expressions.numberPath(Integer.class, table, "stAlcool");
	public final NumberPath<Integer> stAvc = Expressions.numberPath(Integer.class, table, "stAvc");
	public final NumberPath<Integer> stCancer = Expressions.numberPath(Integer.class, table, "stCancer");
	public final NumberPath<Integer> stComunidadeTradicional = Expressions.numberPath(Integer.class, table, "stComunidadeTradicional");
	public final NumberPath<Integer> stDefiAuditiva = Expressions.numberPath(Integer.class, table, "stDefiAuditiva");
	public final NumberPath<Integer> stDeficiencia = Expressions.numberPath(Integer.class, table, "stDeficiencia");
	public final NumberPath<Integer> stDefiFisica = Expressions.numberPath(Integer.class, table, "stDefiFisica");
	public final NumberPath<Integer> stDefiIntelectualCognitiva = Expressions.numberPath(Integer.class, table, "stDefiIntelectualCognitiva");
	public final NumberPath<Integer> stDefiOutra = Expressions.numberPath(Integer.class, table, "stDefiOutra");
	public final NumberPath<Integer> stDefiVisual = Expressions.numberPath(Integer.class, table, "stDefiVisual");
	public final NumberPath<Integer> stDefiTea = Expressions.numberPath(Integer.class, table, "stDefiTea");
	public final NumberPath<Integer> stDesconheceMae = Expressions.numberPath(Integer.class, table, "stDesconheceMae");
	public final NumberPath<Integer> stDesconhecePai = Expressions.numberPath(Integer.class, table, "stDesconhecePai");
	public final NumberPath<Integer> stDiabete = Expressions.numberPath(Integer.class, table, "stDiabete");
	public final NumberPath<Integer> stDoencaCardiaca = Expressions.numberPath(Integer.class, table, "stDoencaCardiaca");
	public final NumberPath<Integer> stDoencaCardInsuficiencia = Expressions.numberPath(Integer.class, table, "stDoencaCardInsuficiencia");
	public final NumberPath<Integer> stDoencaCardNSabe = Expressions.numberPath(Integer.class, table, "stDoencaCardNSabe");
	public final NumberPath<Integer> stDoencaCardOutro = Expressions.numberPath(Integer.class, table, "stDoencaCardOutro");
	public final NumberPath<Integer> stDoencaRespiraAsma = Expressions.numberPath(Integer.class, table, "stDoencaRespiraAsma");
	public final NumberPath<Integer> stDoencaRespiraDpocEnfisem = Expressions.numberPath(Integer.class, table, "stDoencaRespiraDpocEnfisem");
	public final NumberPath<Integer> stDoencaRespiraNSabe = Expressions.numberPath(Integer.class, table, "stDoencaRespiraNSabe");
	public final NumberPath<Integer> stDoencaRespiraOutra = Expressions.numberPath(Integer.class, table, "stDoencaRespiraOutra");
	public final NumberPath<Integer> stDoencaRespiratoria = Expressions.numberPath(Integer.class, table, "stDoencaRespiratoria");
	public final NumberPath<Integer> stDomiciliado = Expressions.numberPath(Integer.class, table, "stDomiciliado");
	public final NumberPath<Integer> stFrequentaCreche = Expressions.numberPath(Integer.class, table, "stFrequentaCreche");
	public final NumberPath<Integer> stFrequentaCuidador = Expressions.numberPath(Integer.class, table, "stFrequentaCuidador");
	public final NumberPath<Integer> stFumante = Expressions.numberPath(Integer.class, table, "stFumante");
	public final NumberPath<Integer> stGestante = Expressions.numberPath(Integer.class, table, "stGestante");
	public final NumberPath<Integer> stHanseniase = Expressions.numberPath(Integer.class, table, "stHanseniase");
	public final NumberPath<Integer> stHigienePessoalAcesso = Expressions.numberPath(Integer.class, table, "stHigienePessoalAcesso");
	public final NumberPath<Integer> stHigPessBanho = Expressions.numberPath(Integer.class, table, "stHigPessBanho");
	public final NumberPath<Integer> stHigPessHigieneBucal = Expressions.numberPath(Integer.class, table, "stHigPessHigieneBucal");
	public final NumberPath<Integer> stHigPessOutros = Expressions.numberPath(Integer.class, table, "stHigPessOutros");
	public final NumberPath<Integer> stHigPessSanitario = Expressions.numberPath(Integer.class, table, "stHigPessSanitario");
	public final NumberPath<Integer> stHipertensaoArterial = Expressions.numberPath(Integer.class, table, "stHipertensaoArterial");
	public final NumberPath<Integer> stInfarto = Expressions.numberPath(Integer.class, table, "stInfarto");
	public final NumberPath<Integer> stInformarIdentidadeGenero = Expressions.numberPath(Integer.class, table, "stInformarIdentidadeGenero");
	public final NumberPath<Integer> stInformarOrientacaoSexual = Expressions.numberPath(Integer.class, table, "stInformarOrientacaoSexual");
	public final NumberPath<Integer> stInternacao12 = Expressions.numberPath(Integer.class, table, "stInternacao12");
	public final NumberPath<Integer> stMoradorRua = Expressions.numberPath(Integer.class, table, "stMoradorRua");
	public final NumberPath<Integer> stOrigAlimenDoacaoPopular = Expressions.numberPath(Integer.class, table, "stOrigAlimenDoacaoPopular");
	public final NumberPath<Integer> stOrigAlimenDoacaoReli = Expressions.numberPath(Integer.class, table, "stOrigAlimenDoacaoReli");
	public final NumberPath<Integer> stOrigAlimenDoacaoRest = Expressions.numberPath(Integer.class, table, "stOrigAlimenDoacaoRest");
	public final NumberPath<Integer> stOrigAlimenOutros = Expressions.numberPath(Integer.class, table, "stOrigAlimenOutros");
	public final NumberPath<Integer> stOrigAlimenRestaurantePop = Expressions.numberPath(Integer.class, table, "stOrigAlimenRestaurantePop");
	public final NumberPath<Integer> stOutraDroga = Expressions.numberPath(Integer.class, table, "stOutraDroga");
	public final NumberPath<Integer> stParticipaGrupoComunitario = Expressions.numberPath(Integer.class, table, "stParticipaGrupoComunitario");
	public final NumberPath<Integer> stPic = Expressions.numberPath(Integer.class, table, "stPic");
	public final NumberPath<Integer> stPlanoSaudePrivado = Expressions.numberPath(Integer.class, table, "stPlanoSaudePrivado");
	public final NumberPath<Integer> stProblemaRins = Expressions.numberPath(Integer.class, table, "stProblemaRins");
	public final NumberPath<Integer> stProblemaRinsInsuficiencia = Expressions.numberPath(Integer.class, table, "stProblemaRinsInsuficiencia");
	public final NumberPath<Integer> stProblemaRinsNaoSabe = Expressions.numberPath(Integer.class, table, "stProblemaRinsNaoSabe");
	public final NumberPath<Integer> stProblemaRinsOutro = Expressions.numberPath(Integer.class, table, "stProblemaRinsOutro");
	public final NumberPath<Integer> stRecebeBeneficio = Expressions.numberPath(Integer.class, table, "stRecebeBeneficio");
	public final NumberPath<Integer> stRecusaCadastro = Expressions.numberPath(Integer.class, table, "stRecusaCadastro");
	public final NumberPath<Integer> stReferenciaFamiliar = Expressions.numberPath(Integer.class, table, "stReferenciaFamiliar");
	public final NumberPath<Integer> stResponsavelFamiliar = Expressions.numberPath(Integer.class, table, "stResponsavelFamiliar");
	/**
	 * stTipoCuidadoCrianca1 to 6 read the columns that getQuery selects from
	 * stResponsCriancaAdultoResp, OutraCrian, Adolescente, Sozinha, Creche and Outro, in that
	 * order. That is also the order of the caretaker switch cases in getQuery.
	 */
	public final NumberPath<Integer> stTipoCuidadoCrianca1 = Expressions.numberPath(Integer.class, table, "stTipoCuidadoCrianca1");
	public final NumberPath<Integer> stTipoCuidadoCrianca2 = Expressions.numberPath(Integer.class, table, "stTipoCuidadoCrianca2");
	public final NumberPath<Integer> stTipoCuidadoCrianca3 = Expressions.numberPath(Integer.class, table, "stTipoCuidadoCrianca3");
	public final NumberPath<Integer> stTipoCuidadoCrianca4 = Expressions.numberPath(Integer.class, table, "stTipoCuidadoCrianca4");
	public final NumberPath<Integer> stTipoCuidadoCrianca5 = Expressions.numberPath(Integer.class, table, "stTipoCuidadoCrianca5");
	public final NumberPath<Integer> stTipoCuidadoCrianca6 = Expressions.numberPath(Integer.class, table, "stTipoCuidadoCrianca6");
	public final NumberPath<Integer> stTratamentoPsiquiatra = Expressions.numberPath(Integer.class, table, "stTratamentoPsiquiatra");
	public final NumberPath<Integer> stTuberculose = Expressions.numberPath(Integer.class, table, "stTuberculose");
	public final NumberPath<Integer> stUsaPlantaMedicinal = Expressions.numberPath(Integer.class, table, "stUsaPlantaMedicinal");
	public final NumberPath<Integer> stVisitaFamiliarFrequente = Expressions.numberPath(Integer.class, table, "stVisitaFamiliarFrequente");
	public final NumberPath<Integer> stAlimentosAcabSemDinheiro = Expressions.numberPath(Integer.class, table, "stAlimentosAcabSemDinheiro");
	/**
	 * The Java field name differs from the column it reads. The path string is
	 * stComeuQueTinhaDnheirAcab, the alias used in getQuery's select, so it is the string, not the
	 * field name, that must stay in step with the select.
	 */
	public final NumberPath<Integer> stComeuOqueTinhaDinheiroAcabou = Expressions.numberPath(Integer.class, table, "stComeuQueTinhaDnheirAcab");
	
    
    /**
     * Only forwards to VirtualFact. All path fields above are built right after this call, from
     * the table reference the superclass keeps.
     */
    public VirtualFactFichaCadastroIndividual(final SimplePath<Void> table, final SQLContext sqlContext) {
	super(table , sqlContext);
    }
    
    /**
     * Returns one query over tbFatCadIndividual, plus whatever dimension joins the chosen
     * selectors need. Every filter is ANDed in, and the rows carry the aliased columns listed at
     * the end. The early filters apply whenever their selector is set. The method still throws
     * unless getDataPeriodo() is TRUE and getPeriodo() is non-null, so no query comes back without
     * the period rules.
     */
    @Override
    public SQLQuery<Tuple> getQuery(final RelatorioFichaSeletor selectors) {
    	// In QueryDSL each later where call ANDs its predicate with the earlier ones, and joins
    	// are gathered apart from the predicates. So the blocks below only narrow this row set,
    	// whatever order they are added in.
    	SQLQuery<?> query = newQuery().from(tbFatCadIndividual);
    	
		// A null municipality id means no municipality restriction. Any non-null id keeps only
		// facts with exactly that coDimMunicipio.
		final boolean isFilterMunicipio = selectors.getIdDimMunicipio() != null;
		if (isFilterMunicipio) {
			query = query.where(tbFatCadIndividual.coDimMunicipio.eq(selectors.getIdDimMunicipio()));
		}
		
		// Same rule for the health unit: null skips the filter, and a value keeps only facts with
		// an equal coDimUnidadeSaude.
		final boolean isFilterUnidadeSaude = selectors.getIdDimUnidadeSaude() != null;
		if (isFilterUnidadeSaude) {
			query = query.where(tbFatCadIndividual.coDimUnidadeSaude.eq(selectors.getIdDimUnidadeSaude()));
		}
		
		// Only a null list skips the team filter. When the list is present, a fact whose
		// coDimEquipe equals any element of getIdsEquipePrincipalMaisEquipesVinculadas passes
		// through IN.
		final List<Long> ids = selectors.getIdsEquipePrincipalMaisEquipesVinculadas();
		final boolean isFilterEquipe = ids != null;
		if (isFilterEquipe) {
			query = query.where(tbFatCadIndividual.coDimEquipe.in(ids));
		}
		
		// The professional filter compares the fact column with IN against the value returned by
		// getIdDimProfissional, and only when that value is non-null.
		if (selectors.getIdDimProfissional() != null) {
			query = query.where(tbFatCadIndividual.coDimProfissional.in(selectors.getIdDimProfissional()));
		}
					
		// This compares the fact's own coDimCbo without a join. So it does not clash with the
		// tbDimCbo join that the OCUPACAO filter adds on coDimCboCidadao.
		if (selectors.getIdDimCbo() != null) {
			query = query.where(tbFatCadIndividual.coDimCbo.eq(selectors.getIdDimCbo()));
		}
			
		// Boolean.TRUE.equals treats a null getDataPeriodo() like false. So the else branch throws
		// when the flag is unset or false, or when the period is null, and the partly built query
		// is dropped with the exception.
		if (Boolean.TRUE.equals(selectors.getDataPeriodo()) && selectors.getPeriodo() != null) {
			// queryCidadao becomes a correlated EXISTS subquery. For each outer fact row it looks
			// for tbFatCidadao rows that point back to that fact and are valid at the period
			// start.
			SQLQuery<?> queryCidadao = newQuery().from(tbFatCidadao);
			
			// These locals shadow the fields coDimTempo and coDimTempoValidade of this class.
			// Inside this block the names refer to tbFatCidadao columns, not to the virtual table.
			final NumberPath<Long> coDimTempo = tbFatCidadao.coDimTempo;
			final NumberPath<Long> coFatCadIndividual = tbFatCidadao.coFatCadIndividual;
			final NumberPath<Long> coDimTempoValidade = tbFatCidadao.coDimTempoValidade;
			
	    	// Only the period start is used. dateToDimensaoTempo turns it into a key that is
	    	// compared with coDimTempo and coDimTempoValidade, and the same coData is reused by
	    	// the VIVO_DADO_GLOBAL subquery below.
	    	final Long coData = EsusDataUtil.dateToDimensaoTempo(selectors.getPeriodo().getDateInicial());
			// This is the correlation. The subquery refers to tbFatCadIndividual from the outer
			// FROM, so each fact row is checked only against the citizen rows tied to it.
			queryCidadao = queryCidadao.where(coFatCadIndividual.eq(tbFatCadIndividual.coSeqFatCadIndividual));
	    	// The validity window is half-open: coDimTempo <= coData < coDimTempoValidade. With
	    	// coData 100, a row with coDimTempo 90 and validade 120 passes. A row with validade
	    	// 100 fails because gt is strict. A row with coDimTempo 100 passes because loe
	    	// includes equality.
	    	queryCidadao = queryCidadao.where(
			    			coDimTempoValidade.gt(coData)
			    			.and(coDimTempo.loe(coData)));
	    	// EXISTS keeps a fact once however many citizen rows match. So this check cannot add
	    	// duplicate rows the way a join on tbFatCidadao would.
	    	query = query.where(queryCidadao.exists());
	    	
	    	// Only facts whose stFichaInativa equals 0 remain. In SQL a NULL stFichaInativa does
	    	// not satisfy eq(0), so those facts are dropped as well.
	    	query = query.where(tbFatCadIndividual.stFichaInativa.eq(0));
	    	
			// The blocks below all start from dynamicSelectorValueOf. Each treats a null or empty
			// result as no filter, so an unused selector leaves the query unchanged.
			final List<Boolean> vivoDadoGlobal = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.VIVO_DADO_GLOBAL);
			// Only a list that contains true adds the living-citizen check. A list holding only
			// false adds nothing, so choosing false does not pick out deceased or moved citizens.
			if (vivoDadoGlobal != null && vivoDadoGlobal.contains(true)) {
				// A second alias of tbFatCidadao is needed because the subquery joins the table to
				// itself. Without a distinct name, both sides would render as the same table
				// reference.
				final QTbFatCidadao tbFatCidadaoRaiz = new QTbFatCidadao("tbFatCidadaoRaiz");
	    		// The self-join pairs the citizen row of this fact with every row that shares its
	    		// coFatCidadaoRaiz. So the state checked next is read from a row of the same root,
	    		// which can be another row than the one tied to this fact.
	    		SQLQuery<?> queryCidadaoRaiz = newQuery().from(tbFatCidadao).join(tbFatCidadaoRaiz).on(tbFatCidadao.coFatCidadaoRaiz.eq(tbFatCidadaoRaiz.coFatCidadaoRaiz));
	    		// Correlates with the outer fact in the same way as the first EXISTS, through
	    		// coFatCadIndividual equal to coSeqFatCadIndividual.
	    		queryCidadaoRaiz = queryCidadaoRaiz.where(tbFatCidadao.coFatCadIndividual.eq(tbFatCadIndividual.coSeqFatCadIndividual));
	    		// The root-side row must be valid at the same coData, using the same half-open
	    		// window as the first subquery: start at or before coData, validity end after it.
	    		queryCidadaoRaiz = queryCidadaoRaiz.where(
    					tbFatCidadaoRaiz.coDimTempoValidade.gt(coData)
    					.and(tbFatCidadaoRaiz.coDimTempo.loe(coData)));
	    		// That root-side row must show stVivo = 1 and stMudou = 0. A NULL in either column
	    		// fails the check in SQL.
	    		queryCidadaoRaiz = queryCidadaoRaiz.where(tbFatCidadaoRaiz.stVivo.eq(1).and(tbFatCidadaoRaiz.stMudou.eq(0)));
	    		// This is added as a further AND. With this selector a fact needs both EXISTS
	    		// checks to hold: its own citizen row is valid, and a valid root-side row says
	    		// living and not moved.
	    		query = query.where(queryCidadaoRaiz.exists());
			}
			
			// Most yes/no selectors below follow this pattern. Each selected value becomes one
			// equality on the fact column, the sentinel Options.NULL_VALUE becomes IS NULL, and
			// all of them are ORed into one predicate. With [1, NULL_VALUE] the clause reads
			// stResponsavelFamiliar = 1 OR stResponsavelFamiliar IS NULL.
			final List<Integer> cidadaoEOResponsavelFamiliar = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.CIDADAO_E_O_RESPONSAVEL_FAMILIAR);
			if (cidadaoEOResponsavelFamiliar != null && !cidadaoEOResponsavelFamiliar.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : cidadaoEOResponsavelFamiliar) {
					// The IS NULL branch is required because an SQL comparison with NULL is not
					// true, so eq alone could not select unanswered records. A null element in the
					// list would throw NullPointerException at this equals call.
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stResponsavelFamiliar.isNull());
						continue;
					}
					// Any other value is compared as-is. With [0] only, a fact with
					// stResponsavelFamiliar 1 or NULL is left out.
					expressions.add(tbFatCadIndividual.stResponsavelFamiliar.eq(filter));
				}
				// disjunction from QueryDslSqlHelper combines the list with OR. where then ANDs
				// that single clause with everything added before.
				query = query.where(disjunction(expressions));
			}
	    	
	    	// Dimension-coded selectors pass identifier strings. So the fact is joined to the
	    	// dimension by its key and nuIdentificador is matched with IN. The inner join also
	    	// removes facts whose coDimSexo is NULL or has no dimension row.
	    	final List<String> sexo = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.SEXO);
			if (sexo != null && !sexo.isEmpty()) {
				query = query.join(tbDimSexo).on(tbDimSexo.coSeqDimSexo.eq(tbFatCadIndividual.coDimSexo));
				query = query.where(tbDimSexo.nuIdentificador.in(sexo));
			}
	    	
			// Microarea is a plain string column on the fact, so no join is needed. A fact with
			// NULL nuMicroArea does not match IN, and matching is on exact strings.
			final List<String> microarea = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.MICROAREA);
			if (microarea != null && !microarea.isEmpty()) {
				query = query.where(tbFatCadIndividual.nuMicroArea.in(microarea));
			}
			
			// Same yes/no pattern on stDesconheceMae. Selecting [0] keeps only facts stored as 0
			// and leaves out those with NULL.
			final List<Integer> desconheceNomeDaMae = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.DESCONHECE_NOME_DA_MAE);
			if (desconheceNomeDaMae != null && !desconheceNomeDaMae.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : desconheceNomeDaMae) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stDesconheceMae.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stDesconheceMae.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stDesconhecePai. Selecting both 0 and 1 still excludes NULL rows
			// unless NULL_VALUE is also in the list.
			final List<Integer> desconheceNomeDoPai = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.DESCONHECE_NOME_DO_PAI);
			if (desconheceNomeDoPai != null && !desconheceNomeDoPai.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : desconheceNomeDoPai) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stDesconhecePai.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stDesconhecePai.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stFrequentaCreche. With [NULL_VALUE] alone, the clause is just
			// stFrequentaCreche IS NULL.
			final List<Integer> frequentaEscolaOuCreche = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.FREQUENTA_ESCOLA_OU_CRECHE);
			if (frequentaEscolaOuCreche != null && !frequentaEscolaOuCreche.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : frequentaEscolaOuCreche) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stFrequentaCreche.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stFrequentaCreche.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Age-band filter. The chosen band identifiers are turned into numeric year ranges by
			// a subquery, and the fact is joined to those ranges by its computed age rather than
			// by its coDimFaixaEtaria column.
			final List<String> faixaEtaria = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.FAIXA_ETARIA);
			if (faixaEtaria != null && !faixaEtaria.isEmpty()) {
				// The subquery yields one row per selected band, with columns fx_ini and fx_fim.
				// These alias strings must match the paths built on subFaixaEtaria below, or the
				// join condition names columns the derived table lacks.
				final SQLQuery<Tuple> sqlFaixaEtaria = newQuery().from(tbDimFaixaEtaria)
					.where(tbDimFaixaEtaria.nuIdentificador.in(faixaEtaria))
					.select(
						tbDimFaixaEtaria.nuFaixaInicialAnos.as("fx_ini"),
						tbDimFaixaEtaria.nuFaixaFinalAnos.as("fx_fim")
					)
				;
				
				// Age is the difference in years from dtNascimento to the period start, which is
				// rewrapped as java.sql.Date from its millisecond time. getPeriodo() is non-null
				// here because of the branch condition.
				final NumberExpression<Integer> datediff = SQLExpressions.datediff(DatePart.year, tbFatCadIndividual.dtNascimento, new Date(selectors.getPeriodo().getDateInicial().getTime()));
				// A missing birth date yields -1 instead of NULL. Such a fact matches only a band
				// whose fx_ini is at most -1 and whose fx_fim is above -1.
				final NumberExpression<Integer> caseDate = new CaseBuilder().when(tbFatCadIndividual.dtNascimento.isNotNull()).then(datediff).otherwise(-1);
				// subFaixaEtaria is the alias of the derived table in the join. The two number
				// paths address its fx_ini and fx_fim columns by name.
				final SimplePath<Void> pathSubFaixaEtaria = Expressions.path(Void.class, "subFaixaEtaria");
				final NumberPath<Integer> pathSubFaixaEtariaFaixaInicial = Expressions.numberPath(Integer.class, pathSubFaixaEtaria, "fx_ini");
				final NumberPath<Integer> pathSubFaixaEtariaFaixaFinal = Expressions.numberPath(Integer.class, pathSubFaixaEtaria, "fx_fim");
				
				// Bands are half-open: fx_ini <= age < fx_fim. With age 34, a band from 30 to 40
				// matches and one from 20 to 30 does not. Because this is a join, a fact whose age
				// falls in two selected bands comes back once per band.
				query = query.join(sqlFaixaEtaria, pathSubFaixaEtaria).on(
						caseDate.goe(pathSubFaixaEtariaFaixaInicial)
						.and(caseDate.lt(pathSubFaixaEtariaFaixaFinal))
				);
			}
			
			// Free age ranges. Each RangeValueUnit carries a unit and an inclusive start and end.
			// Each range becomes one datediff predicate, and the predicates are ORed.
			final List<RangeValueUnit<Integer>> idade = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.IDADE);
			if (idade != null && !idade.isEmpty()) {
				// This inner join to tbDimTempo on coDimTempo drops facts without a matching tempo
				// row. The range predicates themselves use only dtNascimento and the period start.
				query = query.join(tbDimTempo).on(tbDimTempo.coSeqDimTempo.eq(tbFatCadIndividual.coDimTempo));
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final RangeValueUnit<Integer> rangeValue : idade) {
					// The unit string is resolved through UnitOption.valueOf to the DatePart that
					// datediff uses. So each entry of the list can count age in its own unit.
					final DatePart datePart = UnitOption.valueOf(rangeValue.getUnit()).getDatePart();
					// The difference runs from the birth date to the period start in the chosen
					// unit. A NULL birth date gives NULL, and BETWEEN on NULL is not true, so such
					// facts fail every range.
					final NumberExpression<Integer> datediff = SQLExpressions.datediff(datePart, tbFatCadIndividual.dtNascimento, new Date(selectors.getPeriodo().getDateInicial().getTime()));
					// BETWEEN includes both ends. With a range from 0 to 9 in a year unit, a
					// difference of 9 matches and 10 does not.
					expressions.add(datediff.between(rangeValue.getStartValue(), rangeValue.getEndValue()));
				}
				// The ranges are ORed into one clause. Ranges 0 to 9 and 60 to 120 together keep
				// facts in either span.
				query = query.where(disjunction(expressions));
			}
			
			// Same join-and-IN pattern on tbDimRacaCor. A fact whose coDimRacaCor finds no
			// dimension row is removed by the inner join.
			final List<String> racaCor = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.RACA_COR);
			if (racaCor != null && !racaCor.isEmpty()) {
				query = query.join(tbDimRacaCor).on(tbDimRacaCor.coSeqDimRacaCor.eq(tbFatCadIndividual.coDimRacaCor));
				query = query.where(tbDimRacaCor.nuIdentificador.in(racaCor));
			}
			
			// Same join-and-IN pattern for ethnicity. A fact with NULL coDimEtnia is dropped as
			// soon as this selector is used.
			final List<String> etnia = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ETNIA);
			if (etnia != null && !etnia.isEmpty()) {
				query = query.join(tbDimEtnia).on(tbDimEtnia.coSeqDimEtnia.eq(tbFatCadIndividual.coDimEtnia));
				query = query.where(tbDimEtnia.nuIdentificador.in(etnia));
			}
			
			final List<String> nacionalidade = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.NACIONALIDADE);
			if (nacionalidade != null && !nacionalidade.isEmpty()) {
				query = query.join(tbDimNacionalidade).on(tbDimNacionalidade.coSeqDimNacionalidade.eq(tbFatCadIndividual.coDimNacionalidade));
				// Unlike the other dimension filters, this one matches the dimension's
				// coNacionalidade column rather than nuIdentificador.
				query = query.where(tbDimNacionalidade.coNacionalidade.in(nacionalidade));
			}
			
			final List<String> relacaoParentescoComResponsavelFamiliar = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.RELACAO_DE_PARENTESCO_COM_RESPONSAVEL_FAMILIAR);
			if (relacaoParentescoComResponsavelFamiliar != null && !relacaoParentescoComResponsavelFamiliar.isEmpty()) {
				// Joins the kinship dimension by coDimTipoParentesco and keeps the identifiers
				// chosen for the relation to the family head.
				query = query.join(tbDimTipoParentesco).on(tbDimTipoParentesco.coSeqDimTipoParentesco.eq(tbFatCadIndividual.coDimTipoParentesco));
				query = query.where(tbDimTipoParentesco.nuIdentificador.in(relacaoParentescoComResponsavelFamiliar));
			}
			
			final List<String> ocupacao = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.OCUPACAO);
			if (ocupacao != null && !ocupacao.isEmpty()) {
				// Occupation joins tbDimCbo on coDimCboCidadao, the CBO stored for the citizen,
				// and filters by the code string nuCbo. This is the only join to tbDimCbo in the
				// method, so the alias is used once.
				query = query.join(tbDimCbo).on(tbDimCbo.coSeqDimCbo.eq(tbFatCadIndividual.coDimCboCidadao));
				query = query.where(tbDimCbo.nuCbo.in(ocupacao));
			}
			
			final List<String> qualCursoMaisElevadoQueFrequentaOuFrequentou = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.QUAL_CURSO_MAIS_ELEVADO_QUE_FREQUENTA_OU_FREQUENTOU);
			if (qualCursoMaisElevadoQueFrequentaOuFrequentou != null && !qualCursoMaisElevadoQueFrequentaOuFrequentou.isEmpty()) {
				// Schooling joins tbDimTipoEscolaridade by key. A fact with no schooling dimension
				// row drops out when this selector is set.
				query = query.join(tbDimTipoEscolaridade).on(tbDimTipoEscolaridade.coSeqDimTipoEscolaridade.eq(tbFatCadIndividual.coDimTipoEscolaridade));
				query = query.where(tbDimTipoEscolaridade.nuIdentificador.in(qualCursoMaisElevadoQueFrequentaOuFrequentou));
			}
			
			final List<String> situacaoNoMercadoDeTrabalho = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.SITUACAO_NO_MERCADO_DE_TRABALHO);
			if (situacaoNoMercadoDeTrabalho != null && !situacaoNoMercadoDeTrabalho.isEmpty()) {
				// Work-situation filter: join by coDimSituacaoTrabalho, then IN on the dimension
				// identifier.
				query = query.join(tbDimSituacaoTrabalho).on(tbDimSituacaoTrabalho.coSeqDimSituacaoTrabalho.eq(tbFatCadIndividual.coDimSituacaoTrabalho));
				query = query.where(tbDimSituacaoTrabalho.nuIdentificador.in(situacaoNoMercadoDeTrabalho));
			}
			
			// Each selected id is either the Options.NULL_VALUE sentinel, compared as a long, or
			// an id resolved to a PerguntaDetalheDbEnum constant that names one of the six
			// caretaker flag columns. The resulting predicates are ORed.
			final List<Long> criancasDe0A9AnosComQuemFica = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.CRIANCAS_DE_0_A_9_ANOS_COM_QUEM_FICA);
			if (criancasDe0A9AnosComQuemFica != null && !criancasDe0A9AnosComQuemFica.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Long idTipoCrianca : criancasDe0A9AnosComQuemFica) {
					
					// "not informed": none of the caretaker options is marked
					if (idTipoCrianca.compareTo(Options.NULL_VALUE.longValue()) == 0) {
						// Summing the six flags gives 0 only when all are 0. With flags
						// 0,0,1,0,0,0 the sum is 1 and the fact is excluded. SQL arithmetic with a
						// NULL operand yields NULL, so a fact with any NULL flag does not match
						// this branch.
						final NumberExpression<Integer> path = tbFatCadIndividual.stResponsCriancaAdultoResp
								.add(tbFatCadIndividual.stResponsCriancaOutraCrian)
								.add(tbFatCadIndividual.stResponsCriancaAdolescente)
								.add(tbFatCadIndividual.stResponsCriancaSozinha)
								.add(tbFatCadIndividual.stResponsCriancaCreche)
								.add(tbFatCadIndividual.stResponsCriancaOutro);
						// The comparison is with the sum, not with each flag. So a fact counts as
						// not informed only when every one of the six columns holds 0.
						expressions.add(path.eq(0));
						continue;
					}
					
					// If getDbEnumById returned null, the switch below would throw
					// NullPointerException, as Java does for a switch on a null enum reference.
					final PerguntaDetalheDbEnum dbEnumById = PerguntaDetalheDbEnum.getDbEnumById(idTipoCrianca);
					// Each recognised constant adds flag = 1 on its own column. So selecting the
					// adult and alone options keeps facts with either flag set.
					switch (dbEnumById) {
						case ADULTO_RESPONSAVEL:
							expressions.add(tbFatCadIndividual.stResponsCriancaAdultoResp.eq(1));
							break;
						case OUTRAS_CRIANCAS:
							expressions.add(tbFatCadIndividual.stResponsCriancaOutraCrian.eq(1));
							break;
						case ADOLESCENTE:
							expressions.add(tbFatCadIndividual.stResponsCriancaAdolescente.eq(1));
							break;
						case SOZINHA:
							expressions.add(tbFatCadIndividual.stResponsCriancaSozinha.eq(1));
							break;
						case CRECHE_CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA:
							expressions.add(tbFatCadIndividual.stResponsCriancaCreche.eq(1));
							break;
						case OUTRO_CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA:
							expressions.add(tbFatCadIndividual.stResponsCriancaOutro.eq(1));
							break;
						// Ids that map to any other constant add no predicate. If no id adds one,
						// the list passed to disjunction is empty.
						default:
							break;
					}
				}
				// One OR clause covers the whole selector and is ANDed with the rest, so caretaker
				// choices never widen the other filters.
				query = query.where(disjunction(expressions));
			}
			
			// Same yes/no pattern on stInformarOrientacaoSexual. It is separate from the
			// ORIENTACAO_SEXUAL join below, and both can apply in the same query.
			final List<Integer> desejaInformarOrientacaoSexual = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.DESEJA_INFORMAR_ORIENTACAO_SEXUAL);
			if (desejaInformarOrientacaoSexual != null && !desejaInformarOrientacaoSexual.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : desejaInformarOrientacaoSexual) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stInformarOrientacaoSexual.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stInformarOrientacaoSexual.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			final List<String> orientacaoSexual = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ORIENTACAO_SEXUAL);
			if (orientacaoSexual != null && !orientacaoSexual.isEmpty()) {
				// The dimension key column is coSeqDimTipoOrientacaoSxl, joined to the fact's
				// coDimTipoOrientacaoSexual. The chosen identifiers are then matched with IN.
				query = query.join(tbDimTipoOrientacaoSexual).on(tbDimTipoOrientacaoSexual.coSeqDimTipoOrientacaoSxl.eq(tbFatCadIndividual.coDimTipoOrientacaoSexual));
				query = query.where(tbDimTipoOrientacaoSexual.nuIdentificador.in(orientacaoSexual));
			}
			
			// Same yes/no pattern on stInformarIdentidadeGenero. With [0, 1] every answered fact
			// passes, but NULL ones do not.
			final List<Integer> desejaInformarIdentidadeDeGenero = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.DESEJA_INFORMAR_IDENTIDADE_DE_GENERO);
			if (desejaInformarIdentidadeDeGenero != null && !desejaInformarIdentidadeDeGenero.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : desejaInformarIdentidadeDeGenero) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stInformarIdentidadeGenero.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stInformarIdentidadeGenero.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			final List<String> identidadeDeGenero = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.IDENTIDADE_DE_GENERO);
			if (identidadeDeGenero != null && !identidadeDeGenero.isEmpty()) {
				// Joins the gender-identity dimension by key and keeps facts whose identifier is
				// among the selected strings.
				query = query.join(tbDimIdentidadeGenero).on(tbDimIdentidadeGenero.coSeqDimIdentidadeGenero.eq(tbFatCadIndividual.coDimIdentidadeGenero));
				query = query.where(tbDimIdentidadeGenero.nuIdentificador.in(identidadeDeGenero));
			}
			
			// Same yes/no pattern on stFrequentaCuidador, with the NULL_VALUE sentinel mapped to
			// IS NULL.
			final List<Integer> frequentaCuidadorTradicional = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.FREQUENTA_CUIDADOR_TRADICIONAL);
			if (frequentaCuidadorTradicional != null && !frequentaCuidadorTradicional.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : frequentaCuidadorTradicional) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stFrequentaCuidador.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stFrequentaCuidador.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stParticipaGrupoComunitario. Selecting [1, NULL_VALUE] keeps members
			// and unanswered records but drops facts stored as 0.
			final List<Integer> participaDeAlgumGrupoComunitario = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.PARTICIPA_DE_ALGUM_GRUPO_COMUNITARIO);
			if (participaDeAlgumGrupoComunitario != null && !participaDeAlgumGrupoComunitario.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : participaDeAlgumGrupoComunitario) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stParticipaGrupoComunitario.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stParticipaGrupoComunitario.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stPlanoSaudePrivado.
			final List<Integer> possuiPlanoDeSaudePrivado = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.POSSUI_PLANO_DE_SAUDE_PRIVADO);
			if (possuiPlanoDeSaudePrivado != null && !possuiPlanoDeSaudePrivado.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : possuiPlanoDeSaudePrivado) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stPlanoSaudePrivado.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stPlanoSaudePrivado.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stComunidadeTradicional. This flag is separate from the specific
			// community matched by the next block, and the two can be combined.
			final List<Integer> eMembroDePovoOuComunidadeTradicional = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.E_MEMBRO_DE_POVO_OU_COMUNIDADE_TRADICIONAL);
			if (eMembroDePovoOuComunidadeTradicional != null && !eMembroDePovoOuComunidadeTradicional.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : eMembroDePovoOuComunidadeTradicional) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stComunidadeTradicional.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stComunidadeTradicional.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			final List<String> qualPovoOuComunidadeTradicional = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.QUAL_POVO_OU_COMUNIDADE_TRADICIONAL);
			if (qualPovoOuComunidadeTradicional != null && !qualPovoOuComunidadeTradicional.isEmpty()) {
				// The join and the where are chained on one expression. The result is the same as
				// two separate assignments: an inner join on coDimPovoComunidadTrad and IN on
				// nuIdentificador.
				query = query.join(tbDimPovoComunidadTrad).on(tbDimPovoComunidadTrad.coSeqDimPovoComunidadTrad.eq(tbFatCadIndividual.coDimPovoComunidadTrad))
						.where(tbDimPovoComunidadTrad.nuIdentificador.in(qualPovoOuComunidadeTradicional));
			}
			
			final List<Integer> temAlgumaDeficiencia = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEM_ALGUMA_DEFICIENCIA);
			if (temAlgumaDeficiencia != null && !temAlgumaDeficiencia.isEmpty()) {
				// Unlike the yes/no selectors, this list goes straight into IN on stDeficiencia,
				// with no branch for Options.NULL_VALUE. Facts with NULL stDeficiencia therefore
				// do not match.
				query = query.where(tbFatCadIndividual.stDeficiencia.in(temAlgumaDeficiencia));
			}
			
			// Deficiency-type selector. Ids map through PerguntaDetalheDbEnum to one flag column
			// each, and a fact with any chosen flag equal to 1 passes. There is no sentinel branch
			// here.
			final List<Long> qualDeficiencia = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.QUAL_DEFICIENCIA);
			if (qualDeficiencia != null && !qualDeficiencia.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Long deficiencia : qualDeficiencia) {
					// As in the caretaker block, a null result from getDbEnumById would make this
					// switch throw NullPointerException.
					final PerguntaDetalheDbEnum perguntaDetalheDbEnum = PerguntaDetalheDbEnum.getDbEnumById(deficiencia);
					switch (perguntaDetalheDbEnum) {
						case AUDITIVA:
							expressions.add(tbFatCadIndividual.stDefiAuditiva.eq(1));
							break;
						case VISUAL:
							expressions.add(tbFatCadIndividual.stDefiVisual.eq(1));
							break;
						case INTELECTUAL_COGNITIVA:
							expressions.add(tbFatCadIndividual.stDefiIntelectualCognitiva.eq(1));
							break;
						case FISICA:
							expressions.add(tbFatCadIndividual.stDefiFisica.eq(1));
							break;
						case OUTRA_DEFICIENCIA:
							expressions.add(tbFatCadIndividual.stDefiOutra.eq(1));
							break;
						case TEA:
							expressions.add(tbFatCadIndividual.stDefiTea.eq(1));
							break;
						// Constants outside these six cases add nothing. For example, an id for a
						// respiratory option chosen here does not filter at all.
						default:
							break;
					}
				}
				query = query.where(disjunction(expressions));
			}
			
			final List<String> motivoDeSaidaDoCidadaoDoCadastro = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.MOTIVO_DE_SAIDA_DO_CIDADAO_DO_CADASTRO);
			if (motivoDeSaidaDoCidadaoDoCadastro != null && !motivoDeSaidaDoCidadaoDoCadastro.isEmpty()) {
				// Exit-reason filter: join by coDimTipoSaidaCadastro, then IN on the identifier.
				// Facts with no exit reason are dropped when this selector is set.
				query = query.join(tbDimTipoSaidaCadastro).on(tbDimTipoSaidaCadastro.coSeqDimTipoSaidaCadastro.eq(tbFatCadIndividual.coDimTipoSaidaCadastro));
				query = query.where(tbDimTipoSaidaCadastro.nuIdentificador.in(motivoDeSaidaDoCidadaoDoCadastro));
			}
			
			// Same yes/no pattern on stGestante. Selecting [1] keeps only facts with stGestante =
			// 1, and NULL ones are kept only when NULL_VALUE is also chosen.
			final List<Integer> estaGestante = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ESTA_GESTANTE);
			if (estaGestante != null && !estaGestante.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : estaGestante) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stGestante.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stGestante.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stFumante.
			final List<Integer> estaFumante = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ESTA_FUMANTE);
			if (estaFumante != null && !estaFumante.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : estaFumante) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stFumante.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stFumante.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stAlcool. With [0, NULL_VALUE] the clause is stAlcool = 0 OR
			// stAlcool IS NULL.
			final List<Integer> fazUsoDeAlcool = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.FAZ_USO_DE_ALCOOL);
			if (fazUsoDeAlcool != null && !fazUsoDeAlcool.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : fazUsoDeAlcool) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stAlcool.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stAlcool.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// The selector constant is FAZ_USO_DE_OUTRAS_DROGAS_, trailing underscore included. It
			// filters stOutraDroga with the usual pattern.
			final List<Integer> fazUsoDeOutrasDrogas = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.FAZ_USO_DE_OUTRAS_DROGAS_);
			if (fazUsoDeOutrasDrogas != null && !fazUsoDeOutrasDrogas.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : fazUsoDeOutrasDrogas) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stOutraDroga.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stOutraDroga.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stHipertensaoArterial.
			final List<Integer> temHipertensaoArterial = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEM_HIPERTENSAO_ARTERIAL);
			if (temHipertensaoArterial != null && !temHipertensaoArterial.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : temHipertensaoArterial) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stHipertensaoArterial.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stHipertensaoArterial.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern. The column is stDiabete, singular, matching its path field.
			final List<Integer> temDiabetes = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEM_DIABETES);
			if (temDiabetes != null && !temDiabetes.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : temDiabetes) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stDiabete.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stDiabete.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stAvc.
			final List<Integer> teveAvcDerrame = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEVE_AVC_DERRAME);
			if (teveAvcDerrame != null && !teveAvcDerrame.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : teveAvcDerrame) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stAvc.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stAvc.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stInfarto.
			final List<Integer> teveInfarto = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEVE_INFARTO);
			if (teveInfarto != null && !teveInfarto.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : teveInfarto) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stInfarto.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stInfarto.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stHanseniase.
			final List<Integer> estaComHanseniase = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ESTA_COM_HANSENIASE);
			if (estaComHanseniase != null && !estaComHanseniase.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : estaComHanseniase) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stHanseniase.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stHanseniase.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stTuberculose.
			final List<Integer> estaComTuberculose = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ESTA_COM_TUBERCULOSE);
			if (estaComTuberculose != null && !estaComTuberculose.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : estaComTuberculose) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stTuberculose.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stTuberculose.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stCancer.
			final List<Integer> temOuTeveCancer = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEM_OU_TEVE_CANCER);
			if (temOuTeveCancer != null && !temOuTeveCancer.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : temOuTeveCancer) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stCancer.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stCancer.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stInternacao12.
			final List<Integer> teveInternacaoNosUltimos12Meses = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEVE_INTERNACAO_NOS_ULTIMOS_12_MESES);
			if (teveInternacaoNosUltimos12Meses != null && !teveInternacaoNosUltimos12Meses.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : teveInternacaoNosUltimos12Meses) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stInternacao12.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stInternacao12.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// The mental-health diagnosis selector filters the stTratamentoPsiquiatra column,
			// using the usual equality and IS NULL pattern.
			final List<Integer> teveDiagnosticoDeAlgumProblemaDeSaudeMentalPorProfissionalDeSaude = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEVE_DIAGNOSTICO_DE_ALGUM_PROBLEMA_DE_SAUDE_MENTAL_POR_PROFISSIONAL_DE_SAUDE);
			if (teveDiagnosticoDeAlgumProblemaDeSaudeMentalPorProfissionalDeSaude != null && !teveDiagnosticoDeAlgumProblemaDeSaudeMentalPorProfissionalDeSaude.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : teveDiagnosticoDeAlgumProblemaDeSaudeMentalPorProfissionalDeSaude) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stTratamentoPsiquiatra.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stTratamentoPsiquiatra.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stAcamado.
			final List<Integer> estaAcamado = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ESTA_ACAMADO);
			if (estaAcamado != null && !estaAcamado.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : estaAcamado) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stAcamado.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stAcamado.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stDomiciliado.
			final List<Integer> estaDomiciliado = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ESTA_DOMICILIADO);
			if (estaDomiciliado != null && !estaDomiciliado.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : estaDomiciliado) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stDomiciliado.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stDomiciliado.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stUsaPlantaMedicinal.
			final List<Integer> usaPlantasMedicinais = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.USA_PLANTAS_MEDICINAIS);
			if (usaPlantasMedicinais != null && !usaPlantasMedicinais.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : usaPlantasMedicinais) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stUsaPlantaMedicinal.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stUsaPlantaMedicinal.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// This selector filters the stPic column with the usual pattern.
			final List<Integer> usaOutrasPraticasIntegrativasEComplementares = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.USA_OUTRAS_PRATICAS_INTEGRATIVAS_E_COMPLEMENTARES);
			if (usaOutrasPraticasIntegrativasEComplementares != null && !usaOutrasPraticasIntegrativasEComplementares.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : usaOutrasPraticasIntegrativasEComplementares) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stPic.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stPic.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			final List<String> sobreSeuPesoVoceSeConsidera = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.SOBRE_SEU_PESO_VOCE_SE_CONSIDERA);
			if (sobreSeuPesoVoceSeConsidera != null && !sobreSeuPesoVoceSeConsidera.isEmpty()) {
				// Weight-condition filter: join tbDimTipoCondicaoPeso by key and keep the chosen
				// identifiers.
				query = query.join(tbDimTipoCondicaoPeso).on(tbDimTipoCondicaoPeso.coSeqDimTipoCondicaoPeso.eq(tbFatCadIndividual.coDimTipoCondicaoPeso));
				query = query.where(tbDimTipoCondicaoPeso.nuIdentificador.in(sobreSeuPesoVoceSeConsidera));
			}
			
			// Same yes/no pattern on stDoencaRespiratoria. It does not check the detail flags
			// handled by the next block.
			final List<Integer> temDoencaRespiratoriaNoPulmao = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEM_DOENCA_RESPIRATORIA_NO_PULMAO);
			if (temDoencaRespiratoriaNoPulmao != null && !temDoencaRespiratoriaNoPulmao.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : temDoencaRespiratoriaNoPulmao) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stDoencaRespiratoria.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stDoencaRespiratoria.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Each chosen id picks one of four respiratory flag columns, and a fact passes when
			// any picked flag equals 1. Choosing asthma and emphysema, for example, keeps facts
			// with either flag.
			final List<Long> qualDoencaRespiratoriaNoPulmao = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.QUAL_DOENCA_RESPIRATORIA_NO_PULMAO);
			if (qualDoencaRespiratoriaNoPulmao != null && !qualDoencaRespiratoriaNoPulmao.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Long filter : qualDoencaRespiratoriaNoPulmao) {
					final PerguntaDetalheDbEnum perguntaDetalheDbEnum = PerguntaDetalheDbEnum.getDbEnumById(filter);
					switch (perguntaDetalheDbEnum) {
						case ASMA:
							expressions.add(tbFatCadIndividual.stDoencaRespiraAsma.eq(1));
							break;
						case DPOC_ENFISEMA:
							expressions.add(tbFatCadIndividual.stDoencaRespiraDpocEnfisem.eq(1));
							break;
						case OUTRO_DOENCA_RESPIRATORIA:
							expressions.add(tbFatCadIndividual.stDoencaRespiraOutra.eq(1));
							break;
						// The not-known option is a flag of its own, stDoencaRespiraNSabe. It is
						// matched like the other cases rather than through IS NULL.
						case NAO_SABE_DOENCA_RESPIRATORIA:
							expressions.add(tbFatCadIndividual.stDoencaRespiraNSabe.eq(1));
							break;
						default:
							break;
					}
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same yes/no pattern on stDoencaCardiaca.
			final List<Integer> temDoencaCardiacaDoCoracao = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEM_DOENCA_CARDIACA_DO_CORACAO);
			if (temDoencaCardiacaDoCoracao != null && !temDoencaCardiacaDoCoracao.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : temDoencaCardiacaDoCoracao) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stDoencaCardiaca.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stDoencaCardiaca.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Cardiac detail uses three flag columns. Ids for other constants fall to default and
			// add no predicate.
			final List<Long> qualDoencaCardiacaDoCoracao = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.QUAL_DOENCA_CARDIACA_DO_CORACAO);
			if (qualDoencaCardiacaDoCoracao != null && !qualDoencaCardiacaDoCoracao.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Long filter : qualDoencaCardiacaDoCoracao) {
					final PerguntaDetalheDbEnum perguntaDetalheDbEnum = PerguntaDetalheDbEnum.getDbEnumById(filter);
					switch (perguntaDetalheDbEnum) {
						case INSUFICIENCIA_CARDIACA:
							expressions.add(tbFatCadIndividual.stDoencaCardInsuficiencia.eq(1));
							break;
						case OUTRO_DOENCA_CARDIACA:
							expressions.add(tbFatCadIndividual.stDoencaCardOutro.eq(1));
							break;
						case NAO_SABE_DOENCA_CARDIACA:
							expressions.add(tbFatCadIndividual.stDoencaCardNSabe.eq(1));
							break;
						default:
							break;
					}
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same yes/no pattern on stProblemaRins.
			final List<Integer> temOuTeveProblemaNosRins = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEM_OU_TEVE_PROBLEMA_NOS_RINS);
			if (temOuTeveProblemaNosRins != null && !temOuTeveProblemaNosRins.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : temOuTeveProblemaNosRins) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stProblemaRins.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stProblemaRins.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Kidney detail maps three constants to stProblemaRinsInsuficiencia,
			// stProblemaRinsOutro and stProblemaRinsNaoSabe, each tested for 1 and ORed together.
			final List<Long> qualProblemaNosRins = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.QUAL_PROBLEMA_NOS_RINS);
			if (qualProblemaNosRins != null && !qualProblemaNosRins.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Long filter : qualProblemaNosRins) {
					final PerguntaDetalheDbEnum perguntaDetalheDbEnum = PerguntaDetalheDbEnum.getDbEnumById(filter);
					switch (perguntaDetalheDbEnum) {
					case INSUFICIENCIA_RENAL:
						expressions.add(tbFatCadIndividual.stProblemaRinsInsuficiencia.eq(1));
						break;
					case OUTRO_PROBLEMA_RINS:
						expressions.add(tbFatCadIndividual.stProblemaRinsOutro.eq(1));
						break;
					case NAO_SABE_PROBLEMA_RINS:
						expressions.add(tbFatCadIndividual.stProblemaRinsNaoSabe.eq(1));
						break;
					default:
						break;
					}
				}
				query = query.where(disjunction(expressions));
			}
			
			final List<Integer> estaEmSituacaoDeRua = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ESTA_EM_SITUACAO_DE_RUA);
			if (estaEmSituacaoDeRua != null && !estaEmSituacaoDeRua.isEmpty()) {
				// Like TEM_ALGUMA_DEFICIENCIA, this passes the list straight into IN on
				// stMoradorRua without a sentinel branch, so NULL stMoradorRua does not match.
				query = query.where(tbFatCadIndividual.stMoradorRua.in(estaEmSituacaoDeRua));
			}
			
			// Same yes/no pattern on stRecebeBeneficio.
			final List<Integer> recebeAlgumBeneficio = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.RECEBE_ALGUM_BENEFICIO);
			if (recebeAlgumBeneficio != null && !recebeAlgumBeneficio.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : recebeAlgumBeneficio) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stRecebeBeneficio.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stRecebeBeneficio.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stReferenciaFamiliar.
			final List<Integer> possuiReferenciaFamiliar = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.POSSUI_REFERENCIA_FAMILIAR);
			if (possuiReferenciaFamiliar != null && !possuiReferenciaFamiliar.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : possuiReferenciaFamiliar) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stReferenciaFamiliar.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stReferenciaFamiliar.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stAcompanhadoInstituicao.
			final List<Integer> eAcompanhadoPorOutraInstituicao = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.E_ACOMPANHADO_POR_OUTRA_INSTITUICAO);
			if (eAcompanhadoPorOutraInstituicao != null && !eAcompanhadoPorOutraInstituicao.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : eAcompanhadoPorOutraInstituicao) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stAcompanhadoInstituicao.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stAcompanhadoInstituicao.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same pattern on stVisitaFamiliarFrequente.
			final List<Integer> visitaAlgumFamiliarComFrequencia = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.VISITA_ALGUM_FAMILIAR_COM_FREQUENCIA);
			if (visitaAlgumFamiliarComFrequencia != null && !visitaAlgumFamiliarComFrequencia.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : visitaAlgumFamiliarComFrequencia) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stVisitaFamiliarFrequente.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stVisitaFamiliarFrequente.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			final List<String> tempoEmSituacaoDeRua = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEMPO_EM_SITUACAO_DE_RUA);
			if (tempoEmSituacaoDeRua != null && !tempoEmSituacaoDeRua.isEmpty()) {
				// Time-on-street filter: join tbDimTempoMoradorRua by key and keep the selected
				// identifiers. The join removes facts with no such dimension row.
				query = query.join(tbDimTempoMoradorRua).on(tbDimTempoMoradorRua.coSeqDimTempoMoradorRua.eq(tbFatCadIndividual.coDimTempoMoradorRua));
				query = query.where(tbDimTempoMoradorRua.nuIdentificador.in(tempoEmSituacaoDeRua));
			}
			
			final List<String> quantasVezesSeAlimentaAoDia = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.QUANTAS_VEZES_SE_ALIMENTA_AO_DIA);
			if (quantasVezesSeAlimentaAoDia != null && !quantasVezesSeAlimentaAoDia.isEmpty()) {
				// The dimension key column is coSeqDimFrequenciaAliment, joined to the fact's
				// coDimFrequenciaAlimentacao.
				query = query.join(tbDimFrequenciaAlimentacao).on(tbDimFrequenciaAlimentacao.coSeqDimFrequenciaAliment.eq(tbFatCadIndividual.coDimFrequenciaAlimentacao));
				query = query.where(tbDimFrequenciaAlimentacao.nuIdentificador.in(quantasVezesSeAlimentaAoDia));
			}
			
			// Food-source selector. Five constants each map to one stOrigAlimen flag, and a fact
			// passes when any chosen flag is 1.
			final List<Long> origemDaAlimentacao = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.ORIGEM_DA_ALIMENTACAO);
			if (origemDaAlimentacao != null && !origemDaAlimentacao.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Long filter : origemDaAlimentacao) {
					final PerguntaDetalheDbEnum perguntaDetalheDbEnum = PerguntaDetalheDbEnum.getDbEnumById(filter);
					switch (perguntaDetalheDbEnum) {
						case RESTAURANTE_POPULAR:
							expressions.add(tbFatCadIndividual.stOrigAlimenRestaurantePop.eq(1));
							break;
						case DOACAO_RESTAURANTE:
							expressions.add(tbFatCadIndividual.stOrigAlimenDoacaoRest.eq(1));
							break;
						case OUTROS_ORIGEM_ALIMENTACAO:
							expressions.add(tbFatCadIndividual.stOrigAlimenOutros.eq(1));
							break;
						case DOACAO_GRUPO_RELIGIOSO:
							expressions.add(tbFatCadIndividual.stOrigAlimenDoacaoReli.eq(1));
							break;
						case DOACAO_DE_POPULAR:
							expressions.add(tbFatCadIndividual.stOrigAlimenDoacaoPopular.eq(1));
							break;
						default:
							break;
					}
				}
				query = query.where(disjunction(expressions));
			}
			
			// Same yes/no pattern on stHigienePessoalAcesso.
			final List<Integer> temAcessoAHigienePessoal = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.TEM_ACESSO_A_HIGIENE_PESSOAL);
			if (temAcessoAHigienePessoal != null && !temAcessoAHigienePessoal.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Integer filter : temAcessoAHigienePessoal) {
					if (filter.equals(Options.NULL_VALUE)) {
						expressions.add(tbFatCadIndividual.stHigienePessoalAcesso.isNull());
						continue;
					}
					expressions.add(tbFatCadIndividual.stHigienePessoalAcesso.eq(filter));
				}
				query = query.where(disjunction(expressions));
			}
			
			// Hygiene detail maps four constants to the stHigPess flags. As in the other detail
			// blocks, unmatched ids add no predicate, and there is no NULL_VALUE handling.
			final List<Long> qualAcessoAHigienePessoal = selectors.dynamicSelectorValueOf(RelatorioFichaCadastroIndividualSeletores.QUAL_ACESSO_A_HIGIENE_PESSOAL);
			if (qualAcessoAHigienePessoal != null && !qualAcessoAHigienePessoal.isEmpty()) {
				final List<BooleanExpression> expressions = new ArrayList<>();
				for (final Long filter : qualAcessoAHigienePessoal) {
					final PerguntaDetalheDbEnum perguntaDetalheDbEnum = PerguntaDetalheDbEnum.getDbEnumById(filter);
					switch (perguntaDetalheDbEnum) {
					case BANHO:
						expressions.add(tbFatCadIndividual.stHigPessBanho.eq(1));
						break;
					case ACESSO_AO_SANITARIO:
						expressions.add(tbFatCadIndividual.stHigPessSanitario.eq(1));
						break;
					case HIGIENE_BUCAL:
						expressions.add(tbFatCadIndividual.stHigPessHigieneBucal.eq(1));
						break;
					case OUTROS_ACESSO_HIGIENE:
						expressions.add(tbFatCadIndividual.stHigPessOutros.eq(1));
						break;
					default:
						break;
					}
				}
				query = query.where(disjunction(expressions));
			}
    	} else {
    		// Reached when the period rules cannot be applied. Callers get an unchecked
    		// RuntimeException instead of a query that would skip the validity window and the
    		// inactive-record filter.
    		throw new RuntimeException("Relatório Ficha Cadastro Individual redebeu período!");
    	}
	    	
        // The projection lists fact columns under aliases equal to the path strings of this class,
        // which is how the fields read them. The six stResponsCrianca columns are renamed
        // stTipoCuidadoCrianca1 to 6 here. No DISTINCT is applied, so a fact repeated by the
        // age-band join appears once per matched band.
        return query.select(
    		tbFatCadIndividual.coDimCbo.as("coDimCbo"),
    		tbFatCadIndividual.coDimCboCidadao.as("coDimCboCidadao"),
    		tbFatCadIndividual.coDimEquipe.as("coDimEquipe"),
    		tbFatCadIndividual.coDimEtnia.as("coDimEtnia"),
    		tbFatCadIndividual.coDimFrequenciaAlimentacao.as("coDimFrequenciaAlimentacao"),
    		tbFatCadIndividual.coDimIdentidadeGenero.as("coDimIdentidadeGenero"),
    		tbFatCadIndividual.coDimMunicipio.as("coDimMunicipio"),
    		tbFatCadIndividual.coDimMunicipioCidadao.as("coDimMunicipioCidadao"),
    		tbFatCadIndividual.coDimNacionalidade.as("coDimNacionalidade"),
    		tbFatCadIndividual.coDimPaisNascimento.as("coDimPaisNascimento"),
    		tbFatCadIndividual.coDimProfissional.as("coDimProfissional"),
    		tbFatCadIndividual.coDimPovoComunidadTrad.as("coDimPovoComunidadTrad"),
    		tbFatCadIndividual.coDimRacaCor.as("coDimRacaCor"),
    		tbFatCadIndividual.coDimSexo.as("coDimSexo"),
    		tbFatCadIndividual.coDimSituacaoTrabalho.as("coDimSituacaoTrabalho"),
    		tbFatCadIndividual.coDimTempo.as("coDimTempo"),
    		tbFatCadIndividual.coDimTempoMoradorRua.as("coDimTempoMoradorRua"),
    		tbFatCadIndividual.coDimTempoValidade.as("coDimTempoValidade"),
    		tbFatCadIndividual.coDimTempoValidadeRecusa.as("coDimTempoValidadeRecusa"),
    		tbFatCadIndividual.coDimTipoCondicaoPeso.as("coDimTipoCondicaoPeso"),
    		tbFatCadIndividual.coDimTipoEscolaridade.as("coDimTipoEscolaridade"),
    		tbFatCadIndividual.coDimTipoFicha.as("coDimTipoFicha"),
    		tbFatCadIndividual.coDimTipoOrientacaoSexual.as("coDimTipoOrientacaoSexual"),
    		tbFatCadIndividual.coDimTipoParentesco.as("coDimTipoParentesco"),
    		tbFatCadIndividual.coDimTipoSaidaCadastro.as("coDimTipoSaidaCadastro"),
    		tbFatCadIndividual.coDimUnidadeSaude.as("coDimUnidadeSaude"),
    		tbFatCadIndividual.coDimFaixaEtaria.as("coDimFaixaEtaria"),
    		tbFatCadIndividual.coSeqFatCadIndividual.as("coSeqFatCadIndividual"),
    		tbFatCadIndividual.dtEntradaBrasil.as("dtEntradaBrasil"),
    		tbFatCadIndividual.dtNascimento.as("dtNascimento"),
    		tbFatCadIndividual.dtNaturalizacao.as("dtNaturalizacao"),
    		tbFatCadIndividual.dtObito.as("dtObito"),
    		tbFatCadIndividual.nuCns.as("nuCns"),
    		tbFatCadIndividual.nuCnsResponsavel.as("nuCnsResponsavel"),
    		tbFatCadIndividual.nuMicroArea.as("nuMicroArea"),
    		tbFatCadIndividual.nuUuidFicha.as("nuUuidFicha"),
    		tbFatCadIndividual.nuUuidFichaOrigem.as("nuUuidFichaOrigem"),
    		tbFatCadIndividual.stAcamado.as("stAcamado"),
    		tbFatCadIndividual.stAcompanhadoInstituicao.as("stAcompanhadoInstituicao"),
    		tbFatCadIndividual.stAlcool.as("stAlcool"),
    		tbFatCadIndividual.stAvc.as("stAvc"),
    		tbFatCadIndividual.stCancer.as("stCancer"),
    		tbFatCadIndividual.stComunidadeTradicional.as("stComunidadeTradicional"),
    		tbFatCadIndividual.stDefiAuditiva.as("stDefiAuditiva"),
    		tbFatCadIndividual.stDeficiencia.as("stDeficiencia"),
    		tbFatCadIndividual.stDefiFisica.as("stDefiFisica"),
    		tbFatCadIndividual.stDefiIntelectualCognitiva.as("stDefiIntelectualCognitiva"),
    		tbFatCadIndividual.stDefiOutra.as("stDefiOutra"),
    		tbFatCadIndividual.stDefiVisual.as("stDefiVisual"),
    		tbFatCadIndividual.stDefiTea.as("stDefiTea"),
    		tbFatCadIndividual.stDesconheceMae.as("stDesconheceMae"),
    		tbFatCadIndividual.stDesconhecePai.as("stDesconhecePai"),
    		tbFatCadIndividual.stDiabete.as("stDiabete"),
    		tbFatCadIndividual.stDoencaCardiaca.as("stDoencaCardiaca"),
    		tbFatCadIndividual.stDoencaCardInsuficiencia.as("stDoencaCardInsuficiencia"),
    		tbFatCadIndividual.stDoencaCardNSabe.as("stDoencaCardNSabe"),
    		tbFatCadIndividual.stDoencaCardOutro.as("stDoencaCardOutro"),
    		tbFatCadIndividual.stDoencaRespiraAsma.as("stDoencaRespiraAsma"),
    		tbFatCadIndividual.stDoencaRespiraDpocEnfisem.as("stDoencaRespiraDpocEnfisem"),
    		tbFatCadIndividual.stDoencaRespiraNSabe.as("stDoencaRespiraNSabe"),
    		tbFatCadIndividual.stDoencaRespiraOutra.as("stDoencaRespiraOutra"),
    		tbFatCadIndividual.stDoencaRespiratoria.as("stDoencaRespiratoria"),
    		tbFatCadIndividual.stDomiciliado.as("stDomiciliado"),
    		tbFatCadIndividual.stFrequentaCreche.as("stFrequentaCreche"),
    		tbFatCadIndividual.stFrequentaCuidador.as("stFrequentaCuidador"),
    		tbFatCadIndividual.stFumante.as("stFumante"),
    		tbFatCadIndividual.stGestante.as("stGestante"),
    		tbFatCadIndividual.stHanseniase.as("stHanseniase"),
    		tbFatCadIndividual.stHigienePessoalAcesso.as("stHigienePessoalAcesso"),
    		tbFatCadIndividual.stHigPessBanho.as("stHigPessBanho"),
    		tbFatCadIndividual.stHigPessHigieneBucal.as("stHigPessHigieneBucal"),
    		tbFatCadIndividual.stHigPessOutros.as("stHigPessOutros"),
    		tbFatCadIndividual.stHigPessSanitario.as("stHigPessSanitario"),
    		tbFatCadIndividual.stHipertensaoArterial.as("stHipertensaoArterial"),
    		tbFatCadIndividual.stInfarto.as("stInfarto"),
    		tbFatCadIndividual.stInformarIdentidadeGenero.as("stInformarIdentidadeGenero"),
    		tbFatCadIndividual.stInformarOrientacaoSexual.as("stInformarOrientacaoSexual"),
    		tbFatCadIndividual.stInternacao12.as("stInternacao12"),
    		tbFatCadIndividual.stMoradorRua.as("stMoradorRua"),
    		tbFatCadIndividual.stOrigAlimenDoacaoPopular.as("stOrigAlimenDoacaoPopular"),
    		tbFatCadIndividual.stOrigAlimenDoacaoReli.as("stOrigAlimenDoacaoReli"),
    		tbFatCadIndividual.stOrigAlimenDoacaoRest.as("stOrigAlimenDoacaoRest"),
    		tbFatCadIndividual.stOrigAlimenOutros.as("stOrigAlimenOutros"),
    		tbFatCadIndividual.stOrigAlimenRestaurantePop.as("stOrigAlimenRestaurantePop"),
    		tbFatCadIndividual.stOutraDroga.as("stOutraDroga"),
    		tbFatCadIndividual.stParticipaGrupoComunitario.as("stParticipaGrupoComunitario"),
    		tbFatCadIndividual.stPic.as("stPic"),
    		tbFatCadIndividual.stPlanoSaudePrivado.as("stPlanoSaudePrivado"),
    		tbFatCadIndividual.stProblemaRins.as("stProblemaRins"),
    		tbFatCadIndividual.stProblemaRinsInsuficiencia.as("stProblemaRinsInsuficiencia"),
    		tbFatCadIndividual.stProblemaRinsNaoSabe.as("stProblemaRinsNaoSabe"),
    		tbFatCadIndividual.stProblemaRinsOutro.as("stProblemaRinsOutro"),
    		tbFatCadIndividual.stRecebeBeneficio.as("stRecebeBeneficio"),
    		tbFatCadIndividual.stRecusaCadastro.as("stRecusaCadastro"),
    		tbFatCadIndividual.stReferenciaFamiliar.as("stReferenciaFamiliar"),
    		tbFatCadIndividual.stResponsavelFamiliar.as("stResponsavelFamiliar"),
    		tbFatCadIndividual.stResponsCriancaAdultoResp.as("stTipoCuidadoCrianca1"),
    		tbFatCadIndividual.stResponsCriancaOutraCrian.as("stTipoCuidadoCrianca2"),
    		tbFatCadIndividual.stResponsCriancaAdolescente.as("stTipoCuidadoCrianca3"),
    		tbFatCadIndividual.stResponsCriancaSozinha.as("stTipoCuidadoCrianca4"),
    		tbFatCadIndividual.stResponsCriancaCreche.as("stTipoCuidadoCrianca5"),
    		tbFatCadIndividual.stResponsCriancaOutro.as("stTipoCuidadoCrianca6"),
    		tbFatCadIndividual.stTratamentoPsiquiatra.as("stTratamentoPsiquiatra"),
    		tbFatCadIndividual.stTuberculose.as("stTuberculose"),
    		tbFatCadIndividual.stUsaPlantaMedicinal.as("stUsaPlantaMedicinal"),
    		tbFatCadIndividual.stVisitaFamiliarFrequente.as("stVisitaFamiliarFrequente"),
    		tbFatCadIndividual.stAlimentosAcabSemDinheiro.as("stAlimentosAcabSemDinheiro"),
    		tbFatCadIndividual.stComeuQueTinhaDnheirAcab.as("stComeuQueTinhaDnheirAcab")
    	);
    }
    
}
