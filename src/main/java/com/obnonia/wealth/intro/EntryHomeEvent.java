/*
 * Empty marker event; posting it to EventBus makes AppIntroActivity open the main screen.
 */
package com.obnonia.wealth.intro;

public class EntryHomeEvent {
}
