/*
 * Three possible outcomes, good, neutral and bad, with no attached behaviour.
 */
package io.github.tordavel.securecontainprofit.data;

public enum WorkResult {
    GOOD,
    NEUTRAL,
    BAD
}
