/*
 * Matched-groups form of the pre/post mean, standard deviation and sample-size calculation. Both
 * constructors forward every argument to OGMG_Mean_SD_SampleSize unchanged and then set the
 * matched flag. Apart from that flag, this class adds only its display name.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * Data are matched or one group with 2 times
 * 
 */
public class MatchedGroups_Mean_SD_SampleSize extends OGMG_Mean_SD_SampleSize implements IEffectSizeValue, Serializable {

	public MatchedGroups_Mean_SD_SampleSize() {
		super();
		// The flag is set here too, so instances created without arguments are also treated as
		// matched.
		setMatched(true);
	}
	
	

	public MatchedGroups_Mean_SD_SampleSize(double confidenceInterval, int effectDirection, Double meanPre, Double standardDeviationPre, Double meanPost, Double standardDeviationPost, Integer sampleSize, double correlation) {
		super(confidenceInterval, effectDirection, meanPre, standardDeviationPre, meanPost, standardDeviationPost, sampleSize, correlation);
		setMatched(true);
	}
	
    @Override
    public String getName() {
        return NbBundle.getMessage(MatchedGroups_Mean_SD_SampleSize.class, "MatchedGroups_Mean_SD_SampleSize.name");
    }

      

}
