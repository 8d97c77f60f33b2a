/*
 * Checked exception for analysis failures, created with or without a message.
 */
package qualevan.analysis.models;

public class AnalysisException extends Exception
{
    public AnalysisException()
    {

    }

    public AnalysisException(String msg)
    {
        super(msg);
    }
}
