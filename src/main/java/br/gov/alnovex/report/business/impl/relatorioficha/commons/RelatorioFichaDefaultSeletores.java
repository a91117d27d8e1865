/*
 * Builds selectors through their Lombok builders, setting only a label and the source of values:
 * dimensao for a static dimension, opcoes for a fixed set of options. TURNO is built once so that
 * reports can hold the very same object.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.commons;

import br.gov.alnovex.report.common.api.painelquadrosfichas.DimensaoEstaticaEnum;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorDimenssaoEstatica;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorOptions;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;

/**
 * Selectors shared by several reports, and the shapes of selector they repeat.
 */
public class RelatorioFichaDefaultSeletores {

    /**
     * Kept as one instance because RelatorioFichaSeletor looks values up by selector in a HashMap,
     * which with no equals override means by identity.
     */
    public static final DynamicSelectorDimenssaoEstatica TURNO = dimensao("Turno", DimensaoEstaticaEnum.TURNO);

    /**
     * A selector over the values of the dimension, chosen by their identifier.
     */
    public static DynamicSelectorDimenssaoEstatica dimensao(final String label, final DimensaoEstaticaEnum dimensao) {
        // filters is never set here, so getFilters gives null on selectors built by this method.
        return DynamicSelectorDimenssaoEstatica.builder()
                .label(label)
                .staticDimension(dimensao)
                .build();
    }

    public static <T> DynamicSelectorOptions<T> opcoes(final String label, final Options<T> options) {
        return DynamicSelectorOptions.<T>builder()
                .label(label)
                .options(options)
                .build();
    }
}
