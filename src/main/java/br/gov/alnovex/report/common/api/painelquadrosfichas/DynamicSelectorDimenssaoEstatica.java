/*
 * Fixes the value type to String, the dimension's identifiers; filters is optional and stays null
 * unless the builder sets it.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.List;

import lombok.Getter;
import lombok.experimental.SuperBuilder;

/**
 * A selector over the values of a static dimension, chosen by their identifier.
 */
@Getter
@SuperBuilder
public class DynamicSelectorDimenssaoEstatica extends DynamicSelector<String> {
    private final List<String> filters;
    private final DimensaoEstaticaEnum staticDimension;
}
