/*
 * Base of every selector; subclasses add where the values come from, and instances serve as map
 * keys by identity, since no equals is defined.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import lombok.Getter;
import lombok.experimental.SuperBuilder;

/**
 * A filter of a report, offered to the user under its label. T is the type of the values chosen
 * for it, which RelatorioFichaSeletor.dynamicSelectorValueOf hands back.
 */
@Getter
@SuperBuilder
public class DynamicSelector<T> {
    private final String label;
}
