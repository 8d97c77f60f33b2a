/*
 * Matched-groups form of the p-value and sample-size calculation. Each constructor defers to
 * OGMG_P_SampleSize with the same arguments, tails and correlation included, and then sets the
 * matched flag. Apart from that flag, this class adds only its display name.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * To calculate the cohensD from the p value and sample size of matched groups
 * 
 */
public class MatchedGroups_P_SampleSize extends OGMG_P_SampleSize implements IEffectSizeValue, Serializable {

    public MatchedGroups_P_SampleSize(double confidenceInterval, int effectDirection, Integer sampleSize, double pValue, int tails, double correlation) {
        super(confidenceInterval, effectDirection, sampleSize, pValue, tails, correlation);
        setMatched(true);
	}
	
    public MatchedGroups_P_SampleSize() {
		super();
		setMatched(true);
	}
    	
	@Override
    public String getName() {
        return NbBundle.getMessage(MatchedGroups_P_SampleSize.class, "MatchedGroups_P_SampleSize.name");
    }
    
    
}
