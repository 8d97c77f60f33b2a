/*
 * Stand-in for the maker's separate CIP editor program (effectsizeplot), which no registry
 * serves: a CIP source and the file it belongs to.
 */
package effectsizeplot.core;

import effectsizeplot.input.directeffectsize.DirectESSourceBeanExtended;

public class CipFileWrapper {

    private final DirectESSourceBeanExtended source;
    private final String path;

    public CipFileWrapper(DirectESSourceBeanExtended source, String path) {
        this.source = source;
        this.path = path;
    }

    public DirectESSourceBeanExtended getSource() {
        return source;
    }

    public String getPath() {
        return path;
    }
}
