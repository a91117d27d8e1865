/*
 * Runs the subquery of VirtualFactFichaCadastroDomiciliar against a test database and reads it
 * back the way outer queries do, as a derived table under the alias table. Rows are inserted once
 * for all tests: row 1 fills every column the class exposes, rows 2 to 5 differ in the filtered
 * columns, rows 6 to 8 each fail the period, and two dimension tables map keys to identifiers. ids
 * wraps the query for a selector from seletor in an outer query and returns the matching ids
 * sorted, so each test states which rows a selector keeps, following from the values in those
 * rows.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.cadastrodomiciliar;

import static br.gov.alnovex.report.business.impl.relatorioficha.cadastrodomiciliar.RelatorioFichaCadastroDomiciliarSeletores.*;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoImovel.tbDimTipoImovel;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimTipoSituacaoMoradia.tbDimTipoSituacaoMoradia;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCadDomiciliar.tbFatCadDomiciliar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrowsExactly;

import br.gov.alnovex.report.RelatorioFichaExample;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Periodo;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RangeValue;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual.PerguntaDetalheDbEnum;
import br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCadDomiciliar;
import br.gov.bradebex.esus.sql.query.SQLContext;

import com.querydsl.core.Tuple;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.sql.SQLQuery;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

class VirtualFactFichaCadastroDomiciliarTest {

    private static final QTbFatCadDomiciliar f = tbFatCadDomiciliar;
    /**
     * st_ativo is written and read through a path built from its column name on the fact's table
     * path.
     */
    private static final Path<Integer> ST_ATIVO = Expressions.numberPath(Integer.class, f, "st_ativo");
    /**
     * Alias shared by the subquery and the outer query; the fact's public paths are rooted at it.
     */
    private static final SimplePath<Void> TABLE = Expressions.path(Void.class, "table");
    /** The first day of the period, 2026-06-01, as a key of the time dimension. */
    private static final long DAY = 20260601L;
    /** Row 1, every column the class selects, in the order of its public paths. */
    private static final List<Object> FULL_ROW = new ArrayList<>();

    /**
     * One connection for all tests, nested ones included, closed in close.
     */
    private static Connection connection;
    private static SQLContext ctx;

    @BeforeAll
    static void insertRows() throws Exception {
        connection = RelatorioFichaExample.connect("fcd_test");
        ctx = new SQLContext(() -> connection);

        // Row 1 fills every column the class selects, each with a value of its own, so that a
        // column read back through the wrong path shows.
        final Map<String, Object> window = Map.of("coSeqFatCadDomiciliar", 1L, "coDimTempo", 20250101L, "coDimTempoValidade", 30000101L);
        // Row 1's columns in the order of the class's public fields; the window columns are fixed
        // so row 1 starts before DAY and stays valid after it, passing the period filter.
        final List<Path<?>> columns = new ArrayList<>();
        for (final Field field : VirtualFactFichaCadastroDomiciliar.class.getFields()) {
            // Each public field must share its name with a field of QTbFatCadDomiciliar, or
            // getField throws and setup fails.
            final Path<?> column = (Path<?>) QTbFatCadDomiciliar.class.getField(field.getName()).get(f);
            // n is taken before the column is added, so the field at index k gets 1000 + k: the
            // fourth gets 1003, or "v1003" for a string, unless it is a window column.
            final int n = 1000 + columns.size();
            columns.add(column);
            FULL_ROW.add(window.getOrDefault(field.getName(),
                    column.getType() == Long.class ? (Object) (long) n : column.getType() == Integer.class ? (Object) n : "v" + n));
        }
        // st_ativo is inserted as 1 but kept out of FULL_ROW, which holds only what the public
        // paths read.
        columns.add(ST_ATIVO);
        final List<Object> values = new ArrayList<>(FULL_ROW);
        values.add(1);
        RelatorioFichaExample.insert(connection, f, columns.toArray(new Path<?>[0]), values.toArray());

        // Rows 2 to 5 are valid on DAY (3 from DAY on, 2 until the day after) and differ in what
        // the filters read. Rows 6 to 8 each miss one condition of the period.
        RelatorioFichaExample.insert(connection, f, new Path<?>[] {f.coSeqFatCadDomiciliar, f.coDimTempo, f.coDimTempoValidade, ST_ATIVO,
                        f.coDimMunicipio, f.coDimUnidadeSaude, f.coDimEquipe, f.coDimProfissional, f.coDimCbo, f.nuMicroArea,
                        f.qtMorador, f.nuComodo, f.qtAnimalDomiciliar, f.stAnimalGato, f.stAnimalPassaro, f.stAnimalCachorro,
                        f.stDispEnergia, f.coDimTipoImovel, f.coDimTipoSituacaoMoradia, f.dsFiltroTipoRendaFamiliar},
                new Object[] {2L, 20250101L, DAY + 1, 1, 10L, 20L, 30L, 40L, 50L, "01", 3, 5, 2, 1, 0, 0, 1, 1L, 5L, "|1|3|"},
                new Object[] {3L, DAY, 30000101L, 1, 10L, 21L, 31L, 41L, 51L, "02", 2, 6, 3, 0, 1, 0, null, 2L, 6L, "||"},
                new Object[] {4L, 20250101L, 30000101L, 1, 11L, 20L, 32L, 40L, 52L, "03", 4, 7, 1, 0, 0, 1, 0, null, 5L, "|3|"},
                new Object[] {5L, 20250101L, 30000101L, 1, 11L, 21L, 33L, 42L, 50L, "01", 5, 8, 4, null, null, null, 1, 1L, 6L, null});
        // Each row breaks one period rule: 6 is valid only up to DAY, which is excluded; 7 starts
        // after DAY; 8 has st_ativo 0.
        RelatorioFichaExample.insert(connection, f, new Path<?>[] {f.coSeqFatCadDomiciliar, f.coDimTempo, f.coDimTempoValidade, ST_ATIVO},
                new Object[] {6L, 20250101L, DAY, 1},
                new Object[] {7L, DAY + 1, 30000101L, 1},
                new Object[] {8L, 20250101L, 30000101L, 0});

        // Surrogate keys and identifiers cross, so a filter on the key finds other rows.
        RelatorioFichaExample.insert(connection, tbDimTipoImovel, new Path<?>[] {tbDimTipoImovel.coSeqDimTipoImovel, tbDimTipoImovel.nuIdentificador},
                new Object[] {1L, "2"}, new Object[] {2L, "1"});
        // Moradia keys 5 and 6 carry identifiers "1" and "2"; rows 2 and 4 point at key 5, rows 3
        // and 5 at key 6.
        RelatorioFichaExample.insert(connection, tbDimTipoSituacaoMoradia,
                new Path<?>[] {tbDimTipoSituacaoMoradia.coSeqDimTipoSituacaoMorad, tbDimTipoSituacaoMoradia.nuIdentificador},
                new Object[] {5L, "1"}, new Object[] {6L, "2"});
    }

    @AfterAll
    static void close() throws Exception {
        // Runs after every test, nested ones included, since they share the static connection.
        connection.close();
    }

    @Test
    void selectsTheActiveRowsValidOnTheFirstDayOfThePeriodAndReadsEveryColumn() throws Exception {
        // With no filter exactly rows 1 to 5 pass: 3 starts on DAY, 2 stays valid until DAY + 1,
        // and 6 to 8 drop out.
        assertEquals(List.of(1L, 2L, 3L, 4L, 5L), ids(s -> { }));

        final VirtualFactFichaCadastroDomiciliar fact = new VirtualFactFichaCadastroDomiciliar(TABLE, ctx);
        final List<Path<?>> paths = new ArrayList<>();
        for (final Field field : VirtualFactFichaCadastroDomiciliar.class.getFields()) {
            paths.add((Path<?>) field.get(fact));
        }
        // Reads every public path over the alias from the subquery, narrowed to row 1 in the outer
        // query.
        final Tuple row = new SQLQuery<Void>(connection, ctx.getConfiguration()).select(paths.toArray(new Path<?>[0]))
                .from(fact.getQuery(seletor(s -> { })), TABLE).where(fact.coSeqFatCadDomiciliar.eq(1L)).fetchOne();
        // Every column of row 1 holds a distinct value, so equal lists show each public path reads
        // its own column.
        assertEquals(FULL_ROW, Arrays.asList(row.toArray()));
    }

    @Nested
    class Filters {

        @Test
        void narrowByPlaceTeamsAndProfessional() {
            // Each place filter matches the keys of rows 2 to 5; equipe takes a list and keeps
            // rows with either key, 31 in row 3 and 33 in row 5.
            assertEquals(List.of(2L, 3L), ids(s -> s.setIdDimMunicipio(10L)));
            assertEquals(List.of(2L, 4L), ids(s -> s.setIdDimUnidadeSaude(20L)));
            assertEquals(List.of(3L, 5L), ids(s -> s.setIdsEquipePrincipalMaisEquipesVinculadas(List.of(31L, 33L))));
            assertEquals(List.of(5L), ids(s -> s.setIdDimProfissional(42L)));
            assertEquals(List.of(2L, 5L), ids(s -> s.setIdDimCbo(50L)));
        }

        @Test
        void narrowByMicroArea() {
            // Micro-areas "02" and "03" are rows 3 and 4; several chosen values keep rows matching
            // any of them.
            assertEquals(List.of(3L, 4L), ids(s -> s.setDynamicSelectorValue(MICROAREA, List.of("02", "03"))));
        }

        @Test
        void countsAreRangesClosedAtBothEnds() {
            // Moradores are 3, 2, 4, 5 in rows 2 to 5, so 2 to 4 keeps rows 3 and 4 at both ends
            // and row 2 inside.
            assertEquals(List.of(2L, 3L, 4L), ids(s -> s.setDynamicSelectorValue(NUMERO_DE_MORADORES, List.of(new RangeValue<>(2, 4)))));
            // Cômodos are 5, 6, 7, 8, so 6 to 7 keeps rows 3 and 4.
            assertEquals(List.of(3L, 4L), ids(s -> s.setDynamicSelectorValue(NUMERO_DE_COMODOS, List.of(new RangeValue<>(6, 7)))));
            // Animal counts are 2, 3, 1, 4, so 2 to 3 keeps rows 2 and 3.
            assertEquals(List.of(2L, 3L), ids(s -> s.setDynamicSelectorValue(QUANTOS_ANIMAIS_NO_DOMICILIO, List.of(new RangeValue<>(2, 3)))));
        }

        @Test
        void dimensionFiltersMatchTheIdentifierAndCombine() {
            // Identifier "1" is key 2 of tipo de imóvel, held only by row 3; matching on the key
            // instead would give rows 2 and 5.
            assertEquals(List.of(3L), ids(s -> s.setDynamicSelectorValue(TIPO_DE_IMOVEL, List.of("1"))));
            // Two dimension filters combine with AND: tipo "2" is key 1, rows 2 and 5; situação
            // "2" is key 6, rows 3 and 5; only row 5 has both.
            assertEquals(List.of(5L), ids(s -> {
                s.setDynamicSelectorValue(TIPO_DE_IMOVEL, List.of("2"));
                s.setDynamicSelectorValue(SITUACAO_DE_MORADIA, List.of("2"));
            }));
        }

        @Test
        void energyNotInformedMeansNull() {
            // NULL_VALUE keeps only row 3, whose energy column is null; row 4, with 0, matches
            // neither value.
            assertEquals(List.of(3L), ids(s -> s.setDynamicSelectorValue(DISPONIBILIDADE_DE_ENERGIA_ELETRICA, List.of(Options.NULL_VALUE))));
            assertEquals(List.of(2L, 5L), ids(s -> s.setDynamicSelectorValue(DISPONIBILIDADE_DE_ENERGIA_ELETRICA, List.of(1))));
        }

        @Test
        void chosenAnimalsAreOred() {
            // Row 2 has the cat column set and row 3 the bird column; row 4 has only the dog
            // column and row 5 nulls, so either chosen animal is enough.
            assertEquals(List.of(2L, 3L), ids(s -> s.setDynamicSelectorValue(QUAL_ANIMAL_NO_DOMICILIO,
                    List.of(PerguntaDetalheDbEnum.GATO.getId(), PerguntaDetalheDbEnum.PASSARO.getId()))));
        }

        @Test
        void incomeDashMeansNone() {
            // "-" keeps only row 3, stored as "||"; "1" keeps row 2, "|1|3|", but not row 4's
            // "|3|" or row 5's null.
            assertEquals(List.of(3L), ids(s -> s.setDynamicSelectorValue(RENDA_FAMILIAR_SALARIO_MINIMO, List.of("-"))));
            assertEquals(List.of(2L), ids(s -> s.setDynamicSelectorValue(RENDA_FAMILIAR_SALARIO_MINIMO, List.of("1"))));
        }

        @Test
        void needsAPeriod() {
            // Without dataPeriodo TRUE and a periodo, building or running the query throws a plain
            // RuntimeException, not a subclass.
            assertThrowsExactly(RuntimeException.class, () -> ids(s -> s.setDataPeriodo(null)));
            assertThrowsExactly(RuntimeException.class, () -> ids(s -> s.setDataPeriodo(Boolean.FALSE)));
            assertThrowsExactly(RuntimeException.class, () -> ids(s -> s.setPeriodo(null)));
        }
    }

    /** A selector for the period starting on DAY, then changed by the given setup. */
    private static RelatorioFichaSeletor seletor(final Consumer<RelatorioFichaSeletor> setup) {
        final RelatorioFichaSeletor seletor = new RelatorioFichaSeletor();
        // The defaults make a valid period; setup runs after them so a test can replace or clear
        // them.
        seletor.setDataPeriodo(Boolean.TRUE);
        seletor.setPeriodo(new Periodo(Date.valueOf("2026-06-01")));
        setup.accept(seletor);
        return seletor;
    }

    /** The sorted ids of the rows getQuery selects. */
    private static List<Long> ids(final Consumer<RelatorioFichaSeletor> setup) {
        final VirtualFactFichaCadastroDomiciliar fact = new VirtualFactFichaCadastroDomiciliar(TABLE, ctx);
        // Selects only the id path over the subquery aliased as TABLE, sorted ascending so
        // expected lists compare in order.
        return new SQLQuery<Void>(connection, ctx.getConfiguration()).select(fact.coSeqFatCadDomiciliar)
                .from(fact.getQuery(seletor(setup)), TABLE).orderBy(fact.coSeqFatCadDomiciliar.asc()).fetch();
    }
}
