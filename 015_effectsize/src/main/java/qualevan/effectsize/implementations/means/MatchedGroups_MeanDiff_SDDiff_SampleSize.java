/*
 * Matched-groups form of the mean-difference and SD-difference calculation. Both constructors hand
 * every value to the longitudinal parent and then set the matched flag. Apart from that flag, this
 * class adds only its display name.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

public class MatchedGroups_MeanDiff_SDDiff_SampleSize extends OneGroup_Longitudinal_MeanDiff_SDDiff_SampleSize implements IEffectSizeValue, Serializable {

    public MatchedGroups_MeanDiff_SDDiff_SampleSize(double confidenceInterval, int effectDirection, Double meanDiff, Double standardDeviationDiff, Integer sampleSize, double correlation) {
        super(confidenceInterval, effectDirection, meanDiff, standardDeviationDiff, sampleSize, correlation);
        // The flag is set after super returns, so the parent constructor runs with the flag unset.
        setMatched(true);
    }

    public MatchedGroups_MeanDiff_SDDiff_SampleSize() {
		super();
		// The no-argument path also sets the flag, so default-constructed instances are matched as
		// well.
		setMatched(true);
	}
	
	@Override
    public String getName() {
        return NbBundle.getMessage(MatchedGroups_MeanDiff_SDDiff_SampleSize.class, "MatchedGroups_MeanDiff_SDDiff_SampleSize.name");
    }
    
    
}
