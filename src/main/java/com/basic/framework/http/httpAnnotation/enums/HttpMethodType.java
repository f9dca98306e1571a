package com.basic.framework.http.httpAnnotation.enums;

/**
 * Request kinds: GET with query parameters, POST with a JSON body, UPLOAD as a multipart form.
 */
public enum HttpMethodType {
    GET,
    POST,
    UPLOAD;
}
