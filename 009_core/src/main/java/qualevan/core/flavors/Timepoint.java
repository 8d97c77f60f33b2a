/*
 * Empty serializable type that TimepointFlavor uses as its representation class.
 */
package qualevan.core.flavors;

import java.io.Serializable;

public class Timepoint implements Serializable {
}
