/*
 * Stand-in for the maker's outside forest-plot library (forestplot.api), which no registry serves:
 * the text columns shown left of a forest plot.
 */
package forestplot.api;

import formattazione.numeri.MyNumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.openide.util.NbBundle;

public class ColoumnDescripotrsFactory {

    /** One text column: its title and the text of each row. */
    public static class Colonna {

        private final String titolo;
        private final Function<IForestPlotRow, String> testo;

        public Colonna(String titolo, Function<IForestPlotRow, String> testo) {
            this.titolo = titolo;
            this.testo = testo;
        }

        public String getTitolo() {
            return titolo;
        }

        public String getTesto(IForestPlotRow row) {
            return testo.apply(row);
        }
    }

    /** Name, effect size, limits, p value and weight, numbers written by the given formatter. */
    public static List<Colonna> generateStandardMetaAnalisyDescriptors(final MyNumberFormatter nf) {
        List<Colonna> colonne = new ArrayList<Colonna>();
        colonne.add(new Colonna(titolo("name"), r -> r.getName()));
        colonne.add(new Colonna(titolo("es"), r -> numero(nf, r.getEffectSize())));
        colonne.add(new Colonna(titolo("lower"), r -> numero(nf, r.getLowerLimit())));
        colonne.add(new Colonna(titolo("upper"), r -> numero(nf, r.getUpperLimit())));
        colonne.add(new Colonna(titolo("p"), r -> numero(nf, r.getPValue())));
        colonne.add(new Colonna(titolo("weight"), r -> nf.to2d(r.getWeight())));
        return colonne;
    }

    private static String titolo(String key) {
        return NbBundle.getMessage(ColoumnDescripotrsFactory.class, "column." + key);
    }

    private static String numero(MyNumberFormatter nf, Double d) {
        return d == null ? "" : nf.to3d(d);
    }
}
