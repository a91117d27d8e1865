package br.gov.alnovex.report.common.api.painelquadrosfichas;

import lombok.experimental.SuperBuilder;

/**
 * A selector whose values are ranges.
 */
@SuperBuilder(builderMethodName = "builderr")
public class DynamicSelectorRangeValue<T> extends DynamicSelector<RangeValue<T>> {
}
