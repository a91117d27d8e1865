// Replacement for the date helper of an outside common library that is not in this source.
package br.gov.braretro.common.utils.date;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public class EsusDataUtil {

    /**
     * The key of the time dimension for the day of the date, yyyyMMdd as a number.
     */
    public static Long dateToDimensaoTempo(final Date date) {
        return Long.valueOf(Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate().format(DateTimeFormatter.BASIC_ISO_DATE));
    }
}
