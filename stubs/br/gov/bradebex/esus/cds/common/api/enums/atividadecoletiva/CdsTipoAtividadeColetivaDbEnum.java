// Replacement for an enum of the outside platform that is not in this source: the types of collective activity of the
// collective-activity record, with ids of this replacement's own.
package br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum CdsTipoAtividadeColetivaDbEnum {
    REUNIAO_DE_EQUIPE(1L),
    REUNIAO_COM_OUTRAS_EQUIPES_DE_SAUDE(2L),
    REUNIAO_INTERSETORIAL_CONSELHO_LOCAL_DE_SAUDE_CONTROLE(3L),
    EDUCACAO_EM_SAUDE(4L),
    ATENDIMENTO_EM_GRUPO(5L),
    AVALIACAO_PROCEDIMENTO_COLETIVO(6L),
    MOBILIZACAO_SOCIAL(7L);

    private final Long id;
}
