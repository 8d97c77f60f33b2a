/*
 * Declares an empty class with no fields or methods.
 */
package qualevan.application.style;

public class LabelsProvider {
}
