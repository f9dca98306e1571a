/*
 * Unchecked exception that carries only a message describing the failure.
 */
package com.eldenix.codeless.viewcrawler.exceptions;

public class SpecterNotFindViewException extends RuntimeException {
    public SpecterNotFindViewException(String descr) {
        super(descr);
    }

}
