/*
 * Holds what each subclass needs to build its subquery: the alias path that outer reads go
 * through, and the SQL context whose connection and configuration every new query uses.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.commons;

import br.gov.bradebex.esus.sql.query.SQLContext;

import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.sql.SQLQuery;

/**
 * A query that outer queries read as a table: they run getQuery as a subquery under the alias
 * `table`, and the subclasses' public paths read its columns over that alias.
 */
public abstract class VirtualFact<T> {
    protected final SimplePath<Void> table;
    private final SQLContext sqlContext;

    public VirtualFact(final SimplePath<Void> table, final SQLContext sqlContext) {
        this.table = table;
        this.sqlContext = sqlContext;
    }

    /**
     * Each call gives a new, empty query bound to the context's connection and configuration, for
     * subclasses to build getQuery from.
     */
    protected SQLQuery<?> newQuery() {
        return new SQLQuery<Void>(sqlContext.getConnection(), sqlContext.getConfiguration());
    }

    public abstract SQLQuery<Tuple> getQuery(T selectors);
}
