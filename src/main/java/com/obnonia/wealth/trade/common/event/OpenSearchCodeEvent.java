/*
 * Marker event with no fields, so its type alone is the message.
 */
package com.obnonia.wealth.trade.common.event;

public class OpenSearchCodeEvent {
}
