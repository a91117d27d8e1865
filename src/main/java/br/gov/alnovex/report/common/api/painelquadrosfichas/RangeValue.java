/*
 * An immutable pair of bounds; the cadastro domiciliar filters include both ends.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class RangeValue<T> {
    private final T startValue;
    private final T endValue;
}
