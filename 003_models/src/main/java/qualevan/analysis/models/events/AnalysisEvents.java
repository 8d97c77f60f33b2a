package qualevan.analysis.models.events;

import qualevan.events.models.IApplicationEvent;

/**
 * Implements generic IApplicationEvent for analysis
 * 
 */
public abstract class AnalysisEvents implements IApplicationEvent {}
