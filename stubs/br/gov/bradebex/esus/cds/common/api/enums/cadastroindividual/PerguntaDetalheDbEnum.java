// Replacement for an enum of the outside platform that is not in this source: the answer details
// that the registration reports filter on, with ids of this replacement's own.
package br.gov.bradebex.esus.cds.common.api.enums.cadastroindividual;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum PerguntaDetalheDbEnum {
    GATO(1L),
    CACHORRO(2L),
    PASSARO(3L),
    MACACO(4L),
    GALINHA(5L),
    PORCO(6L),
    REPTEIS(7L),
    OUTROS_ANIMAIS_NO_DOMICILIO_QUAIS(8L),
    ADULTO_RESPONSAVEL(9L),
    OUTRAS_CRIANCAS(10L),
    ADOLESCENTE(11L),
    SOZINHA(12L),
    CRECHE_CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA(13L),
    OUTRO_CRIANCAS_0_A_9_ANOS_COM_QUEM_FICA(14L),
    AUDITIVA(15L),
    VISUAL(16L),
    INTELECTUAL_COGNITIVA(17L),
    FISICA(18L),
    OUTRA_DEFICIENCIA(19L),
    TEA(20L),
    ASMA(21L),
    DPOC_ENFISEMA(22L),
    OUTRO_DOENCA_RESPIRATORIA(23L),
    NAO_SABE_DOENCA_RESPIRATORIA(24L),
    INSUFICIENCIA_CARDIACA(25L),
    OUTRO_DOENCA_CARDIACA(26L),
    NAO_SABE_DOENCA_CARDIACA(27L),
    INSUFICIENCIA_RENAL(28L),
    OUTRO_PROBLEMA_RINS(29L),
    NAO_SABE_PROBLEMA_RINS(30L),
    RESTAURANTE_POPULAR(31L),
    DOACAO_RESTAURANTE(32L),
    DOACAO_GRUPO_RELIGIOSO(33L),
    DOACAO_DE_POPULAR(34L),
    OUTROS_ORIGEM_ALIMENTACAO(35L),
    BANHO(36L),
    ACESSO_AO_SANITARIO(37L),
    HIGIENE_BUCAL(38L),
    OUTROS_ACESSO_HIGIENE(39L);

    private final Long id;

    public static PerguntaDetalheDbEnum getDbEnumById(final Long id) {
        for (final PerguntaDetalheDbEnum value : values()) {
            if (value.id.equals(id)) {
                return value;
            }
        }
        return null;
    }
}
