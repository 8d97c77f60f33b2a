/*
 * Abstract paired binary format taking event and non-event counts for groups A and B plus a
 * correlation; it forwards all of them unchanged to the shared matched/longitudinal/crossover
 * base.
 */
package qualevan.effectsize.implementations.binary;

import qualevan.effectsize.implementations.ABinaryMatchedVsLongitudinalVsCrossESFormat;

@SuppressWarnings("serial")
public abstract class ABinaryMLCTwoRiskES extends ABinaryMatchedVsLongitudinalVsCrossESFormat {

    public ABinaryMLCTwoRiskES(double confidenceInterval, int groupAEvent, int groupANonEvent, int groupBEvent, int groupBNonEvent, double correlation) {
        super(confidenceInterval, groupAEvent, groupANonEvent, groupBEvent, groupBNonEvent, correlation);
    }

    public ABinaryMLCTwoRiskES() {
    }
}
