/*
 * Enumerates two result shapes: a single object or a list.
 */
package com.basic.framework.http.httpAnnotation.enums;

public enum ResultType {
    OBJECT,
    LIST;

}
