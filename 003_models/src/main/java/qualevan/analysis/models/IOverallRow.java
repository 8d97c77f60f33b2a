package qualevan.analysis.models;

public interface IOverallRow extends IAnalysisRow
{

}
