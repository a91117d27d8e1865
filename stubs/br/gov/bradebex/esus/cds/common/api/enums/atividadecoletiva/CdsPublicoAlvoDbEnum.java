// Replacement for an enum of the outside platform that is not in this source: the target audiences of the
// collective-activity record, with ids of this replacement's own.
package br.gov.bradebex.esus.cds.common.api.enums.atividadecoletiva;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum CdsPublicoAlvoDbEnum {
    COMUNIDADE_EM_GERAL(1L),
    CRIANCA_0_A_3_ANOS(2L),
    CRIANCA_4_A_5_ANOS(3L),
    CRIANCA_6_A_11_ANOS(4L),
    ADOLESCENTE(5L),
    MULHER(6L),
    GESTANTE(7L),
    HOMEM(8L),
    FAMILIARES(9L),
    IDOSO(10L),
    PESSOAS_COM_DOENCAS_CRONICAS(11L),
    USUARIO_DE_TABACO(12L),
    USUARIO_DE_ALCOOL(13L),
    USUARIO_DE_OUTRAS_DROGAS(14L),
    PESSOAS_DE_SOFRIMENTO_MENTAL_SAUDE_MENTAL(15L),
    PROFISSIONAL_DE_EDUCACAO(16L),
    ADOLESCENTE_EM_ATENDIMENTO_SOCIOEDUCATIVO_EM_MEIO_ABERTO(17L),
    ADOLESCENTE_EM_ATENDIMENTO_SOCIOEDUCATIVO_EM_MEIO_FECHADO(18L),
    OUTROS(19L);

    private final Long id;
}
