/*
 * Stand-in for the maker's separate CIP editor program (effectsizeplot), which no registry
 * serves: writes and reads CIP files, here a first line "CIP" then one tab-separated line per row
 * (name, weight, effect size, standard error, lower and upper limit, sample size, overall).
 */
package effectsizeplot.core;

import effectsizeplot.input.directeffectsize.DirectESRowExtended;
import effectsizeplot.input.directeffectsize.DirectESSourceBeanExtended;

import filemanager.tools.SourceFileNotSupported;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class CipFileReaderAndWriter {

    private static final String INTESTAZIONE = "CIP";

    public String getExtension() {
        return "cip";
    }

    public String getDescription() {
        return "CIP file";
    }

    public void saveSource(CipFileWrapper wrapper, String path) throws SourceFileNotSupported {
        List<String> linee = new ArrayList<String>();
        linee.add(INTESTAZIONE);
        for (DirectESRowExtended r : wrapper.getSource().getRighe()) {
            if (r != null) {
                linee.add(r.getName().replace('\t', ' ') + "\t" + r.getWeight() + "\t" + r.getEffectSize() + "\t" + r.getStandardError()
                        + "\t" + r.getLowerLimit() + "\t" + r.getUpperLimit() + "\t" + r.getSampleSize() + "\t" + r.isOverall());
            }
        }
        try {
            Files.write(Paths.get(path), linee, StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new SourceFileNotSupported(path, ex);
        }
    }

    public CipFileWrapper readSource(String path) throws SourceFileNotSupported {
        try {
            List<String> linee = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
            if (linee.isEmpty() || !INTESTAZIONE.equals(linee.get(0))) {
                throw new SourceFileNotSupported(path, null);
            }
            DirectESSourceBeanExtended source = new DirectESSourceBeanExtended();
            for (int i = 1; i < linee.size(); i++) {
                String[] c = linee.get(i).split("\t");
                source.setRighe(i - 1, new DirectESRowExtended(c[0], Double.parseDouble(c[1]), Double.parseDouble(c[2]), Double.parseDouble(c[3]),
                        "null".equals(c[4]) ? null : Double.valueOf(c[4]), "null".equals(c[5]) ? null : Double.valueOf(c[5]),
                        Integer.parseInt(c[6]), Boolean.parseBoolean(c[7])));
            }
            return new CipFileWrapper(source, path);
        } catch (IOException | RuntimeException ex) {
            throw new SourceFileNotSupported(path, ex);
        }
    }
}
