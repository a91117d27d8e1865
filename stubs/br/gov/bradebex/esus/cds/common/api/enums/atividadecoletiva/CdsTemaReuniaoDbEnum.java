// Replacement for an enum of the outside platform that is not in this source: the meeting themes of the
// collective-activity record, with ids of this replacement's own.
package br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum CdsTemaReuniaoDbEnum {
    QUESTOES_ADMINISTRATIVAS_FUNCIONAMENTO(1L),
    PROCESSOS_DE_TRABALHO(2L),
    DIAGNOSTICO_DO_TERRITORIO_MONITORAMENTO_DO_TERRITORIO(3L),
    PLANEJAMENTO_MONITORAMENTO_DAS_ACOES_DA_EQUIPE(4L),
    DISCUSSAO_DE_CASO_PROJETO_TERAPEUTICO_SINGULAR(5L),
    EDUCACAO_PERMANENTE(6L),
    VIGILANCIA_EM_SAUDE(7L),
    OUTROS(8L);

    private final Long id;
}
