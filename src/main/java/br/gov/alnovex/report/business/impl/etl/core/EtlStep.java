/*
 * execute takes no input and returns nothing, so a stage can signal failure only by throwing.
 */
package br.gov.alnovex.report.business.impl.etl.core;

/**
 * Implemented by every stage class of the ETL flow. The flow executor takes the stage's bean from
 * the Spring context and calls execute.
 */
public interface EtlStep {

    void execute();
}
