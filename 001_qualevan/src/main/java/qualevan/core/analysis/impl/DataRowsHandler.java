/*
 * Turns a topic's stored study data into the row lists that the analyses run on.
 * extractFilteredDataRows walks each study through its subgroup, comparison, timepoint and outcome
 * branches, makes one row per surviving path and drops rows with no effect size. Depending on the
 * filter, it then merges rows that share a key, in the order outcomes, timepoints, comparisons and
 * subgroups, and finally removes rows whose moderator levels are excluded. The pre-analysis and
 * moderator extractors reuse that result and split it into maps of groups. fixNames rebuilds row
 * names once the key dimensions shared by every row have been cleared.
 */
package qualevan.core.analysis.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import qualevan.analysis.models.AnalysisException;
import qualevan.analysis.models.AnalysisFilter;
import qualevan.core.entitycomparators.ComparisonNameComparator;
import qualevan.core.entitycomparators.OutcomeNameComparator;
import qualevan.core.entitycomparators.SubgroupNameComparator;
import qualevan.core.functionsapi.IApplicationManager;
import qualevan.core.persistence.Comparison;
import qualevan.core.persistence.Comparisonbranch;
import qualevan.core.persistence.Moderator;
import qualevan.core.persistence.Moderatorrecode;
import qualevan.core.persistence.Moderatorvalue;
import qualevan.core.persistence.Outcome;
import qualevan.core.persistence.Outcomebranch;
import qualevan.core.persistence.Preanalysis;
import qualevan.core.persistence.Project;
import qualevan.core.persistence.Study;
import qualevan.core.persistence.Subgroup;
import qualevan.core.persistence.Subgroupbranch;
import qualevan.core.persistence.Timepointbranch;
import qualevan.effectsizes.models.GenericEffectSizeResults;
import qualevan.effectsizes.models.GenericSampleSizeValue;
import qualevan.effectsizes.models.IEffectSizeResults;
import qualevan.effectsizes.models.ISampleSizeValue;

/**
 * Static helpers with no state of their own; checkModeratorValueNotNull is the one instance
 * method.
 */
public class DataRowsHandler {
	
	/**
	 * The fixNames flag lets the pre-analysis extractors delay renaming until they have split the
	 * rows into groups. Each merge step first clears one dimension of every row key, so rows that
	 * differed only in that dimension compare equal and get combined.
	 */
	public static List<AnalysisDataBean> extractFilteredDataRows(long topicId, AnalysisFilter filter, IApplicationManager efw, boolean fixNames)  throws AnalysisException {
		
		ArrayList<AnalysisDataBean> rows = new ArrayList<AnalysisDataBean>();
		int usedTimepoints = efw.getIDataFunction().getMaxTimepointOfTopic(topicId) + 1; 
		
		for (Study study: efw.getIDataFunction().getAllStudiesOfTopic(topicId)) {
			// The study exclusions are looked up with a Long and the other dimensions with an
			// Integer; the boxed type has to match what the filter stores, because a Long never
			// equals an Integer.
			if (filter.getExcludedStudies().contains(new Long(study.getId())))
				continue;
			for (Subgroupbranch subgroupbranch: efw.getIDataFunction().getAllSubgroupbranchesOfStudy(study.getId())) {
				if (filter.getExcludedSubgroups().contains(new Integer(subgroupbranch.getSubgroupId().intValue())))
					continue;
				for (Comparisonbranch comparisonbranch: efw.getIDataFunction().getAllComparisonbranchesOfSubgroupbranch(subgroupbranch.getId())) {
					if (filter.getExcludedComparisons().contains(new Integer(comparisonbranch.getComparisonId().intValue())))
						continue;
					for (Timepointbranch timepointbranch: efw.getIDataFunction().getAllTimepointbranchesOfComparisonbranch(comparisonbranch.getId())) {
						if (filter.getExcludedTimepoints().contains(new Integer(timepointbranch.getTimepointId().intValue())))
							continue;						
						for (Outcomebranch outcomebranch: efw.getIDataFunction().getAllOutcomebranchsOfTimepointbranch(timepointbranch.getId())) {
							if (filter.getExcludedOutcomes().contains(new Integer(outcomebranch.getOutcomeId().intValue())))
								continue;
							// A row is only created when none of the five levels along its path is
							// excluded, so excluding a single subgroup removes every row beneath
							// it.
							rows.add(new AnalysisDataBean(filter.getEffectSizeType(),
												study,
												subgroupbranch,
												comparisonbranch,
												timepointbranch,
												outcomebranch,
												efw) );
							
						}
					}
				}
			}
		}	

		// Rows without a calculated effect size are gathered first and removed afterwards, because
		// removing from the list inside its own for-each loop would throw
		// ConcurrentModificationException.
		List<AnalysisDataBean> esNulli = new ArrayList<AnalysisDataBean>();
		for (AnalysisDataBean row: rows){
			if (row.getCalculationEffectSize()==null) {
				esNulli.add(row);
			}
		}
		for( AnalysisDataBean row: esNulli)
			rows.remove(row);
		
			
		// With the outcome cleared from the keys, rows of one study that differ only by outcome
		// are averaged using the correlation between outcomes given by the user.
		if (filter.isCombineOutcomes()) {
			for (AnalysisDataBean row: rows)
				row.getRowKey().resetOutcome();					
			rows = combineWithCorrelation(rows, filter.getConfidenceInterval(), filter.getCorrelationBetweenOutcomes());
		} 
		
		
		if (filter.isCombineTimepoints()) {
			for (AnalysisDataBean row: rows)
				row.getRowKey().resetTimepoint();					
			rows = combineWithCorrelation(rows, filter.getConfidenceInterval(), filter.getCorrelationBetweenTimepoints());
		} 
		
		
		// Comparisons get no user-supplied correlation; combineComparisons derives one from the
		// groups' sample sizes.
		if (filter.isCombineComparisons()) { 
			for (AnalysisDataBean row: rows)
				row.getRowKey().resetComparison();
			
			rows = combineComparisons(rows, filter.getConfidenceInterval());
		} 		
				
		
		// combineSubgroups clears the subgroup from the keys itself and pools each group with a
		// fixed-effect analysis.
		if (filter.isCombineSubgroups()) {
			rows = combineSubgroups(rows, filter);
		}
		

		if (fixNames)
			fixNames(rows);

		// The moderator filters run after merging, so they see merged moderator tables. A
		// categorical or recoded value that differed among merged rows has been dropped there, so
		// the row counts as having no value and is removed when the "* Not available" level is
		// excluded.
		rows = filterByExcludedCategoricalModeratorLevels(rows, filter.getCategoricalModeratorsExcludedValues());
		rows = filterByExcludedRecodedModeratorLevels(rows, filter.getRecodedModeratorsExcludedValues());
		

		return rows;		
	}

	
	/**
	 * Removes rows in place and returns the same list. Example: with exclusions {5: ["Low"]}, a
	 * row whose recode 5 is "Low" is removed, and a row with no value is kept unless "* Not
	 * available" is also listed.
	 */
	public static ArrayList<AnalysisDataBean> filterByExcludedRecodedModeratorLevels(ArrayList<AnalysisDataBean> sourceRows, Map<Long, List<String>> exludedRecodedLevelsValues) {
		for (Long recodeId : exludedRecodedLevelsValues.keySet()) {
			// Removals are collected per recode id and applied after the scan, which avoids
			// ConcurrentModificationException; remove drops the first element equal to each
			// collected row.
			ArrayList<AnalysisDataBean> daTogliere = new ArrayList<AnalysisDataBean>();
			for (AnalysisDataBean riga: sourceRows) {
				String value = riga.getModeratorsTable().getRecodedModerators().get(recodeId);
				// rows without a value are excluded when the "not available" level is excluded
				if (value == null && exludedRecodedLevelsValues.get(recodeId).contains("* Not available")) {
					daTogliere.add(riga);
					continue;
				}
				if (exludedRecodedLevelsValues.get(recodeId).contains(value))
					daTogliere.add(riga);
			}
			for (AnalysisDataBean riga: daTogliere)
				sourceRows.remove(riga);
		}
		return sourceRows;
	}

	/**
	 * Same procedure as the recoded filter, keyed by the Integer id of a categorical moderator.
	 */
	public static ArrayList<AnalysisDataBean> filterByExcludedCategoricalModeratorLevels(ArrayList<AnalysisDataBean> sourceRows, Map<Integer, List<String>> exludedModeratorsValues) {
		for (Integer moderatorId : exludedModeratorsValues.keySet()) {
			ArrayList<AnalysisDataBean> daTogliere = new ArrayList<AnalysisDataBean>();
			for (AnalysisDataBean riga: sourceRows) {
				String value = riga.getModeratorsTable().getCategoricalModerators().get(moderatorId);
				// rows without a value are excluded when the "not available" level is excluded
				if (value == null && exludedModeratorsValues.get(moderatorId).contains("* Not available")) {
					daTogliere.add(riga);
					continue;
				}
				if (exludedModeratorsValues.get(moderatorId).contains(value))
					daTogliere.add(riga);
			}
			for (AnalysisDataBean riga: daTogliere)
				sourceRows.remove(riga);
		}
		return sourceRows;
	}	
	
	
	/**
	 * Empties the list it is given, since grouped rows are removed from it. Unlike the other
	 * combiners, a group of one row still goes through the fixed-effect analysis, so every
	 * returned row is a new pooled result.
	 */
	public static ArrayList<AnalysisDataBean> combineSubgroups(List<AnalysisDataBean> sourceRows, AnalysisFilter filter) throws AnalysisException {
		
		for (AnalysisDataBean row : sourceRows) {
			if (filter.isCombineSubgroups()) {
				row.getRowKey().resetSubgroup();
			}
		}
		ArrayList<AnalysisDataBean> sistemati = new ArrayList<AnalysisDataBean>();
		// Grouping by pivot: the first remaining row collects every row with an equal key and all
		// of them leave the source. This relies on a row matching its own key, so each pass
		// shrinks the list and the loop ends.
		while (sourceRows.size() > 0 ) {
			List<AnalysisDataBean> daMediare = new ArrayList<AnalysisDataBean>();
			AnalysisDataBean perno = sourceRows.get(0);
			for (AnalysisDataBean row: sourceRows) {
				if (row.hasTheSameKey(perno))
					daMediare.add(row);
			}
			for(AnalysisDataBean row: daMediare) {
				sourceRows.remove(row);
			}

			if (daMediare.size()>0) {
				FixedAndRandomAnalysis fix = new FixedAndRandomAnalysis("",daMediare, filter.getPressEffectSizeType() ,filter.getConfidenceInterval());
				fix.runFixed();
				AnalysisDataBean risultato = fix.getFixedOverall();
				// The pooled row gets a copy of the group's shared key, with the subgroup already
				// cleared, so its name is built from that key rather than from the analysis label.
				risultato.getRowKey().copyFrom(daMediare.get(0).getRowKey().duplicate());		
				risultato.elaborateName();

				sistemati.add(risultato);
			}			
		}

		return sistemati;
	}


	
	/**
	 * Groups rows by key the way combineSubgroups does; a group of one row is passed on unchanged.
	 * Larger groups use the share of group-B subjects among all subjects as their correlation.
	 */
	public static ArrayList<AnalysisDataBean> combineComparisons(List<AnalysisDataBean> grezze, double confidenceInterval) throws AnalysisException {
		
		
		ArrayList<AnalysisDataBean> sistemati = new ArrayList<AnalysisDataBean>();
		while (grezze.size() > 0 ) {
			List<AnalysisDataBean> daMediare = new ArrayList<AnalysisDataBean>();
			AnalysisDataBean perno = grezze.get(0);
			for (AnalysisDataBean row: grezze) {
				if (row.hasTheSameKey(perno))
					daMediare.add(row);
			}
			for(AnalysisDataBean row: daMediare) {
				grezze.remove(row);
			}

			if (daMediare.size() == 1) {
				sistemati.add(daMediare.get(0));
				continue;
			}
			
			
			

			// Example: two rows with sample sizes 40 (A 20, B 20) and 60 (A 30, B 30) give totals
			// 100 and 50, so the correlation is 0.5. Only the value from the last pass of the loop
			// is used, and the group estimates are truncated to int as they are added.
			int totaleSoggetti = 0;
			int totaleGroupA = 0;
			int totaleGroupB = 0;
			double correlation = 0d;
			for (AnalysisDataBean row: daMediare) {
				totaleSoggetti = totaleSoggetti + row.getSampleSize().getSampleSize();				
				totaleGroupA = (int) (totaleGroupA + row.getSampleSize().getEstimateGroupA());
				totaleGroupB = (int) (totaleGroupB + row.getSampleSize().getEstimateGroupB());
				correlation = 1d * totaleGroupB / (1d*totaleSoggetti);				
			}
			

			
			
			// The merged row starts as a duplicate of the group's first row, so any field that is
			// not recalculated below keeps that row's value.
			AnalysisDataBean risultato = daMediare.get(0).duplicate();
			
			risultato.setCalculationEffectSize(calculateEffectSizeForCombinedRowsWithCorrelation(daMediare,correlation,confidenceInterval));
			
			
			
			// The conversion runs after the new effect size has been set, so it works from the
			// combined value.
			risultato.pressConversion(confidenceInterval);
			
			new GenericSampleSizeValue();
			List<ISampleSizeValue> sampleSizeDaMediare = new ArrayList<ISampleSizeValue>();
			for (AnalysisDataBean row : daMediare) {
				sampleSizeDaMediare.add(row.getSampleSize());
			}
			

			
			ISampleSizeValue meanSampleSize = GenericSampleSizeValue.meanPerComparisonsSampleSize(sampleSizeDaMediare);			
			
			
			
			risultato.setSampleSize(meanSampleSize);
			
			
			// Only the moderator values that every row in the group shares survive the merge;
			// numerical values are averaged.
			risultato.setModeratorsTable(mergeModeratorsTable(daMediare));
			sistemati.add(risultato);
		}

		return sistemati;
	}
	

	
	

	/**
	 * Same grouping as combineComparisons, but with a fixed correlation from the caller, and the
	 * sample sizes are combined with meanSampleSize instead of the per-comparison variant.
	 */
	public static ArrayList<AnalysisDataBean> combineWithCorrelation(List<AnalysisDataBean> grezze, double confidenceInterval, double correlation) throws AnalysisException {
		ArrayList<AnalysisDataBean> sistemati = new ArrayList<AnalysisDataBean>();
		while (grezze.size() > 0 ) {
			List<AnalysisDataBean> daMediare = new ArrayList<AnalysisDataBean>();
			AnalysisDataBean perno = grezze.get(0);
			for (AnalysisDataBean row: grezze) {
				if (row.hasTheSameKey(perno))
					daMediare.add(row);
			}
			for(AnalysisDataBean row: daMediare) {
				grezze.remove(row);
			}

			if (daMediare.size() == 1) {
				sistemati.add(daMediare.get(0));
				continue;
			}
			
			
			AnalysisDataBean risultato = daMediare.get(0).duplicate();
			
			risultato.setCalculationEffectSize(calculateEffectSizeForCombinedRowsWithCorrelation(daMediare,correlation,confidenceInterval));
			
			risultato.pressConversion(confidenceInterval);
			
			
			new GenericSampleSizeValue();
			List<ISampleSizeValue> sampleSizeDaMediare = new ArrayList<ISampleSizeValue>();
			for (AnalysisDataBean row : daMediare) {
				sampleSizeDaMediare.add(row.getSampleSize());
			}
			

			
			ISampleSizeValue meanSampleSize = GenericSampleSizeValue.meanSampleSize(sampleSizeDaMediare);
			
			
			
			risultato.setSampleSize(meanSampleSize);

			
			risultato.setModeratorsTable(mergeModeratorsTable(daMediare));
			
			sistemati.add(risultato);
		}

		return sistemati;
	}
	
		
	/**
	 * The effect size is the plain mean. The variance is (sum of v_i plus r·sqrt(v_i)·sqrt(v_j)
	 * over every ordered pair i≠j) divided by k². Example: effect sizes 0.2 and 0.4 with variances
	 * 0.04 and 0.09 and r = 0.5 give a mean of 0.3 and a variance of (0.13 + 2·0.5·0.2·0.3)/4 =
	 * 0.0475. With r = 0, the variance would be 0.0325. The callers pass groups of at least two
	 * rows.
	 */
	public static IEffectSizeResults calculateEffectSizeForCombinedRowsWithCorrelation(List<AnalysisDataBean> rows, double correlation, double confidenceInterval) {
			
			double sommaES = 0;
			double sommaVar = 0;	
			double sommaVarCorr = 0;
			
			for (AnalysisDataBean row : rows) {
				
				sommaES+=row.getCalculationEffectSize().getEffectSize();
				sommaVar +=row.getCalculationEffectSize().getVariance();
			
			}		
		
			int comb = 0;

			// Both loops run over all indices, so each unordered pair is counted twice, which
			// supplies the factor 2 in the variance of a sum.
			for (int i=0; i<rows.size(); i++) {
				for (int j=0; j<rows.size(); j++) {
					if (i!=j) {
						sommaVarCorr+=correlation * Math.sqrt(rows.get(i).getCalculationEffectSize().getVariance()) * Math.sqrt(rows.get(j).getCalculationEffectSize().getVariance());	
					}
				}
			}
			

			
			GenericEffectSizeResults esr = new GenericEffectSizeResults();
			esr.setEffectSize(sommaES / rows.size());
			esr.setVariance((sommaVar + sommaVarCorr) /  (rows.size() * rows.size())  );
			
			// The derived statistics are recalculated from the new effect size and variance at the
			// given confidence level.
			esr.calcolateAllVariables(confidenceInterval);

			return esr;
			
	}
	
	

	
	/**
	 * Starts from an empty GenericSampleSizeValue and folds each row's sample size into it through
	 * sum.
	 */
	public static ISampleSizeValue sommaSampleSize(List<AnalysisDataBean> rows) {
		
		GenericSampleSizeValue tmp = new GenericSampleSizeValue();
		for (AnalysisDataBean row : rows) {
			tmp.sum(row.getSampleSize());
		}
		return tmp;
	}
	
	/**
	 * Adds up the z values of the rows' calculated effect sizes.
	 */
	public static double sommaZValues(List<AnalysisDataBean> rows) {
		
		double tmp = 0d;
		for (AnalysisDataBean row : rows) {
			tmp += row.getCalculationEffectSize().getZValue();
		}
		return tmp;
	}
	
	/**
	 * Adds up the raw fixed-effect weights kept on each row.
	 */
	public static double calculateSommaPesiFixed(List<AnalysisDataBean> rows) {
		
		double tmp = 0d;
		for (AnalysisDataBean row : rows) {
			tmp += row.getRawFixedWeight();
		}
		return tmp;
	}

	/**
	 * Adds up the raw random-effects weights kept on each row.
	 */
	public static double calculateSommaPesiRandom(List<AnalysisDataBean> rows) {
		
		double tmp = 0d;
		for (AnalysisDataBean row : rows) {
			tmp += row.getRawRandomWeight();
		}
		return tmp;
	}
	
	/**
	 * Sum of squared fixed weights. Example: weights 10 and 20 give 100 + 400 = 500.
	 */
	public static double calculateSommaDelQuadratoDeiPesiFixed(List<AnalysisDataBean> rows) {
		
		double tmp = 0d;
		for (AnalysisDataBean row : rows) {
			tmp += row.getRawFixedWeight() * row.getRawFixedWeight();
		}
		return tmp;
	}
	
	public static double calculateSommaDelQuadratoDeiPesiRandom(List<AnalysisDataBean> rows) {
		
		double tmp = 0d;
		for (AnalysisDataBean row : rows) {
			tmp += row.getRawRandomWeight() * row.getRawRandomWeight();
		}
		return tmp;
	}
	
	/**
	 * Sum of weight times effect size. Example: weights 10 and 20 with effect sizes 0.2 and 0.5
	 * give 2 + 10 = 12.
	 */
	public static double calculateSommaDeiPesiXESFixed(List<AnalysisDataBean> rows) {
		
		double tmp = 0d;
		for (AnalysisDataBean row : rows) {
			tmp += row.getRawFixedWeight() * row.getCalculationEffectSize().getEffectSize();
		}
		return tmp;
	}
	
	/**
	 * Sum of w·ES². With the numbers above this is 0.4 + 5 = 5.4, and together with the other two
	 * fixed sums it gives Cochran's Q: 5.4 − 12²/30 = 0.6.
	 */
	public static double calculateSomma_ES2xPesoFixed(List<AnalysisDataBean> rows) {
		
		double tmp = 0d;
		for (AnalysisDataBean row : rows) {
			tmp += row.getRawFixedWeight() * row.getCalculationEffectSize().getEffectSize() * row.getCalculationEffectSize().getEffectSize() ;;
		}
		return tmp;
	}

	/**
	 * The random-effects counterpart of the weighted effect-size sum.
	 */
	public static double calculateSommaPesiXESRandom(List<AnalysisDataBean> rows) {
		
		double tmp = 0d;
		for (AnalysisDataBean row : rows) {
			tmp += row.getRawRandomWeight() * row.getCalculationEffectSize().getEffectSize();
		}
		return tmp;
	}
	
	/**
	 * Throws on an empty list. Otherwise it starts from a copy of the first row's table and keeps
	 * a categorical or recoded value only if every row holds the same non-null value. Numerical
	 * values become sample-size-weighted means.
	 */
	public static ModeratorsTable mergeModeratorsTable(List<AnalysisDataBean> rows) throws AnalysisException {
		if (rows.isEmpty()) {
			throw new AnalysisException("Merge of moderators failed: 0 rows");
		}
		ModeratorsTable tmp = rows.get(0).getModeratorsTable().duplicate();
		if (rows.size()>0) {
			// The keys are copied into a separate list so that entries can be removed from the map
			// while the keys are being iterated.
			List<Integer> chiavi = new ArrayList<Integer>();
			chiavi.addAll(tmp.getCategoricalModerators().keySet());
			for (Integer moderatorId : chiavi) {
				for (AnalysisDataBean row : rows) {
					String value = row.getModeratorsTable().getCategoricalModerators().get(moderatorId);
					if (value == null)  {
						tmp.getCategoricalModerators().remove(moderatorId);
						break;
					} else {
						if (!value.equals(tmp.getCategoricalModerators().get(moderatorId))) {
							tmp.getCategoricalModerators().remove(moderatorId);
							break;
						}
					}
				}
			}
			
			List<Long> chiavi2 = new ArrayList<Long>();
			chiavi2.addAll(tmp.getRecodedModerators().keySet());
			for (Long moderatorId : chiavi2) {
				for (AnalysisDataBean row : rows) {
					String value = row.getModeratorsTable().getRecodedModerators().get(moderatorId);
					if (value == null)  {
						tmp.getRecodedModerators().remove(moderatorId);
						break;
					} else {
						if (!value.equals(tmp.getRecodedModerators().get(moderatorId))) {
							tmp.getRecodedModerators().remove(moderatorId);
							break;
						}
					}
				}
			}			
			
			// numerical moderators are averaged, weighted by sample size
			for (Integer moderatorId : tmp.getNumericalModerators().keySet()) {
				boolean ok = true;
				double num = 0;
				double den = 0;
				for (AnalysisDataBean row : rows) {
					if (row.getModeratorsTable().getNumericalModerators() == null) {
						ok = false; break;
					}
					if (row.getModeratorsTable().getNumericalModerators().get(moderatorId) == null) {
						ok = false; break;
					}
					num = num + row.getModeratorsTable().getNumericalModerators().get(moderatorId) * row.getSampleSize().getSampleSize();
					den = den + row.getSampleSize().getSampleSize();
				}			
				if (ok) tmp.getNumericalModerators().put(moderatorId, 1d * num / den);
			}
		}
		

		return tmp;
	}
	
	
	

			
	/**
	 * Builds a map from each remaining level of the categorical moderator to its rows. It starts
	 * from the fully filtered and merged rows, with names already fixed, and renames each group
	 * again so that names drop what the group shares.
	 */
	public static Map<String,ArrayList<AnalysisDataBean>> extractDataRowsForCategoricalModeratorAnalysis(Project project, IApplicationManager applicationEventWorker, Moderator moderator) throws AnalysisException  {
		
		List<AnalysisDataBean> extractDataRowsForStandardAnalysis = extractFilteredDataRows(project.getTopicId(), AnalysisFilter.readAnalysisFilter(project.getFilter()), applicationEventWorker, true);
		AnalysisFilter filter = AnalysisFilter.readAnalysisFilter(project.getFilter());
		
		Map<Integer, List<String>> categoricalModeratorsExcludedValues = filter.getCategoricalModeratorsExcludedValues();
		List<AnalysisDataBean> ok = new ArrayList<AnalysisDataBean>();
		for (AnalysisDataBean row : extractDataRowsForStandardAnalysis) {			
			ModeratorsTable moderatorsTable = row.getModeratorsTable();
			// Rows with no value for this moderator are left out of every group.
			if (row.getModeratorsTable().getCategoricalModerators().get(moderator.getId())!=null) {
				ok.add(row);
			}
		}		
		
		// The list of excluded levels may be null when nothing is excluded for this moderator;
		// extractLevelsForCategoricalModeratorAnalysis treats null as no exclusions.
		List<String> livelli = extractLevelsForCategoricalModeratorAnalysis(ok, moderator, categoricalModeratorsExcludedValues.get(moderator.getId()));
		Collections.sort(livelli);
		
		Map<String, ArrayList<AnalysisDataBean>> ret = new HashMap<String, ArrayList<AnalysisDataBean>>();
		for (String livello :livelli) {
			ArrayList<AnalysisDataBean> righeColLivelloGiusto = new ArrayList<AnalysisDataBean>();
			for (AnalysisDataBean row : ok) {
				// equals cannot throw here, because ok only holds rows that have a value for this
				// moderator.
				if (row.getModeratorsTable().getCategoricalModerators().get(moderator.getId()).equals(livello)) 
					righeColLivelloGiusto.add(row);
			}
			fixNames(righeColLivelloGiusto);
			ret.put(livello, righeColLivelloGiusto);
		}
		
		return ret;
	}
	
	
		/**
		 * The map is prefilled with the default subgroup and every subgroup of the topic. Each row
		 * is filed under the subgroup whose id matches its branch, and subgroups left empty are
		 * dropped. Rows whose subgroup matches no key are not placed in any group.
		 */
		public static Map<Subgroup,ArrayList<AnalysisDataBean>> extractDataRowsForSubgroupPreAnalysis(Preanalysis preanalysis, IApplicationManager applicationEventWorker) throws AnalysisException  {
			
			List<Subgroup> allSubgroupsOfTopic = applicationEventWorker.getIDataFunction().getAllSubgroupsOfTopic(preanalysis.getTopicId());
			Collections.sort(allSubgroupsOfTopic, new SubgroupNameComparator());
			
			Map<Subgroup,ArrayList<AnalysisDataBean>> tmpMap = new HashMap<Subgroup,ArrayList<AnalysisDataBean>>();
			tmpMap.put(applicationEventWorker.getIDataFunction().getDefaultSubgroup(), new ArrayList<AnalysisDataBean>());
			for (Subgroup s : allSubgroupsOfTopic) {				
				tmpMap.put(s,new ArrayList<AnalysisDataBean>());
			}		
			
			// The rows are extracted without renaming so that names are fixed only once, over the
			// whole set, below.
			List<AnalysisDataBean> rows = extractFilteredDataRows(preanalysis.getTopicId(), AnalysisFilter.readAnalysisFilter(preanalysis.getFilter()), applicationEventWorker, false);
			
			for (AnalysisDataBean row : rows) {			

				for (Subgroup s : tmpMap.keySet()) {
					if (row.getRowKey().getSubgroupbranch().getSubgroupId().intValue()==s.getId()) {
						tmpMap.get(s).add(row);
						break;
					}
				}
			}		
			
			Map<Subgroup,ArrayList<AnalysisDataBean>> map = new HashMap<Subgroup,ArrayList<AnalysisDataBean>>();			
			for (Subgroup s : tmpMap.keySet()) {
				if (tmpMap.get(s).size()>0)
					map.put(s,tmpMap.get(s));
			}
			
			// Renaming covers all rows together, not each group, so a dimension disappears from
			// names only when every row in every group shares it.
			fixNames(rows);
			
			return map;
		}

	/**
	 * Same procedure as the subgroup pre-analysis, matching on the comparison id and also
	 * including the default comparison.
	 */
	public static Map<Comparison, ArrayList<AnalysisDataBean>> extractDataRowsForComparisonPreAnalysis(Preanalysis preanalysis, IApplicationManager applicationEventWorker) throws AnalysisException  {
		
		List<Comparison> allComparisonsOfTopic = applicationEventWorker.getIDataFunction().getAllComparisonsOfTopic(preanalysis.getTopicId());
		Collections.sort(allComparisonsOfTopic, new ComparisonNameComparator());
		
		Map<Comparison,ArrayList<AnalysisDataBean>> tmpMap = new HashMap<Comparison,ArrayList<AnalysisDataBean>>();
		tmpMap.put(applicationEventWorker.getIDataFunction().getDefaultComparison(), new ArrayList<AnalysisDataBean>());
		for (Comparison s : allComparisonsOfTopic) {				
			tmpMap.put(s,new ArrayList<AnalysisDataBean>());
		}		
		
		List<AnalysisDataBean> rows = extractFilteredDataRows(preanalysis.getTopicId(), AnalysisFilter.readAnalysisFilter(preanalysis.getFilter()), applicationEventWorker, false);
		
		for (AnalysisDataBean row : rows) {			

			for (Comparison s : tmpMap.keySet()) {
				if (row.getRowKey().getComparisonbranch().getComparisonId().intValue()==s.getId()) {
					tmpMap.get(s).add(row);
					break;
				}
			}
		}		
		
		Map<Comparison,ArrayList<AnalysisDataBean>> map = new HashMap<Comparison,ArrayList<AnalysisDataBean>>();			
		for (Comparison s : tmpMap.keySet()) {
			if (tmpMap.get(s).size()>0)
				map.put(s,tmpMap.get(s));
		}
		
		fixNames(rows);

		
		return map;
	}
	
	/**
	 * Keys are the timepoint numbers 0 through the topic's maximum. The result is a TreeMap, so
	 * groups come out in ascending timepoint order; a row whose timepoint is outside that range is
	 * left out.
	 */
	public static Map<Integer, ArrayList<AnalysisDataBean>> extractDataRowsForTimepointPreAnalysis(Preanalysis preanalysis, IApplicationManager applicationEventWorker) throws AnalysisException  {
		
		int maxTimepointOfTopic = applicationEventWorker.getIDataFunction().getMaxTimepointOfTopic(preanalysis.getTopicId());
		Map<Integer,ArrayList<AnalysisDataBean>> tmpMap = new HashMap<Integer,ArrayList<AnalysisDataBean>>();
		for (int i=0; i<=maxTimepointOfTopic; i++) {
			tmpMap.put(i,new ArrayList<AnalysisDataBean>());
		}		
		
		List<AnalysisDataBean> rows = extractFilteredDataRows(preanalysis.getTopicId(), AnalysisFilter.readAnalysisFilter(preanalysis.getFilter()), applicationEventWorker, false);
		
		for (AnalysisDataBean row : rows) {			

			for (Integer s : tmpMap.keySet()) {
				if (row.getRowKey().getTimepointbranch().getTimepointId().intValue()==s.intValue()) {
					tmpMap.get(s).add(row);
					break;
				}
			}
		}		
		
		Map<Integer,ArrayList<AnalysisDataBean>> map = new TreeMap<Integer,ArrayList<AnalysisDataBean>>();			
		for (Integer s : tmpMap.keySet()) {
			if (tmpMap.get(s).size()>0)
				map.put(s,tmpMap.get(s));
		}
		
		fixNames(rows);

		return map;
	}
	
	/**
	 * Same procedure as the other pre-analyses, keyed by outcome, with no default outcome added.
	 */
	public static Map<Outcome,ArrayList<AnalysisDataBean>> extractDataRowsForOutcomePreAnalysis(Preanalysis preanalysis, IApplicationManager applicationEventWorker) throws AnalysisException  {
		
		List<Outcome> allOutcomesOfTopic = applicationEventWorker.getIDataFunction().getAllOutcomesOfTopic(preanalysis.getTopicId());
		Collections.sort(allOutcomesOfTopic, new OutcomeNameComparator());
		
		Map<Outcome,ArrayList<AnalysisDataBean>> tmpMap = new HashMap<Outcome,ArrayList<AnalysisDataBean>>();
		for (Outcome s : allOutcomesOfTopic) {				
			tmpMap.put(s,new ArrayList<AnalysisDataBean>());
		}		
		
		List<AnalysisDataBean> rows = extractFilteredDataRows(preanalysis.getTopicId(), AnalysisFilter.readAnalysisFilter(preanalysis.getFilter()), applicationEventWorker, false);
		
		for (AnalysisDataBean row : rows) {			

			for (Outcome s : tmpMap.keySet()) {
				if (row.getRowKey().getOutcomebranch().getOutcomeId().intValue()==s.getId()) {
					tmpMap.get(s).add(row);
					break;
				}
			}
		}		
		
		Map<Outcome,ArrayList<AnalysisDataBean>> map = new HashMap<Outcome,ArrayList<AnalysisDataBean>>();			
		for (Outcome s : tmpMap.keySet()) {
			if (tmpMap.get(s).size()>0)
				map.put(s,tmpMap.get(s));
		}
		
		fixNames(rows);

		return map;
	}

	
	
	/**
	 * Collects the distinct levels in first-seen order, skipping the excluded ones. Example:
	 * levels A, B, A, C with B excluded give [A, C].
	 */
	public static List<String> extractLevelsForCategoricalModeratorAnalysis(List<AnalysisDataBean> rows, Moderator moderator, List<String> esclusi) {
		List<String> ok = new ArrayList<String>();
		for (AnalysisDataBean row : rows) {
			
			if ((ok.contains(row.getModeratorsTable().getCategoricalModerators().get(moderator.getId())))==false) {
				if ((esclusi==null) || (!esclusi.contains(row.getModeratorsTable().getCategoricalModerators().get(moderator.getId())))) {
					ok.add(row.getModeratorsTable().getCategoricalModerators().get(moderator.getId()));
				}
			}					
		}
		
		
		return ok;
	}
	
	/**
	 * Recoded counterpart of the categorical extraction; here the levels keep their first-seen
	 * order and are not sorted.
	 */
	public static Map<String,ArrayList<AnalysisDataBean>> extractDataRowsForRecodedModeratorAnalysis(Project project, IApplicationManager applicationEventWorker, Moderatorrecode moderatorrecode) throws AnalysisException  {
		
		List<AnalysisDataBean> extractDataRowsForStandardAnalysis = extractFilteredDataRows(project.getTopicId(), AnalysisFilter.readAnalysisFilter(project.getFilter()), applicationEventWorker, true);

		List<AnalysisDataBean> ok = new ArrayList<AnalysisDataBean>();
		for (AnalysisDataBean row : extractDataRowsForStandardAnalysis) {			
			if (row.getModeratorsTable().getRecodedModerators().get(moderatorrecode.getId())!=null) {
				ok.add(row);
			}
		}		
		
		AnalysisFilter filter = AnalysisFilter.readAnalysisFilter(project.getFilter());		
		List<String> livelli = extractLevelsForRecodedModeratorAnalysis(ok , moderatorrecode, filter.getRecodedModeratorsExcludedValues().get(moderatorrecode.getId()));
		
		Map<String, ArrayList<AnalysisDataBean>> ret = new HashMap<String, ArrayList<AnalysisDataBean>>();
		for (String livello : livelli) {
			ArrayList<AnalysisDataBean> righeColLivelloGiusto = new ArrayList<AnalysisDataBean>();
			for (AnalysisDataBean row : ok) {
				if (row.getModeratorsTable().getRecodedModerators().get(moderatorrecode.getId()).equals(livello)) 
					righeColLivelloGiusto.add(row);
			}
			fixNames(righeColLivelloGiusto);
			ret.put(livello, righeColLivelloGiusto);
		}
		
		return ret;
	}

	/**
	 * Same as the categorical level extraction, reading the recoded value for the given recode id.
	 */
	public static List<String> extractLevelsForRecodedModeratorAnalysis(List<AnalysisDataBean> rows, Moderatorrecode moderatorrecode, List<String> esclusi) {
		List<String> ok = new ArrayList<String>();
		for (AnalysisDataBean row : rows) {
			if ((ok.contains(row.getModeratorsTable().getRecodedModerators().get(moderatorrecode.getId())))==false) {
				if ((esclusi==null) || (!esclusi.contains(row.getModeratorsTable().getRecodedModerators().get(moderatorrecode.getId())))) {
					ok.add(row.getModeratorsTable().getRecodedModerators().get(moderatorrecode.getId()));
				}
			}					
		}
		
		
		return ok;
	}
	


	/**
	 * For each of outcome, timepoint, comparison and subgroup, clears that dimension in every key
	 * when all rows share it, then rebuilds each name. If the first row's value is null, the flag
	 * stays true and the dimension is cleared anyway. A list of one row or fewer is returned with
	 * names untouched.
	 */
	public static void fixNames(List<AnalysisDataBean> rows) {
		
		boolean resetOutcome = true;
		boolean resetTimepoint = true;
		boolean resetComparison = true;
		boolean resetSubgroup = true;
		
		if (rows.size()<=1) return;
		
		// Example: three rows with outcome 7 and timepoints 0, 1, 1 have their outcome cleared and
		// their timepoints kept.
		Outcome o = rows.get(0).getRowKey().getOutcome();
		if (o!=null) {
			for (AnalysisDataBean row : rows) {
				if ((row.getRowKey().getOutcome()==null) || (o.getId() != row.getRowKey().getOutcome().getId())) {
					resetOutcome=false;
					break;
				}
			}
		}
		if (resetOutcome) {
			for (AnalysisDataBean row : rows) {
				row.getRowKey().resetOutcome();
			}
		}
		
		Integer t = rows.get(0).getRowKey().getTimepoint();
		if (t!=null) {
			for (AnalysisDataBean row : rows) {
				if ((row.getRowKey().getTimepoint()==null) || (t.intValue() != row.getRowKey().getTimepoint().intValue())) {
					resetTimepoint=false;
					break;
				}
			}
		}
		if (resetTimepoint) {
			for (AnalysisDataBean row : rows) {
				row.getRowKey().resetTimepoint();
			}
		}
		
		Comparison c = rows.get(0).getRowKey().getComparison();
		if (c!=null) {
			for (AnalysisDataBean row : rows) {
				if ((row.getRowKey().getComparison()==null) || (c.getId() != row.getRowKey().getComparison().getId())) {
					resetComparison=false;
					break;
				}
			}
		}
		if (resetComparison) {
			for (AnalysisDataBean row : rows) {
				row.getRowKey().resetComparison();
			}
		}
		
		Subgroup s = rows.get(0).getRowKey().getSubgroup();
		if (s!=null) {
			for (AnalysisDataBean row : rows) {
				if ((row.getRowKey().getSubgroup()==null) || (s.getId() != row.getRowKey().getSubgroup().getId())) {
					resetSubgroup=false;
					break;
				}
			}
		}
		if (resetSubgroup) {
			for (AnalysisDataBean row : rows) {
				row.getRowKey().resetSubgroup();
			}
		}
		
		
		for (AnalysisDataBean row : rows) {
			row.elaborateName();
		}
	}

	
	
	/**
	 * Returns a new list holding the rows whose moderator table reports a value for the moderator;
	 * the input list is not changed.
	 */
	public static List<AnalysisDataBean> filterModeratorRowsNotNull(List<AnalysisDataBean> rows, Moderator moderator) {
		List<AnalysisDataBean> tmp = new ArrayList<AnalysisDataBean>();
		for (AnalysisDataBean row : rows) {
			if (row.getModeratorsTable().checkModeratorNullValue(moderator) == false) tmp.add(row);
		}
		return tmp; 
	}
	
	/**
	 * Checks only the field that matches the value's moderator type; a type that is not
	 * categorical, integer or continuous yields false.
	 */
	public boolean checkModeratorValueNotNull(Moderatorvalue mv) {
		if (mv.getModeratortype().intValue() == Moderator.categoricalType) {
			if (mv.getCategoricalvalue() != null) return true;
		} else if (mv.getModeratortype().intValue() == Moderator.integerType) {
			if (mv.getIntegervalue() != null) return true;
		} else if (mv.getModeratortype().intValue() == Moderator.continuousType) {
			if (mv.getContinuousvalue() != null) return true;
		}
		return false;
	}

}
