/*
 * Checks that VirtualFactFichaCadastroIndividual turns a report selector into a subquery that
 * keeps the right fichas for a period starting on 2026-06-01. fixture() fills one connection,
 * shared through static fields, with fact rows, citizen rows carrying validity ranges, and the
 * dimension rows the filters look up. Each test starts from seletor() and may add one dynamic
 * selector value or place filter. ids() then runs getQuery as a subquery aliased TABLE and returns
 * the kept ids in ascending order. Tests only read the fixture, so they can run in any order.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.cadastroindividual;

import static br.gov.alnovex.report.RelatorioFichaExample.insert;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimCbo.tbDimCbo;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimFaixaEtaria.tbDimFaixaEtaria;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimNacionalidade.tbDimNacionalidade;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimSexo.tbDimSexo;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTempo.tbDimTempo;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCadIndividual.tbFatCadIndividual;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCidadao.tbFatCidadao;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.gov.alnovex.report.RelatorioFichaExample;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Periodo;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RangeValueUnit;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.sql.query.SQLContext;

import com.querydsl.core.Tuple;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.sql.SQLQuery;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Date;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class VirtualFactFichaCadastroIndividualTest {

    /**
     * The same alias is given to every fact built here and to from(), so the fact's column paths
     * name the columns of its own subquery.
     */
    private static final SimplePath<Void> TABLE = Expressions.path(Void.class, "table");
    /** Ficha 1 holds a distinct value in every column, by column name. */
    private static final Map<String, Object> FULL = new LinkedHashMap<>();
    private static Connection c;
    /**
     * Supplies the shared connection, so the fact built with ctx and the queries run on c see the
     * same rows.
     */
    private static SQLContext ctx;

    /*
     * The period starts on 2026-06-01. Fichas 1 to 7 are active with a citizen row valid that day
     * (ficha 2 has two, ficha 3's starts that day). 91 is inactive, 92's citizen row ends that day,
     * 93 has none and 94's starts the day after.
     */
    @BeforeAll
    static void fixture() throws Exception {
        c = RelatorioFichaExample.connect("fci_test");
        ctx = new SQLContext(() -> c);
        final var f = tbFatCadIndividual;
        int n = 0;
        // Gives each column of ficha 1 a value built from its position n, counting from 1. For
        // example, the third column gets 1003L if it is a Long, 1003 if an Integer, "v3" if a
        // String, and otherwise the date 1950-01-04. No two columns share a value, so a column
        // read back from the wrong source fails the comparison.
        for (final Path<?> column : f.getColumns()) {
            final Class<?> type = column.getType();
            n++;
            FULL.put(column.getMetadata().getName(), type == Long.class ? (Object) (1000L + n) : type == Integer.class ? (Object) (1000 + n)
                    : type == String.class ? "v" + n : Date.valueOf(LocalDate.of(1950, 1, 1).plusDays(n)));
        }
        // Both keys already exist, so the LinkedHashMap keeps their position. The values therefore
        // stay in getColumns() order, which the positional insert below relies on.
        FULL.put("coSeqFatCadIndividual", 1L);
        FULL.put("stFichaInativa", 0);
        insert(c, f, f.getColumns().toArray(new Path<?>[0]), FULL.values().toArray());

        final Long t = 20260101L;
        // Against the period start, the birth dates give ficha 2 age 20, ficha 3 age 19, ficha 4
        // age 60, ficha 5 age 59 and ficha 6 six months; ficha 7 has no birth date. Each place
        // column drops one ficha: 7 has municipio 51, 6 has unidade 61, 5 has equipe 71 and 4 has
        // profissional 81. Ficha 3 has CBO 40, but its citizen CBO is 41.
        insert(c, f, new Path<?>[] {f.coSeqFatCadIndividual, f.stFichaInativa, f.coDimTempo, f.dtNascimento, f.coDimSexo, f.coDimNacionalidade,
                f.coDimCboCidadao, f.stGestante, f.stDefiAuditiva, f.stDefiVisual, f.stResponsCriancaAdultoResp, f.stResponsCriancaOutraCrian,
                f.stResponsCriancaAdolescente, f.stResponsCriancaSozinha, f.stResponsCriancaCreche, f.stResponsCriancaOutro,
                f.coDimMunicipio, f.coDimUnidadeSaude, f.coDimEquipe, f.coDimProfissional, f.coDimCbo},
                new Object[] {2L, 0, t, day("2006-06-01"), 20L, 1L, 40L, 1, 1, 0, null, null, null, null, null, null, 50L, 60L, 70L, 80L, 41L},
                new Object[] {3L, 0, t, day("2006-06-02"), 10L, 2L, 41L, 0, 0, 1, null, null, null, null, null, null, 50L, 60L, 72L, 80L, 40L},
                new Object[] {4L, 0, t, day("1966-06-01"), 20L, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, 50L, 60L, 70L, 81L, 41L},
                new Object[] {5L, 0, t, day("1966-06-02"), null, null, null, null, null, null, 0, 0, 0, 0, 0, 1, 50L, 60L, 71L, 80L, 41L},
                new Object[] {6L, 0, t, day("2025-12-01"), null, null, null, null, null, null, 1, 0, 0, 0, 0, 0, 50L, 61L, 70L, 80L, 41L},
                new Object[] {7L, 0, t, null, null, null, null, null, null, null, null, null, null, null, null, null, 51L, 60L, 70L, 80L, 41L});
        // 91 is inactive; 92, 93 and 94 fail only on their citizen rows.
        insert(c, f, new Path<?>[] {f.coSeqFatCadIndividual, f.stFichaInativa, f.coDimTempo},
                new Object[] {91L, 1, t}, new Object[] {92L, 0, t}, new Object[] {93L, 0, t}, new Object[] {94L, 0, t});

        final var ci = tbFatCidadao;
        // Validity runs from coDimTempo, included, to coDimTempoValidade, excluded. Ficha 3,
        // starting on 20260601, is kept, while ficha 92, ending on 20260601, is dropped. Rows with
        // a null ficha take part only through their root, coFatCidadaoRaiz.
        insert(c, ci, new Path<?>[] {ci.coFatCadIndividual, ci.coDimTempo, ci.coDimTempoValidade, ci.coFatCidadaoRaiz, ci.stVivo, ci.stMudou},
                new Object[] {1L, t, 30000101L, 1L, 1, 0},
                new Object[] {2L, 20250101L, 30000101L, 2L, 1, 0},
                new Object[] {2L, t, 30000101L, 2L, 1, 0},
                new Object[] {3L, 20260601L, 30000101L, 3L, 1, 0},
                new Object[] {4L, t, 30000101L, 4L, 0, 0},
                new Object[] {null, t, 30000101L, 4L, 1, 0},        // 4's group has a living citizen
                new Object[] {5L, t, 30000101L, 5L, 0, 0},
                new Object[] {6L, t, 30000101L, 6L, 1, 1},
                new Object[] {7L, t, 30000101L, 7L, 0, 0},
                new Object[] {null, 20250101L, 20260601L, 7L, 1, 0}, // 7's living citizen row ends on the day
                new Object[] {91L, t, 30000101L, 91L, 1, 0},
                new Object[] {92L, 20250101L, 20260601L, 92L, 1, 0},
                new Object[] {94L, 20260602L, 30000101L, 94L, 1, 0});

        insert(c, tbDimTempo, new Path<?>[] {tbDimTempo.coSeqDimTempo}, new Object[] {t});
        // The FAIXA_ETARIA test shows that the end year is excluded, so age 60 falls only in
        // IDOSO.
        insert(c, tbDimFaixaEtaria, new Path<?>[] {tbDimFaixaEtaria.nuIdentificador, tbDimFaixaEtaria.nuFaixaInicialAnos, tbDimFaixaEtaria.nuFaixaFinalAnos},
                new Object[] {"CRIANCA", 0, 10}, new Object[] {"ADULTO", 20, 60}, new Object[] {"IDOSO", 60, 150});
        insert(c, tbDimSexo, new Path<?>[] {tbDimSexo.coSeqDimSexo, tbDimSexo.nuIdentificador}, new Object[] {10L, "M"}, new Object[] {20L, "F"});
        // The keys and codes cross: key 1 carries code "2" and key 2 carries code "1". A filter
        // that compared keys with codes would therefore pick the wrong ficha.
        insert(c, tbDimNacionalidade, new Path<?>[] {tbDimNacionalidade.coSeqDimNacionalidade, tbDimNacionalidade.coNacionalidade},
                new Object[] {1L, "2"}, new Object[] {2L, "1"});
        insert(c, tbDimCbo, new Path<?>[] {tbDimCbo.coSeqDimCbo, tbDimCbo.nuCbo}, new Object[] {40L, "225125"}, new Object[] {41L, "515105"});
    }

    @AfterAll
    static void close() throws Exception {
        c.close();
    }

    @Test
    void selectsActiveFichasValidOnThePeriodStartOnceAndReadsEveryColumnBack() throws Exception {
        // Ficha 2 has two valid citizen rows but must yield id 2 only once; ids() keeps
        // duplicates, so a join that multiplied rows fails here.
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 6L, 7L), ids(seletor()));

        final var fact = new VirtualFactFichaCadastroIndividual(TABLE, ctx);
        final List<Path<?>> paths = new ArrayList<>();
        // Reads every public field of the class, inherited ones included, from this instance as a
        // Path; a public field of another type makes the cast throw.
        for (final Field field : VirtualFactFichaCadastroIndividual.class.getFields()) {
            paths.add((Path<?>) field.get(fact));
        }
        final Tuple row = new SQLQuery<Void>(c, ctx.getConfiguration()).select(paths.toArray(new Path<?>[0]))
                .from(fact.getQuery(seletor()), TABLE).where(fact.coSeqFatCadIndividual.eq(1L)).fetchOne();
        // The fact exposes the six caretaker flags as stTipoCuidadoCrianca1 to 6, and this map
        // names the column each one must read; every other path is looked up under its own name.
        final Map<String, String> caretakers = Map.of("stTipoCuidadoCrianca1", "stResponsCriancaAdultoResp",
                "stTipoCuidadoCrianca2", "stResponsCriancaOutraCrian", "stTipoCuidadoCrianca3", "stResponsCriancaAdolescente",
                "stTipoCuidadoCrianca4", "stResponsCriancaSozinha", "stTipoCuidadoCrianca5", "stResponsCriancaCreche",
                "stTipoCuidadoCrianca6", "stResponsCriancaOutro");
        assertEquals(FULL.size() - 1, paths.size()); // every column but stFichaInativa
        for (final Path<?> path : paths) {
            final String name = path.getMetadata().getName();
            // For example, stTipoCuidadoCrianca2 is compared with FULL's
            // stResponsCriancaOutraCrian value. The name is passed as the failure message.
            assertEquals(FULL.get(caretakers.getOrDefault(name, name)), row.get(path), name);
        }
    }

    @Test
    void throwsWithoutAPeriod() {
        // The data period is switched on but no Periodo is set, and getQuery must reject this.
        final RelatorioFichaSeletor semPeriodo = new RelatorioFichaSeletor();
        semPeriodo.setDataPeriodo(Boolean.TRUE);
        assertThrows(RuntimeException.class, () -> new VirtualFactFichaCadastroIndividual(TABLE, ctx).getQuery(semPeriodo));
    }

    /**
     * Each test narrows the base selector, which alone keeps fichas 1 to 7.
     */
    @Nested
    class Filters {

        @Test
        void vivoKeepsFichasWhoseRootGroupHasALivingNotMovedCitizenOnTheDay() {
            // True drops ficha 5, whose only row is dead, ficha 6, whose citizen moved, and ficha
            // 7, whose living row ends on the day. Ficha 4 is kept through the living null-ficha
            // row in its root group.
            assertEquals(List.of(1L, 2L, 3L, 4L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.VIVO_DADO_GLOBAL, List.of(true))));
            assertEquals(List.of(1L, 2L, 3L, 4L, 5L, 6L, 7L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.VIVO_DADO_GLOBAL, List.of(false))));
        }

        /**
         * Ficha 1's FULL birth date is in 1950, which puts it past both bands.
         */
        @Test
        void faixaEtariaKeepsWholeYearsFromStartIncludedToEndExcluded() {
            // 2 turns 20 on the day, 3 is a day short of 20, 4 turns 60 on the day, 5 is a day short of 60, 6 is 0.
            assertEquals(List.of(2L, 5L, 6L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.FAIXA_ETARIA, List.of("CRIANCA", "ADULTO"))));
        }

        @Test
        void idadeKeepsEachRangeWithBothEndsInItsUnit() {
            // Both ends count. The 20 to 59 year range keeps ficha 2 (age 20) and ficha 5 (age 59)
            // but not ficha 4 (60) or ficha 3 (19). The 6 to 6 month range keeps ficha 6.
            assertEquals(List.of(2L, 5L, 6L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.IDADE,
                    List.of(new RangeValueUnit<>(20, 59, "ANOS"), new RangeValueUnit<>(6, 6, "MESES")))));
        }

        @Test
        void naoInformadoOfAYesNoQuestionSelectsNull() {
            // NULL_VALUE matches a null stGestante, so fichas 4 to 7 join ficha 3, which has 0.
            // Ficha 2 has 1 and is dropped.
            assertEquals(List.of(3L, 4L, 5L, 6L, 7L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.ESTA_GESTANTE, List.of(0, Options.NULL_VALUE))));
        }

        @Test
        void naoInformadoOfTheCaretakerSelectsAllSixFlagsZero() {
            // Only ficha 4 has all six flags stored as 0. Fichas 2, 3 and 7 have nulls, and fichas
            // 5 and 6 have one flag set, so null does not count as zero. The value goes through
            // longValue() because this selector takes Long values.
            assertEquals(List.of(4L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.CRIANCAS_DE_0_A_9_ANOS_COM_QUEM_FICA,
                    List.of(Options.NULL_VALUE.longValue()))));
        }

        @Test
        void detailQuestionOrsItsFlags() {
            // Ficha 2 has the auditory flag and ficha 3 the visual one; naming both keeps either,
            // so the flags are ORed.
            assertEquals(List.of(2L, 3L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.QUAL_DEFICIENCIA,
                    List.of(PerguntaDetalheDbEnum.AUDITIVA.getId(), PerguntaDetalheDbEnum.VISUAL.getId()))));
        }

        @Test
        void dimensionsMatchTheirCodes() {
            // "F" is key 20, which fichas 2 and 4 hold.
            assertEquals(List.of(2L, 4L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.SEXO, List.of("F"))));
            assertEquals(List.of(3L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.NACIONALIDADE, List.of("1"))));
            // The filter reads the citizen CBO. Ficha 2's citizen CBO is key 40, code 225125.
            // Ficha 3 has coDimCbo 40 but is not kept.
            assertEquals(List.of(2L), ids(seletor(RelatorioFichaCadastroIndividualSeletores.OCUPACAO, List.of("225125"))));
        }

        @Test
        void placeTeamProfessionalAndCboNarrow() {
            final RelatorioFichaSeletor s = seletor();
            s.setIdDimMunicipio(50L);
            // The setters accumulate on one selector. Municipio 50 drops ficha 1, which holds its
            // FULL value, and ficha 7, which has 51. Each later step then drops one more: ficha 6,
            // then 5, then 4, then 3.
            assertEquals(List.of(2L, 3L, 4L, 5L, 6L), ids(s));
            s.setIdDimUnidadeSaude(60L);
            assertEquals(List.of(2L, 3L, 4L, 5L), ids(s));
            s.setIdsEquipePrincipalMaisEquipesVinculadas(List.of(70L, 72L));
            assertEquals(List.of(2L, 3L, 4L), ids(s));
            s.setIdDimProfissional(80L);
            assertEquals(List.of(2L, 3L), ids(s));
            s.setIdDimCbo(41L);
            assertEquals(List.of(2L), ids(s));
        }
    }

    private static Date day(final String date) {
        return Date.valueOf(date);
    }

    /**
     * Base selector for every test: the period is switched on and starts on the day that the
     * fixture's ages and validity ranges are built around.
     */
    private static RelatorioFichaSeletor seletor() {
        final RelatorioFichaSeletor s = new RelatorioFichaSeletor();
        s.setDataPeriodo(Boolean.TRUE);
        s.setPeriodo(new Periodo(Date.valueOf("2026-06-01")));
        return s;
    }

    private static <T> RelatorioFichaSeletor seletor(final DynamicSelector<T> selector, final List<T> values) {
        final RelatorioFichaSeletor s = seletor();
        s.setDynamicSelectorValue(selector, values);
        return s;
    }

    /**
     * Builds a new fact on each call. The ascending order makes results comparable with the sorted
     * expected lists, and since no distinct is applied, duplicated ids would show.
     */
    private static List<Long> ids(final RelatorioFichaSeletor s) {
        final var fact = new VirtualFactFichaCadastroIndividual(TABLE, ctx);
        return new SQLQuery<Void>(c, ctx.getConfiguration()).select(fact.coSeqFatCadIndividual)
                .from(fact.getQuery(s), TABLE).orderBy(fact.coSeqFatCadIndividual.asc()).fetch();
    }
}
