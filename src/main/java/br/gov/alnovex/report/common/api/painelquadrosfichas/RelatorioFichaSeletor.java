/*
 * Mutable request bean filled through setters before a query is built; the fixed fields use Lombok
 * accessors, while selector values sit in a map reachable only through the two typed methods.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * What a report request selects: the place, team, professional and period, and the values chosen
 * for each dynamic selector.
 */
@Getter
@Setter
public class RelatorioFichaSeletor {
    private Long idDimMunicipio;
    private Long idDimUnidadeSaude;
    private Long idDimProfissional;
    private Long idDimCbo;
    private List<Long> idsEquipePrincipalMaisEquipesVinculadas;
    private Boolean dataPeriodo;
    private Periodo periodo;
    @Getter(lombok.AccessLevel.NONE)
    @Setter(lombok.AccessLevel.NONE)
    private final Map<DynamicSelector<?>, List<?>> dynamicSelectorValues = new HashMap<>();

    /**
     * The values chosen for the selector, or null when none were set.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> dynamicSelectorValueOf(final DynamicSelector<T> selector) {
        // The unchecked cast holds because the setter only stores a List<T> under a
        // DynamicSelector<T>.
        return (List<T>) dynamicSelectorValues.get(selector);
    }

    public <T> void setDynamicSelectorValue(final DynamicSelector<T> selector, final List<T> values) {
        // A second call for the same selector replaces the earlier list.
        dynamicSelectorValues.put(selector, values);
    }
}
