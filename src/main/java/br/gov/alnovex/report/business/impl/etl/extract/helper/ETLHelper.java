/*
 * Builds LIKE patterns for the bar-delimited filter columns.
 */
package br.gov.alnovex.report.business.impl.etl.extract.helper;

public class ETLHelper {

    /**
     * The LIKE pattern that finds a value in a ds_filtro_* column. Those columns hold their values
     * between bars, as in '|1|3|', or '||' when there are none, so the empty value finds '||'.
     */
    public static String dsFilterCondition(final String value) {
        // For "3" this gives '%|3|%', which matches '|1|3|' but not '|13|'.
        return "%|" + value + "|%";
    }
}
