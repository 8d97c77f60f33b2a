/*
 * Matched-groups form of the pre/post-mean and t-value calculation. Both constructors delegate to
 * OGMG_Mean_T_SampleSize and then set the matched flag. Apart from that flag, this class adds only
 * its display name.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

public class MatchedGroups_Mean_T_SampleSize extends OGMG_Mean_T_SampleSize implements IEffectSizeValue, Serializable {

	
	public MatchedGroups_Mean_T_SampleSize() {
		super();
		setMatched(true);
	}
	

	public MatchedGroups_Mean_T_SampleSize(double confidenceInterval, int effectDirection, Double meanPre, Double meanPost, Integer sampleSize, double tValue, double correlation) {
		super(confidenceInterval, effectDirection, meanPre, meanPost, sampleSize, tValue, correlation);
		// The flag is set after super returns, so the parent constructor sees it unset.
		setMatched(true);
	}
	
    @Override
    public String getName() {
        return NbBundle.getMessage(MatchedGroups_Mean_T_SampleSize.class, "MatchedGroups_Mean_T_SampleSize.name");
    }

      

}
