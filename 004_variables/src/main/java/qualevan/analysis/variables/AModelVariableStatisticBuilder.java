/*
 * Holds the two per-topic counts the statistic builders share: the topic's studies and its outcome
 * branches. Both are read through the application manager's data functions at construction and
 * again on each refresh. Subclasses also render tables with the formatter field.
 */
package qualevan.analysis.variables;

import formattazione.numeri.MyNumberFormatter;

import qualevan.application.tools.TuliTuliTools;
import qualevan.core.functionsapi.IApplicationManager;

public abstract class AModelVariableStatisticBuilder {

	private int amountOfStudy;
	private int amountOfOutcomebranch;
	private final IApplicationManager applicationEventWorker;
	private final long topicId;
	protected MyNumberFormatter myNumberFormatter = TuliTuliTools.generateMyNumberFormatter();

	public AModelVariableStatisticBuilder(long topicId, IApplicationManager applicationEventWorker) {
		this.applicationEventWorker = applicationEventWorker;
		this.topicId = topicId;
		this.amountOfStudy = applicationEventWorker.getIDataFunction().getAllStudiesOfTopic(topicId).size();
		this.amountOfOutcomebranch = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfTopic(topicId).size();
	}

	public long getTopicId() {
		return topicId;
	}

	/**
	 * Re-reads both counts. Between calls they keep the values from the last read, even if the
	 * topic's data has changed.
	 */
	public void refresh() {
		this.amountOfStudy = applicationEventWorker.getIDataFunction().getAllStudiesOfTopic(topicId).size();
		this.amountOfOutcomebranch = applicationEventWorker.getIDataFunction().getAllOutcomebranchsOfTopic(topicId).size();
	}

	public int getAmountOfOutcomebranch() {
		return this.amountOfOutcomebranch;
	}

	public int getAmountOfStudy() {
		return this.amountOfStudy;
	}

	public IApplicationManager getApplicationEventWorker() {
		return applicationEventWorker;
	}
}
