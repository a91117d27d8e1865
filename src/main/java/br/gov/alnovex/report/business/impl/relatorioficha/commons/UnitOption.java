/*
 * Pairs each range unit with the Querydsl DatePart of the same span: days, months or years.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.commons;

import com.querydsl.sql.DatePart;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The units of a RangeValueUnit, named by the unit string it carries.
 */
@Getter
@AllArgsConstructor
public enum UnitOption {
    DIAS(DatePart.day),
    MESES(DatePart.month),
    ANOS(DatePart.year);

    private final DatePart datePart;
}
