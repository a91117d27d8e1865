// Replacement for a QueryDSL helper of the outside platform that is not in this source.
package br.gov.bradebex.esus.sql.query;

import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.core.types.dsl.Expressions;

import java.util.List;

public class QueryDslSqlHelper {

    /**
     * The OR of the expressions; null for an empty list, which a where clause ignores.
     */
    public static BooleanExpression disjunction(final List<BooleanExpression> expressions) {
        return Expressions.anyOf(expressions.toArray(new BooleanExpression[0]));
    }
}
