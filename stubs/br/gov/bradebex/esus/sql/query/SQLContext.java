// Replacement for the SQL context of the outside platform that is not in this source: the
// connection source and the PostgreSQL templates that the virtual facts' queries run with.
package br.gov.bradebex.esus.sql.query;

import com.querydsl.sql.Configuration;
import com.querydsl.sql.PostgreSQLTemplates;

import java.sql.Connection;
import java.util.function.Supplier;

import lombok.Getter;

@Getter
public class SQLContext {
    private final Supplier<Connection> connection;
    private final Configuration configuration = new Configuration(PostgreSQLTemplates.builder().build());

    public SQLContext(final Supplier<Connection> connection) {
        this.connection = connection;
    }
}
