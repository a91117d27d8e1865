/*
 * Values are procedure codes as strings; filtersIn is any Collection, so it may hold a code twice
 * unless its builder prevents it.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.Collection;

import lombok.Getter;
import lombok.experimental.SuperBuilder;

/**
 * A selector of procedures, limited to the procedure codes in filtersIn.
 */
@Getter
@SuperBuilder
public class DynamicSelectorProcedimento extends DynamicSelector<String> {
    private final Collection<String> filtersIn;
}
