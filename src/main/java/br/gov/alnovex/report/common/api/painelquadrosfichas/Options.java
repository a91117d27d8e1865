/*
 * Immutable label-to-value lists built through Builder; SIM_NAO and SIM_NAO_NAO_INFORMADO are
 * shared Integer presets that selectors reuse.
 */
package br.gov.alnovex.report.common.api.painelquadrosfichas;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import lombok.Getter;

/**
 * The options of a selector: each label with its value, in the order they were added.
 */
@Getter
public class Options<T> {
    /**
     * The value of the "Não informado" option: the queries turn it into IS NULL.
     */
    public static final Integer NULL_VALUE = -1;

    /**
     * Shared by every selector that uses them; the map is unmodifiable, so no caller can change
     * them through getValues.
     */
    public static final Options<Integer> SIM_NAO = Options.<Integer>builder()
            .add("Sim", 1)
            .add("Não", 0)
            .build();

    public static final Options<Integer> SIM_NAO_NAO_INFORMADO = Options.<Integer>builder()
            .add("Sim", 1)
            .add("Não", 0)
            .add("Não informado", NULL_VALUE)
            .build();

    /**
     * Backed by the builder's LinkedHashMap, so getValues iterates in insertion order; a label
     * added twice keeps its first place and its last value.
     */
    private final Map<String, T> values;

    private Options(final Map<String, T> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public static class Builder<T> {
        private final Map<String, T> values = new LinkedHashMap<>();

        /**
         * Returns the builder itself so options can be chained in display order.
         */
        public Builder<T> add(final String label, final T value) {
            values.put(label, value);
            return this;
        }

        public Options<T> build() {
            return new Options<>(values);
        }
    }
}
