/*
 * Declares an empty class in the widget package with no members.
 */
package com.obnonia.wealth.tradenew.widget;

public class PhoneNumChooseDialog {
}
