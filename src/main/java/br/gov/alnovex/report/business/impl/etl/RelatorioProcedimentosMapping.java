/*
 * Loads relatorio-procedimentos.properties once, when the class initializes, into one shared
 * instance. The comma-separated value of each key becomes a list of procedure codes.
 */
package br.gov.alnovex.report.business.impl.etl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Properties;

/**
 * The procedure codes that the reports group together, read from relatorio-procedimentos.properties.
 */
public class RelatorioProcedimentosMapping {
    private static final RelatorioProcedimentosMapping INSTANCE = new RelatorioProcedimentosMapping();

    private final Properties procedimentos = new Properties();

    private RelatorioProcedimentosMapping() {
        // If the resource is missing, the stream is null and load throws, so class initialization
        // fails. Properties.load reads the stream as ISO-8859-1.
        try (InputStream in = RelatorioProcedimentosMapping.class.getResourceAsStream("/relatorio-procedimentos.properties")) {
            procedimentos.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static RelatorioProcedimentosMapping getInstance() {
        return INSTANCE;
    }

    /**
     * The current procedure codes of collective activities.
     */
    public List<String> atividadeColetiva() {
        return codes("atividadeColetiva");
    }

    /**
     * The procedure codes of collective activities that are no longer in use.
     */
    public List<String> atividadeColetivaInativos() {
        return codes("atividadeColetivaInativos");
    }

    private List<String> codes(final String key) {
        // If the key is missing, getProperty returns null and split throws. Values are not
        // trimmed, and split drops trailing empty entries: "A, B," gives ["A", " B"]. The returned
        // list cannot be modified.
        return List.of(procedimentos.getProperty(key).split(","));
    }
}
