/*
 * Keeps T open, so chosen values share the type of the Options values, such as Integer for
 * SIM_NAO.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import lombok.Getter;
import lombok.experimental.SuperBuilder;

/**
 * A selector whose values are chosen from a fixed set of labelled options.
 */
@Getter
@SuperBuilder
public class DynamicSelectorOptions<T> extends DynamicSelector<T> {
    private final Options<T> options;
}
