/*
 * Runs the report selectors and two virtual facts end to end against a live database. main first
 * prints every collective-activity selector, with whatever each kind of selector exposes. connect
 * then recreates a schema from schema.sql and returns the open connection, and insert loads a few
 * household, individual, citizen and age-band rows. A RelatorioFichaSeletor carrying one date and
 * two filters is handed to each virtual fact, and the getQuery subquery is selected from under the
 * alias table. One connection serves the inserts, the SQLContext and both queries, so all of them
 * see the freshly created schema.
 */
package br.gov.alnovex.report;

import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbDimFaixaEtaria.tbDimFaixaEtaria;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCadDomiciliar.tbFatCadDomiciliar;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCadIndividual.tbFatCadIndividual;
import static br.gov.bradebex.esus.persistence.querydslsql.meta.q4.QTbFatCidadao.tbFatCidadao;

import br.gov.alnovex.report.business.impl.relatorioficha.atividadecoletiva.RelatorioFichaAtividadeColetivaSeletores;
import br.gov.alnovex.report.business.impl.relatorioficha.cadastrodomiciliar.RelatorioFichaCadastroDomiciliarSeletores;
import br.gov.alnovex.report.business.impl.relatorioficha.cadastrodomiciliar.VirtualFactFichaCadastroDomiciliar;
import br.gov.alnovex.report.business.impl.relatorioficha.cadastroindividual.RelatorioFichaCadastroIndividualSeletores;
import br.gov.alnovex.report.business.impl.relatorioficha.cadastroindividual.VirtualFactFichaCadastroIndividual;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorOptions;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorProcedimento;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Periodo;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RangeValue;
import br.gov.alnovex.report.common.api.painelquadrosfichas.RelatorioFichaSeletor;
import br.gov.bradebex.esus.sql.query.SQLContext;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.dsl.Expressions;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.sql.RelationalPath;
import com.querydsl.sql.SQLQuery;
import com.querydsl.sql.SQLTemplates;
import com.querydsl.sql.dml.SQLInsertClause;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.postgresql.ds.PGSimpleDataSource;

/**
 * Shows the report classes at work: prints the collective-activity selectors, then creates the
 * schema and a few rows in a database schema of its own and prints what the two virtual facts
 * select for one period and a few filters. The database is the one REPORT_DB_URL names.
 */
public class RelatorioFichaExample {

    public static void main(final String[] args) throws Exception {
        // A selector that matches none of the three kinds tested below prints only its label.
        for (final DynamicSelector<?> selector : RelatorioFichaAtividadeColetivaSeletores.ALL_SELECTORS) {
            System.out.println(selector.getLabel());
            if (selector instanceof DynamicSelectorOptions<?> options) {
                // getValues is keyed by label, so the lambda receives the label and then the
                // value, and it prints them the other way round, value before label.
                options.getOptions().getValues().forEach((label, value) -> System.out.println("    " + value + " - " + label));
            } else if (selector instanceof DynamicSelectorDimenssaoEstatica dimensao) {
                System.out.println("    " + dimensao.getStaticDimension() + " " + dimensao.getFilters());
            } else if (selector instanceof DynamicSelectorProcedimento procedimento) {
                System.out.println("    " + procedimento.getFiltersIn());
            }
        }

        // This try block closes the connection after both queries; connect hands it over open and
        // never closes it itself.
        try (Connection connection = connect("relatorio_ficha_exemplo")) {
            // The supplier returns this one connection every time, so whatever runs through
            // SQLContext shares the search_path that connect set.
            final SQLContext sqlContext = new SQLContext(() -> connection);
            // st_ativo is reached by its name through Expressions.numberPath instead of a field of
            // tbFatCadDomiciliar. The resident counts are 3, 7 and 2. Row 2's 7 lies outside the
            // range 1 to 4 set on the selector below. Row 3's coDimTempoValidade of 20260301 is
            // lower than the 30000101 of the other two rows. Row 1 is the one row with neither
            // difference.
            insert(connection, tbFatCadDomiciliar, new Path<?>[] {tbFatCadDomiciliar.coSeqFatCadDomiciliar, tbFatCadDomiciliar.coDimTempo, tbFatCadDomiciliar.coDimTempoValidade,
                            Expressions.numberPath(Integer.class, tbFatCadDomiciliar, "st_ativo"), tbFatCadDomiciliar.qtMorador, tbFatCadDomiciliar.nuMicroArea},
                    new Object[] {1L, 20260101L, 30000101L, 1, 3, "01"},
                    new Object[] {2L, 20260101L, 30000101L, 1, 7, "02"},
                    new Object[] {3L, 20250101L, 20260301L, 1, 2, "01"});
            // On 2026-06-01 these birth dates give ages of 36, 6 and 41. Only row 10 is both
            // inside the 20 to 60 years of the ADULTO band inserted below and marked
            // stFichaInativa 0, which is what the second heading asks for.
            insert(connection, tbFatCadIndividual, new Path<?>[] {tbFatCadIndividual.coSeqFatCadIndividual, tbFatCadIndividual.stFichaInativa, tbFatCadIndividual.dtNascimento, tbFatCadIndividual.nuCns},
                    new Object[] {10L, 0, Date.valueOf("1990-05-10"), "700000000000001"},
                    new Object[] {11L, 0, Date.valueOf("2020-02-01"), "700000000000002"},
                    new Object[] {12L, 1, Date.valueOf("1985-01-20"), "700000000000003"});
            // Each individual row gets a tbFatCidadao row that carries its key in
            // coFatCadIndividual, with the same time and validity values for all three.
            insert(connection, tbFatCidadao, new Path<?>[] {tbFatCidadao.coFatCadIndividual, tbFatCidadao.coDimTempo, tbFatCidadao.coDimTempoValidade},
                    new Object[] {10L, 20260101L, 30000101L},
                    new Object[] {11L, 20260101L, 30000101L},
                    new Object[] {12L, 20260101L, 30000101L});
            // This single band is the one that the FAIXA_ETARIA value ADULTO names, through
            // nuIdentificador.
            insert(connection, tbDimFaixaEtaria, new Path<?>[] {tbDimFaixaEtaria.nuIdentificador, tbDimFaixaEtaria.nuFaixaInicialAnos, tbDimFaixaEtaria.nuFaixaFinalAnos},
                    new Object[] {"ADULTO", 20, 60});

            // The same selector object goes to both virtual facts below, and it holds the
            // household filter and the individual filter alike.
            final RelatorioFichaSeletor seletor = new RelatorioFichaSeletor();
            seletor.setDataPeriodo(Boolean.TRUE);
            seletor.setPeriodo(new Periodo(Date.valueOf("2026-06-01")));
            seletor.setDynamicSelectorValue(RelatorioFichaCadastroDomiciliarSeletores.NUMERO_DE_MORADORES, List.of(new RangeValue<>(1, 4)));
            seletor.setDynamicSelectorValue(RelatorioFichaCadastroIndividualSeletores.FAIXA_ETARIA, List.of("ADULTO"));

            // This is the alias the subquery gets in each from. Each virtual fact is built on this
            // same path, so its columns resolve against that alias.
            final SimplePath<Void> table = Expressions.path(Void.class, "table");
            System.out.println("Cadastros domiciliares com 1 a 4 moradores em 01/06/2026:");
            final VirtualFactFichaCadastroDomiciliar domiciliar = new VirtualFactFichaCadastroDomiciliar(table, sqlContext);
            // A new SQLQuery is built for each report, using the SQLContext configuration that the
            // virtual facts were also given.
            new SQLQuery<Void>(connection, sqlContext.getConfiguration())
                    .select(domiciliar.coSeqFatCadDomiciliar, domiciliar.nuMicroArea, domiciliar.qtMorador)
                    .from(domiciliar.getQuery(seletor), table)
                    .fetch()
                    .forEach(System.out::println);

            System.out.println("Cadastros individuais ativos, de 20 a 59 anos, em 01/06/2026:");
            final VirtualFactFichaCadastroIndividual individual = new VirtualFactFichaCadastroIndividual(table, sqlContext);
            new SQLQuery<Void>(connection, sqlContext.getConfiguration())
                    .select(individual.coSeqFatCadIndividual, individual.nuCns, individual.dtNascimento)
                    .from(individual.getQuery(seletor), table)
                    .fetch()
                    .forEach(System.out::println);
        }
    }

    /**
     * Inserts the rows, each with its values in the order of the columns.
     */
    public static void insert(final Connection connection, final RelationalPath<?> table, final Path<?>[] columns, final Object[]... rows) {
        // One insert statement is built and run for each row. Every row must have as many values
        // as there are columns, in the same order.
        for (final Object[] row : rows) {
            // SQLTemplates.DEFAULT renders the statement, not the configuration of any SQLContext.
            new SQLInsertClause(connection, SQLTemplates.DEFAULT, table).columns(columns).values(row).execute();
        }
    }

    /**
     * Connects to the database that REPORT_DB_URL names and makes the schema given here, new and
     * with the report tables, the one the connection works in.
     */
    public static Connection connect(final String schema) throws SQLException, IOException {
        // Without REPORT_DB_URL, the connection goes to a local PostgreSQL database named test as
        // user postgres.
        final String url = System.getenv().getOrDefault("REPORT_DB_URL", "jdbc:postgresql://127.0.0.1:5432/test?user=postgres");
        final PGSimpleDataSource dataSource = new PGSimpleDataSource();
        dataSource.setURL(url);
        final Connection connection = dataSource.getConnection();
        try (Statement statement = connection.createStatement();
             InputStream tables = RelatorioFichaExample.class.getResourceAsStream("/schema.sql")) {
            // Dropping the schema with CASCADE and then creating it again means every run starts
            // from an empty schema, without the rows of any earlier run.
            statement.execute("DROP SCHEMA IF EXISTS " + schema + " CASCADE");
            statement.execute("CREATE SCHEMA " + schema);
            // search_path makes unqualified names resolve to the new schema, both in schema.sql
            // and in every later statement on this connection.
            statement.execute("SET search_path TO " + schema);
            // schema.sql must be on the classpath, because getResourceAsStream returns null
            // otherwise. Its whole text is read as UTF-8 and sent as one statement.
            statement.execute(new String(tables.readAllBytes(), StandardCharsets.UTF_8));
        }
        return connection;
    }
}
