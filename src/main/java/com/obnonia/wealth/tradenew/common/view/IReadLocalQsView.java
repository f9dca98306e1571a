/*
 * Marker interface with no methods, so implementing it adds no obligations.
 */
package com.obnonia.wealth.tradenew.common.view;

public interface IReadLocalQsView {
}
