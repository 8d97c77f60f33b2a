/*
 * Stand-in for the maker's outside statistical-options library
 * (internovi.statisticaloptions.provider), which no registry serves: the rounding mode, kept in
 * NbPreferences.
 */
package internovi.statisticaloptions.provider;

import java.math.RoundingMode;

import org.openide.util.NbPreferences;

public class StatisticalOptionProvider {

    public static RoundingMode getRoundingMode() {
        return RoundingMode.valueOf(NbPreferences.forModule(StatisticalOptionProvider.class)
                .get("roundingMode", RoundingMode.HALF_UP.name()));
    }
}
