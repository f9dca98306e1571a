/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.obnonia.wealth.tradenew.common.bean;

public class QsChoosePopBean {
}
