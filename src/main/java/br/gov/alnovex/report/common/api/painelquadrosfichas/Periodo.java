/*
 * Holds the first day of a report period, the only part of the period this type carries.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class Periodo {
    private final Date dateInicial;
}
