/*
 * Adds a unit name to a range; both bounds go to RangeValue and unit is stored as given, unchecked
 * against UnitOption.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import lombok.Getter;

/**
 * A range in a unit, named by a constant of UnitOption.
 */
@Getter
public class RangeValueUnit<T> extends RangeValue<T> {
    private final String unit;

    public RangeValueUnit(final T startValue, final T endValue, final String unit) {
        super(startValue, endValue);
        this.unit = unit;
    }
}
