/*
 * Pairs a work outcome with the efficiency that produced it.
 */
package io.github.tordavel.securecontainprofit.util;

import io.github.tordavel.securecontainprofit.data.WorkResult;

public record WorkResultInfo(WorkResult result, double efficiency) {
}
