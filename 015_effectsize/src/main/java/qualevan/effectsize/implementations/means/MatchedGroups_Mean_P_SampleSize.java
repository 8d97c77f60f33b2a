/*
 * Matched-groups form of the pre/post-mean and p-value calculation. Both constructors pass all
 * values to OGMG_Mean_P_SampleSize unchanged and then set the matched flag. Apart from that flag,
 * this class adds only its own display name.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * Data are matched or one group with 2 times
 * 
 */
public class MatchedGroups_Mean_P_SampleSize extends OGMG_Mean_P_SampleSize implements IEffectSizeValue, Serializable {

	
	public MatchedGroups_Mean_P_SampleSize() {
		super();
		// The matched flag is set after the parent is built, on the no-argument path too.
		setMatched(true);
	}
	
	

	public MatchedGroups_Mean_P_SampleSize(double confidenceInterval, int effectDirection, Double meanPre, Double meanPost, Integer sampleSize, double pValue, int tails, double correlation) {
		super(confidenceInterval, effectDirection, meanPre, meanPost, sampleSize, pValue, tails, correlation);
		setMatched(true);
	}
	
    @Override
    public String getName() {
        return NbBundle.getMessage(MatchedGroups_Mean_P_SampleSize.class, "MatchedGroups_Mean_P_SampleSize.name");
    }

      

}
