/*
 * Adds nothing to StringLevelsCounter; it gives effect-size category counts their own type.
 */
package qualevan.analysis.variables;

import qualevan.application.tools.StringLevelsCounter;

public class EffectSizeCategoryCounter extends StringLevelsCounter {
}
