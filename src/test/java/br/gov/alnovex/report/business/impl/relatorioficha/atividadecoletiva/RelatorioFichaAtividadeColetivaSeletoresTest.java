/*
 * Pins the selectors of the atividade coletiva report: labels and order, the options each offers,
 * the static dimension and identifiers of the activity type, the shared TURNO instance and the
 * procedure codes behind the other-procedures selector. Options are compared as lists of map
 * entries, so both order and values count.
 */
package br.gov.alnovex.report.business.impl.relatorioficha.atividadecoletiva;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import br.gov.alnovex.report.business.impl.etl.RelatorioProcedimentosMapping;
import br.gov.alnovex.report.business.impl.relatorioficha.commons.RelatorioFichaDefaultSeletores;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DimensaoEstaticaEnum;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelector;
import br.gov.alnovex.report.common.api.painelquadrosfichas.DynamicSelectorOptions;
import br.gov.alnovex.report.common.api.painelquadrosfichas.Options;
import br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva.CdsTemaReuniaoDbEnum;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class RelatorioFichaAtividadeColetivaSeletoresTest {

    @Test
    void offersTheSelectorsOfTheReport() {
        assertEquals(List.of("Turno", "Atividade", "Temas para reunião", "Público alvo", "Temas para saúde",
                "Práticas em saúde", "Práticas em saúde - Outros procedimentos coletivos",
                "Programa saúde na escola - Educação", "Programa saúde na escola - Saúde"),
                RelatorioFichaAtividadeColetivaSeletores.ALL_SELECTORS.stream().map(DynamicSelector::getLabel).toList());
        // Checked by itself because it is not in ALL_SELECTORS.
        assertEquals("Número de participantes", RelatorioFichaAtividadeColetivaSeletores.NUMERO_DE_PARTICIPANTES.getLabel());

        final List<Long> temas = new ArrayList<>();
        for (final CdsTemaReuniaoDbEnum tema : CdsTemaReuniaoDbEnum.values()) {
            temas.add(tema.getId());
        }
        // These option values are Long, and an Integer never equals a Long in List.equals, hence
        // longValue.
        temas.add(Options.NULL_VALUE.longValue());
        // The themes follow the enum's order, with the not-informed option last.
        assertEquals(temas, List.copyOf(RelatorioFichaAtividadeColetivaSeletores.TEMAS_PARA_REUNIAO.getOptions().getValues().values()));
        // For each of these four selectors the last option must be "Não informado" with the null
        // marker as a Long.
        Stream.of(RelatorioFichaAtividadeColetivaSeletores.TEMAS_PARA_REUNIAO, RelatorioFichaAtividadeColetivaSeletores.PUBLICO_ALVO,
                RelatorioFichaAtividadeColetivaSeletores.TEMAS_PARA_SAUDE, RelatorioFichaAtividadeColetivaSeletores.PRATICAS_EM_SAUDE)
                .map(selector -> List.copyOf(selector.getOptions().getValues().entrySet()))
                .forEach(options -> assertEquals(Map.entry("Não informado", Options.NULL_VALUE.longValue()), options.get(options.size() - 1)));
        // Labels carry a numbered prefix; the first in insertion order is the community option.
        assertEquals("01 - Comunidade em geral", RelatorioFichaAtividadeColetivaSeletores.PUBLICO_ALVO.getOptions().getValues().keySet().iterator().next());
        for (final DynamicSelectorOptions<Integer> pse : List.of(RelatorioFichaAtividadeColetivaSeletores.PROGRAMA_SAUDE_NA_ESCOLA_EDUCACAO,
                RelatorioFichaAtividadeColetivaSeletores.PROGRAMA_SAUDE_NA_ESCOLA_SAUDE)) {
            // Both school-program selectors offer only Sim and Não, in that order, with no
            // not-informed option.
            assertEquals(List.of(Map.entry("Sim", 1), Map.entry("Não", 0)), List.copyOf(pse.getOptions().getValues().entrySet()));
        }

        // Identifiers are strings, in this order, with "-" last.
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "-"), RelatorioFichaAtividadeColetivaSeletores.TIPO_DE_ATIVIDADE.getFilters());
        assertEquals(DimensaoEstaticaEnum.TIPO_ATIVIDADE, RelatorioFichaAtividadeColetivaSeletores.TIPO_DE_ATIVIDADE.getStaticDimension());
        // assertSame, not assertEquals: the report must reuse the shared object, since selector
        // values are looked up by identity.
        assertSame(RelatorioFichaDefaultSeletores.TURNO, RelatorioFichaAtividadeColetivaSeletores.TURNO);

        // The expected codes are the union of active and inactive procedure codes.
        final Set<String> procedimentos = new HashSet<>(RelatorioProcedimentosMapping.getInstance().atividadeColetiva());
        procedimentos.addAll(RelatorioProcedimentosMapping.getInstance().atividadeColetivaInativos());
        assertEquals(procedimentos, Set.copyOf(RelatorioFichaAtividadeColetivaSeletores.OUTROS_PROCEDIMENTOS.getFiltersIn()));
        // Set.copyOf drops duplicates, so the size check adds that filtersIn holds each code once.
        assertEquals(procedimentos.size(), RelatorioFichaAtividadeColetivaSeletores.OUTROS_PROCEDIMENTOS.getFiltersIn().size());
    }
}
