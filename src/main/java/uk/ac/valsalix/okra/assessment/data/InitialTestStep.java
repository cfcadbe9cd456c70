/*
 * Marks the step checked before any input is sent; adds no members.
 */
package uk.ac.valsalix.okra.assessment.data;

public class InitialTestStep extends TestStep { }
