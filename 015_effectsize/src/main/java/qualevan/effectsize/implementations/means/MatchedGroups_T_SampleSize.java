/*
 * Matched-groups form of the t-value and sample-size calculation. Both constructors defer to
 * OGMG_T_SampleSize and then set the matched flag. Apart from that flag, this class adds only its
 * display name.
 */
package qualevan.effectsize.implementations.means;

import java.io.Serializable;

import qualevan.effectsizes.models.IEffectSizeValue;

import org.openide.util.NbBundle;

/**
 * To calculate the cohensD from the t value and sample size of matched groups
 * 
 */
public class MatchedGroups_T_SampleSize extends OGMG_T_SampleSize implements IEffectSizeValue, Serializable {

	
	public MatchedGroups_T_SampleSize(){
		super();
		setMatched(true);
	}

	public MatchedGroups_T_SampleSize(double confidenceInterval, int effectDirection, Integer sampleSize, double tValue, double correlation) {
		super(confidenceInterval, effectDirection, sampleSize, tValue, correlation);
                // The flag is set after the parent constructor finishes, so it is unset while the
                // parent constructor runs.
                setMatched(true);
	}
	
    @Override
    public String getName() {
        return NbBundle.getMessage(MatchedGroups_T_SampleSize.class, "MatchedGroups_T_SampleSize.name");
    }
    
    
}
